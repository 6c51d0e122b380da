/*
 * Switches the recharge dialog into barcode scan mode: it shows the scanner view, scnoText and its
 * send button, hides the camera text-recognition views and turns off any torch. With CAMERA
 * granted, it wires FlashOnListener and FlashOffListener to the dialog's flash buttons, sets the
 * scanner to camera id 0 and starts continuous decoding into BarcodeResultListener, which fills
 * scnoText. Without the grant it requests the permission and closes the dialog instead.
 */
package app.home.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.camera.CameraSettings;

import et.easy.telecom.provider.R;

class ScanModeListener implements View.OnClickListener {
    final HomeFragment fragment;
    final EditText hiddenInput;
    final AppCompatButton scanButton;
    final TextView soonText;
    final AppCompatButton cardButton;
    final AppCompatButton cameraButton;
    final Button sendButton;
    final Button sendCameraButton;
    final Button sendScanButton;
    final TextView scnoText;
    final DecoratedBarcodeView scanView;
    final TextView rnoText;
    final SurfaceView cameraView;
    final Button flashOnButton;
    final Button flashOffButton;
    final Dialog dialog;

    /**
     * Takes the same dialog views as CameraModeListener but in a different order; the call in
     * showRechargeDialog must follow this one.
     */
    ScanModeListener(
            HomeFragment fragment,
            EditText hiddenInput,
            AppCompatButton scanButton,
            TextView soonText,
            AppCompatButton cardButton,
            AppCompatButton cameraButton,
            Button sendButton,
            Button sendCameraButton,
            Button sendScanButton,
            TextView scnoText,
            DecoratedBarcodeView scanView,
            TextView rnoText,
            SurfaceView cameraView,
            Button flashOnButton,
            Button flashOffButton,
            Dialog dialog) {
        this.fragment = fragment;
        this.hiddenInput = hiddenInput;
        this.scanButton = scanButton;
        this.soonText = soonText;
        this.cardButton = cardButton;
        this.cameraButton = cameraButton;
        this.sendButton = sendButton;
        this.sendCameraButton = sendCameraButton;
        this.sendScanButton = sendScanButton;
        this.scnoText = scnoText;
        this.scanView = scanView;
        this.rnoText = rnoText;
        this.cameraView = cameraView;
        this.flashOnButton = flashOnButton;
        this.flashOffButton = flashOffButton;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The reverse of camera mode: rnoText and cameraView go, scanView and scnoText show, and
        // sendScanButton is the only send button left visible.
        hiddenInput.setVisibility(View.GONE);
        scanButton.setVisibility(View.GONE);
        soonText.setVisibility(View.GONE);
        cardButton.setVisibility(View.VISIBLE);
        cameraButton.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);
        sendCameraButton.setVisibility(View.GONE);
        sendScanButton.setVisibility(View.VISIBLE);
        scnoText.setVisibility(View.VISIBLE);
        scanView.setVisibility(View.VISIBLE);
        rnoText.setVisibility(View.GONE);
        cameraView.setVisibility(View.GONE);

        fragment.getActivity().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

        // No line here shows either flash button again; FlashOnListener and FlashOffListener only
        // swap them once one is visible.
        flashOnButton.setVisibility(View.GONE);
        flashOffButton.setVisibility(View.GONE);
        // A torch left on in the previous mode would have no off button now.
        fragment.releaseTorch();

        // A nonzero result for CAMERA requests that permission with code 1001 and closes the
        // dialog without starting the scanner. The code 1001 is kept apart from the 101 used for
        // CALL_PHONE requests.
        if (ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1001);
            dialog.dismiss();
            return;
        }

        // Set on the views found by id, which are the same id_flash_on and id_flash_off buttons
        // held as flashOnButton and flashOffButton; this replaces any listeners camera mode put
        // there.
        dialog.findViewById(R.id.id_flash_on).setOnClickListener(new FlashOnListener(this));
        dialog.findViewById(R.id.id_flash_off).setOnClickListener(new FlashOffListener(this));

        CameraSettings settings = new CameraSettings();
        // Camera id 0 is set in the settings before resume, so the scanner opens that camera.
        settings.setRequestedCameraId(0);

        scanView.getBarcodeView().setCameraSettings(settings);
        // resume() starts the scanner's camera; decodeContinuous then keeps delivering each
        // decoded code to the listener instead of stopping after the first.
        scanView.resume();

        scanView.decodeContinuous(new BarcodeResultListener(this));
    }
}
