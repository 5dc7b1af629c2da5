/*
 * Loads one backend page in a full-screen WebView. The page is chosen by a WebPageType passed as a
 * serializable extra and turned into a URL by the app's HTTP client.
 */
package com.app.pinealgland.tools.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.app.pinealgland.AppApplication;

/**
 * Shows one of the backend's pages.
 */
public class SimpleWebActivity extends Activity {

    private static final String EXTRA_TYPE = "com.app.pinealgland.tools.web.SimpleWebActivity.TYPE";

    public enum WebPageType {
        DEPOSIT_PROTOCOL("h5/depositProtocol.html"),
        APPLY_PROTOCOL("h5/applyProtocol.html");

        private final String path;

        WebPageType(String path) {
            this.path = path;
        }
    }

    public static Intent getStartIntent(Context context, WebPageType type) {
        // Enums are Serializable, so the constant travels in the intent and comes back through
        // getSerializableExtra.
        return new Intent(context, SimpleWebActivity.class).putExtra(EXTRA_TYPE, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // This is null when the screen is started without getStartIntent, and then the next line
        // fails.
        WebPageType type = (WebPageType) getIntent().getSerializableExtra(EXTRA_TYPE);
        webView.loadUrl(AppApplication.getApp().getComponent().httpClient().url(type.path));
    }
}
