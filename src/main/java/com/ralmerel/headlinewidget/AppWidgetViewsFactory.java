/*
 * Fetches an RSS feed for one home-screen widget and serves its items as list rows. On each
 * refresh, onDataSetChanged checks the user's download preferences and the network, loads the
 * saved channel list from JSON in SharedPreferences, drops disabled channels and picks this
 * widget's channel. It then parses each item's title, description and link into three parallel
 * lists. getCount and getViewAt read those lists afterwards; when they are empty, the isOnline and
 * isNoDataFromServer flags left by the refresh choose which status message row is shown.
 */
package com.ralmerel.headlinewidget;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class AppWidgetViewsFactory implements RemoteViewsService.RemoteViewsFactory {
	private Context context = null;
	private Intent intent = null;
	private String urlString = "";
	/**
	 * The three lists are parallel: index i of each holds the title, description and link of the
	 * i-th item, all appended together at that item's end tag, so one position serves all three.
	 */
	private ArrayList<String> myTitles = new ArrayList<>();
	private ArrayList<String> myDescriptions = new ArrayList<>();
	private ArrayList<String> myLinks = new ArrayList<>();
	/**
	 * Counts item start tags during a parse; getViewAt tests this count, not the list sizes, to
	 * choose between item rows and a message row.
	 */
	private int myTotalItems = 0;
	private int myPos = 0;
	private int appWidgetId;
	/**
	 * Written by checkConnectivity during onDataSetChanged and read by getViewAt to pick the
	 * offline message.
	 */
	private boolean isOnline = false;
	private boolean isNoDataFromServer = false;
	/**
	 * Replaced on each refresh that reaches the channel lookup, holding only enabled channels in
	 * saved order.
	 */
	ArrayList<ChannelModel> mChannelsItem = new ArrayList<>();

	public AppWidgetViewsFactory(Context ctxt, Intent myIntent) {
		context = ctxt;
		intent = myIntent;
		appWidgetId = myIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		urlString = "";
	}

	public void onCreate() {
		// no-op
	}

	@Override
	public void onDestroy() {
		resetItems();
	}

	/**
	 * Returns at least 1, so that even with no items there is one row for getViewAt to fill with a
	 * status message; with 5 parsed items it returns 5.
	 */
	public int getCount() {
		if (myTitles.size() > 0) {
			return(myTitles.size());
		} else {
			if (!isOnline || isNoDataFromServer) {
				resetItems();
				return(1);
			} else {
				resetItems();
				return(1);
			}
		}
	}

	@SuppressLint("SetTextI18n")
	public RemoteViews getViewAt(int position) {
		// Time of rendering, not of fetching, appended to every title.
		String currentTime = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date());
		int j = position +1;
		String toShow = "";
		if (myTotalItems > 0) {
			if (myLinks.get(position).equals("")) {
				toShow = "";
			} else {
				toShow = "+";
			}
			RemoteViews rowView = new RemoteViews(context.getPackageName(), R.layout.widget_item);
			// For position 0 of 12 items titled "News" with a link, this gives "1/12) News
			// (time)+"; the trailing "+" marks rows that have a link and can be tapped.
			rowView.setTextViewText(android.R.id.text1, j + "/" + myTitles.size() + ") " + myTitles.get(position) +" ("+ currentTime +")"+ toShow );
			// Detect if RSS item description is contain HTML tags
			Pattern pattern = Pattern.compile(".*\\<[^>]+>.*", Pattern.DOTALL);
			Matcher matcher = pattern.matcher(myDescriptions.get(position));
			// matches() needs the whole string to fit, and DOTALL lets .* cross newlines, so text
			// holding any <...> pair anywhere is rendered through Html.fromHtml; other text is
			// shown as is.
			boolean found = matcher.matches();
			if (found) {
				rowView.setTextViewText(android.R.id.text2, "" + Html.fromHtml(myDescriptions.get(position)));
			} else {
				rowView.setTextViewText(android.R.id.text2, "" + myDescriptions.get(position));
			}

			// Next, set a fill-intent, which will be used to fill in the pending
			// intent template
			// that is set on the collection view.
			if (!myLinks.get(position).equals("")) {
				// The link travels under WidgetProvider.EXTRA_ITEM and is merged into the
				// collection's pending intent template; rows without a link get no click action.
				Bundle extras = new Bundle();
				extras.putString(WidgetProvider.EXTRA_ITEM, myLinks.get(position));
				Intent fillInIntent = new Intent();
				fillInIntent.putExtras(extras);
				rowView.setOnClickFillInIntent(android.R.id.text1, fillInIntent);
			}

			return (rowView);
		} else {
			// Checked before the offline case, so a failed fetch on a working network shows this
			// message.
			if (isNoDataFromServer) {
				RemoteViews rowView = new RemoteViews(context.getPackageName(), R.layout.widget_item);
				rowView.setTextViewText(android.R.id.text1, "No RSS news from web server. Please choose another channel and refresh.");

				return (rowView);
			}

			if (!isOnline) {
				RemoteViews rowView = new RemoteViews(context.getPackageName(), R.layout.widget_item);
				rowView.setTextViewText(android.R.id.text1, "No Internet or WiFi is not available. Please check your network connection.");
				return (rowView);
			} else {
				RemoteViews rowView = new RemoteViews(context.getPackageName(), R.layout.widget_item);
				rowView.setTextViewText(android.R.id.text1, "Unknown problem. Please refresh, or delete and add this widget");
				return (rowView);
			}


		}
	}

	public RemoteViews getLoadingView() {
		RemoteViews rowView = new RemoteViews(context.getPackageName(), R.layout.widget_item);
		rowView.setTextViewText(android.R.id.text1, "Loading data. Please wait ..." );
		return (rowView);
	}

	public int getViewTypeCount() {
		return(1);
	}

	/**
	 * Ids are positions, declared stable through hasStableIds.
	 */
	public long getItemId(int position) {
		return(position);
	}

	public boolean hasStableIds() {
		return(true);
	}

	/**
	 * Runs the whole fetch and parse synchronously before the list is redrawn, and must finish
	 * before getCount and getViewAt see new data.
	 */
	public void onDataSetChanged() {
		// Get Params
		int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		// The no-data flag tells of this refresh only.
		isNoDataFromServer = false;

		final SharedPreferences prefs = context.getSharedPreferences(context.getPackageName()+"_preferences", Context.MODE_PRIVATE);
		// download_auto gates every download; dl_mobile allows mobile data when no Wi-Fi is
		// connected. Both default to true. If either gate fails, the lists keep their previous
		// contents.
		boolean isWifiOrDataEnabledDownload = prefs.getBoolean("download_auto", true);
		boolean isDataEnabledDownload = prefs.getBoolean("dl_mobile", true);

		if (isWifiOrDataEnabledDownload && checkConnectivity()) {
			if (isWiFiReady() || (isDataEnabledDownload && isMobileDataReady())) {
				final SharedPreferences pref = context.getSharedPreferences("rssheadlines", Context.MODE_PRIVATE);
				// The key is per widget, so each widget instance can show its own channel.
				int channelNum = pref.getInt("gotochannelnum" + widgetId, 0); // Get number of selected channel
				int maxChannel = pref.getInt("maxchannel", 0); // Restore max number of channels
				// Get saved list of channel and put into the array
				Gson gson = new Gson();
				String json = pref.getString("rsslist", null);
				Type type = new TypeToken<ArrayList<ChannelModel>>() {
				}.getType();
				mChannelsItem = gson.fromJson(json, type);

				// gson returns null when no "rsslist" string is saved.
				if (mChannelsItem == null) {
					mChannelsItem = new ArrayList<>();
				} else {
					// Remove disabled channel to actual channel screen
					final Iterator<ChannelModel> iterator = mChannelsItem.iterator();
					while (iterator.hasNext()) {
						ChannelModel myChannel = iterator.next();
						if (!myChannel.isEnabled()) {
							iterator.remove();
						}
					}

					// The saved index counts enabled channels only; out of range falls back to the
					// first, e.g. 3 enabled channels and index 5 give 0.
					if (channelNum > mChannelsItem.size() - 1) {
						channelNum = 0;
					}
				}

				// Set channelURL to load RSS data
				if (channelNum >= 0 && channelNum < maxChannel && channelNum < mChannelsItem.size()) {
					// Also bounded by maxchannel, so with its default of 0 no URL is chosen and
					// nothing is fetched.
					urlString = mChannelsItem.get(channelNum).getChannelUrl();
				} else {
					urlString = "";
				}

				if (!urlString.equals("")) {
					try {
						// Cleared first so items from an earlier channel never mix with this feed.
						resetItems();
						URL url = new URL(urlString);
						XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
						factory.setNamespaceAware(false);
						XmlPullParser xpp = factory.newPullParser();
						xpp.setInput(getInputStream(url), "UTF-8");
						myPos = 0;
						myTotalItems = 0;
						String tagName = "";
						String titleReturn = "";
						String linkReturn = "";
						String descriptionReturn = "";
						// Title, link and description are captured only inside an item, so the
						// channel's own title and link before the first item are skipped.
						boolean flagGotoItem = false;
						int eventType = xpp.getEventType();
						while (eventType != XmlPullParser.END_DOCUMENT) {
							if (eventType == XmlPullParser.START_TAG) {
								tagName = xpp.getName();

								// For two items, the counter reaches 2 and each list gains two
								// entries, empty strings standing in for absent fields.
								if (tagName.equalsIgnoreCase("item")) { //XML tags as items
									flagGotoItem = true;
									titleReturn = "";
									linkReturn = "";
									descriptionReturn = "";
									myTotalItems++;
								} else if (tagName.equalsIgnoreCase("title")) {
									if (flagGotoItem) {
										titleReturn = xpp.nextText();
									}
								} else if (tagName.equalsIgnoreCase("description")) {
									if (flagGotoItem) {
										descriptionReturn = xpp.nextText();
									}
								} else if (tagName.equalsIgnoreCase("link")){
									if (flagGotoItem) {
										linkReturn = xpp.nextText();
									}
								}
							} else if(eventType == XmlPullParser.END_TAG && xpp.getName().equalsIgnoreCase("item")) {
								// Appending all three lists at the same end tag keeps them the
								// same length.
								if (titleReturn.equals("")) {
									myTitles.add("");
								} else {
									myTitles.add(titleReturn);
								}

								if (linkReturn.equals("")) {
									myLinks.add("");
								} else {
									myLinks.add(linkReturn);
								}

								if (descriptionReturn.equals("")) {
									myDescriptions.add("");
								} else {
									myDescriptions.add(descriptionReturn);
								}

								flagGotoItem = false;
							}

							eventType = xpp.next(); //move to next element
						}
					} catch (XmlPullParserException | IllegalArgumentException | IOException e) {
					}
					// Check if there is no data from server for unknown reason
					if (myTitles.size() == 0) {
						// Covers both an empty feed and a parse or connection exception caught
						// above.
						isNoDataFromServer = true;
					}
				} // End check "if (!urlString.equals(""))
			}
		}
	}

	/**
	 * Waits up to 15 seconds to connect and 10 seconds per read; returns null if opening or
	 * connecting throws IOException.
	 */
	private InputStream getInputStream(URL myUrl) {
		try {
			HttpURLConnection conn = (HttpURLConnection) myUrl.openConnection();
			conn.setReadTimeout(10000 /* milliseconds */);
			conn.setConnectTimeout(15000 /* milliseconds */);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			conn.connect();
			return conn.getInputStream();
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Requires the active network to be validated, not merely connected, and stores the answer in
	 * isOnline for getViewAt.
	 */
	private boolean checkConnectivity(){
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
		if (nc == null) {
			isOnline = false;
		} else {
			isOnline = nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
		}
		return isOnline;
	}

	/**
	 * Scans every network, not only the active one, and reports true if any Wi-Fi network is
	 * connected.
	 */
	private boolean isWiFiReady() {
		boolean isWiFi = false;

		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		Network[] allNetworks = manager.getAllNetworks();
		for (Network network : allNetworks) {
			NetworkInfo networkInfo = manager.getNetworkInfo(network);
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				isWiFi |= networkInfo.isConnected();
			}
		}
		return isWiFi;
	}

	/**
	 * Same scan as isWiFiReady, but for mobile networks.
	 */
	private boolean isMobileDataReady() {
		boolean isMobileData = false;

		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		Network[] allNetworks = manager.getAllNetworks();
		for (Network network : allNetworks) {
			NetworkInfo networkInfo = manager.getNetworkInfo(network);
			if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				isMobileData |= networkInfo.isConnected();
			}
		}
		return isMobileData;
	}


	/**
	 * Leaves isOnline and isNoDataFromServer untouched, so the status message choice survives a
	 * reset.
	 */
	private void resetItems() {
		myTitles.clear();
		myDescriptions.clear();
		myLinks.clear();
		myTotalItems = 0;
	}
}
