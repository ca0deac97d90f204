/*
 * Drives a home-screen headline widget in which each widget shows one enabled channel from a
 * channel list saved as Gson JSON under "rsslist", with the rows supplied through WidgetService.
 * myUpdateAppWidget rebuilds a whole widget and wires its buttons back to this receiver as
 * broadcasts. onReceive routes those broadcasts: previous and next move a per-widget index stored
 * as "gotochannelnum" plus the widget ID, refresh rebuilds, and row taps open a link. Periodic
 * update broadcasts pass through a counter in the default preferences, and the static
 * toUpdateWidget flag set there decides whether the onUpdate call reached through super.onReceive
 * rebuilds anything.
 */
package com.ralmerel.headlinewidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.webkit.URLUtil;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class WidgetProvider extends AppWidgetProvider {

    /**
     * Key read from the broadcast in the WEB_ACTION branch for the tapped row's URL; the template
     * below never sets it, so it arrives with the row's fill-in intent.
     */
    public static final String EXTRA_ITEM = "com.ralmerel.headlinewidget.stackwidget.EXTRA_ITEM";
    /**
     * Action of the rows' pending-intent template, compared case-insensitively in onReceive.
     */
    public static final String WEB_ACTION = "com.ralmerel.headlinewidget.stackwidget.WEB_ACTION";
    private static ArrayList<String> myuri = new ArrayList<>();
    private static ArrayList<String> myChannelName = new ArrayList<>();
    /**
     * Refilled from the saved JSON by every rebuild and channel switch, then stripped of disabled
     * channels; being static, all widgets and calls overwrite the same copy.
     */
    private static ArrayList<ChannelModel> mChannelItems = new ArrayList<>();

    private static int channelNum;
    private static int maxchannel;

    /**
     * Rebuilds one widget in full: resolves its channel name, binds the list to WidgetService,
     * attaches the button and row intents, sets title and time, then pushes the views. The saved
     * index is clamped to 0 when it no longer fits the enabled list, e.g. index 4 with three
     * enabled channels shows the first channel as "ch=1"; the clamped value is only displayed,
     * never written back.
     */
    static void myUpdateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        DateFormat mDf = DateFormat.getTimeInstance(DateFormat.SHORT);
        String timeNow = mDf.format(new Date());
        String channelName; int channelNow;
        SharedPreferences sharedPreferences = context.getSharedPreferences("rssheadlines", Context.MODE_PRIVATE);
        // 0-based index of this widget's channel; 0 when none has been saved yet.
        channelNow = sharedPreferences.getInt("gotochannelnum" + appWidgetId, 0);

        String strObj = sharedPreferences.getString("rsslist", null);
        Type type = new TypeToken<ArrayList<ChannelModel>>() {}.getType();
        Gson gson = new Gson();
        // Gson yields null when nothing is saved under "rsslist", which the else branch handles.
        mChannelItems = gson.fromJson(strObj,type);
        if (mChannelItems != null) {
            //remove unselected channel from the mChannelItems list
            Iterator<ChannelModel> iterator = mChannelItems.iterator();
            while (iterator.hasNext()) {
                ChannelModel model = iterator.next();
                if (!model.isEnabled()) {
                    iterator.remove(); // iterator.remove() is safe while iterating
                }
            }
            if (channelNow >= mChannelItems.size()) {
                channelNow = 0;
            }
            // An enabled list that ends up empty names no channel.
            channelName = mChannelItems.isEmpty() ? "Error, no channel is subscribed" : mChannelItems.get(channelNow).getChannelName();
        } else {
            channelName = "Error, no channel is subscribed";
        }

        // Here we setup the intent which points to the WidgetService which will
        // provide the views for this collection.
        Intent intent = new Intent(context, WidgetService.class);
        // Add the app widget ID to the intent extras.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Intents that differ only in extras count as equal, so the widget ID is also encoded into
        // the data URI; this keeps each widget's list bound to its own factory.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));


        // Instantiate the RemoteViews object for this app widget layout.
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget);
        rv.setRemoteAdapter(appWidgetId, R.id.words, intent);

        // refresh button
        Intent buttonRefresh = new Intent(context, WidgetProvider.class);
        buttonRefresh.setAction("com.ralmerel.headlinewidget.BU_REFRESH");
        buttonRefresh.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Request code is the widget ID, so with FLAG_UPDATE_CURRENT each widget keeps its own
        // pending intent and extras; the distinct actions keep the three buttons from replacing
        // one another.
        PendingIntent buttonRefreshPI = PendingIntent.getBroadcast(context, appWidgetId,
                buttonRefresh, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        rv.setOnClickPendingIntent(R.id.bu_update_rss, buttonRefreshPI);

        // prev channel button
        Intent buPrevChannel = new Intent(context, WidgetProvider.class);
        buPrevChannel.setAction("com.ralmerel.headlinewidget.BU_PREV_CHANNEL");
        buPrevChannel.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        PendingIntent buPrevChannelPI = PendingIntent.getBroadcast(context, appWidgetId,
                buPrevChannel, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        rv.setOnClickPendingIntent(R.id.bu_prev_channel, buPrevChannelPI);

        // next channel button
        Intent buNextChannel = new Intent(context, WidgetProvider.class);
        buNextChannel.setAction("com.ralmerel.headlinewidget.BU_NEXT_CHANNEL");
        buNextChannel.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        PendingIntent buNextChannelPI = PendingIntent.getBroadcast(context, appWidgetId,
                buNextChannel, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        rv.setOnClickPendingIntent(R.id.bu_next_channel, buNextChannelPI);

        // launch MainActivity screen
        PendingIntent buGoHome = PendingIntent.getActivity(context, appWidgetId,
                new Intent(context, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        // Opens MainActivity directly; this tap never reaches onReceive.
        rv.setOnClickPendingIntent(R.id.bu_gohome, buGoHome);

        //Set the pending intent template to launch the web view action
        Intent webActionIntent = new Intent(context, WidgetProvider.class);
        webActionIntent.setAction(WEB_ACTION);
        webActionIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Android 12+ requires an explicit mutability flag; the template must be mutable for fill-in intents
        PendingIntent webActionPendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            webActionPendingIntent = PendingIntent.getBroadcast(context, 0, webActionIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            webActionPendingIntent = PendingIntent.getBroadcast(context, 0, webActionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // Row taps merge their fill-in intent into this template and broadcast WEB_ACTION back to
        // onReceive.
        rv.setPendingIntentTemplate(R.id.words, webActionPendingIntent);

        // Title uses the 1-based position, e.g. index 0 reads "ch=1"; the " *" on the time is the
        // same marker the update path adds on refresh cycles.
        rv.setTextViewText(R.id.appwidget_txt_title,  channelName + ", ch=" + (channelNow+1));
        rv.setTextViewText(R.id.appwidget_txt_time,  timeNow + " *");

        // Instruct the widget manager to update the widget
        if (appWidgetId > 0) {
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.words);
        }
        // A full update replaces everything shown, including texts set by earlier partial updates.
        appWidgetManager.updateAppWidget(appWidgetId, rv);

    } // END public static void myUpdateAppWidget method

    /**
     * Reached from super.onReceive after onReceive has set toUpdateWidget, so on skip cycles of
     * the update counter no widget is rebuilt; resetting the flag to true afterwards makes any
     * other onUpdate call rebuild by default.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            if (toUpdateWidget) {
                myUpdateAppWidget(context, appWidgetManager, appWidgetId);
            }
        }
        toUpdateWidget = true;
    } // END public void onUpdate method

    /**
     * Shared between onReceive and the onUpdate call it triggers; static so it outlives the
     * receiver instance.
     */
    private static boolean toUpdateWidget = true;
    /**
     * Handles the custom actions first, then passes every intent to super.onReceive, which
     * dispatches standard widget actions such as update to onUpdate.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {

        DateFormat mDf = DateFormat.getTimeInstance(DateFormat.SHORT);
        String timeNow = mDf.format(new Date());
        AppWidgetManager myappWidgetManager = AppWidgetManager.getInstance(context);
        // Construct the RemoteViews object for the widget layout
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget);

        // Button broadcasts carry one widget ID; the update broadcast carries an ID array instead,
        // read in its own branch.
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

        if (intent.getAction().equalsIgnoreCase(WEB_ACTION)) {
            final String extraItem = intent.getStringExtra(EXTRA_ITEM);
            // Trimmed so surrounding spaces neither fail the scheme check nor count as a link; a
            // missing extra gives null and nothing opens.
            final String url = extraItem == null ? null : extraItem.trim();
            if (url != null && !url.equals("")) {
                // Only http and https links are opened, and only when URLUtil also accepts them;
                // anything else is dropped without feedback.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    if (URLUtil.isValidUrl(url)) {
                        Uri webpage = Uri.parse(url);
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, webpage);
                        // A broadcast receiver's context has no task of its own, so starting an
                        // activity needs FLAG_ACTIVITY_NEW_TASK.
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent2);
                    }
                }
            }
        } else if (intent.getAction().equalsIgnoreCase("com.ralmerel.headlinewidget.BU_PREV_CHANNEL")) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("rssheadlines", Context.MODE_PRIVATE);
            // Total channel count; with none saved it defaults to 0 and the button does nothing.
            int maxchannel = sharedPreferences.getInt("maxchannel", 0);
            if (maxchannel > 0) {
                int channelNum = sharedPreferences.getInt("gotochannelnum" + appWidgetId, 0);
                // Wraps backwards: with maxchannel 3, index 0 goes to 2 and index 2 goes to 1.
                if (channelNum == 0) {
                    channelNum = --maxchannel;
                } else {
                    channelNum--;
                }

                // channel number shown in the title when no channel list is saved
                String channelName = ""; int channelNow = channelNum + 1;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                String strObj = sharedPreferences.getString("rsslist", null);
                Type type = new TypeToken<ArrayList<ChannelModel>>() {}.getType();
                Gson gson = new Gson();
                mChannelItems = gson.fromJson(strObj,type);
                if (mChannelItems != null) {
                    //remove unselected channel from the mChannelItems list
                    Iterator<ChannelModel> iterator = mChannelItems.iterator();
                    while (iterator.hasNext()) {
                        ChannelModel model = iterator.next();
                        if (!model.isEnabled()) {
                            iterator.remove();
                        }
                    }
                    // The step is based on maxchannel, which can exceed the enabled count; e.g.
                    // maxchannel 5 with three enabled channels turns a stepped index 4 back into
                    // 0.
                    if (channelNum >= mChannelItems.size()) {
                        channelNum = 0;
                    }
                    // The shown number is taken after the clamp above, so it matches the index saved
                    // below; an empty enabled list names no channel.
                    channelName = (mChannelItems.isEmpty() ? "unknown" : mChannelItems.get(channelNum).getChannelName()) + ", ch=" + (channelNum + 1);
                } else {
                    channelName = "unknown, ch=" + channelNow;
                }

                // Committed before the rebuild below, which reads this key to pick the channel.
                editor.putInt("gotochannelnum" + appWidgetId, channelNum);
                editor.commit();

                rv.setTextViewText(R.id.appwidget_txt_title, channelName);
                rv.setTextViewText(R.id.appwidget_txt_time, timeNow);

                // Rebuild the widget for the saved channel, which reloads its list, then lay these
                // texts over it
                myUpdateAppWidget(context, myappWidgetManager, appWidgetId);
                // Laid over the full update: the title matches it, and the time is replaced
                // without the " *" marker.
                myappWidgetManager.partiallyUpdateAppWidget(appWidgetId, rv);
            }
        } else if (intent.getAction().equalsIgnoreCase("com.ralmerel.headlinewidget.BU_NEXT_CHANNEL")) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("rssheadlines", Context.MODE_PRIVATE);
            int maxchannel = sharedPreferences.getInt("maxchannel", 0);
            if (maxchannel > 0) {
                // Turns the count into the last valid index, e.g. 3 channels give 2, so index 2
                // wraps to 0 and any other index steps up by one.
                maxchannel--;
                int channelNum = sharedPreferences.getInt("gotochannelnum" + appWidgetId, 0);
                if (channelNum == maxchannel) {
                    channelNum = 0;
                } else {
                    channelNum++;
                }

                // channel number shown in the title when no channel list is saved
                String channelName = ""; int channelNow = channelNum + 1;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                String strObj = sharedPreferences.getString("rsslist", null);
                Type type = new TypeToken<ArrayList<ChannelModel>>() {}.getType();
                Gson gson = new Gson();
                mChannelItems = gson.fromJson(strObj,type);
                if (mChannelItems != null) {
                    //remove unselected channel from the mChannelItems list
                    Iterator<ChannelModel> iterator = mChannelItems.iterator();
                    while (iterator.hasNext()) {
                        ChannelModel model = iterator.next();
                        if (!model.isEnabled()) {
                            iterator.remove();
                        }
                    }
                    // Same clamp as in the previous-channel branch, applied after the step.
                    if (channelNum >= mChannelItems.size()) {
                        channelNum = 0;
                    }
                    channelName = (mChannelItems.isEmpty() ? "unknown" : mChannelItems.get(channelNum).getChannelName()) + ", ch=" + (channelNum + 1);
                } else {
                    channelName = "unknown, ch=" + channelNow;
                }

                // Saved before the rebuild so it shows this channel.
                editor.putInt("gotochannelnum" + appWidgetId, channelNum);
                editor.commit();

                rv.setTextViewText(R.id.appwidget_txt_title, channelName);
                rv.setTextViewText(R.id.appwidget_txt_time,  timeNow);

                // Rebuild the widget for the saved channel, which reloads its list, then lay these
                // texts over it
                myUpdateAppWidget(context, myappWidgetManager, appWidgetId);
                myappWidgetManager.partiallyUpdateAppWidget(appWidgetId, rv);
            }
        } else if (intent.getAction().equalsIgnoreCase("com.ralmerel.headlinewidget.BU_REFRESH")) {
            // Reloads the row data, then rebuilds the widget.
            updateWidget(context, intent);
        } else if (intent.getAction().equalsIgnoreCase(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            // The counter decides whether this broadcast is a refresh cycle; onUpdate reads the
            // flag when super.onReceive calls it at the end of this method.
            if (isTimeToGetData(context)) {
                toUpdateWidget = true;
                rv.setTextViewText(R.id.appwidget_txt_time,  timeNow + " *");
            } else {
                toUpdateWidget = false;
                rv.setTextViewText(R.id.appwidget_txt_time,  timeNow);
            }
            // Update broadcasts carry their widgets in EXTRA_APPWIDGET_IDS; the time is laid over the
            // widget, which onUpdate rebuilds whole on a redraw cycle.
            myappWidgetManager.partiallyUpdateAppWidget(intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS), rv);
        } else if (intent.getAction().equalsIgnoreCase(AppWidgetManager.ACTION_APPWIDGET_ENABLED)) {
            // set the shared time counter to 1000 when the first widget is added
            SharedPreferences pref = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            // A large start value makes the first update broadcast a refresh cycle: 1000 becomes
            // 1001, which reaches any time_loop up to 1001.
            editor.putInt("time_counter",1000);
            editor.commit();
        }
        // Runs for every action, custom ones included; for the update action it leads to onUpdate
        // with toUpdateWidget already set.
        super.onReceive(context, intent);
    } // END public void onReceive method

    /**
     * Reloads the rows for the widget ID in the refresh broadcast, then rebuilds that widget.
     */
    private void updateWidget(Context context, Intent intent) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.words);
        myUpdateAppWidget(context, appWidgetManager,appWidgetId);
    }

    // decides whether the widget should refresh on this update broadcast, once every "time_loop" calls
    private boolean isTimeToGetData(Context context) {
        int time_counter = 0; int time_loop = 0;
        boolean returnValue = false;
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        // Counts update broadcasts in the default preferences file; a missing counter starts from
        // 0.
        time_counter = pref.getInt("time_counter", 0);
        time_counter++;
        // time_loop is stored as a string with default "2"; a non-numeric value makes parseInt
        // throw NumberFormatException.
        time_loop = Integer.parseInt(pref.getString("time_loop", "2"));
        SharedPreferences.Editor editor = pref.edit();
        // With time_loop 2: counter 0 becomes 1, is stored, false; the next call reaches 2, resets
        // to 0, true, so every second broadcast refreshes. A time_loop of 1 or less refreshes
        // every time.
        if (time_counter >= time_loop) {
            editor.putInt("time_counter",0);
            returnValue = true;
        } else {
            editor.putInt("time_counter",time_counter);
        }
        // Written at once so the next broadcast, in a new receiver instance, reads the updated
        // count.
        editor.commit();
        return returnValue;
    }
} // END public class WidgetProvider
