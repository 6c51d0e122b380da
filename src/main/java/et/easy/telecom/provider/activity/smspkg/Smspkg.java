/*
 * Lets the user pick one of seven SMS packages, confirm its price in a dialog and then buy it by
 * placing a USSD call. onCreate sets up the toolbar and makes this activity the click listener for
 * each package button. onClick turns the pressed button into a type and tier pair, and
 * showPackageDialog fills and shows the confirmation dialog for that pair. The dialog's accept
 * button passes the same pair to dialPackage. Only that pair travels along this path, and nothing
 * is stored between clicks.
 */
package et.easy.telecom.provider.activity.smspkg;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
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

public class Smspkg extends AppCompatActivity implements View.OnClickListener {



    /**
     * The seven package buttons, assigned in initButtons and used there only to register this
     * activity as their listener.
     */
    private AppCompatButton d1,d2,d3,w1,w2,m1,m2;


    // Dials the USSD code that buys the chosen SMS package
    private void dialPackage(String type, String tier) {

        Intent callIntent;

        // From API 23 the CALL_PHONE permission is granted at run time and must be checked before
        // ACTION_CALL. Below that it is granted at install, so the else branch builds the same
        // call with no check.
        if (Build.VERSION.SDK_INT > 22) {

            if (ContextCompat.checkSelfPermission(Smspkg.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.CALL_PHONE}, 101);
                // Nothing is dialed on this call, whatever the user answers to the request; the
                // purchase happens only on a later accept tap once the permission is held.
                return;
            }

            callIntent = new Intent(Intent.ACTION_CALL);
            // For type "1" and tier "2" this gives tel:*999*1*1*3*1*2*1%23. The "#" is encoded
            // because a raw "#" in a URI starts a fragment and would be cut off.
            callIntent.setData(Uri.parse("tel:" + "*" + "999"
                    + "*1*1*3*" + type + "*" + tier + "*1" + Uri.encode("#")));

            startActivity(callIntent);

        } else {

            callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + "*" + "999"
                    + "*1*1*3*" + type + "*" + tier + "*1" + Uri.encode("#")));

            startActivity(callIntent);
        }
    }







    /**
     * Shows the price and SMS count for the chosen package. The type selects the title, and the
     * tier the price and count. A pair with no matching case leaves the texts as they are in the
     * layout.
     */
    private void showPackageDialog(String type, String tier) {
        // The dialog uses the dialog_confirm layout and can be closed with Back, which dials
        // nothing.
        final Dialog dg = new Dialog(Smspkg.this);
        dg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dg.setContentView(R.layout.dialog_confirm);
        dg.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The window's own attributes are copied so that only width and height change; lp takes
        // effect only when it is applied after show() below.
        lp.copyFrom(dg.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView title = dg.findViewById(R.id.tv_content1);
        TextView packagePrice = dg.findViewById(R.id.tv_content2);
        TextView packageSize = dg.findViewById(R.id.tv_content3);

        // Example: button d2 gives type "1" and tier "2", so the title is DSPKG with 3 Birr and 35
        // sms.
        switch (type){
            case "1":
                title.setText(R.string.DSPKG);
                if (tier=="1") {
                    packagePrice.setText("2 Birr");
                    packageSize.setText("18 sms");
                }else if (tier=="2") {
                    packagePrice.setText("3 Birr");
                    packageSize.setText("35 sms");
                }else if (tier=="3") {
                    packagePrice.setText("5 Birr");
                    packageSize.setText("70 sms");
                }
                break;

            case "2":
                title.setText(R.string.WIPKG);
                if (tier=="1") {
                    packagePrice.setText("10 Birr");
                    packageSize.setText("140 sms");
                }else if (tier=="2") {
                    packagePrice.setText("15 Birr");
                    packageSize.setText("283 sms");
                }
                break;

            case "3":
                title.setText(R.string.MIPKG);
                if (tier=="1") {
                    packagePrice.setText("30 Birr");
                    packageSize.setText("525 sms");
                }else if (tier=="2") {
                    packagePrice.setText("50 Birr");
                    packageSize.setText("1050 sms");
                }
                break;
        }







        Button bt_accept = dg.findViewById(R.id.bt_accept);
        // Accept dials with the same type and tier the dialog displays, so the shown price and the
        // USSD code stay in step, then closes the dialog.
        bt_accept.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialPackage(type,tier);
                dg.dismiss();
            }
        });
        Button bt_decline = dg.findViewById(R.id.bt_decline);
        bt_decline.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dg.dismiss();
            }
        });
        dg.show();
        // MATCH_PARENT width is set on the window after show(), so the dialog spans the screen
        // width while its height fits its content.
        dg.getWindow().setAttributes(lp);
    }









    /**
     * Needs setContentView to have run first, or findViewById finds none of the buttons and
     * setOnClickListener throws.
     */
    private void initButtons() {

        d1 =  findViewById(R.id.id_d1);
        d2 = findViewById(R.id.id_d2);
        d3 =  findViewById(R.id.id_d3);

        w1 =  findViewById(R.id.id_w1);
        w2 = findViewById(R.id.id_w2);
        m1 =  findViewById(R.id.id_m1);
        m2 = findViewById(R.id.id_m2);


        d1.setOnClickListener(this);
        d2.setOnClickListener(this);
        d3.setOnClickListener(this);

        w1.setOnClickListener(this);
        w2.setOnClickListener(this);
        m1.setOnClickListener(this);
        m2.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Buttons d1 to d3 map to type "1", tiers "1" to "3". w1 and w2 map to type "2", and m1
        // and m2 map to type "3". These pairs must match the cases in showPackageDialog.
        switch(view.getId())
        {
            case R.id.id_d1:

                showPackageDialog("1","1");
                break;
            case R.id.id_d2:

                showPackageDialog("1","2");
                break;
            case R.id.id_d3:

                showPackageDialog("1","3");
                break;

            case R.id.id_w1:
                showPackageDialog("2","1");
                break;
            case R.id.id_w2:
                showPackageDialog("2","2");
                break;


            case R.id.id_m1:

                showPackageDialog("3","1");
                break;
            case R.id.id_m2:

                showPackageDialog("3","2");
                break;



        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smspkg);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just given the
        // toolbar, and the up arrow it enables appears on that toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initButtons();


    }



}
