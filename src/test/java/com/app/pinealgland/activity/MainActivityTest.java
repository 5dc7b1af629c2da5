/*
 * Drives MainActivity's home list against the BackendServer set up by BackendTest. Most tests call
 * startLoaded, which waits until the first refresh has ended with items, then check the
 * presenter's data set, the server's recorded requests and stored data, SharePref entries and the
 * disk cache. Some tests replace RxJava schedulers through RxJavaHooks; tearDown resets those
 * hooks and destroys the activity held in controller so neither carries into the next test.
 */
package com.app.pinealgland.activity;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.pinealgland.BackendTest;
import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.AdsListenerList;
import com.app.pinealgland.data.entity.FragmentListenerGuessLikeItem;
import com.app.pinealgland.data.entity.FragmentListenerHeader;
import com.app.pinealgland.data.entity.FragmentListenerQuestion;
import com.app.pinealgland.data.entity.FragmentListenerQuestionItem;
import com.app.pinealgland.data.entity.FragmentListenerTopicEntity;
import com.app.pinealgland.data.entity.SlowToLoseList;
import com.app.pinealgland.event.ListenersRemovedEvent;
import com.app.pinealgland.ui.base.widgets.pull.PullRecyclerExtends;
import com.app.pinealgland.ui.listener.presenter.MockListenerListActivityPresenter;
import com.app.pinealgland.utils.DiskCache;
import com.base.pinealagland.util.Const;
import com.base.pinealagland.util.file.CacheDirUtils;
import com.base.pinealagland.util.file.SharePref;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends BackendTest {

    /**
     * Holds the activity to destroy in tearDown; the guide test reassigns it when it builds a
     * second activity.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private MainActivity startLoaded() {
        MainActivity activity = start();
        // Waits for the refresh to finish with at least one item, so tests start from a filled
        // list.
        waitFor(() -> !activity.getPullRecycler().isRefreshing() && activity.getPullRecycler().dataSet.size() > 0);
        return activity;
    }

    @After
    public void tearDown() {
        // Without this reset a TestScheduler or immediate scheduler set by one test would stay
        // installed for the next.
        RxJavaHooks.reset();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private static List<Object> items(MainActivity activity) {
        // Returns the live data set, not a copy, so a list captured once sees later refreshes, as
        // the waits at the end of the first test rely on.
        return activity.getPullRecycler().dataSet;
    }

    @Test
    public void pullToRefreshLoadsFirstPageAndGuessLikeAndCachesBoth() {
        MainActivity activity = startLoaded();
        List<Object> items = items(activity);
        // Expected layout: header, topic, questions, ads and slow-to-lose at 0 to 4, then the
        // guess-like header at 5 and its rows at 6 and 7.
        assertEquals(8, items.size());
        assertTrue(items.get(0) instanceof FragmentListenerHeader);
        assertTrue(items.get(1) instanceof FragmentListenerTopicEntity);
        assertTrue(items.get(2) instanceof FragmentListenerQuestion);
        assertTrue(items.get(3) instanceof AdsListenerList);
        assertTrue(items.get(4) instanceof SlowToLoseList);
        assertTrue(((FragmentListenerGuessLikeItem) items.get(5)).isHeader());
        assertFalse(((FragmentListenerGuessLikeItem) items.get(6)).isHeader());
        assertEquals(8, ((RecyclerView) activity.getPullRecycler().getRecyclerView()).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_activity).getVisibility());
        assertEquals("春日倾诉节，首单半价", ((TextView) activity.findViewById(R.id.tv_activity)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_listener_apply).getVisibility());
        DiskCache cache = DiskCache.getInstance(activity);
        // The cache keys are the request paths, so each answer was stored as well as shown.
        assertTrue(cache.getByte("newUser/firstUserListV4").length > 0);
        assertTrue(cache.getByte("newUser/firstUserListV3GuessLike").length > 0);

        // A second pull starts again from page 1 and rebuilds the list.
        activity.getPresenter().onRefresh(PullRecyclerExtends.ACTION_PULL_TO_REFRESH);
        // Waiting for the second guess-like request and then for eight items again shows the pull
        // rebuilt the list rather than appending to it.
        waitFor(() -> requestCount("newUser/firstUserListV3GuessLike") == 2);
        waitFor(() -> items.size() == 8);
    }

    @Test
    public void otherActionKeepsItemsAndAppendsGuessLike() {
        MainActivity activity = startLoaded();
        Object header = items(activity).get(0);
        // Load more keeps the eight items and an equal header, and adds a new guess-like header at
        // 8 plus two rows, giving 11.
        activity.getPresenter().onRefresh(PullRecyclerExtends.ACTION_LOAD_MORE_REFRESH);
        waitFor(() -> items(activity).size() == 11);
        assertEquals(header, items(activity).get(0));
        assertTrue(((FragmentListenerGuessLikeItem) items(activity).get(8)).isHeader());
    }

    @Test
    public void newUserQuestionsComeFromPreferencesPairedByIndex() {
        MainActivity activity = startLoaded();
        List<FragmentListenerQuestionItem> defaults = ((FragmentListenerQuestion) items(activity).get(2)).getItems();
        // The list on screen holds the 18 built-in questions, ending with 其他 of type 100.
        assertEquals(18, defaults.size());
        assertEquals("其他", defaults.get(17).getTitle());
        assertEquals("100", defaults.get(17).getType());

        // Titles and values are stored joined by _ and paired by index: three titles and two
        // values give two items, so 建议 gets 8 and 调解 is dropped.
        SharePref.getInstance().saveString("com.base.pinealagland.util.Const.COMMON_QUESTION_HOME", "倾听_建议_调解");
        SharePref.getInstance().saveString("com.base.pinealagland.util.Const.COMMON_QUESTION_HOME_VAL", "7_8");
        List<FragmentListenerQuestionItem> stored = MockListenerListActivityPresenter.loadQuestionItemFromLocal();
        assertEquals(2, stored.size());
        assertEquals("建议", stored.get(1).getTitle());
        assertEquals("8", stored.get(1).getType());

        SharePref.getInstance().saveString("com.base.pinealagland.util.Const.COMMON_QUESTION_HOME", "");
        // An empty titles entry makes the loader return null, not an empty list.
        assertNull(MockListenerListActivityPresenter.loadQuestionItemFromLocal());
    }

    @Test
    public void themeTagsAreSavedJoinedAndTopicsRead() {
        startLoaded();
        // Topic titles and values from the answer are saved joined by _ in the same order, and
        // Const.TOPIC_TITLES holds the titles.
        assertEquals("情感_职场_家庭", SharePref.getInstance().getString("com.base.pinealagland.util.Const.COMMON_TAGS_HOME"));
        assertEquals("1_2_3", SharePref.getInstance().getString("com.base.pinealagland.util.Const.COMMON_TAGS_VAL_HOME"));
        assertArrayEquals(new String[]{"情感", "职场", "家庭"}, Const.TOPIC_TITLES);
    }

    @Test
    public void autoRefreshOnlyAfterFiveMinutes() throws Exception {
        MainActivity activity = startLoaded();
        activity.getPresenter().autoRefresh();
        // Straight after a load, autoRefresh sends no new list request.
        assertEquals(1, requestCount("newUser/firstUserListV4"));

        Field lastLoadTime = MockListenerListActivityPresenter.class.getDeclaredField("lastLoadTime");
        lastLoadTime.setAccessible(true);
        // Moving the static lastLoadTime back 300000 ms, five minutes, lets the next autoRefresh
        // reload.
        lastLoadTime.setLong(null, System.currentTimeMillis() - 300000);
        activity.getPresenter().autoRefresh();
        waitFor(() -> requestCount("newUser/firstUserListV4") == 2);
    }

    @Test
    public void resumeReportsTheFirstAdOfTheHeader() {
        startLoaded();
        // Pause then resume makes the activity report the header's first ad, ad1, exactly once.
        controller.pause().resume();
        waitFor(() -> backend.data().getAsJsonObject("adHits").has("ad1"));
        assertEquals(1, backend.data().getAsJsonObject("adHits").get("ad1").getAsInt());
    }

    @Test
    public void guidePicturesAreDownloadedOnCodeZeroOnly() {
        MainActivity activity = start();
        File dir = CacheDirUtils.getDiskCacheDir(activity, "guide");
        // With guide code 0 all six guide pictures are downloaded into the cache folder.
        waitFor(() -> dir.list().length == 6);
        assertTrue(new File(dir, "mine.png").length() > 0);
        controller.pause().stop().destroy();

        // Code 1 in the guide answer; clearing the requests makes the counts below cover only the
        // second activity.
        backend.data().getAsJsonObject("guide").addProperty("code", 1);
        backend.requests.clear();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting until the guide and guess-like requests and the refresh are done gives a
        // download time to happen before asserting none was asked for.
        waitFor(() -> requestCount("app/guide/pics") == 1 && requestCount("newUser/firstUserListV3GuessLike") == 1);
        waitFor(() -> !controller.get().getPullRecycler().isRefreshing());
        assertEquals(0, requestCount("guide/mine.png"));
    }

    @Test
    public void oneKeyGreetGreetsTheGreetActivitysListeners() {
        MainActivity activity = startLoaded();
        activity.findViewById(R.id.tv_greet).performClick();
        // The greet dialog lists two listeners, 阿果 second; confirming sends greet_text from 1001
        // to inboxes 2001 and 2002, shows greet_sent and closes the dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        assertEquals("阿果", dialog.getListView().getAdapter().getItem(1));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> backend.data().getAsJsonObject("inboxes").has("2001") && backend.data().getAsJsonObject("inboxes").has("2002"));
        JsonObject greeting = backend.data().getAsJsonObject("inboxes").getAsJsonArray("2001").get(0).getAsJsonObject();
        assertEquals(activity.getString(R.string.greet_text), greeting.get("body").getAsString());
        assertEquals("1001", greeting.get("from").getAsString());
        assertEquals(activity.getString(R.string.greet_sent), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void groupDialogShowsAfterTenSeconds() {
        TestScheduler scheduler = new TestScheduler();
        // Computation work runs on a TestScheduler, so the ten-second delay passes only when
        // advanced by hand.
        RxJavaHooks.setOnComputationScheduler(s -> scheduler);
        startLoaded();
        // Drops dialogs shown during start so only one from the timer counts.
        ShadowAlertDialog.reset();
        scheduler.advanceTimeBy(9, TimeUnit.SECONDS);
        // A condition that is already true just idles the main looper once.
        waitFor(() -> true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    @Test
    public void removedListenersLeaveTheListAndAnEmptyListOffersReconnect() {
        MainActivity activity = startLoaded();
        // Copies indices 5 to 7 so the event does not hold a view of the list it changes.
        List<Object> guessLike = new ArrayList<>(items(activity).subList(5, 8));
        EventBus.getDefault().post(new ListenersRemovedEvent(guessLike));
        waitFor(() -> items(activity).size() == 5);

        EventBus.getDefault().post(new ListenersRemovedEvent(new ArrayList<>(items(activity))));
        waitFor(() -> items(activity).isEmpty());
        // Removing every item leaves the list empty and shows reconnect, whose click reloads the
        // eight items and hides it.
        View reconnect = activity.findViewById(R.id.reconnect_tv);
        assertTrue(reconnect.isShown());
        reconnect.performClick();
        waitFor(() -> items(activity).size() == 8 && !reconnect.isShown());
    }

    @Test
    public void leavingWhileTheListLoadsDropsItsAnswer() {
        MainActivity activity = startLoaded();
        // Cleared so a delivered answer would write the tags again.
        SharePref.getInstance().saveString("com.base.pinealagland.util.Const.COMMON_TAGS_HOME", "");
        // The immediate IO scheduler makes the request go out inside onRefresh, so the count is 2
        // right after it.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        activity.getPresenter().onRefresh(PullRecyclerExtends.ACTION_PULL_TO_REFRESH);
        assertEquals(2, requestCount("newUser/firstUserListV4"));
        // Detaching before the main looper runs means the answer finds no view; the tags staying
        // empty shows it was dropped.
        activity.getPresenter().detachView();
        waitFor(() -> true);
        assertEquals("", SharePref.getInstance().getString("com.base.pinealagland.util.Const.COMMON_TAGS_HOME"));
        activity.getPresenter().attachView(activity);
    }

    @Test
    public void serverErrorStopsTheSpinner() {
        // Without guessLike data the refresh fails; the spinner must still stop and the list stays
        // empty.
        backend.data().remove("guessLike");
        MainActivity activity = start();
        waitFor(() -> !activity.getPullRecycler().isRefreshing());
        assertTrue(items(activity).isEmpty());
    }
}
