/*
 * Shows a fixed catalogue of extra feed channels in a list so the user can pick some to append to
 * the channel list the activity was started with, then writes the combined list back to the
 * "rssheadlines" preferences. onCreate reads the current channels and a maximum count from the
 * launching intent, builds the catalogue, wraps it in the adapter and binds that to the list
 * before the buttons are wired. The add button rewrites preferences and returns RESULT_OK only
 * when the adapter reports at least one channel to add; otherwise it just finishes, like cancel.
 */
package com.ralmerel.headlinewidget;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

public class FrgChannelsMore extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private ChannelsMoreAdapter mAdapter;
    /**
     * Channels handed in by the caller; recreateMyPreferences appends the chosen entries to this
     * same list before saving it.
     */
    private ArrayList<ChannelModel> sourcedata;
    private ArrayList<ChannelModel> myChannelMoreModel;
    private Button bu_channelmore_cancel;
    Button bu_channelmore_add;
    /**
     * Channel maximum from the intent, 0 when the extra is absent; the saved maximum becomes this
     * plus the number of channels added.
     */
    private int sourcemax;

    //-------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frg_channels_more);

        Intent intent = getIntent();
        // The launching intent must carry a bundle under "adapterkey", or bl is null and the next
        // line throws.
        Bundle bl = intent.getBundleExtra("adapterkey");
        sourcedata = (ArrayList<ChannelModel>) bl.getSerializable("adapterdata");
        sourcemax = intent.getIntExtra("adaptermax", 0);

        // Must run before the adapter is created, because the adapter is built over
        // myChannelMoreModel.
        initData();
        mAdapter = new ChannelsMoreAdapter(getApplicationContext(), myChannelMoreModel);

        // Attaches mAdapter to the list, so it has to follow the adapter creation above.
        buildRecyclerView();
        initViews();
    }

//-------------------------------------------------------------
    private void initData() {
        // Every catalogue entry starts with 0 as its third argument; only entries whose
        // getIsEnabled() later reads 1 are saved by recreateMyPreferences.
        myChannelMoreModel = new ArrayList<>();

        myChannelMoreModel.add(new ChannelModel("US news - CNBC", "https://search.cnbc.com/rs/search/combinedcms/view.xml?partnerId=wrss01&id=15837362", 0));
        myChannelMoreModel.add(new ChannelModel("Asia news - CNBC", "https://search.cnbc.com/rs/search/combinedcms/view.xml?partnerId=wrss01&id=19832390", 0));
        myChannelMoreModel.add(new ChannelModel("Europe news - CNBC", "https://search.cnbc.com/rs/search/combinedcms/view.xml?partnerId=wrss01&id=19794221", 0));

        myChannelMoreModel.add(new ChannelModel("Technology - CBS", "https://www.cbsnews.com/latest/rss/technology", 0));
        myChannelMoreModel.add(new ChannelModel("Money watch - CBS", "https://www.cbsnews.com/latest/rss/moneywatch", 0));

        myChannelMoreModel.add(new ChannelModel("China news - SCMP", "https://www.scmp.com/rss/4/feed", 0));
        myChannelMoreModel.add(new ChannelModel("China tech - SCMP", "https://www.scmp.com/rss/320663/feed", 0));

        myChannelMoreModel.add(new ChannelModel("NFL - ESPN", "https://www.espn.com/espn/rss/nfl/news", 0));
        myChannelMoreModel.add(new ChannelModel("NBA - ESPN", "https://www.espn.com/espn/rss/nba/news", 0));
        myChannelMoreModel.add(new ChannelModel("MLB - ESPN", "https://www.espn.com/espn/rss/mlb/news", 0));


        myChannelMoreModel.add(new ChannelModel("US business - Wall Street Journal", "https://feeds.a.dj.com/rss/WSJcomUSBusiness.xml", 0));


        myChannelMoreModel.add(new ChannelModel("Nasdaq content - Nasdaq", "https://www.nasdaq.com/feed/nasdaq-original/rss.xml", 0));
        myChannelMoreModel.add(new ChannelModel("Market news - Nasdaq", "https://www.nasdaq.com/feed/rssoutbound?category=Markets", 0));



        myChannelMoreModel.add(new ChannelModel("United States - The Economist", "https://www.economist.com/united-states/rss.xml", 0));
        myChannelMoreModel.add(new ChannelModel("China - The Economist", "https://www.economist.com/china/rss.xml", 0));


        myChannelMoreModel.add(new ChannelModel("經濟通 etnet", "https://www.etnet.com.hk/www/tc/news/rss.php?section=editor", 0));



    }

    //-------------------------------------------------------------
    private void initViews() {

        bu_channelmore_add = findViewById(R.id.bu_channelmore_add);
        bu_channelmore_cancel = findViewById(R.id.bu_channelmore_cancel);

        bu_channelmore_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When nothing is picked, finishing without setResult leaves the caller with the
                // default RESULT_CANCELED.
                if (mAdapter.numChannelsToAdd() > 0) {
                    recreateMyPreferences();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    finish();
                }
            }
        });

        bu_channelmore_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    //-------------------------------------------------------------
    private void buildRecyclerView() {
        mRecyclerView = findViewById(R.id.recycle_channelmore);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    //-------------------------------------------------------------
    private void recreateMyPreferences() {

        ChannelModel oneData;
        int numNewChannels = 0;

        // Walks every catalogue row and appends the enabled ones. Example: 5 passed-in channels
        // with sourcemax 5 and 2 rows enabled give a saved total of 7 and a maximum of 7.
        for (int ii=0; ii < mAdapter.getItemCount(); ii++) {
            oneData = mAdapter.getOneData(ii);
            if (oneData.getIsEnabled() == 1) {
                sourcedata.add(oneData);
                numNewChannels++;
            }
        }
        int newTotalChannel = sourcedata.size();
        int newMaxChannel = sourcemax + numNewChannels;

        Gson gson = new Gson();
        // The whole list is stored as JSON under "rsslist", the key and shape FrgRSS reads back as
        // an ArrayList of ChannelModel.
        String json = gson.toJson(sourcedata);

        SharedPreferences mySharedPreferences = getApplicationContext().getSharedPreferences("rssheadlines", MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("rsslist", json);
        editor.putInt("maxchannel", newMaxChannel);
        editor.putInt("totalchannel", newTotalChannel);
        // commit writes synchronously, so the new values are stored before the add handler
        // finishes the activity.
        editor.commit();
    }

    //-------------------------------------------------------------
    private void saveMyNewPreferences(ChannelsAdapter mAdapter) {
        mAdapter.getItemCount();
        mAdapter.numChannelsToAdd();


        Gson gson = new Gson();
        String json = gson.toJson(mAdapter);

        SharedPreferences mySharedPreferences;
        mySharedPreferences = getApplicationContext().getSharedPreferences("rssheadlines", MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("rsslist", json);
        editor.putInt("maxchannel", 14);
        editor.putInt("totalchannel", 14);
        editor.apply();
    }
}
