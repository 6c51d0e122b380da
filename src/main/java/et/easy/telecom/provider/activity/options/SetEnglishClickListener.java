/*
 * Stores the fixed code "6*2*1" as selectedCode and opens the confirm-PIN dialog, which dials it
 * with the entered PIN.
 */
package et.easy.telecom.provider.activity.options;

import android.view.View;

class SetEnglishClickListener implements View.OnClickListener {

    final OptionsWs owner;

    SetEnglishClickListener(OptionsWs owner){ this.owner = owner; }

    @Override
    public void onClick(View v) {
        owner.selectedCode = "6*2*1";
        owner.showConfirmPinDialog(owner.selectedCode);
    }
}
