/*
 * Builds the chat screen in setUpView, which onCreate calls first: it reads the intent, sets the
 * title and buttons, copies the extras into the fragment's arguments, creates ChatMessageFragment,
 * gives it a one-page pager and adds it at once. On its first run only, onStart marks loading as
 * finished and calls setUpView again, which then returns early. From setUpData until onDestroy,
 * the screen takes new titles from RemarkSuccessEvent on the main thread. For a single chat, it
 * keeps its peer in AppApplication.chatingUid until then.
 */
package com.app.pinealgland.small.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.event.RemarkSuccessEvent;
import com.app.pinealgland.maidian.SingleChatMaiDian;
import com.app.pinealgland.small.R;
import com.app.pinealgland.ui.base.core.RBaseActivity;
import com.app.pinealgland.widget.SwipeViewPage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The chat screen: ChatMessageFragment in the pager, with the chat's extras ("uid", "title" and
 * the fragment's other arguments) as its arguments.
 */
public class ChatActivity extends RBaseActivity {

    protected String uid;
    protected String title;
    private String isDissolve;
    private boolean started;
    ImageView ivRight;
    ChatMessageFragment messageFragment;
    private SwipeViewPage vpContent;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_chat);
    }

    /**
     * Runs once more from onStart, when the fragment's views exist, so that subclasses reach them.
     */
    @Override
    protected void setUpView() {
        // The first call, from onCreate, creates the fragment, so the later call from onStart
        // returns here.
        if (messageFragment != null) {
            return;
        }
        getActivityComponent().inject(this);
        initData();
        // Activity.setTitle calls onTitleChanged, which writes the text into tv_title.
        setTitle(title);
        ivRight = findViewById(R.id.iv_right);
        ivRight.setOnClickListener(v -> openGroupDetail());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        onPrepareView();
        // This is a copy, so the keys put below stay out of the intent's own extras; an intent
        // with no extras gives an empty Bundle.
        Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        args.putBoolean("isGroup", isGroupChat());
        // This replaces any copied "isDissolve" extra with the field, which is null unless
        // setIsDissolve ran first.
        args.putString("isDissolve", isDissolve);
        messageFragment = ChatMessageFragment.newInstance(args);
        messageFragment.setMaiDianListener(new SingleChatMaiDian());
        vpContent = findViewById(R.id.vp_content);
        messageFragment.setVpContent(vpContent);
        // The pager has one page, whose view, fl_chat_page, already sits in the layout, so
        // instantiateItem only finds it and destroyItem has nothing to remove.
        vpContent.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                return container.findViewById(R.id.fl_chat_page);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        // commitNow adds the fragment at once rather than on a later pass of the main loop.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_chat_page, messageFragment).commitNow();
    }

    @Override
    protected void setUpData() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only the first onStart runs this; coming back to the screen later does not.
        if (!started) {
            started = true;
            setLoadFinish(true);
            setUpView();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clears the mark that onPrepareView set.
        AppApplication.chatingUid = "";
        super.onDestroy();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    protected boolean isGroupChat() {
        return false;
    }

    protected void initData() {
        uid = getIntent().getStringExtra("uid");
        title = getIntent().getStringExtra("title");
    }

    /** A single chat marks its peer as the chat that is open. */
    protected void onPrepareView() {
        AppApplication.chatingUid = uid;
    }

    /** A single chat has no detail screen. */
    protected void openGroupDetail() {
    }

    /**
     * Takes effect only if called before setUpView builds the fragment's arguments.
     */
    void setIsDissolve(String isDissolve) {
        this.isDissolve = isDissolve;
    }

    /**
     * Needs the fragment, so it works only once setUpView has run.
     */
    void setLoadFinish(boolean loadFinish) {
        messageFragment.setLoadFinish(loadFinish);
    }

    public ViewPager getVpContent() {
        return vpContent;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemark(RemarkSuccessEvent event) {
        setTitle(event.getRemark());
    }

    /** Enables or disables the view and everything in it. */
    static void setChildViewEnable(View view, boolean enable) {
        view.setEnabled(enable);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setChildViewEnable(((ViewGroup) view).getChildAt(i), enable);
            }
        }
    }

    public interface IntentArgListenenr {
        void initArg(int fromType);

        void putArg(Bundle bundle, int fromType);
    }
}
