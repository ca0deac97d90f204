/*
 * These are Robolectric tests of the channel-list screen. Each test stores a channel list in the
 * rssheadlines preferences, launches MainActivity and lays the list out so every row has a bound
 * holder. It then drives the add/update dialog, row checkboxes and the save button. It also drives
 * drag and swipe through the list's ItemTouchHelper callback and the catalogue activity started
 * for a result. Outcomes are checked against the adapter's contents, the latest toast and the
 * preferences written by save.
 */
package com.ralmerel.headlinewidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest extends AppTestSupport {

    private MainActivity activity;
    private RecyclerView rows;

    /**
     * The pairs are saved before launch so the screen reads them at start. The channel list must
     * be in the launched activity's view tree at once, since it is looked up right away.
     */
    private void open(String... nameUrl) {
        saveChannels(nameUrl);
        activity = launch();
        rows = activity.findViewById(R.id.recycle_channel);
        layOut(rows);
    }

    private RecyclerView.ViewHolder row(int position) {
        // This returns null for a position with no bound holder, which is why every caller lays
        // the list out first.
        return rows.findViewHolderForAdapterPosition(position);
    }

    private String name(int position) {
        return ((TextView) row(position).itemView.findViewById(R.id.tv_channel_name)).getText().toString();
    }

    private ArrayList<ChannelModel> saved() {
        // Parses the JSON written by save, and gives null when nothing is stored under rsslist.
        return new Gson().fromJson(channels().getString("rsslist", null), new TypeToken<ArrayList<ChannelModel>>() {}.getType());
    }

    /** Fills the shown add/update dialog and presses its button; returns the dialog. */
    private Dialog submit(String name, String url) {
        // Takes the newest dialog, so the add or update dialog must be the last one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txt_channelname)).setText(name);
        ((EditText) dialog.findViewById(R.id.txt_channelurl)).setText(url);
        dialog.findViewById(R.id.bu_add_channel).performClick();
        idle();
        // The list is laid out again so that new or changed rows get holders before name() reads
        // them.
        layOut(rows);
        return dialog;
    }

    @Test
    public void addAppendsAValidChannel() {
        open("A", "https://a.example/rss", "B", "https://b.example/rss");
        activity.findViewById(R.id.bu_add_channel).performClick();
        Dialog dialog = submit("C", "http://c.example/rss");
        // A valid channel closes the dialog and is appended after the two existing rows, at
        // position 2.
        assertFalse(dialog.isShowing());
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("C", name(2));
    }

    @Test
    public void addRefusesAnEmptyNameOrAUrlWithoutHttp() {
        open("A", "https://a.example/rss");
        activity.findViewById(R.id.bu_add_channel).performClick();
        Dialog dialog = submit("", "https://c.example/rss");
        assertEquals("Channel name cannot be empty", ShadowToast.getTextOfLatestToast());
        submit("C", "ftp://c.example/rss");
        assertEquals("URL must start with http:// or https://", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void tappingARowEditsItAndEnablesIt() {
        open("A", "https://a.example/rss", "B", "https://b.example/rss");
        ((CheckBox) row(1).itemView.findViewById(R.id.cb_isenabled)).setChecked(false);
        row(1).itemView.findViewById(R.id.row_channeldetails).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Update Channel", ((TextView) dialog.findViewById(R.id.txt_add_update_title)).getText().toString());
        assertEquals("B", ((EditText) dialog.findViewById(R.id.txt_channelname)).getText().toString());
        assertEquals("https://b.example/rss", ((EditText) dialog.findViewById(R.id.txt_channelurl)).getText().toString());
        submit("B2", "https://b2.example/rss");
        assertEquals("B2", name(1));
        assertTrue(((CheckBox) row(1).itemView.findViewById(R.id.cb_isenabled)).isChecked());
    }

    @Test
    public void saveStoresTheListAndCountsButNeedsOneEnabledChannel() {
        open("A", "https://a.example/rss", "B", "https://b.example/rss", "C", "https://c.example/rss");
        ((CheckBox) row(0).itemView.findViewById(R.id.cb_isenabled)).performClick();
        activity.findViewById(R.id.bu_save_channel).performClick();
        assertEquals("Channels save ok", ShadowToast.getTextOfLatestToast());
        assertEquals(0, saved().get(0).getIsEnabled());
        assertEquals(2, channels().getInt("maxchannel", 0));
        assertEquals(3, channels().getInt("totalchannel", 0));

        ((CheckBox) row(1).itemView.findViewById(R.id.cb_isenabled)).performClick();
        ((CheckBox) row(2).itemView.findViewById(R.id.cb_isenabled)).performClick();
        // With A, B and C all disabled, save is refused. maxchannel stays 2 and the stored B is
        // still enabled, showing nothing new was written.
        activity.findViewById(R.id.bu_save_channel).performClick();
        assertEquals("NOT save. You must subscribe at least 1 channel.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, channels().getInt("maxchannel", 0));
        assertEquals(1, saved().get(1).getIsEnabled());
    }

    @Test
    public void dragMovesARowSwipeRemovesOneAndSaveKeepsTheOrder() {
        open("A", "https://a.example/rss", "B", "https://b.example/rss", "C", "https://c.example/rss",
                "D", "https://d.example/rss");
        // The helper is the list's only item decoration here. Its callback is read from a private
        // field so that gestures can be driven without touch events.
        ItemTouchHelper helper = (ItemTouchHelper) rows.getItemDecorationAt(0);
        ItemTouchHelper.Callback callback = ReflectionHelpers.getField(helper, "mCallback");
        RecyclerView.ViewHolder dragged = row(1);
        callback.onSelectedChanged(dragged, ItemTouchHelper.ACTION_STATE_DRAG);
        // Starting the drag greys the row, and clearView turns it back to white.
        assertEquals(Color.GRAY, ((ColorDrawable) dragged.itemView.getBackground()).getColor());
        // Dragging row 1 (B) onto row 3 in a single onMove turns A B C D into A C D B.
        callback.onMove(rows, dragged, row(3));
        callback.clearView(rows, dragged);
        assertEquals(Color.WHITE, ((ColorDrawable) dragged.itemView.getBackground()).getColor());
        ArrayList<ChannelModel> list = ((ChannelsAdapter) rows.getAdapter()).getAllData();
        assertEquals("ACDB", list.get(0).getChannelName() + list.get(1).getChannelName()
                + list.get(2).getChannelName() + list.get(3).getChannelName());
        layOut(rows);
        // Swiping position 0 removes A, so save stores C, D, B: three channels in the dragged
        // order.
        callback.onSwiped(row(0), ItemTouchHelper.START);
        layOut(rows);
        activity.findViewById(R.id.bu_save_channel).performClick();
        list = saved();
        assertEquals(3, list.size());
        assertEquals("C", list.get(0).getChannelName());
        assertEquals("B", list.get(2).getChannelName());
    }

    @Test
    public void moreAppendsTheCheckedCatalogueFeedsAndTheTabReloads() {
        open("A", "https://a.example/rss");
        activity.findViewById(R.id.bu_add_channel_more).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FrgChannelsMore.class.getName(), started.getComponent().getClassName());
        FrgChannelsMore more = Robolectric.buildActivity(FrgChannelsMore.class, started).setup().get();
        RecyclerView catalogue = more.findViewById(R.id.recycle_channelmore);
        layOut(catalogue);
        // Checks catalogue rows 0 and 3. The add button writes them into the preferences after A,
        // so three channels are stored before MainActivity receives the result.
        for (int position : new int[] {0, 3}) {
            ((CheckBox) catalogue.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cb_isenabled)).performClick();
        }
        more.findViewById(R.id.bu_channelmore_add).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(more).getResultCode());
        ArrayList<ChannelModel> list = saved();
        assertEquals(3, list.size());
        assertEquals("US news - CNBC", list.get(1).getChannelName());
        assertEquals("Technology - CBS", list.get(2).getChannelName());
        assertEquals(3, channels().getInt("totalchannel", 0));

        // Delivering RESULT_OK makes the tab reload from the preferences, so the list is looked up
        // again. It still has exactly one ItemTouchHelper decoration afterwards.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent());
        rows = activity.findViewById(R.id.recycle_channel);
        layOut(rows);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Technology - CBS", name(2));
        assertEquals(1, rows.getItemDecorationCount());
    }

    @Test
    public void moreWithNothingCheckedOrCancelChangesNoPreference() {
        open("A", "https://a.example/rss");
        String before = channels().getString("rsslist", null);
        // The same check runs for the add button with nothing checked and for cancel. Both must
        // finish with RESULT_CANCELED and no data, leaving the stored list string unchanged.
        for (int button : new int[] {R.id.bu_channelmore_add, R.id.bu_channelmore_cancel}) {
            activity.findViewById(R.id.bu_add_channel_more).performClick();
            Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
            FrgChannelsMore more = Robolectric.buildActivity(FrgChannelsMore.class, started).setup().get();
            more.findViewById(button).performClick();
            assertTrue(more.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(more).getResultCode());
            assertNull(shadowOf(more).getResultIntent());
        }
        assertEquals(before, channels().getString("rsslist", null));
    }
}
