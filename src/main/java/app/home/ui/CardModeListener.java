/*
 * Resets the recharge dialog to card mode when its card button is tapped. The constructor takes
 * every view that any mode toggles, so this one click handler can set each of them. It shows the
 * typed-number field with its send button and the two other mode buttons. It hides the scan and
 * camera views, their send buttons, their number texts and both flash buttons. Finally it releases
 * any torch through the fragment.
 */
package app.home.ui;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Puts the recharge dialog back into card mode: the typed-number field with its send button and
 * the other two mode buttons show, and every view of the scan and camera modes is hidden.
 */
class CardModeListener implements View.OnClickListener {
    final HomeFragment fragment;
    final EditText hiddenNumberInput;
    final AppCompatButton cardButton;
    final TextView soonText;
    final AppCompatButton scanButton;
    final AppCompatButton cameraButton;
    final Button sendButton;
    final Button sendCameraButton;
    final Button sendScanButton;
    final TextView rnoText;
    final TextView scnoText;
    final DecoratedBarcodeView scanView;
    final SurfaceView cameraView;
    final Button flashOnButton;
    final Button flashOffButton;

    /**
     * All views belong to one recharge dialog and are held for that dialog's lifetime; none may be
     * null, since onClick dereferences each without a check.
     */
    CardModeListener(
            HomeFragment fragment,
            EditText hiddenNumberInput,
            AppCompatButton cardButton,
            TextView soonText,
            AppCompatButton scanButton,
            AppCompatButton cameraButton,
            Button sendButton,
            Button sendCameraButton,
            Button sendScanButton,
            TextView rnoText,
            TextView scnoText,
            DecoratedBarcodeView scanView,
            SurfaceView cameraView,
            Button flashOnButton,
            Button flashOffButton) {
        this.fragment = fragment;
        this.hiddenNumberInput = hiddenNumberInput;
        this.cardButton = cardButton;
        this.soonText = soonText;
        this.scanButton = scanButton;
        this.cameraButton = cameraButton;
        this.sendButton = sendButton;
        this.sendCameraButton = sendCameraButton;
        this.sendScanButton = sendScanButton;
        this.rnoText = rnoText;
        this.scnoText = scnoText;
        this.scanView = scanView;
        this.cameraView = cameraView;
        this.flashOnButton = flashOnButton;
        this.flashOffButton = flashOffButton;
    }

    @Override
    public void onClick(View v) {
        hiddenNumberInput.setVisibility(View.VISIBLE);
        // The card button hides because card mode is already on, and the other two buttons show so
        // the user can switch modes again.
        cardButton.setVisibility(View.GONE);
        soonText.setVisibility(View.GONE);
        scanButton.setVisibility(View.VISIBLE);
        cameraButton.setVisibility(View.VISIBLE);
        // Only this send button stays visible, so a tap sends the typed number and never the
        // scanned or recognised one.
        sendButton.setVisibility(View.VISIBLE);
        sendCameraButton.setVisibility(View.GONE);
        sendScanButton.setVisibility(View.GONE);
        // The scanned and recognised numbers are only hidden and not cleared, so switching back to
        // scan or camera mode shows the old text again.
        rnoText.setVisibility(View.GONE);
        scnoText.setVisibility(View.GONE);
        scanView.setVisibility(View.GONE);
        cameraView.setVisibility(View.GONE);
        // Both flash buttons go, since the torch only belongs to the scan and camera modes.
        flashOnButton.setVisibility(View.GONE);
        flashOffButton.setVisibility(View.GONE);
        // A torch left on in the previous mode would have no off button now.
        fragment.releaseTorch();
    }
}
