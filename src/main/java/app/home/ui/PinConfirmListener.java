/*
 * Send button handler for the bill payment PIN dialog. With a non-empty PIN it passes the three
 * stored parts plus the PIN to the fragment's dialUssdFull and closes the dialog. With an empty
 * PIN it shows a toast and the dialog stays open.
 */
package app.home.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class PinConfirmListener implements View.OnClickListener {

    final EditText pinField;
    final Dialog dialog;
    final String firstPart;
    final String secondPart;
    final String thirdPart;
    final PaymentFragment owner; // outer instance reference

    PinConfirmListener(PaymentFragment owner, EditText pinField, Dialog dialog, String firstPart, String secondPart, String thirdPart) {
        this.owner = owner;
        this.pinField = pinField;
        this.dialog = dialog;
        this.firstPart = firstPart;
        this.secondPart = secondPart;
        this.thirdPart = thirdPart;
    }

    @Override
    public void onClick(View view) {
        if (pinField.getText().toString().isEmpty()) {
            Toast.makeText(owner.getActivity(), "PIN not entered", Toast.LENGTH_SHORT).show();
            dialog.show();
        } else {
            String fourthPart = pinField.getText().toString();
            // From showBillPaymentPinDialog, the parts are service code, subscriber number and
            // amount in that order, so the PIN follows the amount in the dialed code.
            owner.dialUssdFull(firstPart, secondPart, thirdPart, fourthPart);
            // Dismissal runs even when dialUssdFull only requested the call permission and placed
            // no call.
            dialog.dismiss();
        }
    }
}
