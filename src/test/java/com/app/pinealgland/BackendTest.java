/*
 * Before each test it starts a BackendServer on a free port and writes its URL and a signed-in
 * account into SharePref, the way an earlier sign-in would; after each test it drains the main
 * looper and stops the server. Subclasses use waitFor to let main-thread work and background
 * answers arrive, and requestCount to check which paths the server was asked for.
 */
package com.app.pinealgland;

import android.os.Looper;

import com.app.pinealgland.global.Account.Account;
import com.app.pinealgland.http.HttpClient;
import com.base.pinealagland.util.file.SharePref;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh backend stand-in, with a signed-in account.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected static final String ACCOUNT = "{\"uid\":\"1001\",\"username\":\"小明\",\"userType\":\"1\","
            + "\"storeInfoBean\":{\"storeMemCount\":10,\"storeLevel\":\"1\",\"recommendMoney\":\"500\"}}";
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the system pick any free port; baseUrl reports which one.
        backend = BackendServer.start(0);
        SharePref.getInstance().saveString(HttpClient.BASE_URL_KEY, backend.baseUrl());
        SharePref.getInstance().saveString(Account.PREF_KEY, ACCOUNT);
    }

    @After
    public void stopBackend() {
        // Runs posted main-thread work while the server is still up.
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        // Polls every 10 ms, idling the main looper each time so callbacks posted from background
        // threads get delivered.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    protected int requestCount(String path) {
        int count = 0;
        // Locks the list because server threads add to it while the test reads it.
        synchronized (backend.requests) {
            for (String request : backend.requests) {
                count += request.equals(path) ? 1 : 0;
            }
        }
        return count;
    }
}
