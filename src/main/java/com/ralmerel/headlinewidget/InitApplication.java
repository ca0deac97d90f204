package com.ralmerel.headlinewidget;

import android.app.Application;

/**
 * The application named in the manifest. It keeps its instance so that MainActivity can read the
 * theme setting before any screen is shown.
 */
public class InitApplication extends Application {

    /**
     * Set only in onCreate, so it is null until Application.onCreate has run.
     */
    private static InitApplication instance;

    public static InitApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    // "theme" from the default preferences file, the one that FrgSettings edits
    public String get_theme_mode() {
        // The file name is the package name plus "_preferences", the default preferences file. It
        // gives "0" while no theme has been saved.
        return getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE).getString("theme", "0");
    }
}
