/*
 * Builds the listener home list and runs a few side tasks for its screen. On refresh it zips two
 * DataManager requests, the V4 first-user page and the guess-like list, and caches both raw
 * responses through DiskCache. It then rebuilds or extends the pull recycler's dataSet, and on the
 * main thread notifies the adapter and ends the refresh. onAttachView opens a disk LRU cache and
 * registers with EventBus, and onDetachView closes and unregisters them, so the two are called as
 * a pair. The static fields lastLoadTime and huodongArr are shared by every instance and link
 * loading to autoRefresh and to the one-key greet dialog.
 */
package com.app.pinealgland.ui.listener.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.MainActivity;
import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.data.entity.AdsListenerList;
import com.app.pinealgland.data.entity.FragmentListenerGuessLikeItem;
import com.app.pinealgland.data.entity.FragmentListenerHeader;
import com.app.pinealgland.data.entity.FragmentListenerQuestion;
import com.app.pinealgland.data.entity.FragmentListenerQuestionItem;
import com.app.pinealgland.data.entity.FragmentListenerTopicEntity;
import com.app.pinealgland.data.entity.GuidePicEntity;
import com.app.pinealgland.data.entity.ListenerBean;
import com.app.pinealgland.data.entity.MessageWrapper;
import com.app.pinealgland.data.entity.SlowToLoseList;
import com.app.pinealgland.event.ListenersRemovedEvent;
import com.app.pinealgland.ui.base.core.BasePresenter;
import com.app.pinealgland.ui.base.widgets.pull.PullRecyclerExtends;
import com.app.pinealgland.ui.listener.view.ListenerListView;
import com.app.pinealgland.utils.DiskCache;
import com.app.pinealgland.utils.ThreadUtils;
import com.base.pinealagland.ui.core.adapter.Items;
import com.base.pinealagland.util.AppVersionUtils;
import com.base.pinealagland.util.CollectionUtils;
import com.base.pinealagland.util.Const;
import com.base.pinealagland.util.StringUtils;
import com.base.pinealagland.util.hash.HashUtils;
import com.base.pinealagland.util.file.CacheDirUtils;
import com.base.pinealagland.util.file.SharePref;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tencent.mars.xlog.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import newUser.firstUserListV3GuessLike.FirstUserListV3GuessLike;
import newUser.firstUserListV4.FirstUserListV4OuterClass;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * Presenter for ListenerListView that also acts as the pull recycler's refresh listener; most
 * methods call getMvpView() without a null check, so they expect the view to be attached when they
 * run.
 */
public class MockListenerListActivityPresenter extends BasePresenter<ListenerListView> implements PullRecyclerExtends.OnRefreshListener {

    private static final String LOG_TAG = "MckListenerListActivit";
    private MainActivity mainActivity;
    private DataManager dataManager;
    private int pageIndex = 1;
    /**
     * Static, so one timestamp is shared by all instances; loadNormalPage writes it and
     * autoRefresh compares against it.
     */
    private static long lastLoadTime;
    /**
     * Opened in onAttachView and closed in onDetachView; it stays null if buildCache caught an
     * IOException.
     */
    private DiskLruCache jsonCache;
    /**
     * Holds at most 5 entries, because LruCache counts each entry as size 1 unless sizeOf is
     * overridden.
     */
    public static LruCache<String, Items> mLruCache = new LruCache<>(5);
    /**
     * Replaced only by a pull-to-refresh response with a non-empty activity list, so an empty
     * response keeps the previous entries.
     */
    public static List<FirstUserListV4OuterClass.FirstUserListHuodongArrV4> huodongArr = new ArrayList<>();



    /**
     * The cast requires the injected Activity to be a MainActivity; any other Activity throws
     * ClassCastException here.
     */
    @Inject
    public MockListenerListActivityPresenter(Activity activity, DataManager dataManager) {
        this.mainActivity = (MainActivity) activity;
        this.dataManager = dataManager;
    }

    @Override
    public void onAttachView(ListenerListView view) {
        // The cache is opened before EventBus registration, so an event handled after attach finds
        // the cache already built or null.
        jsonCache = buildCache(mainActivity);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachView() {
        // buildCache can return null, hence the check; the finally block nulls the field so a
        // second detach does not close it again.
        if (jsonCache != null) {
            try {
                jsonCache.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                jsonCache = null;
            }
        }
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onRefresh(int action) {
        Log.i(LOG_TAG, "onRefresh() called with: action = [" + action + "]");
        // ACTION_PULL_TO_REFRESH restarts from the first page. Other actions reuse the current
        // pageIndex.
        if (PullRecyclerExtends.ACTION_PULL_TO_REFRESH == action)
            pageIndex = 1;
        loadNormalPage(action);

    }

    /**
     * 主页数据加载
     */
    private void loadNormalPage(int action) {
        Log.d(LOG_TAG, "loadNormalPage");
        // Stamped when the request starts, not when it finishes, so a failed load still delays
        // autoRefresh for the full interval.
        lastLoadTime = System.currentTimeMillis();
        // zip emits only after both requests have each produced an item; if either one errors, the
        // error callback runs and neither response is applied.
        addToSubscriptions(Observable.zip(dataManager.getFirstUserListV4(pageIndex, false), dataManager.getFirstUserListGuessLike(),
                new Func2<FirstUserListV4OuterClass.FirstUserListV4, FirstUserListV3GuessLike.FirstUserList, Object>() {
                    @Override
                    public Object call(FirstUserListV4OuterClass.FirstUserListV4 firstUserListV4, FirstUserListV3GuessLike.FirstUserList firstUserList) {
                        if (firstUserListV4 != null) {
                            FirstUserListV4OuterClass.FirstUserListDataV4 data = firstUserListV4.getData();
                            Log.d(LOG_TAG, "call: firstUserList.data:v1");
                            if (data != null) {
                                // The raw V4 bytes are cached for every action whenever data is
                                // present, before the list is changed.
                                DiskCache.getInstance(mainActivity).putByte("newUser/firstUserListV4", firstUserListV4.toByteArray());
                                // Only ACTION_PULL_TO_REFRESH clears and rebuilds the list. Any
                                // other action keeps the existing items and appends the guess-like
                                // items after them, and pageIndex is not reset for it.
                                if (PullRecyclerExtends.ACTION_PULL_TO_REFRESH == action) {
                                    // Theme tags are saved before the list is cleared, so
                                    // Const.initTopic reads the new tags even if a later step
                                    // fails.
                                    saveThemeTags(data.getHomePageThemeList());
                                    getMvpView().getPullRecycler().dataSet.clear();
                                    // Header then topic go to index 0 and 1; analysisApplication
                                    // casts index 0 to FragmentListenerHeader and depends on this
                                    // order.
                                    getMvpView().getPullRecycler().dataSet.add(new FragmentListenerHeader(data));
                                    getMvpView().getPullRecycler().dataSet.add(new FragmentListenerTopicEntity(data));

                                    if (data.getHuodongArrList() != null && data.getHuodongArrList().size()> 0 ) {
                                        huodongArr = data.getHuodongArrList();
                                    }

                                    getMvpView().showActivityWindow(new FragmentListenerHeader.HuodongBean(data));
                                    getMvpView().initListenerApply();
                                    // The question grid appears only when the server flags a new
                                    // user with "1" and local question items exist.
                                    if ("1".equals(data.getIsNewUser())) {
                                        ArrayList<FragmentListenerQuestionItem> items = loadQuestionItemFromLocal();
                                        if (!CollectionUtils.isEmpty(items)) {
                                            getMvpView().getPullRecycler().dataSet.add(new FragmentListenerQuestion(items));
                                        }
                                    }
                                    // Ads come before zones, so the final order is header, topic,
                                    // optional questions, ads, zones, then guess-like items.
                                    for (FirstUserListV4OuterClass.FirstUserListAdsListV4 item : data.getAdsListList()) {
                                        getMvpView().getPullRecycler().dataSet.add(new AdsListenerList(item));
                                    }
                                    for (FirstUserListV4OuterClass.FirstUserListZoneV4 item : data.getZoneList()) {
                                        getMvpView().getPullRecycler().dataSet.add(new SlowToLoseList(item));
                                    }
                                }
                            }
                        }
                        if (firstUserList != null) {
                            // The guess-like response is cached and appended for every action, so
                            // a non-refresh action appends another copy after the existing items.
                            DiskCache.getInstance(mainActivity).put("newUser/firstUserListV3GuessLike", firstUserList);
                            List<FragmentListenerGuessLikeItem> items = new ArrayList<>();
                            List<FirstUserListV3GuessLike.FirstUserListRecord> listV3 = firstUserList.getRecordList();
                            if (!CollectionUtils.isEmpty(listV3)) {
                                for (FirstUserListV3GuessLike.FirstUserListRecord item : listV3) {
                                    items.add(new FragmentListenerGuessLikeItem(item));
                                }
                            }
                            if (!CollectionUtils.isEmpty(items)) {
                                // Marks only the first guess-like item as a header; with three
                                // records, item 0 is the header and items 1 and 2 are plain rows.
                                items.get(0).setIsHeader(true);
                                getMvpView().getPullRecycler().dataSet.addAll(items);
                            }
                        }
                        return getMvpView().getPullRecycler().dataSet;
                    }
                }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // After every successful load the adapter is notified, the refresh indicator stops
                // and load-more is turned off again.
                notifyAdapter();
                // Notify the swipe layout an update has been completed
                getMvpView().getPullRecycler().onRefreshCompleted();
                // disable Pull Recycler load more
                getMvpView().getPullRecycler().enableLoadMore(false);
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                // The view may have detached while the request was running, so the indicator is
                // stopped only when it is still attached.
                Throwable e = (Throwable) o;
                if (isViewAttached()) {
                    getMvpView().getPullRecycler().onRefreshCompleted();
                }
                e.printStackTrace();
            }
        }));

    }

    /**
     * 加载本地数据
     */
    public static ArrayList<FragmentListenerQuestionItem> loadQuestionItemFromLocal() {
        // Titles and values are split on "_" and paired by index; titles without a matching value
        // are dropped, so "A_B_C" with "1_2" gives two items. The defaults have 18 of each, so
        // every default title is kept. The drawable index is the title's position.
        ArrayList<FragmentListenerQuestionItem> local = new ArrayList<>();
        String storedTitles = SharePref.getInstance().getString("com.base.pinealagland.util.Const.COMMON_QUESTION_HOME", "帮我分析问题_耐心倾听安抚_给我建议_矛盾调解_心理咨询师_婚姻家庭咨询师_陪我聊天_亲子教育专家_定时提醒服务_制定解决方案_心理督导师_心理治疗师_帮朋友下单_帮我传话_律师_职业生涯规划师_人力资源管理师_其他");
        // A stored empty string makes this return null rather than an empty list.
        if (TextUtils.isEmpty(storedTitles)) {
            local = null;
        } else {
            String[] titles = storedTitles.split("_");
            String storedValues = SharePref.getInstance().getString(
                    "com.base.pinealagland.util.Const.COMMON_QUESTION_HOME_VAL", "1_2_3_4_5_6_7_8_9_10_11_12_13_14_15_16_17_100");
            String[] values = storedValues.split("_");
            for (int i = 0; i < titles.length; i++) {
                if (i < values.length) {
                    FragmentListenerQuestionItem item = new FragmentListenerQuestionItem(titles[i], values[i]);
                    item.setDrawableRes(i);
                    local.add(item);
                }
            }
        }
        return local;
    }

    /**
     * 保存标签类型到本地
     */
    private void saveThemeTags(List<FirstUserListV4OuterClass.FirstUserListThemeV4> homePageTheme) {
        // Joins titles and types with "_" and no trailing separator: themes (X, 1) and (Y, 2) are
        // stored as "X_Y" and "1_2"; an empty list stores two empty strings.
        StringBuilder titles = new StringBuilder();
        StringBuilder types = new StringBuilder();
        FirstUserListV4OuterClass.FirstUserListThemeV4 theme;
        for (int i = 0; i < homePageTheme.size(); i++) {
            theme = homePageTheme.get(i);
            if (i == homePageTheme.size() - 1) {
                titles.append(theme.getTitle());
                types.append(theme.getType());
            } else {
                titles.append(theme.getTitle()).append("_");
                types.append(theme.getType()).append("_");
            }
        }
        SharePref.getInstance().saveString("com.base.pinealagland.util.Const.COMMON_TAGS_HOME", titles.toString());
        SharePref.getInstance().saveString("com.base.pinealagland.util.Const.COMMON_TAGS_VAL_HOME", types.toString());
        // Called after both strings are saved, so topic initialisation sees the new values.
        Const.initTopic();
    }

    /**
     * 保存要问项到本地
     */
    private void saveQuestionItems(ArrayList<FragmentListenerQuestionItem> list) {
        // Writes the same keys and "_" format that loadQuestionItemFromLocal reads; an empty or
        // null list leaves the stored values unchanged.
        if (!CollectionUtils.isEmpty(list)) {
            String[] titles = new String[list.size()];
            String[] types = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                FragmentListenerQuestionItem item = list.get(i);
                titles[i] = item.getTitle();
                types[i] = item.getType();
            }
            SharePref.getInstance().saveString(
                    "com.base.pinealagland.util.Const.COMMON_QUESTION_HOME", TextUtils.join("_", titles));
            SharePref.getInstance().saveString(
                    "com.base.pinealagland.util.Const.COMMON_QUESTION_HOME_VAL", TextUtils.join("_", types));
        }
    }

    /**
     * EventBus delivers on the main thread; removeAll drops every dataSet element equal to one of
     * the removed listeners, then the list is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeListeners(ListenersRemovedEvent event) {
        getMvpView().getPullRecycler().dataSet.removeAll(event.getListeners());
        notifyAdapter();
    }


    /**
     * 通知刷新界面内容
     */
    public void notifyAdapter() {
        // The adapter is notified first; if the list is then null or empty, the error layout with
        // its reconnect view is shown in the empty area.
        getMvpView().getPullRecycler().adapter.notifyDataSetChanged();
        if (getMvpView().getPullRecycler().dataSet == null || getMvpView().getPullRecycler().dataSet.size() == 0) {
            getMvpView().getPullRecycler().setEmptyDataArea(
                    R.layout.error_data_layout, R.id.reconnect_tv);
        }

    }

    public DataManager getDataManager() {
        return dataManager;
    }

    /**
     * 判定是否刷新
     */
    public void autoRefresh() {
        Log.i(LOG_TAG, "autoRefresh() called");
        // 300000 ms is five minutes since the last load started; because lastLoadTime is static, a
        // load by any instance resets this window.
        if (System.currentTimeMillis() - lastLoadTime >= 300000 && isViewAttached()) {
            getMvpView().getPullRecycler().setRefreshing();
        }
    }

    /**
     * 第一个广告的统计
     */
    public void analysisApplication() {
        if (isViewAttached() && !StringUtils.isEmpty(getMvpView().getPullRecycler().dataSet)) {
            // This requires the first element to be the header that a pull to refresh adds.
            FragmentListenerHeader header = (FragmentListenerHeader) getMvpView().getPullRecycler().dataSet.get(0);
            // The ad request is sent only when the header reports its first ad flag; the response
            // is only logged.
            if (header != null && header.issIsAd1()) {
                dataManager.requestAdUrl(header.getsAdUrl()).subscribe(new Subscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        logStatistics(jsonObject);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    public void logStatistics(JSONObject data) {
                        Log.d("TAG", "统计分析日志" + data);
                    }
                });
            }
        }
    }

    /**
     * 加载图片
     */
    public void getGuidePics() {
        // The guide response is used only when its code is 0. Six URLs are passed in a fixed
        // order: console, promotion, topic, demand, manual, mine.
        addToSubscriptions(dataManager.getGuidePics()
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleGuidePics((MessageWrapper<GuidePicEntity>) o);
                    }

                    public void handleGuidePics(MessageWrapper<GuidePicEntity> data) {
                        if (data.getCode() == 0) {
                            GuidePicEntity entity = data.getData();
                            if (entity != null) {
                                List<String> urls = new ArrayList<>();
                                urls.add(entity.getConsole());
                                urls.add(entity.getPromotion());
                                urls.add(entity.getTopic());
                                urls.add(entity.getDemand());
                                urls.add(entity.getManual());
                                urls.add(entity.getMine());
                                getMvpView().downloadGuidePic(urls);
                            }
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable error) {
                        error.printStackTrace();
                    }
                }));
    }

    /**
     * The app version code is the cache version, so DiskLruCache discards entries written by
     * another version. Each entry has one value and the total is capped at 30 MiB. Returns null if
     * opening fails.
     */
    public static DiskLruCache buildCache(Context context) {
        DiskLruCache cache = null;
        try {
            cache = DiskLruCache.open(CacheDirUtils.getDiskCacheDir(context, "FragmentListenerPresenter.CACHE_JSON"), AppVersionUtils.getVersionCode(context), 1, 30 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cache;
    }

    public static String buildLocalJSONKey(int topic, int page) {
        // Topic 3 and page 2 hash the string "topic:3|page:2", so the same pair always maps to the
        // same key.
        return HashUtils.hash("topic:" + topic + "|page:" + page);
    }

    /**
     * Nothing happens when there is no view or no stored activity list; otherwise the first entry
     * with id "activity_greet" is used.
     */
    public void getOneKeyGreetList() {
        ListenerListView view = getMvpView();
        if (view != null && huodongArr.size() > 0) {
            for (int i = 0; i < huodongArr.size(); i++) {
                FirstUserListV4OuterClass.FirstUserListHuodongArrV4 item = huodongArr.get(i);
                if (item.getId().equals("activity_greet")) {
                    Log.i(LOG_TAG, " equal activity_greet");
                    String data = item.getInfo();
                    JsonParser parser = new JsonParser();
                    // The info field must hold a JSON array; each element is converted to a
                    // ListenerBean, in order, for the dialog.
                    JsonArray array = parser.parse(data).getAsJsonArray();
                    Gson gson = new Gson();
                    ArrayList<ListenerBean> results = new ArrayList<>();
                    for (JsonElement element : array) {
                        ListenerBean listener = gson.fromJson(element, ListenerBean.class);
                        results.add(listener);
                    }
                    view.showOneKeyGreetDialog(results);
                    // The break stops the scan after the first match, so at most one dialog is
                    // shown per call.
                    break;
                }
            }

        }
    }

    public void setShowGroupDialogCountDown() {
        // Fires once after 10 seconds on ThreadUtils' scheduler and shows the group dialog only if
        // a view is still attached at that moment.
        addToSubscriptions(Observable.timer(10, TimeUnit.SECONDS)
                .observeOn(ThreadUtils.scheduler())
                .subscribe(aLong -> {
                    if (getMvpView() != null) {
                        getMvpView().showGroupDialog();
                    }
                })
        );
    }


}
