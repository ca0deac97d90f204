package com.ralmerel.headlinewidget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/** Launches MainActivity as the manifest does, and serves feeds from a local HTTP server. */
abstract class AppTestSupport {

    final Application app = RuntimeEnvironment.getApplication();
    HttpServer server;
    /**
     * The server's handler thread writes to these maps while the test thread reads them, so they
     * are concurrent maps.
     */
    final Map<String, byte[]> served = new ConcurrentHashMap<>();
    final Map<String, Integer> hits = new ConcurrentHashMap<>();

    /** A new process has no night mode set and no activities: AppCompatDelegate keeps both in statics. */
    @Before
    public void freshProcess() {
        ReflectionHelpers.setStaticField(AppCompatDelegate.class, "sDefaultNightMode", AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        ((Collection<?>) ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates")).clear();
    }

    MainActivity launch() {
        // setup() takes the activity through create, start, postCreate, resume and visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    /** Starts MainActivity until it has chosen the night mode, and returns that mode. */
    static int nightModeAtStart() {
        // create() is enough for MainActivity to choose the mode, which is stored statically.
        // destroy() keeps the activity from staying behind.
        Robolectric.buildActivity(MainActivity.class).create().destroy();
        return AppCompatDelegate.getDefaultNightMode();
    }

    /** Taps the bottom bar's item and returns the fragment that the tab shows. */
    static Fragment showTab(MainActivity activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(item);
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.flFragment);
    }

    /** Lays the list out on a tall screen, so that all its rows are bound. */
    static void layOut(RecyclerView rows) {
        // measure(0, 0) is UNSPECIFIED on both axes. The 6000 px height then leaves room for every
        // row to be laid out.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 6000);
        idle();
    }

    Fragment shownFragment(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.flFragment);
    }

    SharedPreferences channels() {
        return app.getSharedPreferences("rssheadlines", Context.MODE_PRIVATE);
    }

    SharedPreferences settings() {
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as background work finishes. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s. Each round runs what background threads have
        // posted to the main looper.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Checked once more after the last round, so a condition met in that round still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Serves the path on 127.0.0.1 (a null body answers 404) and returns its url. */
    String serve(String path, byte[] body) throws IOException {
        if (server == null) {
            // Port 0 lets the system pick a free port, which the url reads back below. The server
            // is created once per test and shared by every path.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String asked = exchange.getRequestURI().getPath();
                // Counts every request, including those answered with 404.
                hits.merge(asked, 1, Integer::sum);
                byte[] reply = served.get(asked);
                // A length of -1 sends no body.
                exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : reply.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    if (reply != null) {
                        out.write(reply);
                    }
                }
            });
            server.start();
        }
        // A null body leaves the path's entry as it is, so only a path that was never served
        // answers 404.
        if (body != null) {
            served.put(path, body);
        }
        // The path should start with "/", since it is appended directly after the port.
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    String serveRss(String path, String items) throws IOException {
        // The media namespace is declared so that items may use media:thumbnail and media:content.
        return serve(path, ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\"><channel>"
                + "<title>Feed title</title><link>http://127.0.0.1/</link><description>Feed description</description>"
                + items + "</channel></rss>").getBytes(StandardCharsets.UTF_8));
    }

    /** Saves the channel list as FrgChannels does: name, url pairs, all enabled. */
    void saveChannels(String... nameUrl) {
        List<ChannelModel> list = new ArrayList<>();
        // Arguments come in name, url pairs. An odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < nameUrl.length; i += 2) {
            list.add(new ChannelModel(nameUrl[i], nameUrl[i + 1], 1));
        }
        // maxchannel counts enabled channels and totalchannel counts all of them; here both equal
        // the list size. commit() writes at once, so launch() sees the values.
        channels().edit().putString("rsslist", new Gson().toJson(list))
                .putInt("maxchannel", list.size()).putInt("totalchannel", list.size()).commit();
    }

    @After
    public void stopServer() {
        if (server != null) {
            // Stops without waiting for open exchanges, so no server outlives its test.
            server.stop(0);
        }
    }
}
