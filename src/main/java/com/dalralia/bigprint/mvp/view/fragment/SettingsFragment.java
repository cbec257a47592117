/*
 * Settings page that builds its single TextView in code instead of inflating a layout. The home
 * screen shows it over itself through a back-stack transaction, and Back removes it.
 */
package com.dalralia.bigprint.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalralia.bigprint.R;

/**
 * The settings page, opened from the home screen's custom entrance; a plain page with its title.
 */
public class SettingsFragment extends Fragment {

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Returning the TextView directly makes it the page's root view; nothing is attached to
        // container here.
        TextView title = new TextView(getContext());
        title.setText(R.string.settings_title);
        return title;
    }
}
