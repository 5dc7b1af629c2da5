/*
 * Launches MainActivity under Robolectric with native graphics after storing a backend URL and the
 * test account as a past sign-in would. It waits for the home list to load, prints the visible
 * banner, apply link and row texts, and draws the window into target/home.png. With no
 * -Dbackend.url it starts, and later stops, its own BackendServer.
 */
package com.app.pinealgland;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.pinealgland.activity.MainActivity;
import com.app.pinealgland.global.Account.Account;
import com.app.pinealgland.http.HttpClient;
import com.base.pinealagland.util.file.SharePref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric (README): it does the host's part against the backend at
 * -Dbackend.url, or else against a backend stand-in it starts itself, prints what the home list
 * shows and saves target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String url = System.getProperty("backend.url");
        // backend stays null when a URL is given, so only a server started here is stopped at the
        // end.
        BackendServer backend = url == null ? BackendServer.start(0) : null;
        // What a past sign-in leaves behind: the backend's address and the account.
        SharePref.getInstance().saveString(HttpClient.BASE_URL_KEY, url == null ? backend.baseUrl() : url);
        SharePref.getInstance().saveString(Account.PREF_KEY, BackendTest.ACCOUNT);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Up to 500 rounds of 10 ms, about five seconds, while the list is refreshing or still
        // empty; the texts are printed even if it never loads.
        for (int i = 0; i < 500 && (activity.getPullRecycler().isRefreshing() || activity.getPullRecycler().dataSet.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        print(activity.findViewById(R.id.tv_activity));
        print(activity.findViewById(R.id.tv_listener_apply));
        RecyclerView list = activity.getPullRecycler().getRecyclerView();
        // Only rows the RecyclerView has laid out as children are printed, not the whole data set.
        for (int i = 0; i < list.getChildCount(); i++) {
            print(list.getChildAt(i).findViewById(R.id.tv_section));
            print(list.getChildAt(i).findViewById(R.id.tv_content));
        }
        View screen = activity.getWindow().getDecorView();
        // Sizes the bitmap from the laid-out decor view and draws into it, which needs
        // GraphicsMode NATIVE to produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder has to exist already; FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream(new File("target", "home.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
        if (backend != null) {
            backend.stop();
        }
    }

    private static void print(View view) {
        if (view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
    }
}
