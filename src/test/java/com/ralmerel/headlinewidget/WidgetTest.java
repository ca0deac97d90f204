/*
 * Robolectric tests of the home-screen widget. place launches the app to seed the channels and
 * then creates a widget whose shown views the tests read. Button presses, rotations and update
 * broadcasts drive WidgetProvider, which stores each widget's channel index under "gotochannelnum"
 * plus its id, while rows pulls the headline list from WidgetService the way a host would. The
 * tests count on the 20 seeded channels and on a default time_loop of "2".
 */
package com.ralmerel.headlinewidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.preference.ListPreference;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.ShadowHomeScreen.class)
public class WidgetTest extends AppTestSupport {

    /** The home screen merges a partial update into the widgets that it shows. */
    @Implements(AppWidgetManager.class)
    public static class ShadowHomeScreen extends ShadowAppWidgetManager {
        @Implementation
        protected void partiallyUpdateAppWidget(int appWidgetId, RemoteViews views) {
            // reapply applies only the actions held in views onto the widget's existing view and
            // leaves its other views as they were, so title and time changes from partial updates
            // show up.
            views.reapply(RuntimeEnvironment.getApplication(), getViewFor(appWidgetId));
        }

        @Implementation
        protected void partiallyUpdateAppWidget(int[] appWidgetIds, RemoteViews views) {
            // The array form applies the same update to each id in turn.
            for (int appWidgetId : appWidgetIds) {
                partiallyUpdateAppWidget(appWidgetId, views);
            }
        }
    }

    AppWidgetManager manager;
    int id;

    /** MainActivity's first run seeds the channels; then the home screen places the widget. */
    void place() {
        launch();
        manager = AppWidgetManager.getInstance(app);
        // The returned id names this widget in every later lookup and in its gotochannelnum key.
        id = shadowOf(manager).createWidget(WidgetProvider.class, R.layout.widget);
    }

    String shown(int viewId) {
        return ((TextView) shadowOf(manager).getViewFor(id).findViewById(viewId)).getText().toString();
    }

    void press(int button) {
        shadowOf(manager).getViewFor(id).findViewById(button).performClick();
        // idle runs the work queued by the click before the view is read.
        idle();
    }

    /** The update broadcast that the home screen sends. */
    void update() {
        // Hands the provider an update broadcast for this widget alone, as the system does on its
        // timer.
        shadowOf(manager).getAppWidgetProviderFor(id).onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
    }

    /** The list's rows as the widget's host reads them from WidgetService: "text1 | text2". */
    String[] rows(boolean validatedWifi) {
        if (validatedWifi) {
            ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            // Marks the active network as validated and as connected Wi-Fi; without this the list
            // reports no network and the feed is never fetched.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
            shadowOf(connectivity).addNetwork(connectivity.getActiveNetwork(), ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        }
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(WidgetService.class)
                .onGetViewFactory(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 3));
        factory.onCreate();
        factory.onDataSetChanged();
        String[] rows = new String[factory.getCount()];
        for (int i = 0; i < rows.length; i++) {
            // apply inflates each RemoteViews row so that its two text views can be read.
            View row = factory.getViewAt(i).apply(app, null);
            rows[i] = ((TextView) row.findViewById(android.R.id.text1)).getText() + " | "
                    + ((TextView) row.findViewById(android.R.id.text2)).getText();
        }
        return rows;
    }

    Intent web(String link) {
        shadowOf(app).clearNextStartedActivities();
        new WidgetProvider().onReceive(app, new Intent(WidgetProvider.WEB_ACTION).putExtra(WidgetProvider.EXTRA_ITEM, link));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void placingShowsTheFirstChannelAndTheTime() {
        place();
        assertEquals("Top news - CNBC, ch=1", shown(R.id.appwidget_txt_title));
        // The trailing " *" appears after placing, after the refresh button and after a redrawing
        // update, but not after a plain channel step.
        assertTrue(shown(R.id.appwidget_txt_time).endsWith(" *"));
    }

    @Test
    public void nextPrevRefreshAndHome() {
        place();
        press(R.id.bu_next_channel);
        // Next steps from index 0 to 1 and stores it under "gotochannelnum" plus the widget id;
        // the title shows the channel name and its 1-based number.
        assertEquals("US news - CBS, ch=2", shown(R.id.appwidget_txt_title));
        assertEquals(1, channels().getInt("gotochannelnum" + id, -1));
        // Rotation rebuilds the view, so the presses that follow must still work on the rebuilt
        // view.
        shadowOf(manager).reconstructWidgetViewAsIfPhoneWasRotated(id);
        press(R.id.bu_prev_channel);
        press(R.id.bu_prev_channel);
        // Two prev presses go 1 to 0 to 19, wrapping to the last of the 20 seeded channels, shown
        // as ch=20.
        assertEquals("Developer support, ch=20", shown(R.id.appwidget_txt_title));
        assertFalse(shown(R.id.appwidget_txt_time).endsWith(" *"));
        shadowOf(manager).reconstructWidgetViewAsIfPhoneWasRotated(id);
        press(R.id.bu_update_rss);
        // Refresh redraws the same channel instead of moving.
        assertEquals("Developer support, ch=20", shown(R.id.appwidget_txt_title));
        assertTrue(shown(R.id.appwidget_txt_time).endsWith(" *"));
        press(R.id.bu_gohome);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void channelsWrapAtBothEndsAStaleIndexFallsBackToTheFirstAndADisabledListNamesNone() {
        place();
        // Index 19 is the last channel, so next wraps to 0, shown as ch=1.
        channels().edit().putInt("gotochannelnum" + id, 19).commit();
        press(R.id.bu_next_channel);
        assertEquals("Top news - CNBC, ch=1", shown(R.id.appwidget_txt_title));
        // 25 lies past the 20 channels; refresh falls back to channel 1 instead of failing.
        channels().edit().putInt("gotochannelnum" + id, 25).commit();
        press(R.id.bu_update_rss);
        assertEquals("Top news - CNBC, ch=1", shown(R.id.appwidget_txt_title));

        channels().edit().putString("rsslist", new Gson().toJson(Collections.singletonList(
                new ChannelModel("Off", "https://off.example/rss", 0)))).commit();
        press(R.id.bu_next_channel);
        assertEquals("unknown, ch=1", shown(R.id.appwidget_txt_title));
        press(R.id.bu_update_rss);
        assertEquals("Error, no channel is subscribed, ch=1", shown(R.id.appwidget_txt_title));
    }

    @Test
    public void updatesRedrawOnEverySecondBroadcastByDefault() {
        place();
        // The first update does not redraw, so the stored index 2 is not shown yet: the title
        // stays on ch=1 with no " *".
        channels().edit().putInt("gotochannelnum" + id, 2).commit();
        update();
        assertEquals("Top news - CNBC, ch=1", shown(R.id.appwidget_txt_title));
        assertFalse(shown(R.id.appwidget_txt_time).endsWith(" *"));
        shadowOf(manager).reconstructWidgetViewAsIfPhoneWasRotated(id);
        assertEquals("Top news - CNBC, ch=1", shown(R.id.appwidget_txt_title));
        press(R.id.bu_next_channel);
        // Next reads the stored 2, which was never displayed, and moves to 3, shown as ch=4.
        assertEquals("US news - Fox News, ch=4", shown(R.id.appwidget_txt_title));
        update();
        // The second update redraws: same channel, now with " *".
        assertEquals("US news - Fox News, ch=4", shown(R.id.appwidget_txt_title));
        assertTrue(shown(R.id.appwidget_txt_time).endsWith(" *"));
    }

    @Test
    public void aTimeLoopOfFourRefreshesTheWidgetOnEveryFourthUpdate() {
        place();
        ((ListPreference) SettingsInfoTest.openSettings(launch()).findPreference("time_loop")).setValue("4");
        channels().edit().putInt("gotochannelnum" + id, 1).commit();
        for (int i = 0; i < 3; i++) {
            update();
            assertEquals("Top news - CNBC, ch=1", shown(R.id.appwidget_txt_title));
        }
        update();
        // The fourth update redraws with the stored index 1, shown as ch=2; the first three left
        // ch=1 in place.
        assertEquals("US news - CBS, ch=2", shown(R.id.appwidget_txt_title));
    }

    @Test
    public void theListShowsTheFeedsHeadlines() throws Exception {
        saveChannels("Local", serveRss("/widget.xml",
                "<item><title>One</title><link>https://example.org/1</link><description>&lt;b&gt;Bold&lt;/b&gt; text</description></item>"
                        + "<item><title>Two</title><link>https://example.org/2</link><description>Plain</description></item>"
                        + "<item><title>Three</title><description>No link</description></item>"));
        String[] rows = rows(true);
        assertEquals(3, rows.length);
        // Each row's first line is "n/total) title" followed by a part in parentheses, with a
        // trailing "+" only when the item has a link; the second line is the description with its
        // HTML tags removed.
        assertTrue(rows[0], rows[0].matches("1/3\\) One \\(.+\\)\\+ \\| Bold text"));
        assertTrue(rows[1], rows[1].matches("2/3\\) Two \\(.+\\)\\+ \\| Plain"));
        assertTrue(rows[2], rows[2].matches("3/3\\) Three \\([^)]+\\) \\| No link"));
    }

    @Test
    public void theListTellsWhyItIsEmpty() throws Exception {
        saveChannels("Empty", serveRss("/empty.xml", ""));
        // Without a validated Wi-Fi network the list has a single row explaining why, and no
        // request reaches the feed.
        assertEquals("No Internet or WiFi is not available. Please check your network connection. | ",
                rows(false)[0]);
        assertFalse(hits.containsKey("/empty.xml"));
        // With the network up but an empty feed, the single row says that the server sent no news.
        assertEquals("No RSS news from web server. Please choose another channel and refresh. | ", rows(true)[0]);

        hits.clear();
        // With download_auto off the list makes no request at all, even on validated Wi-Fi.
        settings().edit().putBoolean("download_auto", false).commit();
        rows(true);
        assertTrue(hits.isEmpty());
    }

    @Test
    public void tappingAHeadlineOpensOnlyWebLinks() {
        Intent view = web("https://example.org/news");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/news", view.getDataString());
        // Only web links open: an ftp link and a blank string start nothing.
        assertNull(web("ftp://example.org/news"));
        assertNull(web("   "));
    }
}
