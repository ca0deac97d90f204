package com.ralmerel.headlinewidget;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

// FRAGMENT 3 Settings (theme, start tab and the widget's downloads), kept in the default preferences
public class FrgSettings extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Each preference is stored under its key from the XML, in the default preferences file
        // that InitApplication reads.
        setPreferencesFromResource(R.xml.frg_settings, rootKey);
    }
}
