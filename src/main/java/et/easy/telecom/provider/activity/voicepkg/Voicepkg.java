/*
 * Lets the user pick a voice package from a grid of buttons, confirm it in a dialog that shows its
 * price and allowance, and then places a USSD call to buy it. onCreate inflates the layout and
 * calls bindButtons, which makes this activity the click listener of every package button. onClick
 * turns the button id into a category code and an option code and passes them to
 * showConfirmDialog. The dialog's accept button hands the same two codes to dialPackageCode
 * through VoicepkgAcceptListener, while the decline button only closes the dialog. Both codes
 * travel as strings and end up as fields of the dialed number.
 */
package et.easy.telecom.provider.activity.voicepkg;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import et.easy.telecom.provider.R;

public class Voicepkg extends AppCompatActivity implements
        View.OnClickListener {

    /**
     * Buttons for category "2", options "1" to "3"; each is looked up and given its listener in
     * bindButtons, and only onClick's id switch tells them apart afterwards.
     */
    private AppCompatButton dailyButton1, dailyButton2, dailyButton3;
    /**
     * Buttons for category "3", options "1" to "3".
     */
    private AppCompatButton weeklyButton1, weeklyButton2, weeklyButton3;
    /**
     * Buttons for category "4", options "1" to "16"; the option number matches the button's
     * suffix.
     */
    private AppCompatButton monthlyButton1, monthlyButton2, monthlyButton3, monthlyButton4,monthlyButton5,monthlyButton6,monthlyButton7,monthlyButton8,monthlyButton9,monthlyButton10,monthlyButton11,monthlyButton12,monthlyButton13,monthlyButton14,monthlyButton15,monthlyButton16;
    /**
     * Buttons for category "1", options "1" to "4".
     */
    private AppCompatButton nvButton1, nvButton2, nvButton3, nvButton4;

    // Dials the USSD purchase code for the chosen package; asks for CALL_PHONE first where needed.
    void dialPackageCode(String category, String pkgCode) {
        // Declared once and assigned and started inside whichever branch runs.
        Intent intent;
        // Category "4" splits its options into groups of three plus "16" alone, but every group
        // runs the same permission check and builds the same number from category and option. An
        // option outside "1" to "16" matches none of the tests, so nothing is dialed and no prompt
        // appears.
        if (category == "4") {
            if (pkgCode == "1" || pkgCode == "2" || pkgCode == "3") {
                // SDK_INT above 22 means API 23 or later, where CALL_PHONE is granted at run time
                // and must be checked before each call. On older versions the permission is held
                // from install, so the else branch dials directly.
                if (Build.VERSION.SDK_INT > 22) {
                    if (ContextCompat.checkSelfPermission(this,
                            "android.permission.CALL_PHONE")
                            != PackageManager.PERMISSION_GRANTED) {
                        // Shows the system permission prompt with request code 101 and returns at
                        // once, so this call places nothing; a call is placed only when this
                        // method runs again with the permission held.
                        ActivityCompat.requestPermissions(this,
                                new String[]{"android.permission.CALL_PHONE"},
                                101);
                        return;
                    }
                    // ACTION_CALL places the call directly instead of opening the dialer, which is
                    // why the permission check above is needed.
                    intent = new Intent("android.intent.action.CALL");
                    // For category "4" and option "2" the data is tel:*999*1*1*1*4*2*1%23.
                    // Uri.encode turns # into %23 because a bare # would begin the URI fragment
                    // and be cut off the number.
                    intent.setData(Uri.parse("tel:*" + "999" + "*1*1*1*" + category + "*" + pkgCode + "*1" + Uri.encode("#")));
                    startActivity(intent);
                } else {

                    intent = new Intent("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:*" + "999" + "*1*1*1*" + category + "*" + pkgCode + "*1" + Uri.encode("#")));
                    startActivity(intent);
                }
            } else if (pkgCode == "4" || pkgCode == "5" || pkgCode == "6") {
                if (Build.VERSION.SDK_INT > 22) {
                    if (ContextCompat.checkSelfPermission(this,
                            "android.permission.CALL_PHONE")
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{"android.permission.CALL_PHONE"},
                                101);
                        return;
                    }
                    intent = new Intent("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:*" + "999" + "*1*1*1*" + category + "*" + pkgCode + "*1" + Uri.encode("#")));
                    startActivity(intent);
                } else {

                    intent = new Intent("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:*" + "999" + "*1*1*1*" + category + "*" + pkgCode + "*1" + Uri.encode("#")));
                    startActivity(intent);
                }

            } else if (pkgCode == "7" || pkgCode == "8" || pkgCode == "9") {
                if (Build.VERSION.SDK_INT > 22) {
                    if (ContextCompat.checkSelfPermission(this,
                            "android.permission.CALL_PHONE")
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{"android.permission.CALL_PHONE"},
                                101);
                        return;
                    }
                    intent = new Intent("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:*" + "999" + "*1*1*1*" + category + "*" + pkgCode + "*1" + Uri.encode("#")));
                    startActivity(intent);
                } else {

                    intent = new Intent("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:*" + "999" + "*1*1*1*" + category + "*" + pkgCode + "*1" + Uri.encode("#")));
                    startActivity(intent);
                }

            } else if (pkgCode == "10" || pkgCode == "11" || pkgCode == "12") {
                if (Build.VERSION.SDK_INT > 22) {
                    if (ContextCompat.checkSelfPermission(this,
                            "android.permission.CALL_PHONE")
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{"android.permission.CALL_PHONE"},
                                101);
                        return;
                    }
                    intent = new Intent("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:*" + "999" + "*1*1*1*" + category + "*" + pkgCode + "*1" + Uri.encode("#")));
                    startActivity(intent);
                } else {

                    intent = new Intent("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:*" + "999" + "*1*1*1*" + category + "*" + pkgCode + "*1" + Uri.encode("#")));
                    startActivity(intent);
                }

            } else if (pkgCode == "13" || pkgCode == "14" || pkgCode == "15") {
                if (Build.VERSION.SDK_INT > 22) {
                    if (ContextCompat.checkSelfPermission(this,
                            "android.permission.CALL_PHONE")
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{"android.permission.CALL_PHONE"},
                                101);
                        return;
                    }
                    intent = new Intent("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:*" + "999" + "*1*1*1*" + category + "*" + pkgCode + "*1" + Uri.encode("#")));
                    startActivity(intent);
                } else {

                    intent = new Intent("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:*" + "999" + "*1*1*1*" + category + "*" + pkgCode + "*1" + Uri.encode("#")));
                    startActivity(intent);
                }

            } else if (pkgCode == "16") {
                if (Build.VERSION.SDK_INT > 22) {
                    if (ContextCompat.checkSelfPermission(this,
                            "android.permission.CALL_PHONE")
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{"android.permission.CALL_PHONE"},
                                101);
                        return;
                    }
                    intent = new Intent("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:*" + "999" + "*1*1*1*" + category + "*" + pkgCode + "*1" + Uri.encode("#")));
                    startActivity(intent);
                } else {

                    intent = new Intent("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:*" + "999" + "*1*1*1*" + category + "*" + pkgCode + "*1" + Uri.encode("#")));
                    startActivity(intent);
                }

            }

        } else {
            // Categories other than "4" go straight to the same permission check and dial with no
            // test on the option. For example, category "2" with option "3" gives
            // tel:*999*1*1*1*2*3*1%23.
            if (Build.VERSION.SDK_INT > 22) {
                if (ContextCompat.checkSelfPermission(this,
                        "android.permission.CALL_PHONE")
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{"android.permission.CALL_PHONE"},
                            101);
                    return;
                }
                intent = new Intent("android.intent.action.CALL");
                intent.setData(Uri.parse("tel:*" + "999" + "*1*1*1*" + category + "*" + pkgCode + "*1" + Uri.encode("#")));
                startActivity(intent);
            } else {

                intent = new Intent("android.intent.action.CALL");
                intent.setData(Uri.parse("tel:*" + "999" + "*1*1*1*" + category + "*" + pkgCode + "*1" + Uri.encode("#")));
                startActivity(intent);
            }
        }

    }

    /**
     * Builds and shows a confirmation for one package. The category picks the title and the option
     * picks the price and allowance text, and the two buttons get listeners that carry the same
     * codes forward. Nothing is dialed here; that waits for the accept tap.
     */
    private void showConfirmDialog(String category, String pkgOption) {
        final Dialog dialog = new Dialog(this);
        // requestWindowFeature has to come before setContentView, which Android requires, so this
        // order must be kept.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);
        // Back closes the dialog without dialing, just as decline does.
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the window's current attributes so that, once applied, only width and height
        // differ from the defaults.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // All three ids must exist in dialog_confirm; otherwise findViewById returns null and the
        // setText calls below throw.
        TextView contentTV1 = dialog.findViewById(R.id.tv_content1);
        TextView contentTV2 = dialog.findViewById(R.id.tv_content2);
        TextView contentTV3 = dialog.findViewById(R.id.tv_content3);
        // An option with no branch leaves tv_content2 and tv_content3 with the layout's own text.
        // A category outside "1" to "4" leaves all three views unchanged. In both cases the dialog
        // still shows and accept still dials.
        switch (category) {
            // Reached from the id_n buttons, options "1" to "4".
            case ("1"):
                contentTV1.setText(R.string.NVPKG);
                if (pkgOption == "1") {
                    contentTV2.setText("3.49 Birr");
                    contentTV3.setText("30 min");
                } else if (pkgOption == "2") {
                    contentTV2.setText("4.99 Birr");
                    contentTV3.setText("60 min");
                } else if (pkgOption == "3") {
                    contentTV2.setText("6.99 Birr");
                    contentTV3.setText("120 min");
                } else if (pkgOption == "4") {
                    contentTV2.setText("9.99 Birr");
                    contentTV3.setText("420 min");
                }
                break;
            // Reached from the id_d buttons, options "1" to "3".
            case ("2"):
                contentTV1.setText(R.string.DVPKG);
                if (pkgOption == "1") {
                    contentTV2.setText("3 Birr");
                    contentTV3.setText("8 min");
                } else if (pkgOption == "2") {
                    contentTV2.setText("5 Birr");
                    contentTV3.setText("13 min");
                } else if (pkgOption == "3") {
                    contentTV2.setText("10 Birr");
                    contentTV3.setText("28 min");
                }
                break;
            // Reached from the id_w buttons, options "1" to "3".
            case ("3"):
                contentTV1.setText(R.string.WVPKG);
                if (pkgOption == "1") {
                    contentTV2.setText("15 Birr");
                    contentTV3.setText("46 min");
                } else if (pkgOption == "2") {
                    contentTV2.setText("20 Birr");
                    contentTV3.setText("65 min");
                } else if (pkgOption == "3") {
                    contentTV2.setText("30 Birr");
                    contentTV3.setText("100 min");
                }
                break;
            // Reached from the id_m buttons, options "1" to "16"; the allowance text lists
            // minutes, megabytes and SMS together.
            case ("4"):
                contentTV1.setText(R.string.MVPKG);
                if (pkgOption == "1") {
                    contentTV2.setText("40 Birr");
                    contentTV3.setText("100 min, 5 MB, 30 sms");
                } else if (pkgOption == "2") {
                    contentTV2.setText("60 Birr");
                    contentTV3.setText("166 min, 5 MB, 30 sms");
                } else if (pkgOption == "3") {
                    contentTV2.setText("100 Birr");
                    contentTV3.setText("285 min, 5 MB, 30 sms");
                }
                else if (pkgOption == "4") {
                    contentTV2.setText("140 Birr");
                    contentTV3.setText("415 min, 5 MB, 50 sms");
                } else if (pkgOption == "5") {
                    contentTV2.setText("150 Birr");
                    contentTV3.setText("450 min, 5 MB, 50 sms");
                } else if (pkgOption == "6") {
                    contentTV2.setText("200 Birr");
                    contentTV3.setText("600 min, 5 MB, 50 sms");
                }
                else if (pkgOption == "7") {
                    contentTV2.setText("250 Birr");
                    contentTV3.setText("750 min, 5 MB, 50 sms");
                } else if (pkgOption == "8") {
                    contentTV2.setText("270 Birr");
                    contentTV3.setText("830 min, 5 MB, 80 sms");
                } else if (pkgOption == "9") {
                    contentTV2.setText("300 Birr");
                    contentTV3.setText("930 min, 5 MB, 80 sms");
                }
                else if (pkgOption == "10") {
                    contentTV2.setText("350 Birr");
                    contentTV3.setText("1080 min, 50 MB, 80 sms");
                } else if (pkgOption == "11") {
                    contentTV2.setText("400 Birr");
                    contentTV3.setText("1230 min, 50 MB, 80 sms");
                } else if (pkgOption == "12") {
                    contentTV2.setText("450 Birr");
                    contentTV3.setText("1380 min, 50 MB, 80 sms");
                }
                else if (pkgOption == "13") {
                    contentTV2.setText("500 Birr");
                    contentTV3.setText("1545 min, 50 MB, 80 sms");
                } else if (pkgOption == "14") {
                    contentTV2.setText("540 Birr");
                    contentTV3.setText("1660 min, 50 MB, 100 sms");
                } else if (pkgOption == "15") {
                    contentTV2.setText("600 Birr");
                    contentTV3.setText("1845 min, 50 MB, 100 sms");
                }
                else if (pkgOption == "16") {
                    contentTV2.setText("1350 Birr");
                    contentTV3.setText("4150 min, 50 MB, 350 sms");
                }

                break;
        }
        Button acceptB =
                dialog.findViewById(R.id.bt_accept);
        // The accept listener gets exactly the category and option shown in this dialog, so the
        // package confirmed is the package dialed. It also gets the dialog so it can dismiss it.
        acceptB.setOnClickListener(
                new VoicepkgAcceptListener(this, category, pkgOption, dialog));
        Button declineB =
                dialog.findViewById(R.id.bt_decline);
        // Decline only needs the dialog to dismiss; no codes are passed.
        declineB.setOnClickListener(
                new VoicepkgDeclineListener(this, dialog));
        dialog.show();
        // The copy taken before show() is written back here. This widens the dialog to the screen
        // width and keeps its other window attributes.
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Looks up all 26 package buttons in activity_voicepkg and makes this activity the click
     * listener of each, so every tap goes through onClick. It must run after setContentView. An id
     * missing from the layout yields null, and its setOnClickListener call then throws.
     */
    private void bindButtons() {
        dailyButton1 = findViewById(R.id.id_d1);
        dailyButton2 = findViewById(R.id.id_d2);
        dailyButton3 = findViewById(R.id.id_d3);

        nvButton1 = findViewById(R.id.id_n1);
        nvButton2 = findViewById(R.id.id_n2);
        nvButton3 = findViewById(R.id.id_n3);
        nvButton4 = findViewById(R.id.id_n4);

        weeklyButton1 = findViewById(R.id.id_w1);
        weeklyButton2 = findViewById(R.id.id_w2);
        weeklyButton3 = findViewById(R.id.id_w3);

        monthlyButton1 = findViewById(R.id.id_m1);
        monthlyButton2 = findViewById(R.id.id_m2);
        monthlyButton3 = findViewById(R.id.id_m3);
        monthlyButton4 = findViewById(R.id.id_m4);
        monthlyButton5 = findViewById(R.id.id_m5);
        monthlyButton6 = findViewById(R.id.id_m6);
        monthlyButton7 = findViewById(R.id.id_m7);
        monthlyButton8 = findViewById(R.id.id_m8);
        monthlyButton9 = findViewById(R.id.id_m9);
        monthlyButton10 = findViewById(R.id.id_m10);
        monthlyButton11 = findViewById(R.id.id_m11);
        monthlyButton12 = findViewById(R.id.id_m12);
        monthlyButton13 = findViewById(R.id.id_m13);
        monthlyButton14 = findViewById(R.id.id_m14);
        monthlyButton15 = findViewById(R.id.id_m15);
        monthlyButton16 = findViewById(R.id.id_m16);


        // One shared listener serves every button; onClick separates them by view id.
        dailyButton1.setOnClickListener(this);
        dailyButton2.setOnClickListener(this);
        dailyButton3.setOnClickListener(this);

        nvButton1.setOnClickListener(this);
        nvButton2.setOnClickListener(this);
        nvButton3.setOnClickListener(this);
        nvButton4.setOnClickListener(this);

        weeklyButton1.setOnClickListener(this);
        weeklyButton2.setOnClickListener(this);
        weeklyButton3.setOnClickListener(this);

        monthlyButton1.setOnClickListener(this);
        monthlyButton2.setOnClickListener(this);
        monthlyButton3.setOnClickListener(this);
        monthlyButton4.setOnClickListener(this);
        monthlyButton5.setOnClickListener(this);
        monthlyButton6.setOnClickListener(this);
        monthlyButton7.setOnClickListener(this);
        monthlyButton8.setOnClickListener(this);
        monthlyButton9.setOnClickListener(this);
        monthlyButton10.setOnClickListener(this);
        monthlyButton11.setOnClickListener(this);
        monthlyButton12.setOnClickListener(this);
        monthlyButton13.setOnClickListener(this);
        monthlyButton14.setOnClickListener(this);
        monthlyButton15.setOnClickListener(this);
        monthlyButton16.setOnClickListener(this);
    }

    /**
     * Maps each button id to a pair of string codes. id_n buttons give category "1", id_d give
     * "2", id_w give "3" and id_m give "4", and the option equals the button's number. For
     * example, id_m10 gives ("4", "10"): its dialog shows 350 Birr with 1080 min, 50 MB, 80 sms,
     * and accepting dials *999*1*1*1*4*10*1#. Any id not listed does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_d1:
                showConfirmDialog("2", "1");
                break;
            case R.id.id_d2:
                showConfirmDialog("2", "2");
                break;
            case R.id.id_d3:
                showConfirmDialog("2", "3");
                break;
            case R.id.id_w1:
                showConfirmDialog("3", "1");
                break;
            case R.id.id_w2:
                showConfirmDialog("3", "2");
                break;
            case R.id.id_w3:
                showConfirmDialog("3", "3");
                break;
            case R.id.id_n1:
                showConfirmDialog("1", "1");
                break;
            case R.id.id_n2:
                showConfirmDialog("1", "2");
                break;
            case R.id.id_n3:
                showConfirmDialog("1", "3");
                break;
            case R.id.id_n4:
                showConfirmDialog("1", "4");
                break;
            case R.id.id_m1:
                showConfirmDialog("4", "1");
                break;
            case R.id.id_m2:
                showConfirmDialog("4", "2");
                break;
            case R.id.id_m3:
                showConfirmDialog("4", "3");
                break;
            case R.id.id_m4:
                showConfirmDialog("4", "4");
                break;
            case R.id.id_m5:
                showConfirmDialog("4", "5");
                break;
            case R.id.id_m6:
                showConfirmDialog("4", "6");
                break;
            case R.id.id_m7:
                showConfirmDialog("4", "7");
                break;
            case R.id.id_m8:
                showConfirmDialog("4", "8");
                break;
            case R.id.id_m9:
                showConfirmDialog("4", "9");
                break;
            case R.id.id_m10:
                showConfirmDialog("4", "10");
                break;
            case R.id.id_m11:
                showConfirmDialog("4", "11");
                break;
            case R.id.id_m12:
                showConfirmDialog("4", "12");
                break;
            case R.id.id_m13:
                showConfirmDialog("4", "13");
                break;
            case R.id.id_m14:
                showConfirmDialog("4", "14");
                break;
            case R.id.id_m15:
                showConfirmDialog("4", "15");
                break;
            case R.id.id_m16:
                showConfirmDialog("4", "16");
                break;
        }
    }

    /**
     * The layout must be set before the toolbar and buttons are looked up. setSupportActionBar
     * must run before getSupportActionBar, so the up arrow goes on this toolbar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voicepkg);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        bindButtons();
    }
}
