/*
 * Hosts the app's main screen: it seeds stored defaults on first launch, applies a night mode from
 * the stored theme value, and swaps one of four fragments into a single frame as the bottom
 * navigation selection changes. onCreate must register this activity as the item listener before
 * selecting a tab, because that selection is what triggers the first fragment transaction. An exit
 * banner is loaded into a hidden card at startup. The back button toggles that card instead of
 * closing the screen, and only its yes button finishes the activity.
 */
package com.ralmerel.headlinewidget;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements NavigationBarView.OnItemSelectedListener {

    /**
     * Selecting an item here calls onNavigationItemSelected, which performs the fragment replace.
     */
    BottomNavigationView bottomNavigationView;
    CardView myCardview;
    /**
     * The four fragments are built once with the activity and reused on every tab switch, so a
     * fragment instance lives as long as this activity.
     */
    FrgChannels fragmentChannels=new FrgChannels();
    FrgRSS fragmentRSS=new FrgRSS();
    FrgSettings fragmentSettings=new FrgSettings();
    FrgInfo fragmentInfo=new FrgInfo();
    ArrayList<ChannelModel> myChannelModel;
    /**
     * Chooses the starting tab: true opens channels, false opens rss. It stays true on first
     * launch and is otherwise read from "initscreen" in createInitPreferences.
     */
    boolean defaultPage=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        createInitPreferences();
        // The values "1", "2" and "-1" map to light, dark and follow-system. Any other value,
        // including the "0" written on first launch, falls through to light.
        if (InitApplication.getInstance().get_theme_mode().equals("1")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (InitApplication.getInstance().get_theme_mode().equals("2")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (InitApplication.getInstance().get_theme_mode().equals("-1")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        setContentView(R.layout.activity_main);

        // The exit card starts hidden and is only shown by onBackPressed.
        this.myCardview=findViewById(R.id.cardview_exitbox);
        this.myCardview.setVisibility(View.GONE);

        bottomNavigationView=findViewById(R.id.bottomNavigationView);
        // The listener must be set before setSelectedItemId, otherwise the initial selection would
        // not load a fragment.
        bottomNavigationView.setOnItemSelectedListener(this);
        if (defaultPage){
            bottomNavigationView.setSelectedItemId(R.id.channels);
        }else{
            bottomNavigationView.setSelectedItemId(R.id.rss);
        }

        //************************************
        // Admob init
        //************************************
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // one banner shown when exit app
        preloadBanner();
    }

    /**
     * A missing or zero "totalchannel" count marks a first launch. In that case the default
     * channel list is written, and the setting defaults go to the package's default preferences
     * file. On later launches only defaultPage is read.
     */
    private void createInitPreferences() {
        SharedPreferences datasp = getSharedPreferences("rssheadlines", MODE_PRIVATE);
        int i = datasp.getInt("totalchannel", 0);
        if (i == 0) {
            //initializing at first time
            myChannelModel = new ArrayList<>();
            myChannelModel.add(new ChannelModel("Top news - CNBC","https://search.cnbc.com/rs/search/combinedcms/view.xml?partnerId=wrss01&id=100003114",1));
            myChannelModel.add(new ChannelModel("US news - CBS","https://www.cbsnews.com/latest/rss/us",1));
            myChannelModel.add(new ChannelModel("US news - CNN","http://rss.cnn.com/rss/edition_us.rss",1));
            myChannelModel.add(new ChannelModel("US news - Fox News","https://moxie.foxnews.com/google-publisher/world.xml",1));
            myChannelModel.add(new ChannelModel("US news - New York Times","https://rss.nytimes.com/services/xml/rss/nyt/US.xml",1));
            myChannelModel.add(new ChannelModel("Market news - Wall Street Journal","https://feeds.a.dj.com/rss/RSSMarketsMain.xml",1));
            myChannelModel.add(new ChannelModel("Global news - New York Post","https://nypost.com/news/feed",1));
            myChannelModel.add(new ChannelModel("UK news - BBC","http://feeds.bbci.co.uk/news/uk/rss.xml", 1));
            myChannelModel.add(new ChannelModel("UK news - MailOnline","https://www.dailymail.co.uk/news/index.rss",1));
            myChannelModel.add(new ChannelModel("UK news - The Guardian","https://www.theguardian.com/uk-news/rss",1));
            myChannelModel.add(new ChannelModel("Germany news - Deutsche Welle","https://rss.dw.com/rdf/rss-en-ger", 1));
            myChannelModel.add(new ChannelModel("Canada news - CBC","https://www.cbc.ca/cmlink/rss-canada", 1));
            myChannelModel.add(new ChannelModel("Canada news - The Globe and Mail","https://www.theglobeandmail.com/arc/outboundfeeds/rss/category/canada/", 1));
            myChannelModel.add(new ChannelModel("China money & wealth - SCMP","https://www.scmp.com/rss/318200/feed", 1));
            myChannelModel.add(new ChannelModel("China news - Xinhua","http://www.xinhuanet.com/english/rss/chinarss.xml", 1));
            myChannelModel.add(new ChannelModel("Hong Kong news - SCMP","https://www.scmp.com/rss/2/feed", 1));
            myChannelModel.add(new ChannelModel("India news - The Hindu","https://www.thehindu.com/news/national/feeder/default.rss", 1));
            myChannelModel.add(new ChannelModel("Australia news - News.com.au","https://www.news.com.au/content-feeds/latest-news-national/", 1));
            myChannelModel.add(new ChannelModel("Soccer - ESPN","https://www.espn.com/espn/rss/soccer/news", 1));
            myChannelModel.add(new ChannelModel("Developer support","https://newsfeed-dev.example/myrss/feed/", 1));
            // The list is stored as one JSON string under "rsslist". The reader must parse it back
            // with the same ChannelModel shape.
            SharedPreferences.Editor editor = datasp.edit();
            Gson gson = new Gson();
            editor.putString("rsslist", gson.toJson(myChannelModel));
            // Twenty matches the number of channels added above. Writing it as "totalchannel" too
            // makes the count nonzero, so the next launch skips seeding.
            int maxchannel = 20;
            editor.putInt("maxchannel", maxchannel);
            editor.putInt("totalchannel", maxchannel);
            // commit writes synchronously, so the values are on disk before the activity
            // continues.
            editor.commit();

            //set deault initial setting values
            SharedPreferences.Editor editor1 = getSharedPreferences(getPackageName()+"_preferences", MODE_PRIVATE).edit();
            editor1.putString("theme", "0");
            editor1.putBoolean("download_auto", true);
            editor1.putBoolean("dl_mobile", true);
            editor1.putString("ver_app", "1.0");
            editor1.putInt("ver_pre", 1);
            editor1.putInt("ver_bundle", 1);
            editor1.putInt("time_counter", 0);
            editor1.putString("time_loop", "2");
            // With true stored here, later launches also open on the channels tab until the
            // setting changes.
            editor1.putBoolean("initscreen", true);
            editor1.commit();
        }else{
            // "initscreen" lives in the package's default preferences file with the other settings;
            // defaultPage is read before setContentView, so the start tab below uses this value.
            defaultPage=getSharedPreferences(getPackageName()+"_preferences",MODE_PRIVATE).getBoolean("initscreen",true);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each case replaces whatever is in flFragment. Returning true marks the item as selected.
        switch(item.getItemId()){
            case R.id.channels:
                getSupportFragmentManager().beginTransaction().replace(R.id.flFragment,fragmentChannels).commit();
                return  true;
            case R.id.rss:
                getSupportFragmentManager().beginTransaction().replace(R.id.flFragment,fragmentRSS).commit();
                return  true;
            case R.id.settings:
                getSupportFragmentManager().beginTransaction().replace(R.id.flFragment,fragmentSettings).commit();
                return  true;
            case R.id.info:
                getSupportFragmentManager().beginTransaction().replace(R.id.flFragment,fragmentInfo).commit();
                return  true;
        }
        // An unknown id returns false, which leaves the current selection and fragment in place.
        return false;
    }

    /**
     * The banner in the exit card loads while the card is still hidden, so it can already be
     * filled when back is pressed.
     */
    private void preloadBanner() {
        AdView adView = findViewById(R.id.adview_exitbanner);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load only calls the base handler; the card still opens, just without a
                // banner.
                super.onAdFailedToLoad(loadAdError);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * super is not called, so back never closes the activity directly; it only shows or hides the
     * exit card.
     */
    @Override
    public void onBackPressed() {
        Button buAppExitYes;
        Button buAppExitNo;
        buAppExitYes=findViewById(R.id.bu_appexit_yes);
        buAppExitNo=findViewById(R.id.bu_appexit_no);

        // Make the exit box visible or not
        if (this.myCardview.getVisibility()==View.GONE)
            this.myCardview.setVisibility(View.VISIBLE);
        else
            this.myCardview.setVisibility(View.GONE);

        // Both click listeners are set again on every back press, replacing the previous ones, so
        // each button keeps a single handler.
        buAppExitYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this path ends the activity from the back flow.
                MainActivity.this.finish();
            }
        });

        buAppExitNo.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Hiding the card here puts it back in the GONE state, so the next back press
                // shows it again.
                myCardview.setVisibility(View.GONE);
            }
        });

    }


}
