/*
 * Dials the hidden number typed into the recharge dialog's input, using the same tel: URI form as
 * the camera and scan send listeners, and closes the dialog once the call intent starts.
 */
package app.home.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

class HiddenNumberCallListener implements View.OnClickListener {
    final HomeFragment fragment;
    final EditText numberInput;
    final Dialog dialog;

    HiddenNumberCallListener(HomeFragment fragment, EditText numberInput, Dialog dialog) {
        this.fragment = fragment;
        this.numberInput = numberInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Empty input shows a toast and calls show() on the dialog that is still open, so it stays
        // in place.
        if (!numberInput.getText().toString().isEmpty()) {
            // Below API 23 the permission comes with installation, so the intent starts without a
            // check.
            if (Build.VERSION.SDK_INT > 22) {
                if (ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    fragment.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 101);
                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // For input 4321 the parsed data is tel:*805*4321%23, the trailing #
                    // percent-encoded by Uri.encode.
                    intent.setData(Uri.parse("tel:*" + "805" + "*" + numberInput.getText().toString() + Uri.encode("#")));
                    fragment.startActivity(intent);
                    dialog.dismiss();
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:*" + "805" + "*" + numberInput.getText().toString() + Uri.encode("#")));
                fragment.startActivity(intent);
                dialog.dismiss();
            }
        } else {
            Toast.makeText(fragment.getActivity(), "Hidden number not entered", Toast.LENGTH_SHORT).show();
            dialog.show();
        }
    }
}
