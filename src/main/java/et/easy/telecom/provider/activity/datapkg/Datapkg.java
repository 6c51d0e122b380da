/*
 * Lists data packages as buttons and buys one by dialing a USSD code after the user confirms. A
 * tap reaches onClick, which turns the button id into a group and entry string pair.
 * showPackageDialog fills a confirmation dialog with the name, price and size for that pair and
 * attaches ConfirmClickListener and DeclineClickListener. Accepting calls startCall, which builds
 * a tel: URI from the pair and starts ACTION_CALL, asking for CALL_PHONE first on newer Android
 * versions. The pair is the only data passed along the way.
 */
package et.easy.telecom.provider.activity.datapkg;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import et.easy.telecom.provider.R;


public class Datapkg extends AppCompatActivity implements View.OnClickListener {

    /**
     * Found in bindButtons only to attach listeners; onClick tells the buttons apart by view id,
     * not by these references.
     */
    private AppCompatButton daily1, daily2, daily3, daily4, daily5;
    private AppCompatButton weekly1, weekly2, weekly3, weekly4;
    private AppCompatButton monthly1, monthly2, monthly3, monthly4;
    private AppCompatButton monthly5, monthly6, monthly7, monthly8;
    private AppCompatButton night1, night2, night3;
    private AppCompatButton weekend1, weekend2, weekend3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datapkg);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar so the up arrow below can appear on it.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Must follow setContentView, since the lookups search the inflated layout.
        bindButtons();

    }

    // dials the USSD code that buys the chosen data package
    void startCall(String option1, String option2) {
        // Group "3" has its own code shape and goes on only for entries "5" to "8"; any other
        // entry returns here without dialing.
        if (option1 == "3") {
            if (option2 != "5" && option2 != "6" && option2 != "7" && option2 != "8") {
                return;
            }
            // From API 23 CALL_PHONE is granted at runtime, so it is checked before dialing; when
            // it is missing, the permission prompt is requested with code 101 and this call ends
            // without dialing.
            if (Build.VERSION.SDK_INT > 22) {
                if (ContextCompat.checkSelfPermission(Datapkg.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Datapkg.this, new String[]{Manifest.permission.CALL_PHONE}, 101);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_CALL);
                // Uri.encode turns "#" into "%23" so it is not parsed as the start of a URI
                // fragment. Example: group "3", entry "5" gives tel:*999*1*1*2*3*%235*1%23.
                intent.setData(Uri.parse("tel:" + "*" + "999" + "*1*1*2*" + option1 + "*" + Uri.encode("#") + option2 + "*1" + Uri.encode("#")));
                startActivity(intent);

            } else {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + "*" + "999" + "*1*1*2*" + option1 + "*" + Uri.encode("#") + option2 + "*1" + Uri.encode("#")));
                startActivity(intent);
            }
        } else {
            // Other groups put the entry right after the group with no "#" between them.
            if (Build.VERSION.SDK_INT > 22) {
                if (ContextCompat.checkSelfPermission(Datapkg.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Datapkg.this, new String[]{Manifest.permission.CALL_PHONE}, 101);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_CALL);
                // Example: group "1", entry "3" gives tel:*999*1*1*2*1*3*1%23.
                intent.setData(Uri.parse("tel:" + "*" + "999" + "*1*1*2*" + option1 + "*" + option2 + "*1" + Uri.encode("#")));
                startActivity(intent);

            } else {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + "*" + "999" + "*1*1*2*" + option1 + "*" + option2 + "*1" + Uri.encode("#")));
                startActivity(intent);
            }
        }

    }


    /**
     * Builds a new confirmation dialog on every tap. Name, price and size come from a lookup on
     * group, then entry, and the accept button keeps the pair for startCall.
     */
    private void showPackageDialog(final String option1, final String option2) {

        final Dialog dialog = new Dialog(this);
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);
        // Back closes the dialog without dialing, as the decline button does.
        dialog.setCancelable(true);

        // Copies the current window attributes and widens them to full width with height fitting
        // the content; they take effect only when set after show() at the end.
        final LayoutParams lp = new LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.WRAP_CONTENT;


        TextView packageName = dialog.findViewById(R.id.tv_content1);
        TextView packagePrice = dialog.findViewById(R.id.tv_content2);
        TextView packageSize = dialog.findViewById(R.id.tv_content3);

        // Fallback for branches that set a price but no size: group "1" entry "5" and group "2"
        // entry "2" both show "500 MB" this way.
        String dataSize = "500 MB";
        // A group or entry outside the cases below leaves the matching text views as the layout
        // left them.
        switch (option1) {
            case "1":
                packageName.setText(R.string.DIPKG);
                if (option2 == "1") {
                    packagePrice.setText("3 Birr");
                    dataSize = "25 MB";
                    packageSize.setText(dataSize);
                } else if (option2 == "2") {
                    packagePrice.setText("5 Birr");
                    dataSize = "45 MB";
                    packageSize.setText(dataSize);
                } else if (option2 == "3") {
                    packagePrice.setText("10 Birr");
                    dataSize = "100 MB";
                    packageSize.setText(dataSize);
                } else if (option2 == "4") {
                    packagePrice.setText("15 Birr");
                    dataSize = "200 MB";
                    packageSize.setText(dataSize);
                } else if (option2 == "5") {
                    packagePrice.setText("35 Birr");
                    packageSize.setText(dataSize);
                }
                break;
            case "2":
                // Group "2" accepts entries "1" to "4".
                packageName.setText(R.string.WIPKG);
                if (option2 == "1") {
                    packagePrice.setText("27 Birr");
                    dataSize = "250 MB";
                    packageSize.setText(dataSize);
                } else if (option2 == "2") {
                    packagePrice.setText("50 Birr");
                    packageSize.setText(dataSize);
                } else if (option2 == "3") {
                    packagePrice.setText("60 Birr");
                    dataSize = "700 MB";
                    packageSize.setText(dataSize);
                } else if (option2 == "4") {
                    packagePrice.setText("80 Birr");
                    dataSize = "1 GB";
                    packageSize.setText(dataSize);
                }
                break;
            case "3":
                // Group "3" has eight entries, each with an explicit size.
                packageName.setText(R.string.MIPKG);
                if (option2 == "1") {
                    packagePrice.setText("55 Birr");
                    dataSize = "500 MB";
                    packageSize.setText(dataSize);
                } else if (option2 == "2") {
                    packagePrice.setText("100 Birr");
                    dataSize = "1 GB";
                    packageSize.setText(dataSize);
                } else if (option2 == "3") {
                    packagePrice.setText("190 Birr");
                    dataSize = "2 GB";
                    packageSize.setText(dataSize);
                } else if (option2 == "4") {
                    packagePrice.setText("350 Birr");
                    dataSize = "4 GB";
                    packageSize.setText(dataSize);
                } else if (option2 == "5") {
                    packagePrice.setText("600 Birr");
                    dataSize = "8 GB";
                    packageSize.setText(dataSize);
                } else if (option2 == "6") {
                    packagePrice.setText("700 Birr");
                    dataSize = "10 GB";
                    packageSize.setText(dataSize);
                } else if (option2 == "7") {
                    packagePrice.setText("1300 Birr");
                    dataSize = "20 GB";
                    packageSize.setText(dataSize);
                } else if (option2 == "8") {
                    packagePrice.setText("1800 Birr");
                    dataSize = "30 GB";
                    packageSize.setText(dataSize);
                }
                break;
            case "4":
                // Group "4" accepts entries "1" to "3", each with its own size.
                packageName.setText(R.string.NIPKG);
                if (option2 == "1") {
                    packagePrice.setText("3 Birr");
                    dataSize = "50 MB";
                    packageSize.setText(dataSize);
                } else if (option2 == "2") {
                    packagePrice.setText("5 Birr");
                    dataSize = "100 MB";
                    packageSize.setText(dataSize);
                } else if (option2 == "3") {
                    packagePrice.setText("7 Birr");
                    dataSize = "160 MB";
                    packageSize.setText(dataSize);
                }
                break;
            case "5":
                // Group "5" accepts entries "1" to "3".
                packageName.setText(R.string.WEIPKG);
                if (option2 == "1") {
                    packagePrice.setText("35 Birr");
                    dataSize = "500 MB";
                    packageSize.setText(dataSize);
                } else if (option2 == "2") {
                    packagePrice.setText("60 Birr");
                    dataSize = "1 GB";
                    packageSize.setText(dataSize);
                } else if (option2 == "3") {
                    packagePrice.setText("110 Birr");
                    dataSize = "2 GB";
                    packageSize.setText(dataSize);
                }
                break;
        }

        // The constructor takes (code, option) in the order startCall uses them, so option1 is the
        // group and option2 the entry.
        Button accept = dialog.findViewById(R.id.bt_accept);
        accept.setOnClickListener(new ConfirmClickListener(this, option1, option2, dialog));
        Button cancel = dialog.findViewById(R.id.bt_decline);
        cancel.setOnClickListener(new DeclineClickListener(this, dialog));
        dialog.show();
        // Sets the widened attributes now that the dialog is showing.
        dialog.getWindow().setAttributes(lp);

    }

    /**
     * Looks up all 23 buttons and registers this activity as the listener of each, so every tap
     * lands in onClick. If an id is absent from the layout, findViewById returns null and the
     * setOnClickListener call that follows throws.
     */
    private void bindButtons() {
        this.daily1 = findViewById(R.id.id_d1);
        this.daily2 = findViewById(R.id.id_d2);
        this.daily3 = findViewById(R.id.id_d3);
        this.daily4 = findViewById(R.id.id_d4);
        this.daily5 = findViewById(R.id.id_d5);

        this.weekly1 = findViewById(R.id.id_w1);
        this.weekly2 = findViewById(R.id.id_w2);
        this.weekly3 = findViewById(R.id.id_w3);
        this.weekly4 = findViewById(R.id.id_w4);

        this.monthly1 = findViewById(R.id.id_m1);
        this.monthly2 = findViewById(R.id.id_m2);
        this.monthly3 = findViewById(R.id.id_m3);
        this.monthly4 = findViewById(R.id.id_m4);
        this.monthly5 = findViewById(R.id.id_m5);
        this.monthly6 = findViewById(R.id.id_m6);
        this.monthly7 = findViewById(R.id.id_m7);
        this.monthly8 = findViewById(R.id.id_m8);

        this.night1 = findViewById(R.id.id_n1);
        this.night2 = findViewById(R.id.id_n2);
        this.night3 = findViewById(R.id.id_n3);

        this.weekend1 = findViewById(R.id.id_we1);
        this.weekend2 = findViewById(R.id.id_we2);
        this.weekend3 = findViewById(R.id.id_we3);

        this.daily1.setOnClickListener(this);
        this.daily2.setOnClickListener(this);
        this.daily3.setOnClickListener(this);
        this.daily4.setOnClickListener(this);
        this.daily5.setOnClickListener(this);

        this.weekly1.setOnClickListener(this);
        this.weekly2.setOnClickListener(this);
        this.weekly3.setOnClickListener(this);
        this.weekly4.setOnClickListener(this);

        this.monthly1.setOnClickListener(this);
        this.monthly2.setOnClickListener(this);
        this.monthly3.setOnClickListener(this);
        this.monthly4.setOnClickListener(this);
        this.monthly5.setOnClickListener(this);
        this.monthly6.setOnClickListener(this);
        this.monthly7.setOnClickListener(this);
        this.monthly8.setOnClickListener(this);

        this.night1.setOnClickListener(this);
        this.night2.setOnClickListener(this);
        this.night3.setOnClickListener(this);

        this.weekend1.setOnClickListener(this);
        this.weekend2.setOnClickListener(this);
        this.weekend3.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_d1:
                showPackageDialog("1", "1");
                break;
            case R.id.id_d2:
                showPackageDialog("1", "2");
                break;
            case R.id.id_d3:
                showPackageDialog("1", "3");
                break;
            case R.id.id_d4:
                showPackageDialog("1", "4");
                break;

            case R.id.id_d5:
                showPackageDialog("1", "5");
                break;
            case R.id.id_m1:
                showPackageDialog("3", "1");
                break;
            case R.id.id_m2:
                showPackageDialog("3", "2");
                break;
            case R.id.id_m3:
                showPackageDialog("3", "3");
                break;
            case R.id.id_m4:
                showPackageDialog("3", "4");
                break;
            case R.id.id_m5:
                showPackageDialog("3", "5");
                break;
            case R.id.id_m6:
                showPackageDialog("3", "6");
                break;
            case R.id.id_m7:
                showPackageDialog("3", "7");
                break;
            case R.id.id_m8:
                showPackageDialog("3", "8");
                break;
            case R.id.id_w1:
                showPackageDialog("2", "1");
                break;
            case R.id.id_w2:
                showPackageDialog("2", "2");
                break;
            case R.id.id_w3:
                showPackageDialog("2", "3");
                break;
            case R.id.id_w4:
                showPackageDialog("2", "4");
                break;
            case R.id.id_n1:
                showPackageDialog("4", "1");
                break;
            case R.id.id_n2:
                showPackageDialog("4", "2");
                break;
            case R.id.id_n3:
                showPackageDialog("4", "3");
                break;
            case R.id.id_we1:
                showPackageDialog("5", "1");
                break;
            case R.id.id_we2:
                showPackageDialog("5", "2");
                break;
            case R.id.id_we3:
                showPackageDialog("5", "3");
                break;
        }
    }
}
