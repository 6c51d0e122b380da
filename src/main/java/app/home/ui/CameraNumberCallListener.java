/*
 * Dials the number shown in rnoText in camera mode. Non-empty text goes into a tel: URI and an
 * ACTION_CALL, after which the recharge dialog closes; empty text shows a toast and the dialog
 * stays.
 */
package app.home.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

class CameraNumberCallListener implements View.OnClickListener {
    final HomeFragment fragment;
    final TextView numberText;
    final Dialog dialog;

    CameraNumberCallListener(HomeFragment fragment, TextView numberText, Dialog dialog) {
        this.fragment = fragment;
        this.numberText = numberText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only emptiness is checked; any non-empty text, digits or not, goes into the URI.
        if (!numberText.getText().toString().isEmpty()) {
            // From API 23 CALL_PHONE is granted at run time; without the grant this tap only
            // requests it with code 101, places no call and leaves the dialog open.
            if (Build.VERSION.SDK_INT > 22) {
                if (ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    fragment.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 101);
                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // Uri.encode turns # into %23; for text 12345 the data becomes
                    // tel:*805*12345%23.
                    intent.setData(Uri.parse("tel:*" + "805" + "*" + numberText.getText().toString() + Uri.encode("#")));
                    fragment.startActivity(intent);
                    dialog.dismiss();
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:*" + "805" + "*" + numberText.getText().toString() + Uri.encode("#")));
                fragment.startActivity(intent);
                dialog.dismiss();
            }
        } else {
            Toast.makeText(fragment.getActivity(), "number not recognized, try again", Toast.LENGTH_SHORT).show();
            dialog.show();
        }
    }
}
