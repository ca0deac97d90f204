/*
 * Robolectric tests of the Settings and Info tabs. The settings fragment must list the five seeded
 * preferences, a changed theme must take effect at the next start, and turning initscreen off must
 * make the next launch open the RSS tab. The static openSettings is shared with WidgetTest, which
 * changes time_loop through it.
 */
package com.ralmerel.headlinewidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.ListPreference;
import androidx.preference.SwitchPreferenceCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsInfoTest extends AppTestSupport {

    private MainActivity activity;

    static FrgSettings openSettings(MainActivity activity) {
        return (FrgSettings) showTab(activity, R.id.settings);
    }

    private FrgSettings openSettings() {
        activity = launch();
        return openSettings(activity);
    }

    @Test
    public void theSettingsTabListsTheFiveSeededSettings() {
        FrgSettings settings = openSettings();
        // The five preferences are two lists, theme and time_loop, and three switches, all of
        // which are on after seeding.
        assertEquals(5, settings.getPreferenceScreen().getPreferenceCount());
        assertEquals("0", ((ListPreference) settings.findPreference("theme")).getValue());
        assertEquals("2", ((ListPreference) settings.findPreference("time_loop")).getValue());
        for (String key : new String[] {"initscreen", "download_auto", "dl_mobile"}) {
            assertTrue(key, ((SwitchPreferenceCompat) settings.findPreference(key)).isChecked());
        }
    }

    @Test
    public void theChosenThemeTakesEffectAtTheNextStart() {
        ListPreference theme = openSettings().findPreference("theme");
        // ListPreference.setValue persists the value to the settings before the next start reads
        // it; "-1" maps to following the system.
        theme.setValue("2");
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, nightModeAtStart());
        theme.setValue("-1");
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, nightModeAtStart());
    }

    @Test
    public void turningInitscreenOffStartsOnTheRssTab() {
        // performClick on a switch toggles it and saves the result, so initscreen goes from true
        // to false.
        openSettings().findPreference("initscreen").performClick();
        assertFalse(settings().getBoolean("initscreen", true));
        assertTrue(shownFragment(launch()) instanceof FrgRSS);
    }

    @Test
    public void theInfoTabShowsItsTitleAndTexts() {
        activity = launch();
        assertTrue(showTab(activity, R.id.info) instanceof FrgInfo);
        // Each view id is paired by index with the string it must show; the app name serves as the
        // Info title.
        int[] ids = {R.id.info_title, R.id.info_whatis, R.id.info_help2, R.id.info_help3, R.id.info_help4};
        int[] texts = {R.string.app_name, R.string.info_whatis, R.string.info_howto1, R.string.info_howto2, R.string.info_howto3};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(activity.getString(texts[i]), ((TextView) activity.findViewById(ids[i])).getText().toString());
        }
    }
}
