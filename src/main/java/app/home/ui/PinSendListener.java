package app.home.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * firstValue and secondValue are fixed when the listener is built and are passed on with the PIN
 * to dialUssd. An empty PIN shows a toast and keeps the dialog open; otherwise the dialog closes
 * after submitting.
 */
class PinSendListener implements View.OnClickListener {
    final PaymentFragment fragment;
    final EditText pinInput;
    final Dialog dialog;
    final String firstValue;
    final String secondValue;

    PinSendListener(PaymentFragment fragment, EditText pinInput, Dialog dialog, String firstValue, String secondValue) {
        this.fragment = fragment;
        this.pinInput = pinInput;
        this.dialog = dialog;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public void onClick(View v) {
        if (pinInput.getText().toString().isEmpty()) {
            Toast.makeText(fragment.getActivity(), "PIN not entered", Toast.LENGTH_SHORT).show();
            dialog.show();
        } else {
            String pin = pinInput.getText().toString();
            fragment.dialUssd(firstValue, secondValue, pin);
            dialog.dismiss();
        }
    }
}
