/*
 * Fragment that shows the headlines of one feed chosen from a spinner. On first view creation it
 * reads the JSON channel list from the "rssheadlines" preferences, puts the names of enabled
 * channels in the spinner and their urls in a parallel list, and starts a background fetch of the
 * first enabled url behind a progress dialog. Each spinner selection sets urlString and starts
 * another fetch. The task parses the feed with an XmlPullParser into six parallel string lists,
 * one entry per item, and onPostExecute builds an RSSModel from them and installs a new RSSAdapter
 * on the recycler view. Pause, resume and destroy are forwarded to the current adapter.
 */
package com.ralmerel.headlinewidget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class FrgRSS extends Fragment {
    private View view;
    /**
     * Url of the feed to fetch, written on the UI thread and read by each task when doInBackground
     * starts; "" means no enabled channel and the fetch is skipped.
     */
    public String urlString = "";
    Spinner spinner;
    private RecyclerView mRecyclerview;
    private RecyclerView.LayoutManager mLayoutManager;
    ProgressDialog pd;
    private RSSAdapter myAdapter;

    int dropdownlist_selectedPos = 0;
    private ArrayList<ChannelModel> myChannelModel = new ArrayList<>();
    //-------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }
    //-------------------------------------------------------------
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so the spinner setup and first fetch happen only
        // on the first call; later calls return the same view.
        if (view == null) {
            view = inflater.inflate(R.layout.frg_rss, container, false);

            ArrayList<String> spinnerStringsList = new ArrayList<>();
            ArrayList<String> spinnerURLsList = new ArrayList<>();
            // Stays 1 until the first enabled channel is met. Example: channels A (disabled), B
            // and C (enabled) put B and C in the spinner and set urlString to B's url.
            int setFirstURL = 1;



            Context context = getContext();
            SharedPreferences myPrefs = context.getSharedPreferences("rssheadlines", Context.MODE_PRIVATE);


            Gson gson = new Gson();
            String json = myPrefs.getString("rsslist", null);
            Type type = new TypeToken<ArrayList<ChannelModel>>() {
            }.getType();
            // With no saved list the key is absent, json is null and Gson yields null, which the
            // check below handles by leaving the spinner empty.
            myChannelModel = gson.fromJson(json, type);

            if (myChannelModel != null) {
                // Both spinner lists grow together and only for enabled channels, so a spinner
                // position is also the index of its url; onItemSelected depends on that.
                for (int i = 0; i < myChannelModel.size(); i++) {
                    if (myChannelModel.get(i).getIsEnabled() == 1) {
                        spinnerStringsList.add(myChannelModel.get(i).getChannelName());
                        spinnerURLsList.add(myChannelModel.get(i).getChannelUrl());
                        if  (setFirstURL == 1) {
                            setFirstURL = 0;
                            urlString = spinnerURLsList.get(0);
                        }
                    }
                }
            }

            ArrayAdapter<String> ad = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, spinnerStringsList);
            ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinner = view.findViewById(R.id.spinner_rsslist0);
            // This replaces the dropdown layout set at the earlier call, so dropdown rows use
            // simple_spinner_item.
            ad.setDropDownViewResource(android.R.layout.simple_spinner_item);
            spinner.setAdapter(ad);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> av, View v, int position, long id) {
                    dropdownlist_selectedPos = position;
                    urlString = spinnerURLsList.get(position);

                    // The dialog of an earlier fetch is closed before its field is replaced.
                    if (pd != null) {
                        pd.dismiss();
                    }
                    pd = new ProgressDialog(getContext());
                    pd.setTitle("Fetching RSS News");
                    pd.setMessage("Tap anywhere to dismiss ...");
                    pd.setCanceledOnTouchOutside(true);
                    pd.setCancelable(true);
                    pd.show();

                    // Each selection starts a new task without cancelling earlier ones, and every
                    // task that finishes installs its own adapter in onPostExecute.
                    new RSSFeedAsync(getContext()).execute();
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            // If no channel is enabled, urlString is still "" and this task fetches nothing,
            // leaving an empty list.
            pd = new ProgressDialog(getContext());
            pd.setTitle("Fetching RSS News");
            pd.setMessage("Tap anywhere to dismiss ...");
            pd.setCanceledOnTouchOutside(true);
            pd.setCancelable(true);
            pd.show();

            new RSSFeedAsync(getContext()).execute();
        }

        return view;
    }

    //-------------------------------------------------------------
    public FrgRSS() {
    }

    //-------------------------------------------------------------
    @Override
    public void onPause() {
        // myAdapter stays null until the first fetch completes, hence the checks in these three
        // callbacks.
        if (myAdapter != null) {
            myAdapter.pauseAd2();
        }
        super.onPause();
    }

    //-------------------------------------------------------------
    @Override
    public void onResume() {
        if (myAdapter != null) {
            myAdapter.resumeAd2();
        }
        super.onResume();
    }

    //-------------------------------------------------------------
    @Override
    public void onDestroy() {
        if (myAdapter != null) {
            myAdapter.destroyAd2();
        }
        super.onDestroy();
    }

    //-------------------------------------------------------------
    private class RSSFeedAsync extends AsyncTask<String, String, String> {

        Context context;
        /**
         * Six parallel lists, where index i of each holds one field of the feed's i-th item.
         */
        ArrayList<String> rssTitles = new ArrayList<>();
        ArrayList<String> rssDescriptions = new ArrayList<>();
        ArrayList<String> rssPhotoThumbnail = new ArrayList<>();
        ArrayList<String> rssPhotoContent = new ArrayList<>();
        ArrayList<String> rssLinks = new ArrayList<String>();
        ArrayList<String> rssPubDate = new ArrayList<String>();
        int rssTotalItems = 0;
        int rssPos = 0;


        public RSSFeedAsync(Context c) {
            context = c;
        }

        //-------------------------------------------------------------
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread, clearing the lists and the item count before the background
            // work starts.
            resetItems();
        }

        //-------------------------------------------------------------
        @Override
        protected String doInBackground(String... aStrings) {

            // An empty url skips parsing and returns null, so onPostExecute shows an empty list.
            if (!urlString.equals("")) {

                try {
                    URL url = new URL(urlString);
                    XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
                    parserFactory.setNamespaceAware(false);
                    XmlPullParser parser = parserFactory.newPullParser();
                    // Any parse, argument or I/O exception thrown from here on ends the loop and
                    // keeps the items gathered up to that point.
                    parser.setInput(getInputStream(url), "UTF-8");

                    String title = "";
                    String link = "";
                    String description = "";
                    String pubdate = "";
                    String thumbnail = "";
                    String contenturl = "";
                    // True only between an item's start and end tags, so the feed-level title,
                    // link and description outside items are ignored.
                    boolean isItem = false;

                    int eventType;
                    eventType = parser.getEventType();
                    rssPos = 0;
                    rssTotalItems = 0;

                    while (eventType != XmlPullParser.END_DOCUMENT) {

                        if (eventType == XmlPullParser.START_TAG) {
                            if (parser.getName().equalsIgnoreCase("item")) {
                                // Every per-item field is reset here, so a tag missing from this
                                // item yields "" instead of the previous item's value.
                                rssTotalItems++;

                                title = "";
                                link = "";
                                description = "";
                                pubdate = "";
                                thumbnail = "";
                                contenturl = "";
                                isItem = true;
                            } else if (parser.getName().equalsIgnoreCase("title")) {
                                if (isItem) {
                                    // nextText returns the element text and leaves the parser on
                                    // its end tag, which parser.next() below then steps past.
                                    title = parser.nextText();
                                }
                            } else if (parser.getName().equalsIgnoreCase("link")) {
                                if (isItem) {
                                    link = parser.nextText();
                                }
                            } else if (parser.getName().equalsIgnoreCase("description")) {
                                if (isItem) {
                                    description = parser.nextText();
                                }
                            }
                            else if (parser.getName().equalsIgnoreCase("media:thumbnail")) {
                                if (isItem) {
                                    // getAttributeValue returns null when there is no url
                                    // attribute. The check at item end stores "" for that.
                                    thumbnail = parser.getAttributeValue(null, "url");
                                }
                            }
                            else if (parser.getName().equalsIgnoreCase("media:content")) {
                                if (isItem) {
                                    contenturl = parser.getAttributeValue(null, "url");
                                }
                            }
                            else if (parser.getName().equalsIgnoreCase("pubDate")) {
                                if (isItem) {
                                    pubdate = parser.nextText();
                                }
                            }

                        }
                        else if (eventType == XmlPullParser.END_TAG) {
                            // Each of the six lists gets exactly one entry per item, "" for
                            // anything missing, which keeps them equal in length and aligned.
                            // Example: an item with only a title and link adds those two and "" to
                            // the other four lists.
                            if (parser.getName().equalsIgnoreCase("item")) {
                                isItem = false;

                                if (title.equals("")) {
                                    rssTitles.add("");
                                } else {
                                    rssTitles.add(title);
                                }

                                if (link.equals("")) {
                                    rssLinks.add("");
                                } else {
                                    rssLinks.add(link);
                                }

                                if (description.equals("")) {
                                    rssDescriptions.add("");
                                } else {
                                    rssDescriptions.add(description);
                                }

                                if (thumbnail == null || thumbnail.equals("")) {
                                    rssPhotoThumbnail.add("");
                                } else {
                                    rssPhotoThumbnail.add(thumbnail);
                                }
                                if (contenturl == null || contenturl.equals("")) {
                                    rssPhotoContent.add("");
                                } else {
                                    rssPhotoContent.add(contenturl);
                                }

                                if (pubdate.equals("")) {
                                    rssPubDate.add("");
                                } else {
                                    rssPubDate.add(pubdate);
                                }
                            }

                        }

                        eventType = parser.next();
                    }
                } catch (XmlPullParserException e) {

                } catch (IllegalArgumentException e) {

                } catch (IOException e) {

                }
            }

            // Always null; the results reach onPostExecute through the task's list fields, not the
            // return value.
            return null;
        }

        //-------------------------------------------------------------
        @Override
        protected void onPostExecute(String feed) {
            super.onPostExecute(feed);

            // Runs on the UI thread after every fetch and builds a fresh layout manager, model and
            // adapter each time.
            mRecyclerview = view.findViewById(R.id.rss_summary);
            mLayoutManager = new LinearLayoutManager(getContext());
            mRecyclerview.setLayoutManager(mLayoutManager);

            RSSModel model = new RSSModel(rssTitles, rssDescriptions, rssPhotoThumbnail, rssPhotoContent, rssLinks, rssPubDate);

            // Adapter for RecyclerView
            myAdapter = new RSSAdapter(context, model);
            mRecyclerview.setAdapter(myAdapter);

            // The dialog is dismissed only while the fragment is visible; otherwise it stays until
            // the user taps it away.
            if (isVisible()) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }
        }

        //-------------------------------------------------------------
        private InputStream getInputStream(URL url) {
            try {
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Reads time out after 10 seconds and connects after 15; any IOException makes
                // this method return null instead of a stream.
                conn.setReadTimeout(10000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                conn.connect();
                return conn.getInputStream();
            } catch (IOException e) {
                return null;
            }
        }

        //-------------------------------------------------------------
        private void resetItems() {
            // Clears all six lists together so they stay the same length.
            rssTitles.clear();
            rssDescriptions.clear();
            rssLinks.clear();
            rssPhotoThumbnail.clear();
            rssPhotoContent.clear();
            rssPubDate.clear();
            rssTotalItems = 0;
        }
    }
}
