/*
 * Lets the user pick English or Amharic with two radio buttons. On creation it marks the stored
 * choice, and each tap writes the picked language straight to the "setting" preferences, with no
 * save step. HomeFragment then applies that value.
 */
package app.home.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import et.easy.telecom.provider.R;

/**
 * Preference screen. The chosen app language is stored as "my_lng" in "setting", where
 * HomeFragment reads and applies it.
 */
public class PreferenceFragment extends Fragment implements View.OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_preference, container, false);
        // The same file and key are read here and written in onClick, so the marked button always
        // reflects the last tap.
        SharedPreferences prefs = getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
        RadioButton englishButton = rootView.findViewById(R.id.id_lng_en);
        RadioButton amharicButton = rootView.findViewById(R.id.id_lng_am);
        // The stored choice is marked; with none stored, English, HomeFragment's default.
        if (prefs.getString("my_lng", "en").equals("am")) {
            amharicButton.setChecked(true);
        } else {
            englishButton.setChecked(true);
        }
        // The fragment itself handles both buttons and tells them apart only by view id in
        // onClick.
        englishButton.setOnClickListener(this);
        amharicButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Any id other than the Amharic button maps to "en", so a tap on the English button stores
        // "en".
        String lng = v.getId() == R.id.id_lng_am ? "am" : "en";
        // apply updates the in-memory preferences at once, so a later read in the same process
        // already sees the new value.
        getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString("my_lng", lng).apply();
    }
}
