/*
 * Robolectric tests of MainActivity's first launch and its main screen: each test starts the
 * activity, then reads the channel and settings preferences or drives the views on screen. The
 * first test checks the seeding of a fresh install, and also that a later launch leaves an already
 * saved channel list alone. The others switch tabs, walk the back-press exit box and map each
 * stored theme value to a night mode.
 */
package com.ralmerel.headlinewidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    @Test
    public void firstLaunchSeedsChannelsAndSettingsOnce() {
        MainActivity activity = launch();
        // The channel list is stored as one JSON string under "rsslist"; Gson needs the
        // TypeToken's generic type so that each element comes back as a ChannelModel.
        ArrayList<ChannelModel> list = new Gson().fromJson(channels().getString("rsslist", null),
                new TypeToken<ArrayList<ChannelModel>>() {}.getType());
        assertEquals(20, list.size());
        for (ChannelModel channel : list) {
            assertEquals(1, channel.getIsEnabled());
        }
        // On first launch "maxchannel" and "totalchannel" both equal the seeded count of 20.
        assertEquals(20, channels().getInt("maxchannel", 0));
        assertEquals(20, channels().getInt("totalchannel", 0));
        assertEquals("0", settings().getString("theme", null));
        assertEquals("2", settings().getString("time_loop", null));
        assertTrue(settings().getBoolean("download_auto", false) && settings().getBoolean("dl_mobile", false));
        assertTrue(settings().getBoolean("initscreen", false));
        RecyclerView rows = activity.findViewById(R.id.recycle_channel);
        assertEquals(20, rows.getAdapter().getItemCount());

        // A one-channel list saved before a relaunch must survive it: totalchannel reading 1 shows
        // that the 20 defaults were not seeded again.
        saveChannels("Only", "https://example.org/rss");
        launch();
        assertEquals(1, channels().getInt("totalchannel", 0));
    }

    @Test
    public void eachTabShowsItsFragment() {
        MainActivity activity = launch();
        assertTrue(shownFragment(activity) instanceof FrgChannels);
        int[] tabs = {R.id.rss, R.id.settings, R.id.info, R.id.channels};
        Class<?>[] fragments = {FrgRSS.class, FrgSettings.class, FrgInfo.class, FrgChannels.class};
        for (int i = 0; i < tabs.length; i++) {
            // Each tab id is paired by index with the fragment class it must show, and Channels
            // comes last, so the loop also checks going back to the starting tab.
            assertEquals(fragments[i], showTab(activity, tabs[i]).getClass());
        }
    }

    @Test
    public void backShowsTheExitBoxNoHidesItYesFinishes() {
        MainActivity activity = launch();
        View box = activity.findViewById(R.id.cardview_exitbox);
        // The exit box starts hidden. The first back press shows it instead of finishing, "No"
        // hides it again, and a second back press followed by "Yes" finishes the activity.
        assertEquals(View.GONE, box.getVisibility());
        activity.onBackPressed();
        assertEquals(View.VISIBLE, box.getVisibility());
        activity.findViewById(R.id.bu_appexit_no).performClick();
        assertEquals(View.GONE, box.getVisibility());
        activity.onBackPressed();
        activity.findViewById(R.id.bu_appexit_yes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void themeValueChoosesTheNightMode() {
        launch();
        // "1" and "0" both give MODE_NIGHT_NO, so the seeded "0" theme is light; commit() writes
        // each value synchronously, before the mode is checked.
        String[] values = {"2", "1", "0"};
        int[] modes = {AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_NO};
        for (int i = 0; i < values.length; i++) {
            settings().edit().putString("theme", values[i]).commit();
            assertEquals(modes[i], nightModeAtStart());
        }
    }
}
