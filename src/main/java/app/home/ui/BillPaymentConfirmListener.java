/*
 * Handles the pay button of the bill payment dialog. It checks the subscriber number, then the
 * amount, and if both are filled it hands them, with the fragment's current serviceCode, to the
 * PIN dialog before closing this one.
 */
package app.home.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class BillPaymentConfirmListener implements View.OnClickListener {

    final EditText numberField;
    final EditText amountField;
    final Dialog dialog;
    final PaymentFragment owner; // outer instance reference

    BillPaymentConfirmListener(PaymentFragment owner, EditText numberField, EditText amountField, Dialog dialog) {
        this.owner = owner;
        this.numberField = numberField;
        this.amountField = amountField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only emptiness is tested. On either failure a toast is shown and the dialog stays open
        // so the field can be corrected.
        if (numberField.getText().toString().isEmpty()) {
            Toast.makeText(owner.getActivity(), "Invalid Subscriber number", Toast.LENGTH_SHORT).show();
            dialog.show();
        } else if (!amountField.getText().toString().isEmpty()) {
            // serviceCode is read from the fragment at click time, so it holds whatever the last
            // opened dialog set, normally "4*" from showBillPaymentDialog.
            owner.showBillPaymentPinDialog(owner.serviceCode, numberField.getText().toString(), amountField.getText().toString());
            dialog.dismiss();
        } else {
            Toast.makeText(owner.getActivity(), "Amount not entered", Toast.LENGTH_SHORT).show();
            dialog.show();
        }
    }
}
