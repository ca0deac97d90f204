/*
 * Adapts an RSSModel to a RecyclerView with two row kinds: positions below the model's size are
 * feed items, and one extra last position holds a banner ad. Item rows show the title, the
 * description rendered from HTML and a placeholder icon. A background single-thread executor
 * replaces that icon with the downloaded picture if the row still expects the same URL. Tapping an
 * item opens its link through an ACTION_VIEW intent. The owner forwards lifecycle events to the
 * banner through pauseAd2, resumeAd2 and destroyAd2.
 */
package com.ralmerel.headlinewidget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Rows of the RSS news tab: one per feed item, then one banner ad row at the end.
 */
public class RSSAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_BANNER = 1;
    // pictures are fetched one at a time, off the main thread
    private static final ExecutorService photoLoader = Executors.newSingleThreadExecutor();

    private final Context ctx;
    private final RSSModel model;
    /**
     * The most recently created banner view. It is null until the banner row is first created,
     * which the pause, resume and destroy methods check before use.
     */
    private AdView adView2;

    public RSSAdapter(Context c, RSSModel model) {
        this.ctx = c;
        this.model = model;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items, positions 0 to 2 are items and position 3 is the banner. An empty model
        // gives a single banner row at position 0.
        return position < model.size() ? TYPE_ITEM : TYPE_BANNER;
    }

    @Override
    public int getItemCount() {
        // The extra one is the banner row.
        return model.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ITEM) {
            return new RSSViewHolder(inflater.inflate(R.layout.frg_rssitem, parent, false));
        }
        // Each banner holder created inflates and loads a new ad, and the field then points at
        // that latest one.
        View banner = inflater.inflate(R.layout.banner_ad_row, parent, false);
        adView2 = banner.findViewById(R.id.ad_view);
        adView2.setAdUnitId(ctx.getString(R.string.my_adunit_id_rssrows));
        adView2.loadAd(new AdRequest.Builder().build());
        // The banner needs no binding, so an anonymous holder is enough; onBindViewHolder tells it
        // apart from RSSViewHolder by type.
        return new RecyclerView.ViewHolder(banner) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (!(viewHolder instanceof RSSViewHolder)) {
            return;
        }
        RSSViewHolder holder = (RSSViewHolder) viewHolder;
        holder.rssitem_title.setText(model.getTitle(position));
        // The feed's description is HTML, so it is converted to styled text rather than shown with
        // its tags.
        holder.rssitem_desc.setText(Html.fromHtml(model.getDescription(position)));

        String photoUrl = model.getPhotoUrl(position);
        // The tag records which URL this row now expects, and loadPhoto compares against it so
        // that a late download for the row's previous item is dropped. The placeholder is set
        // first so that a reused row does not keep the previous item's picture while loading.
        holder.rssitem_imageview.setTag(photoUrl);
        holder.rssitem_imageview.setImageResource(R.drawable.ic_rss);
        // An empty URL means the item has neither a thumbnail nor a content picture, so no fetch
        // is queued and the icon stays.
        if (!photoUrl.equals("")) {
            loadPhoto(holder.rssitem_imageview, photoUrl);
        }

        // Captured at bind time, so the listener opens this position's link. An empty link makes
        // the tap do nothing.
        final String link = model.getLink(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!link.equals("")) {
                    ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                }
            }
        });
    }

    // fetches the picture off the main thread; a recycled row (other tag) keeps its own picture
    private void loadPhoto(final ImageView imageView, final String photoUrl) {
        photoLoader.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(photoUrl).openStream()) {
                    // decodeStream returns null for data it cannot decode, and the null check
                    // below then keeps the placeholder.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // Views may only be changed on the main thread, so the decoded bitmap is
                    // handed to the view's message queue.
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null && photoUrl.equals(imageView.getTag())) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (IOException e) {
                    // the placeholder stays
                }
            }
        });
    }

    public void pauseAd2() {
        if (adView2 != null) {
            adView2.pause();
        }
    }

    public void resumeAd2() {
        if (adView2 != null) {
            adView2.resume();
        }
    }

    public void destroyAd2() {
        if (adView2 != null) {
            adView2.destroy();
        }
    }

    static class RSSViewHolder extends RecyclerView.ViewHolder {
        TextView rssitem_title;
        TextView rssitem_desc;
        ImageView rssitem_imageview;

        RSSViewHolder(@NonNull View itemView) {
            super(itemView);
            rssitem_title = itemView.findViewById(R.id.rssitem_title);
            rssitem_desc = itemView.findViewById(R.id.rssitem_desc);
            rssitem_imageview = itemView.findViewById(R.id.rssitem_imageview);
        }
    }
}
