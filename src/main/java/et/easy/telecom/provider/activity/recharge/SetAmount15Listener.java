/*
 * Writes '15' into Recharge's amount field, replacing any typed text, for the next sell.
 */
package et.easy.telecom.provider.activity.recharge;

import android.view.View;

class SetAmount15Listener implements View.OnClickListener {

    final Recharge owner;

    SetAmount15Listener(Recharge owner){this.owner = owner;}

    @Override
    public void onClick(View v) {
        owner.amountInput.setText("15");
    }
}
