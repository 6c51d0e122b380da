/*
 * Switches the recharge dialog into camera text-recognition mode when the camera button is tapped.
 * It shows the card and scan mode buttons, rnoText with its send button and the camera preview,
 * hides the rest, and turns off any torch. It then builds a text recognizer and, only if that
 * reports operational, a camera source stored in fragment.cameraSource. It passes itself to the
 * flash listeners, the surface callback and the result processor, giving them its fragment and
 * view fields.
 */
package app.home.ui;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.text.TextRecognizer;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import et.easy.telecom.provider.R;

class CameraModeListener implements View.OnClickListener {
    final HomeFragment fragment;
    final EditText hiddenNumberInput;
    final AppCompatButton cameraButton;
    final TextView soonText;
    final AppCompatButton cardButton;
    final AppCompatButton scanButton;
    final Button sendCameraButton;
    final Button sendButton;
    final Button sendScanButton;
    final TextView rnoText;
    final TextView scnoText;
    final DecoratedBarcodeView scanView;
    final SurfaceView cameraView;
    final Button flashOnButton;
    final Button flashOffButton;
    final Dialog dialog;

    /**
     * The parameter order differs from ScanModeListener's for the same views, and several
     * parameters share a type, so a swapped argument in showRechargeDialog still compiles; keep
     * that call in step with this order.
     */
    CameraModeListener(
            HomeFragment fragment,
            EditText hiddenNumberInput,
            AppCompatButton cameraButton,
            TextView soonText,
            AppCompatButton cardButton,
            AppCompatButton scanButton,
            Button sendCameraButton,
            Button sendButton,
            Button sendScanButton,
            TextView rnoText,
            TextView scnoText,
            DecoratedBarcodeView scanView,
            SurfaceView cameraView,
            Button flashOnButton,
            Button flashOffButton,
            Dialog dialog) {
        this.fragment = fragment;
        this.hiddenNumberInput = hiddenNumberInput;
        this.cameraButton = cameraButton;
        this.soonText = soonText;
        this.cardButton = cardButton;
        this.scanButton = scanButton;
        this.sendCameraButton = sendCameraButton;
        this.sendButton = sendButton;
        this.sendScanButton = sendScanButton;
        this.rnoText = rnoText;
        this.scnoText = scnoText;
        this.scanView = scanView;
        this.cameraView = cameraView;
        this.flashOnButton = flashOnButton;
        this.flashOffButton = flashOffButton;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Camera-mode visibility: the typed input and this mode's own button go, and of the three
        // send buttons only sendCameraButton stays visible, so CameraNumberCallListener is the
        // send path here.
        hiddenNumberInput.setVisibility(View.GONE);
        cameraButton.setVisibility(View.GONE);
        soonText.setVisibility(View.GONE);
        cardButton.setVisibility(View.VISIBLE);
        scanButton.setVisibility(View.VISIBLE);
        sendCameraButton.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);
        sendScanButton.setVisibility(View.GONE);
        rnoText.setVisibility(View.VISIBLE);
        scnoText.setVisibility(View.GONE);
        scanView.setVisibility(View.GONE);
        cameraView.setVisibility(View.VISIBLE);

        fragment.getActivity().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

        // No line in this method shows either flash button again.
        flashOnButton.setVisibility(View.GONE);
        flashOffButton.setVisibility(View.GONE);
        // A torch left on in the previous mode would have no off button now.
        fragment.releaseTorch();

        // A new recognizer is built on every tap, so each tap repeats the availability check
        // below.
        TextRecognizer detector = new TextRecognizer.Builder(fragment.getActivity()).build();

        // When detector.isOperational() is false, nothing else is wired: no flash listeners, no
        // surface callback and no result processor. Tapping the camera button again retries the
        // whole setup.
        if (!detector.isOperational()) {
            Toast.makeText(fragment.getActivity(), "Text Detector is not available yet, please wait a second!", Toast.LENGTH_SHORT).show();
        } else {
            dialog.findViewById(R.id.id_flash_on).setOnClickListener(new
                    CameraFlashOnListener(this));
            dialog.findViewById(R.id.id_flash_off).setOnClickListener(new
                    CameraFlashOffListener(this));

            // The built object is kept in fragment.cameraSource. The flash listeners above go on
            // the same id_flash_on and id_flash_off buttons held here as flashOnButton and
            // flashOffButton.
            CameraSource.Builder builder = new CameraSource.Builder(fragment.getActivity(), detector);
            // Requests a 256 by 256 preview at 2 frames per second with autofocus; these are
            // requested values handed to the builder rather than settings read back from the
            // camera.
            builder.setFacing(0);
            builder.setRequestedPreviewSize(256, 256);
            builder.setRequestedFps(2.0f);
            builder.setAutoFocusEnabled(true);
            // Overwrites any source stored in fragment.cameraSource by an earlier tap.
            fragment.cameraSource = builder.build();
            // The surface callback and the processor both receive this listener, which gives them
            // fragment, cameraView and the other stored views.
            cameraView.getHolder().addCallback(new CameraSurfaceCallback(this));
            detector.setProcessor(new TextResultProcessor(this));
        }
    }
}
