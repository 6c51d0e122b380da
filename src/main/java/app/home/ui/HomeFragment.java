/*
 * Builds the home screen from fragment_home, applying the saved app language first, and routes
 * every card and register button tap through one switch on the view id. A tap places an
 * ACTION_CALL after a CALL_PHONE check, opens another activity, opens a Custom Tab, or shows a
 * dialog. The recharge dialog has the most wiring: its views are looked up once and handed to the
 * mode and send listeners, which reach cameraSource and camera on this fragment. releaseTorch,
 * called from the mode listeners and from onDismiss, releases a torch opened in that dialog.
 */
package app.home.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.vision.CameraSource;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import et.easy.telecom.provider.R;
import et.easy.telecom.provider.activity.datapkg.Datapkg;
import et.easy.telecom.provider.activity.smspkg.Smspkg;
import et.easy.telecom.provider.activity.voicepkg.Voicepkg;

import java.util.Locale;

/**
 * Home screen. Every card and both register buttons go through the single onClick below.
 * cameraSource and camera are package-visible so the recharge dialog's listeners can write them.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, DialogInterface.OnDismissListener {
    /**
     * Set once in onCreateView, before initViews looks up its children.
     */
    private View rootView;

    private Button registerOnButton;
    private Button registerOffButton;
    private CardView balanceCard;
    private CardView rechargeCard;
    private CardView voicePkgCard;
    private CardView dataPkgCard;
    private CardView smsPkgCard;
    private CardView historyCard;

    /**
     * Written by CameraModeListener; nothing in this class reads it.
     */
    CameraSource cameraSource;
    /**
     * The camera FlashOnListener opens for the torch; null means none is held, and releaseTorch
     * sets it back to null after releasing it.
     */
    Camera camera;

    /**
     * Must run after rootView is inflated; all eight views get this fragment as listener, so
     * onClick tells them apart by id.
     */
    private void initViews() {
        registerOnButton = rootView.findViewById(R.id.id_register_on);
        registerOffButton = rootView.findViewById(R.id.id_register_off);
        balanceCard = rootView.findViewById(R.id.id_card_balance);
        rechargeCard = rootView.findViewById(R.id.id_card_recharge);
        voicePkgCard = rootView.findViewById(R.id.id_card_voicepkg);
        dataPkgCard = rootView.findViewById(R.id.id_card_datapkg);
        smsPkgCard = rootView.findViewById(R.id.id_card_smspkg);
        historyCard = rootView.findViewById(R.id.id_card_history);

        balanceCard.setOnClickListener(this);
        rechargeCard.setOnClickListener(this);
        voicePkgCard.setOnClickListener(this);
        dataPkgCard.setOnClickListener(this);
        smsPkgCard.setOnClickListener(this);
        historyCard.setOnClickListener(this);
        registerOnButton.setOnClickListener(this);
        registerOffButton.setOnClickListener(this);

    }

    /**
     * A stored my_lng is applied as is, and only an absent key falls back to "en"; either way
     * applyLanguage writes the value back, so the first run stores "en".
     */
    private void loadLanguage() {
        SharedPreferences prefs = getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
        String lng = prefs.getString("my_lng", "");
        if (prefs.contains("my_lng")) {
            applyLanguage(lng);
        } else {
            applyLanguage("en");
        }
    }

    /**
     * Sets lng as the locale on the resources' configuration and saves it under "my_lng", so the
     * choice persists. apply() writes in the background.
     */
    private void applyLanguage(String lng) {
        Locale nlocale = new Locale(lng);
        Resources res = getResources();
        DisplayMetrics dmetrics = res.getDisplayMetrics();
        Configuration configuration = res.getConfiguration();
        // The locale reaches resources looked up after this update, which is why onCreateView
        // calls loadLanguage before inflating.
        configuration.locale = nlocale;
        res.updateConfiguration(configuration, dmetrics);
        SharedPreferences preferences = getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("my_lng", lng);
        editor.apply();
    }

    /**
     * A fresh titleless, cancelable dialog is built on each call, and every listener below
     * captures this instance and its views; only cameraSource and camera on the fragment outlive
     * it.
     */
    private void showRechargeDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_recharge);
        dialog.setCancelable(true);
        // The full-width size is copied from the window now but applied only after show(), at the
        // end of this method.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Looked up once and shared by the three mode listeners, which toggle visibility to switch
        // between card, camera and scan modes.
        EditText hiddenNumberInput = dialog.findViewById(R.id.id_hidden_number);
        TextView soonText = dialog.findViewById(R.id.id_soon);
        TextView rnoText = dialog.findViewById(R.id.id_rno);
        TextView scnoText = dialog.findViewById(R.id.id_scno);
        SurfaceView cameraView = dialog.findViewById(R.id.id_camera_view);
        DecoratedBarcodeView scanView = dialog.findViewById(R.id.id_scan_view);
        Button sendButton = dialog.findViewById(R.id.id_send);
        Button sendCameraButton = dialog.findViewById(R.id.id_send_camera);
        Button sendScanButton = dialog.findViewById(R.id.id_send_scan);
        AppCompatButton cameraButton = dialog.findViewById(R.id.id_camera);
        AppCompatButton scanButton = dialog.findViewById(R.id.id_scan);
        AppCompatButton cardButton = dialog.findViewById(R.id.id_card);
        Button flashOnButton = dialog.findViewById(R.id.id_flash_on);
        Button flashOffButton = dialog.findViewById(R.id.id_flash_off);

        // Argument order must match each listener's own constructor, which orders the same views
        // differently per class.
        cameraButton.setOnClickListener(
                new CameraModeListener(this,
                        hiddenNumberInput, cameraButton, soonText, cardButton, scanButton, sendCameraButton, sendButton, sendScanButton, rnoText, scnoText, scanView, cameraView, flashOnButton, flashOffButton, dialog));

        scanButton.setOnClickListener(
                new ScanModeListener(this,
                        hiddenNumberInput, scanButton, soonText, cardButton, cameraButton, sendButton, sendCameraButton, sendScanButton, scnoText, scanView, rnoText, cameraView, flashOnButton, flashOffButton, dialog));

        // CardModeListener is the only mode listener built without the dialog.
        cardButton.setOnClickListener(
                new CardModeListener(this, hiddenNumberInput, cardButton, soonText, scanButton, cameraButton, sendButton, sendCameraButton, sendScanButton, rnoText, scnoText, scanView, cameraView, flashOnButton, flashOffButton));

        // Each send button gets the view its mode fills: the typed input, scnoText from the
        // barcode scanner, or rnoText shown in camera mode.
        dialog.findViewById(R.id.id_send).setOnClickListener(new
                HiddenNumberCallListener(this, hiddenNumberInput, dialog));

        dialog.findViewById(R.id.id_send_scan).setOnClickListener(new
                ScanNumberCallListener(this, scnoText, dialog));

        dialog.findViewById(R.id.id_send_camera).setOnClickListener(new
                CameraNumberCallListener(this, rnoText, dialog));

        dialog.findViewById(R.id.id_cancel)
                .setOnClickListener(new CancelDialogListener(this, dialog));
        // Any dismissal, whether by cancel button, a send listener or the back key, runs onDismiss
        // and so releases the torch.
        dialog.setOnDismissListener(this);

        dialog.show();
        // The copied attributes with MATCH_PARENT width and WRAP_CONTENT height are applied once
        // the dialog is showing.
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * However the recharge dialog closes, a torch left on is released with it.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        releaseTorch();
    }

    /**
     * Stops and releases the camera that a flash-on listener opened into camera, if still held.
     */
    void releaseTorch() {
        // The null check lets mode switches, FlashOffListener and onDismiss all call this when no
        // torch is held; clearing the field keeps a released camera from being stopped again.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Shows the dialog_comming_soon layout with only a close button, sized like the recharge
     * dialog but with no dismiss listener.
     */
    private void showHistoryDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_comming_soon);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.findViewById(R.id.bt_close)
                .setOnClickListener(new CloseDialogListener(this, dialog));
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Language is applied before inflating so the layout's strings resolve in the chosen
        // locale.
        loadLanguage();
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        initViews();
        return rootView;
    }

    /**
     * Opens url in a Custom Tab with the appColor toolbar and the default share menu item.
     */
    void openUrl(String url) {
        CustomTabsIntent.Builder customTabsBuilder = new CustomTabsIntent.Builder();

        customTabsBuilder.setToolbarColor(ContextCompat.getColor(getActivity(), R.color.appColor));
        customTabsBuilder.addDefaultShareMenuItem();

        customTabsBuilder.build().launchUrl(getActivity(), Uri.parse(url));
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.id_card_balance:
                // CALL_PHONE is a runtime permission from API 23; without it this tap only
                // requests it with code 101, the same code the recharge send listeners use, and
                // places no call.
                if (Build.VERSION.SDK_INT > 22) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 101);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // The data is tel:*804 followed by # encoded as %23, giving tel:*804%23.
                        intent.setData(Uri.parse("tel:*" + "804" + Uri.encode("#")));
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:*" + "804" + Uri.encode("#")));
                    startActivity(intent);
                }
                break;
            case R.id.id_card_recharge:
                showRechargeDialog();
                break;
            case R.id.id_card_voicepkg:
                startActivity(new Intent(getContext(), Voicepkg.class));
                break;
            case R.id.id_card_datapkg:
                startActivity(new Intent(getContext(), Datapkg.class));
                break;
            case R.id.id_card_smspkg:
                startActivity(new Intent(getContext(), Smspkg.class));
                break;
            case R.id.id_card_history:
                showHistoryDialog();
                break;
            case R.id.id_register_on:
                openUrl("https://portal.example/register/retailer/index");
                break;
            case R.id.id_register_off:
                // Same permission steps as the balance card, but the number is dialed with no
                // encoded suffix.
                if (Build.VERSION.SDK_INT > 22) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 101);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + "0900000000"));
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + "0900000000"));
                    startActivity(intent);
                }
                break;

        }
    }
}
