/*
 * Reads the subscriber number and, if it is non-empty, opens the PIN step through
 * fragment.showPinDialog with fragment.serviceCode, then dismisses this dialog; empty input shows
 * a toast and keeps the dialog open.
 */
package app.home.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class SubscriberSendListener implements View.OnClickListener {
    final PaymentFragment fragment;
    final EditText subscriberInput;
    final Dialog dialog;

    SubscriberSendListener(PaymentFragment fragment, EditText subscriberInput, Dialog dialog) {
        this.fragment = fragment;
        this.subscriberInput = subscriberInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!subscriberInput.getText().toString().isEmpty()) {
            // serviceCode is read at tap time, not when the listener is built.
            fragment.showPinDialog(fragment.serviceCode, subscriberInput.getText().toString());
            dialog.dismiss();
        } else {
            Toast.makeText(fragment.getActivity(), "Invalid Subscriber number", Toast.LENGTH_SHORT).show();
            dialog.show();
        }
    }
}
