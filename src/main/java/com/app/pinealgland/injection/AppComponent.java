/*
 * Creates one HttpClient, one DataManager built on it and one Otto Bus when the component is
 * constructed. It hands the same three to every caller, through the getters or through Provider
 * lambdas. Each inject method builds that screen's members injector from these providers and a
 * presenter source, then injects the target at once. Most presenters are passed as constructor
 * references, so one is made when the injector calls for it and none is kept in this class.
 */
package com.app.pinealgland.injection;

import android.app.Activity;

import com.app.pinealgland.data.DataManager;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.small.view.ChatActivity;
import com.app.pinealgland.small.view.ChatActivityMembersInjector;
import com.app.pinealgland.small.view.NotFoundUserActivity;
import com.app.pinealgland.small.view.NotFoundUserActivityMembersInjector;
import com.app.pinealgland.ui.discover.speech.presenter.LiveRoomCallPresenter;
import com.app.pinealgland.ui.discover.speech.presenter.LiveRoomEndPresenter;
import com.app.pinealgland.ui.discover.speech.presenter.LiveRoomPresenter;
import com.app.pinealgland.ui.discover.speech.presenter.MediaPlayerActivityPresenter;
import com.app.pinealgland.ui.discover.speech.presenter.SpeechShowPresenter;
import com.app.pinealgland.ui.discover.speech.presenter.UploadRadioResourcePresenter;
import com.app.pinealgland.ui.discover.speech.view.LiveRoomActivity;
import com.app.pinealgland.ui.discover.speech.view.LiveRoomActivityInjector;
import com.app.pinealgland.ui.discover.speech.view.LiveRoomCallActivity;
import com.app.pinealgland.ui.discover.speech.view.LiveRoomCallActivityInjector;
import com.app.pinealgland.ui.discover.speech.view.LiveRoomEndActivity;
import com.app.pinealgland.ui.discover.speech.view.LiveRoomEndActivityInjector;
import com.app.pinealgland.ui.discover.speech.view.MediaPlayerActivity;
import com.app.pinealgland.ui.discover.speech.view.MediaPlayerActivityInjector;
import com.app.pinealgland.ui.discover.speech.view.SpeechShowActivity;
import com.app.pinealgland.ui.discover.speech.view.SpeechShowActivityInjector;
import com.app.pinealgland.ui.discover.speech.view.UploadRadioResourceActivity;
import com.app.pinealgland.ui.discover.speech.view.UploadRadioResourceActivityInjector;
import com.app.pinealgland.ui.listener.presenter.MockListenerListActivityPresenter;
import com.app.pinealgland.ui.mine.presenter.ActivityCommentPresenter;
import com.app.pinealgland.ui.mine.presenter.ActivityDebitRecordsPresenter;
import com.app.pinealgland.ui.mine.presenter.AddExperiencePresenter;
import com.app.pinealgland.ui.mine.presenter.ApplyListenerProgressPresenter;
import com.app.pinealgland.ui.mine.presenter.BadgePresenter;
import com.app.pinealgland.ui.mine.presenter.BlackOrderPresenter;
import com.app.pinealgland.ui.mine.presenter.CollectionPresenter;
import com.app.pinealgland.ui.mine.presenter.UserInfoPresenter;
import com.app.pinealgland.ui.mine.presenter.VisitorListActivityPresenter;
import com.app.pinealgland.ui.mine.presenter.WriteACommentPresenter;
import com.app.pinealgland.ui.mine.presenter.WriteEncouragePresenter;
import com.app.pinealgland.ui.mine.view.ActivityComment;
import com.app.pinealgland.ui.mine.view.ActivityCommentMembersInjector;
import com.app.pinealgland.ui.mine.view.ActivityDebitRecords;
import com.app.pinealgland.ui.mine.view.ActivityDebitRecordsMembersInjector;
import com.app.pinealgland.ui.mine.view.ActivityWorkRoomMemberStatistics;
import com.app.pinealgland.ui.mine.view.ActivityWorkRoomMemberStatisticsMembersInjector;
import com.app.pinealgland.ui.mine.view.AddExperienceActivity;
import com.app.pinealgland.ui.mine.view.AddExperienceActivityMembersInjector;
import com.app.pinealgland.ui.mine.view.ApplyListenerProgressActivity;
import com.app.pinealgland.ui.mine.view.ApplyListenerProgressActivityMembersInjector;
import com.app.pinealgland.ui.mine.view.BadgeActivity;
import com.app.pinealgland.ui.mine.view.BadgeActivityMembersInjector;
import com.app.pinealgland.ui.mine.view.BlackOrderActivity;
import com.app.pinealgland.ui.mine.view.BlackOrderActivityMembersInjector;
import com.app.pinealgland.ui.mine.view.CollectionActivity;
import com.app.pinealgland.ui.mine.view.CollectionActivityMembersInjector;
import com.app.pinealgland.ui.mine.view.CollectionDetailActivity;
import com.app.pinealgland.ui.mine.view.CollectionDetailActivityMembersInjector;
import com.app.pinealgland.ui.mine.view.UserCommentActivity;
import com.app.pinealgland.ui.mine.view.UserCommentActivityMembersInjector;
import com.app.pinealgland.ui.mine.view.UserInfoActivity;
import com.app.pinealgland.ui.mine.view.UserInfoActivityMembersInjector;
import com.app.pinealgland.ui.mine.view.VisitorListActivity;
import com.app.pinealgland.ui.mine.view.VisitorListActivityMembersInjector;
import com.app.pinealgland.ui.mine.view.WorkRoomMemberStatisticsPresenter;
import com.app.pinealgland.ui.mine.view.WriteACommentActivity;
import com.app.pinealgland.ui.mine.view.WriteACommentActivityMembersInjector;
import com.app.pinealgland.ui.mine.view.WriteEncourageActivity;
import com.app.pinealgland.ui.mine.view.WriteEncourageActivityMembersInjector;
import com.app.pinealgland.ui.mine.workroom.activity.AddMemberActivity;
import com.app.pinealgland.ui.mine.workroom.activity.AddMemberActivity_MembersInjector;
import com.app.pinealgland.ui.mine.workroom.activity.ApplyWorkRoomActivity;
import com.app.pinealgland.ui.mine.workroom.activity.ApplyWorkRoomActivity_MembersInjector;
import com.app.pinealgland.ui.mine.workroom.activity.JoinWorkRoomActivity;
import com.app.pinealgland.ui.mine.workroom.activity.JoinWorkRoomActivity_MembersInjector;
import com.app.pinealgland.ui.mine.workroom.activity.WorkArticleActivity;
import com.app.pinealgland.ui.mine.workroom.activity.WorkArticleActivity_MembersInjector;
import com.app.pinealgland.ui.mine.workroom.activity.WorkRoomIntroActivity;
import com.app.pinealgland.ui.mine.workroom.activity.WorkRoomIntroActivity_MembersInjector;
import com.app.pinealgland.ui.mine.workroom.activity.WorkRoomMangerActivity;
import com.app.pinealgland.ui.mine.workroom.activity.WorkRoomMangerActivity_MembersInjector;
import com.app.pinealgland.ui.mine.workroom.activity.WorkRoomMoreSettingsActivity;
import com.app.pinealgland.ui.mine.workroom.activity.WorkRoomMoreSettingsActivity_MembersInjector;
import com.app.pinealgland.ui.mine.workroom.activity.WorkRoomServiceActivity;
import com.app.pinealgland.ui.mine.workroom.activity.WorkRoomServiceActivity_MembersInjector;
import com.app.pinealgland.ui.mine.workroom.activity.WorkRoomSpaceActivity;
import com.app.pinealgland.ui.mine.workroom.activity.WorkRoomSpaceActivity_MembersInjector;
import com.app.pinealgland.ui.mine.workroom.activity.WriteApplyReasonActivity;
import com.app.pinealgland.ui.mine.workroom.activity.WriteApplyReasonActivity_MembersInjector;
import com.app.pinealgland.ui.mine.workroom.presenter.AddMemberPresenter;
import com.app.pinealgland.ui.mine.workroom.presenter.ApplyReasonPresenter;
import com.app.pinealgland.ui.mine.workroom.presenter.ApplyWorkRoomPresenter;
import com.app.pinealgland.ui.mine.workroom.presenter.JoinWorkRoomPresenter;
import com.app.pinealgland.ui.mine.workroom.presenter.WorkArticlePresenter;
import com.app.pinealgland.ui.mine.workroom.presenter.WorkRoomMangerPresenter;
import com.app.pinealgland.ui.mine.workroom.presenter.WorkRoomMoreSettingsPresenter;
import com.app.pinealgland.ui.mine.workroom.presenter.WorkRoomSpacePresneter;
import com.app.pinealgland.ui.songYu.chat.presenter.ChatViewPresenter;
import com.app.pinealgland.ui.songYu.chat.presenter.ChatViewPresenterFactory;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * The app's component, written by hand: it holds the app's one DataManager, Bus and HttpClient,
 * builds the presenters and injects the screens through their members injectors.
 */
public class AppComponent {

    /**
     * Fields initialise in text order, so httpClient must come before dataManager; if it were
     * moved below, the DataManager constructor would receive null.
     */
    private final HttpClient httpClient = new HttpClient();
    /**
     * The getter, dataManagerProvider, listenerListPresenter and the ApplyReasonPresenter lambda
     * all hand out this one instance.
     */
    private final DataManager dataManager = new DataManager(httpClient);
    /**
     * ThreadEnforcer.ANY lets Otto register and post from any thread without a main-thread check;
     * handlers then run on the thread that posts.
     */
    private final Bus bus = new Bus(ThreadEnforcer.ANY);
    /**
     * Each provider returns the held instance on every get, so injected screens share the
     * component's objects rather than getting new ones.
     */
    private final Provider<DataManager> dataManagerProvider = () -> dataManager;
    private final Provider<HttpClient> httpClientProvider = () -> httpClient;
    private final Provider<Bus> busProvider = () -> bus;
    /**
     * Built once with a members injector that does nothing, so presenters it makes get no field
     * injection from it. NotFoundUserActivity is the only screen here given this provider.
     */
    private final Provider<ChatViewPresenter> chatViewPresenterProvider =
            ChatViewPresenterFactory.create(MembersInjectors.<ChatViewPresenter>noOp());

    /**
     * Returns the same instance that dataManagerProvider gives to injected screens.
     */
    public DataManager dataManager() {
        return dataManager;
    }

    /**
     * The same HttpClient the DataManager was built with and that httpClientProvider returns.
     */
    public HttpClient httpClient() {
        return httpClient;
    }

    /**
     * The same Bus that busProvider passes to the screens that take one.
     */
    public Bus bus() {
        return bus;
    }

    /**
     * Not an injector: each call builds a new presenter bound to the given activity and the shared
     * DataManager, and nothing here keeps it.
     */
    public MockListenerListActivityPresenter listenerListPresenter(Activity activity) {
        return new MockListenerListActivityPresenter(activity, dataManager);
    }

    /**
     * Every inject call builds a new members injector and uses it once. This screen gets the
     * DataManager, a LiveRoomPresenter constructor reference and the bus, in the order its create
     * takes them.
     */
    public void inject(LiveRoomActivity target) {
        LiveRoomActivityInjector.create(dataManagerProvider, LiveRoomPresenter::new, busProvider).injectMembers(target);
    }

    /**
     * Like the live room but without the bus: only the DataManager and the LiveRoomCallPresenter
     * constructor go in.
     */
    public void inject(LiveRoomCallActivity target) {
        LiveRoomCallActivityInjector.create(dataManagerProvider, LiveRoomCallPresenter::new).injectMembers(target);
    }

    /**
     * Gets the DataManager and LiveRoomEndPresenter's constructor; no Bus from this component
     * reaches this screen.
     */
    public void inject(LiveRoomEndActivity target) {
        LiveRoomEndActivityInjector.create(dataManagerProvider, LiveRoomEndPresenter::new).injectMembers(target);
    }

    /**
     * The bus goes last here, as for LiveRoomActivity, after MediaPlayerActivityPresenter's
     * constructor reference.
     */
    public void inject(MediaPlayerActivity target) {
        MediaPlayerActivityInjector.create(dataManagerProvider, MediaPlayerActivityPresenter::new, busProvider).injectMembers(target);
    }

    /**
     * Here the bus comes second and the presenter last; the argument order follows this injector's
     * create, not a rule shared by all of them.
     */
    public void inject(SpeechShowActivity target) {
        SpeechShowActivityInjector.create(dataManagerProvider, busProvider, SpeechShowPresenter::new).injectMembers(target);
    }

    /**
     * Only the DataManager and the UploadRadioResourcePresenter constructor go in.
     */
    public void inject(UploadRadioResourceActivity target) {
        UploadRadioResourceActivityInjector.create(dataManagerProvider, UploadRadioResourcePresenter::new).injectMembers(target);
    }

    /**
     * The DataManager and the ActivityCommentPresenter constructor; no bus.
     */
    public void inject(ActivityComment target) {
        ActivityCommentMembersInjector.create(dataManagerProvider, ActivityCommentPresenter::new).injectMembers(target);
    }

    /**
     * The DataManager and the ActivityDebitRecordsPresenter constructor.
     */
    public void inject(ActivityDebitRecords target) {
        ActivityDebitRecordsMembersInjector.create(dataManagerProvider, ActivityDebitRecordsPresenter::new).injectMembers(target);
    }

    /**
     * The presenter class passed here is WorkRoomMemberStatisticsPresenter from the view package,
     * as imported, together with the DataManager.
     */
    public void inject(ActivityWorkRoomMemberStatistics target) {
        ActivityWorkRoomMemberStatisticsMembersInjector.create(dataManagerProvider, WorkRoomMemberStatisticsPresenter::new).injectMembers(target);
    }

    /**
     * The DataManager and the AddExperiencePresenter constructor.
     */
    public void inject(AddExperienceActivity target) {
        AddExperienceActivityMembersInjector.create(dataManagerProvider, AddExperiencePresenter::new).injectMembers(target);
    }

    /**
     * The DataManager and the ApplyListenerProgressPresenter constructor.
     */
    public void inject(ApplyListenerProgressActivity target) {
        ApplyListenerProgressActivityMembersInjector.create(dataManagerProvider, ApplyListenerProgressPresenter::new).injectMembers(target);
    }

    /**
     * The DataManager and the BadgePresenter constructor.
     */
    public void inject(BadgeActivity target) {
        BadgeActivityMembersInjector.create(dataManagerProvider, BadgePresenter::new).injectMembers(target);
    }

    /**
     * The DataManager and the BlackOrderPresenter constructor.
     */
    public void inject(BlackOrderActivity target) {
        BlackOrderActivityMembersInjector.create(dataManagerProvider, BlackOrderPresenter::new).injectMembers(target);
    }

    /**
     * The DataManager and the CollectionPresenter constructor, with no bus, unlike the detail
     * screen below.
     */
    public void inject(CollectionActivity target) {
        CollectionActivityMembersInjector.create(dataManagerProvider, CollectionPresenter::new).injectMembers(target);
    }

    /**
     * Uses the same presenter class as CollectionActivity, with the bus added as a third argument;
     * the constructor reference makes a separate presenter whenever it is called.
     */
    public void inject(CollectionDetailActivity target) {
        CollectionDetailActivityMembersInjector.create(dataManagerProvider, CollectionPresenter::new, busProvider).injectMembers(target);
    }

    /**
     * The one screen here given the HttpClient provider: no DataManager, no presenter and no bus
     * go in.
     */
    public void inject(UserCommentActivity target) {
        UserCommentActivityMembersInjector.create(httpClientProvider).injectMembers(target);
    }

    /**
     * The DataManager and the UserInfoPresenter constructor.
     */
    public void inject(UserInfoActivity target) {
        UserInfoActivityMembersInjector.create(dataManagerProvider, UserInfoPresenter::new).injectMembers(target);
    }

    /**
     * The DataManager and the VisitorListActivityPresenter constructor.
     */
    public void inject(VisitorListActivity target) {
        VisitorListActivityMembersInjector.create(dataManagerProvider, VisitorListActivityPresenter::new).injectMembers(target);
    }

    /**
     * The DataManager and the WriteACommentPresenter constructor.
     */
    public void inject(WriteACommentActivity target) {
        WriteACommentActivityMembersInjector.create(dataManagerProvider, WriteACommentPresenter::new).injectMembers(target);
    }

    /**
     * The DataManager and the WriteEncouragePresenter constructor.
     */
    public void inject(WriteEncourageActivity target) {
        WriteEncourageActivityMembersInjector.create(dataManagerProvider, WriteEncouragePresenter::new).injectMembers(target);
    }

    /**
     * The work-room screens use injectors named with an underscore; each still takes the
     * DataManager first, here with AddMemberPresenter's constructor.
     */
    public void inject(AddMemberActivity target) {
        AddMemberActivity_MembersInjector.create(dataManagerProvider, AddMemberPresenter::new).injectMembers(target);
    }

    /**
     * The DataManager and the ApplyWorkRoomPresenter constructor.
     */
    public void inject(ApplyWorkRoomActivity target) {
        ApplyWorkRoomActivity_MembersInjector.create(dataManagerProvider, ApplyWorkRoomPresenter::new).injectMembers(target);
    }

    /**
     * The DataManager and the JoinWorkRoomPresenter constructor.
     */
    public void inject(JoinWorkRoomActivity target) {
        JoinWorkRoomActivity_MembersInjector.create(dataManagerProvider, JoinWorkRoomPresenter::new).injectMembers(target);
    }

    /**
     * The DataManager and the WorkArticlePresenter constructor.
     */
    public void inject(WorkArticleActivity target) {
        WorkArticleActivity_MembersInjector.create(dataManagerProvider, WorkArticlePresenter::new).injectMembers(target);
    }

    /**
     * Only the DataManager goes in; no presenter is passed, as for WorkRoomServiceActivity and
     * ChatActivity.
     */
    public void inject(WorkRoomIntroActivity target) {
        WorkRoomIntroActivity_MembersInjector.create(dataManagerProvider).injectMembers(target);
    }

    /**
     * The DataManager and the WorkRoomMangerPresenter constructor.
     */
    public void inject(WorkRoomMangerActivity target) {
        WorkRoomMangerActivity_MembersInjector.create(dataManagerProvider, WorkRoomMangerPresenter::new).injectMembers(target);
    }

    /**
     * The DataManager and the WorkRoomMoreSettingsPresenter constructor.
     */
    public void inject(WorkRoomMoreSettingsActivity target) {
        WorkRoomMoreSettingsActivity_MembersInjector.create(dataManagerProvider, WorkRoomMoreSettingsPresenter::new).injectMembers(target);
    }

    /**
     * Only the DataManager; no presenter or bus.
     */
    public void inject(WorkRoomServiceActivity target) {
        WorkRoomServiceActivity_MembersInjector.create(dataManagerProvider).injectMembers(target);
    }

    /**
     * The bus comes second and the WorkRoomSpacePresneter constructor last, the same order as
     * SpeechShowActivity.
     */
    public void inject(WorkRoomSpaceActivity target) {
        WorkRoomSpaceActivity_MembersInjector.create(dataManagerProvider, busProvider, WorkRoomSpacePresneter::new).injectMembers(target);
    }

    /**
     * Unlike the constructor references elsewhere, this lambda passes the shared DataManager into
     * ApplyReasonPresenter itself and makes a new presenter each time it is called.
     */
    public void inject(WriteApplyReasonActivity target) {
        WriteApplyReasonActivity_MembersInjector.create(dataManagerProvider, () -> new ApplyReasonPresenter(dataManager)).injectMembers(target);
    }

    /**
     * Gets the chat presenter provider built once in the field above rather than a constructor
     * reference.
     */
    public void inject(NotFoundUserActivity target) {
        NotFoundUserActivityMembersInjector.create(dataManagerProvider, chatViewPresenterProvider).injectMembers(target);
    }

    /**
     * Only the DataManager provider is passed to this injector; nothing else from the component
     * reaches ChatActivity through it.
     */
    public void inject(ChatActivity target) {
        ChatActivityMembersInjector.create(dataManagerProvider).injectMembers(target);
    }
}
