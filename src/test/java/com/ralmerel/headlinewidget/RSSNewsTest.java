/*
 * Robolectric tests of the RSS News tab against feeds served locally. Each test saves a channel
 * list that points at served feeds, opens the tab and waits until the first channel's headlines
 * fill the RecyclerView. Rows are then read by adapter position, pictures are checked by the width
 * of the decoded bitmap, and taps are checked through the activity's next started intent. openTab
 * sets the shared activity and rows fields, so they must be read only after it has run.
 */
package com.ralmerel.headlinewidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class RSSNewsTest extends AppTestSupport {

    private MainActivity activity;
    private RecyclerView rows;

    /**
     * Serves a blank PNG that is 5 high and of the given width, and returns the address serve
     * gives back, for use as an item's picture URL. The width alone tells which picture a row
     * ended up showing: 7 for the thumbnail, 9 for media:content.
     */
    private String picture(String path, int width) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        return serve(path, png.toByteArray());
    }

    /** Opens the RSS News tab and waits until both fetches of the first channel have shown. */
    private void openTab(String feedPath, int rowCount) throws Exception {
        activity = launch();
        showTab(activity, R.id.rss);
        rows = activity.findViewById(R.id.rss_summary);
        // The feed path must have been hit twice, so both fetches of the first channel are done,
        // and the last dialog must be closed. The row counts passed in run one above the feed's
        // items: three items give 4, one item gives 2 and a dead URL gives 1.
        waitFor(() -> hits.getOrDefault(feedPath, 0) == 2 && rows.getAdapter() != null
                && rows.getAdapter().getItemCount() == rowCount && !ShadowDialog.getLatestDialog().isShowing());
        // Rows must be laid out before findViewHolderForAdapterPosition can return their holders;
        // until then it returns null.
        layOut(rows);
    }

    private String text(int position, int id) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private ImageView image(int position) {
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rssitem_imageview);
    }

    private static int pictureWidth(ImageView view) {
        // -1 marks an image that is not a decoded bitmap, such as a resource placeholder, so the
        // waits below keep going until the downloaded picture arrives.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : -1;
    }

    @Test
    public void aChannelShowsItsHeadlinesAndATapOpensTheLink() throws Exception {
        String thumb = picture("/thumb.png", 7);
        saveChannels("Local news", serveRss("/news.xml",
                "<item><title>First</title><link>https://example.org/1</link><description>Plain text</description>"
                        + "<media:thumbnail url=\"" + thumb + "\"/></item>"
                        + "<item><title>Second</title><link>https://example.org/2</link>"
                        + "<description>&lt;p&gt;Some &lt;b&gt;bold&lt;/b&gt; news&lt;/p&gt;</description></item>"
                        + "<item><title>Third</title><description>No link</description></item>"));
        openTab("/news.xml", 4);
        // The first dialog the tab showed is closed again by now.
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
        assertEquals("First", text(0, R.id.rssitem_title));
        assertEquals("Plain text", text(0, R.id.rssitem_desc));
        // The description arrives as escaped HTML and must be shown with its tags stripped; trim
        // allows for whitespace around the converted text.
        assertEquals("Some bold news", text(1, R.id.rssitem_desc).trim());
        assertEquals("Third", text(2, R.id.rssitem_title));
        waitFor(() -> pictureWidth(image(0)) == 7);
        // A row with no picture URL keeps the ic_rss resource, which is checked through the
        // drawable's shadow.
        assertEquals(R.drawable.ic_rss, shadowOf(image(1).getDrawable()).getCreatedFromResId());

        // Tapping the second row must start a VIEW intent whose data is that item's link.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/2", view.getDataString());
    }

    @Test
    public void theSpinnerSwitchesChannelsAndADeadUrlShowsNoHeadline() throws Exception {
        // The third channel's path is served with null content. Switching to it must end with one
        // row and no dialog showing, and the recorded hit proves that a fetch was still tried.
        saveChannels("One", serveRss("/one.xml", "<item><title>One item</title></item>"),
                "Two", serveRss("/two.xml", "<item><title>Two a</title></item><item><title>Two b</title></item>"),
                "Dead", serve("/dead.xml", null));
        openTab("/one.xml", 2);
        assertEquals("One item", text(0, R.id.rssitem_title));
        Spinner spinner = activity.findViewById(R.id.spinner_rsslist0);
        // Spinner positions follow the saved channel order. Position 1 is "Two", whose two items
        // give three rows.
        spinner.setSelection(1);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        layOut(rows);
        assertEquals("Two b", text(1, R.id.rssitem_title));

        spinner.setSelection(2);
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(hits.containsKey("/dead.xml"));
    }

    @Test
    public void onlyItemsAreReadMissingTagsOrUrlsGiveEmptyTextAndPicturesComeFromEitherTag() throws Exception {
        // Item two gets its picture (width 9) from media:content alone. Item three has both
        // picture tags with no url, and still has to yield a row.
        String content = picture("/content.png", 9);
        saveChannels("Local news", serveRss("/rules.xml",
                "<item><title>Full</title><link>https://example.org/1</link><description>Described</description></item>"
                        + "<item><media:content url=\"" + content + "\"/></item>"
                        + "<item><title>No url</title><media:thumbnail/><media:content/></item>"));
        openTab("/rules.xml", 4);
        assertEquals("Full", text(0, R.id.rssitem_title));
        // Item two has no title or description, so both views show empty text.
        assertEquals("", text(1, R.id.rssitem_title));
        assertEquals("", text(1, R.id.rssitem_desc));
        waitFor(() -> pictureWidth(image(1)) == 9);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Item two has no link, so tapping it starts nothing.
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
        // The first row is the first item, not a feed-level title.
        assertFalse(text(0, R.id.rssitem_title).equals("Feed title"));
    }
}
