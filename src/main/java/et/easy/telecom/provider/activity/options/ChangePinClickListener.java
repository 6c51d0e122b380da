/*
 * Handles the change button of OptionsWs by recording the menu code, then opening the PIN dialog
 * only when both new-PIN fields hold text.
 */
package et.easy.telecom.provider.activity.options;

import android.view.View;
import android.widget.Toast;

class ChangePinClickListener implements View.OnClickListener {

    final OptionsWs owner;

    ChangePinClickListener(OptionsWs owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        // Set before validation, so selectedCode changes even when the input is rejected.
        owner.selectedCode = "6*1";
        if(owner.newPinInput.getText().toString().isEmpty() || owner.confirmPinInput.getText().toString().isEmpty()){
            Toast.makeText(owner.getApplicationContext(), "Invalid Pin input", Toast.LENGTH_SHORT).show();
        }
        else {
            owner.showPinDialog(owner.selectedCode);
        }
    }
}
