/*
 * Base screen that fixes the order of setup in onCreate: subclass content, then ButterKnife
 * binding, then view and data setup, with unbinding in onDestroy. It also wraps runtime permission
 * requests. grant answers at once when the permission is held; otherwise it stores the callback,
 * and onRequestPermissionsResult passes it the first result once.
 */
package com.app.pinealgland.ui.base.core;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.injection.AppComponent;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The base of the app's screens: onCreate sets the content, binds the views, then sets up the
 * views and the data.
 */
public abstract class RBaseActivity extends AppCompatActivity {

    /**
     * This request code marks results that come from grant; this class ignores other codes.
     */
    private static final int GRANT_REQUEST = 0x5A;

    @Inject
    public DataManager dataManager;
    private Unbinder unbinder;
    private GrantResultCallBack grantCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpContentView();
        // Binding runs after setUpContentView, so the views exist, and before setUpView uses them.
        unbinder = ButterKnife.bind(this);
        setUpView();
        setUpData();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    protected abstract void setUpContentView();

    protected abstract void setUpView();

    protected abstract void setUpData();

    protected AppComponent getActivityComponent() {
        return AppApplication.getApp().getComponent();
    }

    protected View getRootView() {
        return findViewById(android.R.id.content);
    }

    /**
     * Asks for the permission when it is not held; the callback gets PERMISSION_GRANTED or
     * PERMISSION_DENIED.
     */
    public void grant(String permission, GrantResultCallBack callBack) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            callBack.callBack(PackageManager.PERMISSION_GRANTED);
            return;
        }
        // Only one callback is kept, so a second grant before the first answer replaces it.
        grantCallBack = callBack;
        ActivityCompat.requestPermissions(this, new String[]{permission}, GRANT_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == GRANT_REQUEST && grantCallBack != null) {
            // An empty result array, as when the request is interrupted, counts as denied.
            grantCallBack.callBack(grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED);
            // Cleared so that a later result with the same code does not call it again.
            grantCallBack = null;
        }
    }

    public interface GrantResultCallBack {
        void callBack(int status);
    }
}
