/*
 * Runs the chat screen of one single or group conversation. onCreate reads the arguments and picks
 * a presenter, onCreateView builds the message adapter over that presenter's model, and
 * onViewCreated attaches this fragment as the presenter's view, restores the draft, loads messages
 * and wires the input bar, panels, popups and listeners. User actions go to the presenter, while
 * presenter callbacks and EventBus events drive the list and widgets back through the
 * ChatMessageView methods. Hold-to-talk recording shares flags with a Timer countdown and a
 * weak-referenced Handler, and a separate speech-to-text panel drives the iFlytek recognizer with
 * a dot animation. onDestroyView saves the draft and undoes what the view set up.
 */
package com.app.pinealgland.small.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelRelativeLayout;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.activity.GiftPlayTourActivity;
import com.app.pinealgland.activity.GroupMemberListActivity;
import com.app.pinealgland.activity.PaywayActivity;
import com.app.pinealgland.activity.presenter.GroupBuyViewFactory;
import com.app.pinealgland.data.entity.BusEvent;
import com.app.pinealgland.data.entity.GiftBean;
import com.app.pinealgland.data.entity.GroupEntity;
import com.app.pinealgland.entity.EmojiItem;
import com.app.pinealgland.event.ArticlePicEvent;
import com.app.pinealgland.event.CardSelectEvent;
import com.app.pinealgland.event.ChatRefreshEvent;
import com.app.pinealgland.event.FreeChatEvaluateEvent;
import com.app.pinealgland.event.GiftShowEvent;
import com.app.pinealgland.event.GroupApplyEvent;
import com.app.pinealgland.event.GroupNoticeClickEvent;
import com.app.pinealgland.event.InputClickEvent;
import com.app.pinealgland.event.LoginRefreshEvent;
import com.app.pinealgland.event.PanelToggleEvent;
import com.app.pinealgland.event.PayFailedEvent;
import com.app.pinealgland.event.RemarkSuccessEvent;
import com.app.pinealgland.global.Account.Account;
import com.app.pinealgland.im.SGMessage;
import com.app.pinealgland.im.SG_HX_Message;
import com.app.pinealgland.logic.ActivityIntentHelper;
import com.app.pinealgland.maidian.MaiDianAction;
import com.app.pinealgland.maidian.MaiDianClickListener;
import com.app.pinealgland.maidian.SingleChatMaiDian;
import com.app.pinealgland.small.R;
import com.app.pinealgland.ui.base.core.RBaseActivity;
import com.app.pinealgland.ui.base.core.RBaseFragment;
import com.app.pinealgland.ui.base.widgets.VoiceCircleView;
import com.app.pinealgland.ui.songYu.card.view.CardSelectActivity;
import com.app.pinealgland.ui.songYu.card.view.ShareArticleActivity;
import com.app.pinealgland.ui.songYu.chat.ChatModel;
import com.app.pinealgland.ui.songYu.chat.adapter.ChatMessageAdapter_v2;
import com.app.pinealgland.ui.songYu.chat.presenter.ChatMessagePresenter;
import com.app.pinealgland.ui.songYu.chat.presenter.GroupChatPresenter;
import com.app.pinealgland.ui.songYu.chat.presenter.SingleChatFragmentPresenter;
import com.app.pinealgland.ui.songYu.chat.presenter.TenPeopleGroupChatPresenter;
import com.app.pinealgland.ui.songYu.group.view.MyGroupActivity;
import com.app.pinealgland.utils.BinGoUtils;
import com.app.pinealgland.utils.PermissionUtils;
import com.app.pinealgland.utils.ServiceUidUtils;
import com.app.pinealgland.utils.im.ChatPresenceManager;
import com.app.pinealgland.utils.im.IMSendCallback;
import com.app.pinealgland.utils.im.SmileUtils;
import com.app.pinealgland.utils.im.UrgeManager;
import com.app.pinealgland.utils.im.VoicePlayer;
import com.app.pinealgland.view.EmojiPackageView;
import com.app.pinealgland.view.MultiClickableImageView;
import com.app.pinealgland.widget.SwipeViewPage;
import com.app.pinealgland.window.ChatGiftWindow;
import com.app.pinealgland.window.DateTimePickerWindow;
import com.app.pinealgland.window.MessageActionWindow;
import com.app.pinealgland.window.UsefulExpressionWindow;
import com.app.pinealgland.window.VoiceRecordPopup;
import com.base.pinealagland.ui.CommonDialog;
import com.base.pinealagland.ui.DialogCallback;
import com.base.pinealagland.util.Const;
import com.base.pinealagland.util.DensityUtils;
import com.base.pinealagland.util.IntParser;
import com.base.pinealagland.util.toast.ToastUtil;
import com.base.pinealagland.util.audio.record.AudioRecorder;
import com.base.pinealagland.util.audio.record.VoiceRecorder;
import com.base.pinealagland.util.thread.ThreadUtils;
import com.base.pinealagland.util.file.SharePref;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.hyphenate.exceptions.HyphenateException;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ChatMessageView so the presenter can drive the screen, and MaiDianListener so the
 * host can hand over the tracking object. Create it through newInstance or with arguments, because
 * onCreate reads getArguments() without a null check.
 */
@SuppressLint("ValidFragment")
public class ChatMessageFragment extends RBaseFragment implements SingleChatMaiDian.MaiDianListener, ChatMessageView {
    public static final String ARG_CONTENT = "com.app.pinealgland.small.view.ChatMessageFragment.ARG_CONTENT";
    public static final String ARG_PIC_LIST = "com.app.pinealgland.small.view.ChatMessageFragment.ARG_PIC_LIST";
    //语音识别
    private static final int REQUEST_VOICE_INPUT = 114;
    private static final int REQUEST_POPULARIZE_STORE = 117;

    private static final String LOG_TAG = ChatMessageFragment.class.getCanonicalName();
    /**
     * Screen-dim wake lock. A hold-to-talk press acquires it with a 5000 ms timeout, and it is
     * released on release, on the 60-second auto-send, or when starting the recording fails.
     */
    private PowerManager.WakeLock wakeLock;
    private TextView categoryTv;
    private TextView packageNameTv;
    private TextView submitTv;
    private PopupWindow textComboWindow;
    private RelativeLayout comboLayout;
    private LinearLayoutManager layoutManager;
    private ChatGiftWindow giftWindow;
    private MessageActionWindow messageActionWindow;
    private DateTimePickerWindow dateTimePickerWindow;
    private VoiceRecordPopup voiceRecordWindow;
    private UsefulExpressionWindow usefulExpressionWindow;
    private String productId;
    private String productCoverUrl;
    private String productDuration;
    private String productPrice;
    private String productName;
    private String isDissolve;
    /**
     * Preference key for the unsent draft, built in onCreate as account uid + "_chat_content_" +
     * chat uid. For example, account 100 and chat 200 give "100_chat_content_200". initChatList
     * reads it and onDestroyView writes it.
     */
    private String chatContentKey;
    private String uid;
    private String title;
    public String mainUid;
    /**
     * Passed to every messageActionWindow.show call. setCanRevocation, a ChatMessageView method,
     * is the only other place that changes it.
     */
    boolean canRevocation = true;

    private SingleChatMaiDian maiDian;
    private InputMethodManager inputMethodManager;
    private SimpleDateFormat dateFormat;
    private SwipeViewPage swipeViewPage;
    private ClipboardManager clipboardManager;

    /**
     * When true, onViewCreated disables the bottom controls and message clicks, and
     * callStateSmallChange turns them back on.
     */
    public boolean isSmallCall;
    private boolean isNewGroup;
    private boolean isGroup;

    private Unbinder unbinder;
    private VoiceRecorder audioRecorder;
    /**
     * One Timer per view: created in onViewCreated and cancelled in onDestroyView. A cancelled
     * java.util.Timer cannot schedule again, so a re-created view needs a new one. startCountdown
     * schedules each press's task on it.
     */
    private Timer timer;

    /**
     * Ticks counted by the countdown task. It is reset to 0 when a press starts, ends, is
     * cancelled or times out, and it is written from both the Timer thread and the UI thread.
     */
    private int elapsedSeconds;

    public RBaseActivity activity;
    public ChatMessagePresenter presenter;
    public ChatMessageAdapter_v2 adapter;
    public File cameraFile;
    private String pendingContent = "";
    private String pendingTag = "";

    @BindView(R.id.lv_content)
    RecyclerView lvContent;
    @BindView(R.id.ll_emoji)
    EmojiPackageView llEmoji;
    @BindView(R.id.panel_root)
    KPSwitchPanelRelativeLayout panelRoot;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.btn_voice)
    TextView btnVoice;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.iv_emoji)
    MultiClickableImageView ivEmoji;
    @BindView(R.id.iv_more)
    MultiClickableImageView ivMore;
    @BindView(R.id.fl_more)
    FrameLayout flMore;
    @BindView(R.id.tv_photo)
    TextView tvPhoto;
    @BindView(R.id.tv_camera)
    TextView tvCamera;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.ll_group_prompt)
    LinearLayout llGroupPrompt;
    @BindView(R.id.tv_prompt_title)
    TextView tvPromptTitle;
    @BindView(R.id.tv_prompt_time)
    TextView tvPromptTime;
    @BindView(R.id.tv_prompt_content)
    TextView tvPromptContent;
    @BindView(R.id.iv_keyboard)
    ImageView ivKeyboard;
    @BindView(R.id.et_content_container_ll)
    LinearLayout etContainer;
    @BindView(R.id.fl_free_chat_evaluate)
    FrameLayout flFreeChatEvaluate;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.ll_input_bar)
    LinearLayout inputBar;
    @BindView(R.id.tv_business_card)
    TextView tvBussinessCard;
    @BindView(R.id.rl_bottom_bar)
    LinearLayout rlBottomBar;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.iv_star)
    ImageView ivStar;
    @BindView(R.id.iv_gift)
    public ImageView ivGift;
    @BindView(R.id.fl_urge)
    FrameLayout flUrge;
    @BindView(R.id.iv_urge_new)
    ImageView ivUrgeNew;
    @BindView(R.id.input_voice_container_fl)
    FrameLayout inputVoiceContainerFrameLayout;
    @BindView(R.id.indicator_iv)
    VoiceCircleView indicatorImage;
    @BindView(R.id.bottom_container_fl)
    FrameLayout btContainer;
    @BindView(R.id.fl_date_service)
    FrameLayout flDateService;
    @BindView(R.id.tv_date_service)
    TextView tvDateService;
    @BindView(R.id.voice_input_cl)
    ViewGroup voiceInputView;
    @BindView(R.id.tv_voice_input)
    TextView voiceInput;
    @BindView(R.id.voice_content_et)
    EditText voiceContentEt;
    @BindView(R.id.action_clear_tv)
    TextView actionClearTV;
    @BindView(R.id.action_send_voice_tv)
    TextView actionSendVoiceTv;
    @BindView(R.id.iv_new_icon)
    ImageView ivNewIcon;
    @BindView(R.id.iv_new_combo_icon)
    ImageView ivNewComboIcon;
    @BindView(R.id.action_top_fb)
    ImageView topFloatingButton;
    @BindView(R.id.iv_new_article_icon)
    ImageView ivNewArticleIcon;
    @BindView(R.id.fl_share_combo)
    public FrameLayout flShareCombo;
    @BindView(R.id.tv_share_combo)
    TextView tvShareCombo;
    @BindView(R.id.fl_share_article)
    public FrameLayout flShareArticle;
    @BindView(R.id.tv_share_article)
    TextView tvShareArticle;
    @BindView(R.id.tv_urge_pop)
    TextView tvUrgePop;
    @BindView(R.id.iv_red_dot)
    ImageView ivRedDot;

    /**
     * Created in onCreate through initVoiceEngine and may be null if creation fails, which
     * stopVoiceListening, resetListener and onDetach check. onDetach cancels and destroys it.
     */
    private SpeechRecognizer speechRecognizer;
    /**
     * Partial recognition results. A LinkedHashMap keeps them in insertion order, so joining the
     * values on the last result follows arrival order. resetListener clears it at every new press.
     */
    private HashMap<String, String> voiceResults = new LinkedHashMap<>();
    /**
     * Recognized text without the animated dots. The dot loop, onResult and the edit screen write
     * it into voiceContentEt, and clearing or sending the voice field resets it to empty.
     */
    private CharSequence voiceText = "";
    private int dotCount = 1;
    /**
     * True while no voice capture is running: postAnimation sets it false and stopAnimation sets
     * it true. It ends the dot loop, and onResult writes into the field only when it is true,
     * because otherwise the next dot tick shows the new voiceText anyway.
     */
    private AtomicBoolean voiceStopped = new AtomicBoolean(true);
    // 识别过程中在已识别文字后循环追加省略点
    private Runnable dotAnimation = new Runnable() {
        @Override
        public void run() {
            if (voiceContentEt != null) {
                // Each tick shows voiceText plus dotCount dots, so ticks 500 ms apart show 1, 2, 3
                // and then 1 dot again. The first tick after stopping sets voiceText once more
                // without dots and does not reschedule.
                StringBuffer buffer = new StringBuffer(voiceText);
                for (int i = 0; i < dotCount; i++) {
                    buffer.append(".");
                }
                voiceContentEt.setText(buffer);
                if (++dotCount > 3) {
                    dotCount = 1;
                }
                if (!voiceStopped.get()) {
                    voiceContentEt.postDelayed(this, 500L);
                } else {
                    voiceContentEt.setText(voiceText);
                }
            }
        }
    };

    @OnClick({2131692135, 2131692132, 2131690434, 2131692283, 2131691739, 2131691070, 2131692268, 2131692286,
            2131692287, 2131692288, 2131692289, 2131690598, 2131692295, 2131692300, 2131692290, 2131690715, 2131691281,
            2131692140, 2131692141, 2131692142, 2131692165, 2131692292})
    public void onClick(View view) {
        // One handler for every view bound by the @OnClick list. Each case records a tracking
        // event and then switches the input mode, opens a window or screen, or hands the action to
        // the presenter.
        switch (view.getId()) {
            case R.id.iv_voice:
                BinGoUtils.getInstances().track("IM聊天", "语音按钮");

                // Groups may always send voice. In a single chat, customer-service uids and uid
                // "60038" are refused, each with its own toast. With record permission the bar
                // switches to hold-to-talk: voice icon hidden, hold button and keyboard icon
                // shown, text box hidden, keyboard and panel closed. Without permission a dialog
                // explains it.
                if (isGroup || !ServiceUidUtils.isCustomerService(uid)) {
                    if (isGroup || !"60038".equals(uid)) {

                        if (this.hasRecordPermission) {
                            ivVoice.setVisibility(View.GONE);
                            btnVoice.setVisibility(View.VISIBLE);
                            ivKeyboard.setVisibility(View.VISIBLE);
                            etContainer.setVisibility(View.GONE);
                            keyboardIsShow(false);
                            panelRoot.setVisibility(View.GONE);
                        } else {
                            PermissionUtils.showPermissionDialog(getActivity(), R.string.permission_content_call_voice);
                        }
                    } else {
                        ToastUtil.show("无法对青禾管家发送语音消息");
                    }
                } else {
                    ToastUtil.show("无法对客服发送语音消息");
                }
                break;
            case R.id.iv_gift:
                BinGoUtils.getInstances().track("IM聊天", "礼物");
                keyboardIsShow(false);
                // In a group the gift goes to a chosen member, so the member list opens with type
                // "gift" and its result comes back as GROUP_GIFT. In a single chat the gift window
                // opens above the bottom bar.
                if (isGroup) {
                    gotoGroupMemberList(uid, "0", "gift");
                } else {
                    giftWindow.show(rlBottomBar);
                    maiDianClickListener.onClick(5, "", "", maiDian);
                }

                break;
            case R.id.iv_star:
                BinGoUtils.getInstances().track("IM聊天", "青禾精品店");
                BinGoUtils.getInstances().track("portal_grocery_store", "grocery_store_btn");
                startActivityForResult(PopularizeStoreActivity.getStartIntent(getContext()), REQUEST_POPULARIZE_STORE);
                break;
            case R.id.ll_group_prompt:
                // The same prompt bar also shows @-mention prompts with another title. Only the
                // announcement title posts GroupNoticeClickEvent.
                if ("群公告".equals(tvPromptTitle.getText().toString())) {
                    EventBus.getDefault().post(new GroupNoticeClickEvent());
                }
                break;
            case R.id.iv_prompt_close:
                setGroupPromptVisibility(View.GONE);
                break;
            case R.id.iv_evaluate_yes:
                presenter.freeChatEvaluate(1);
                break;
            case R.id.iv_evaluate_no:
                presenter.freeChatEvaluate(2);
                break;
            case R.id.iv_evaluate_cancel:
                presenter.freeChatEvaluate(0);
                break;
            case R.id.tv_group:
                BinGoUtils.getInstances().track("IM聊天", "发送其他_群组");
                Intent intent = new Intent(getActivity(), MyGroupActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_send:
                Log.i(LOG_TAG, "onClick() tv send");
                // Hands the raw input text to the presenter. This case does not clear etContent
                // itself.
                presenter.sendText(etContent.getText().toString());
                maiDianClickListener.onClick(2, "", "", maiDian);
                break;
            case R.id.iv_keyboard:
                // Reverses the iv_voice switch: text box back, hold button and keyboard icon gone,
                // PanelToggleEvent(false) posted and the keyboard shown.
                ivVoice.setVisibility(View.VISIBLE);
                btnVoice.setVisibility(View.GONE);
                ivKeyboard.setVisibility(View.GONE);
                etContainer.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new PanelToggleEvent(false));
                keyboardIsShow(true);
                break;
            case R.id.tv_photo:
                BinGoUtils.getInstances().track("IM聊天", "发送其他_照片");
                presenter.openPhotoAlbum();
                break;
            case R.id.tv_camera:
                BinGoUtils.getInstances().track("IM聊天", "发送其他_相机");
                presenter.clickCamera();
                break;
            case R.id.tv_business_card:
                BinGoUtils.getInstances().track("IM聊天", "发送其他_名片");
                startActivity(CardSelectActivity.getStartIntent(getContext()));
                break;
            case R.id.tv_useful_expressions:
                BinGoUtils.getInstances().track("IM聊天", "发送其他_常用语");
                panelRoot.setVisibility(View.GONE);
                this.usefulExpressionWindow.show(rootLayout);
                break;
            case R.id.tv_voice_input:
                BinGoUtils.getInstances().track("IM聊天", "发送其他_语音输入");
                BinGoUtils.getInstances().track("portal_im_btn", "voice_input");
                voiceInputView.setVisibility(View.VISIBLE);
                panelRoot.setVisibility(View.GONE);
                break;
            case R.id.tv_urge:
                presenter.clickUrgeBtn();
                break;
            case R.id.tv_date_service:
                BinGoUtils.getInstances().track("IM聊天", "发送其他_约时间");
                presenter.clickDateService();
                ivNewIcon.setVisibility(View.GONE);
                // Storing true keeps the new icon hidden on later visits, since
                // setTimeServiceVision shows it only while this flag is false.
                SharePref.getInstance().setBoolean( "chat_view_new_icon", true);
                break;
            case R.id.tv_share_article:
                startActivity(ShareArticleActivity.createIntent(getContext()));
                break;
            default:
                break;
        }
    }

    /**
     * 创建套餐弹窗
     */
    @NonNull
    private PopupWindow createComboPopup() {
        // Inflates the combo layout and keeps its category, name, layout and submit views in
        // fields for later filling. The submit view starts disabled. The window is full width and
        // as tall as its content.
        @SuppressLint("InflateParams")
        View popupView = View.inflate(this.getActivity(), R.layout.window_text_combo, null);
        categoryTv = (TextView) popupView.findViewById(R.id.tv_package_category);
        packageNameTv = (TextView) popupView.findViewById(R.id.tv_package_name);
        comboLayout = (RelativeLayout) popupView.findViewById(R.id.rl_combo);
        submitTv = (TextView) popupView.findViewById(R.id.tv_submit);

        submitTv.setEnabled(false);

        return new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showDateWindow() {
        dateTimePickerWindow.show(rlBottomBar);
    }

    //约时间按钮显示时 判断是否显示新icon
    @Override
    public void setTimeServiceVision(boolean visible) {
        // The new-icon check runs only when showing. Hiding leaves ivNewIcon as it is.
        flDateService.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            setNewTabVision(!SharePref.getInstance().getBoolean("chat_view_new_icon", false));
        }
    }

    @Override
    public void setComboServiceVision(boolean visible) {
    }

    @Override
    public void setDateService(boolean isCancel) {
        tvDateService.setText(isCancel ? "取消预约" : "约时间");
    }

    public void urgePopHide() {
        // Besides hiding the pop, stores Const.REPLY_URGE as true. This happens both when the pop
        // is tapped and when the more button is tapped while the pop is visible.
        tvUrgePop.setVisibility(View.GONE);
        SharePref.getInstance().setBoolean(Const.REPLY_URGE, true);
    }



    /**显示催促按钮*/
    public void showUrgeBtn() {
        // The urge button takes the place of the date button in the same bar.
        flDateService.setVisibility(View.GONE);
        flUrge.setVisibility(View.VISIBLE);
    }

    public void setUrgeNewVision(boolean visible) {
        ivUrgeNew.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public static ChatMessageFragment newInstance(Bundle bundle) {
        // The bundle must hold the keys onCreate reads: isGroup, isNewGroup, uid, title, mainUid,
        // isSmallCall, isDissolve and from_type. For from_type 1 it also needs the product keys
        // that initArg reads.
        ChatMessageFragment fragment = new ChatMessageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setNewTabVision(boolean visible) {
        ivNewIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showEvaluateWindow(boolean show) {
        flFreeChatEvaluate.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isLoadFinish() {
        // loadFinished gates addNewMessageByBusEvent, which ignores every ChatPrompt until
        // setLoadFinish(true) has been called.
        return loadFinished;
    }

    public void setLoadFinish(boolean loadFinish) {
        loadFinished = loadFinish;
    }

    public void setVpContent(SwipeViewPage viewPager) {
        this.swipeViewPage = viewPager;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before any view exists. It reads the arguments, picks the presenter and builds
        // objects that need no bound views. onCreateView depends on the presenter made here,
        // because it calls getModel().
        Bundle args = getArguments();

        this.isGroup = args.getBoolean("isGroup", false);
        this.isNewGroup = args.getBoolean("isNewGroup", false);
        this.uid = args.getString("uid", "");
        this.chatContentKey = Account.getInstance().getUid() + "_chat_content_" + uid;
        this.title = args.getString("title", "");
        this.mainUid = args.getString("mainUid", "");
        this.isSmallCall = args.getBoolean("isSmallCall", false);
        this.isDissolve = args.getString("isDissolve", "0");

        int fromType = args.getInt("from_type", -1);

        // For from_type 1, initArg copies the product fields now. onArgCommit in initData later
        // passes them to presenter.sendMealInfo, once the presenter exists.
        intentArgListener.initArg(fromType);


        // Groups with isNewGroup get TenPeopleGroupChatPresenter and other groups get
        // GroupChatPresenter. Single chats get SingleChatFragmentPresenter, the only one given
        // mainUid.
        if (isGroup) {
            if (isNewGroup) {
                presenter = new TenPeopleGroupChatPresenter(getActivity(), uid, title);
            } else {
                presenter = new GroupChatPresenter(getActivity(), uid, title);
            }
        } else {
            presenter = new SingleChatFragmentPresenter(getActivity(), uid, title, mainUid);
        }
        activity = (RBaseActivity) getActivity();
        // initListener is assigned by a field initializer, and those run during construction, so
        // it is already set when onCreate passes it here.
        speechRecognizer = initVoiceEngine(getContext(), initListener);

        textComboWindow = createComboPopup();
        EventBus.getDefault().register(this);


    }

    @Override
    public void onStart() {
        // Rebinds the list each time the screen returns to the foreground. adapter is still null
        // before the first onCreateView, hence the check.
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_msg, container, false);
        unbinder = ButterKnife.bind(this, view);
        // This layout manager is handed to the adapter here, set on lvContent in initChatList, and
        // read by the touch and scroll listeners for the first visible position.
        layoutManager = new LinearLayoutManager(getContext());
        adapter = new ChatMessageAdapter_v2(activity, this, lvContent, getModel(), layoutManager, isGroup);
        adapter.setMaiDianListener(maiDian);

        return view;
    }

    @Override
    protected int getLayoutId() {
        // The view is inflated in onCreateView, not through a layout id here.
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Commits the from_type arguments. For from_type 1 this sends the product info that
        // initArg stored.
        int fromType = getArguments().getInt("from_type", -1);
        intentArgListener.onArgCommit(fromType);

    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // onDestroyView unregisters, so a view made again registers once more.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //开启录音权限
        activity.grant(Manifest.permission.RECORD_AUDIO, new RBaseActivity.GrantResultCallBack() {
            @Override
            public void callBack(int status) {
                // Status PERMISSION_GRANTED (0) or 1 counts as granted. Anything else makes each
                // hold-to-talk press end at once with a toast.
                if (status == PackageManager.PERMISSION_GRANTED || 1 == status) {
                    hasRecordPermission = true;
                } else {
                    hasRecordPermission = false;
                }
            }
        });

        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        wakeLock = ((PowerManager) activity.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");

        timer = new Timer();
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The pattern puts a full-width colon between hours and minutes. isShowNotice formats
        // announcement times with it.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH：mm");
        // Replaced by a fresh VoiceRecorder on every hold-to-talk press. Both use volumeListener.
        audioRecorder = new VoiceRecorder(volumeListener);

        // attachView must come before initChatList, because initChatList may call
        // presenter.sendLocalMsg for the customer-service welcome.
        presenter.attachView(this);
        initChatList();
        initListeners();

        // onClick and the gift events use this window. changeGiftListExtra may later replace it
        // with one built from a presenter-supplied list.
        giftWindow = new ChatGiftWindow(activity, uid, 1);

        messageActionWindow = new MessageActionWindow(activity, new MessageActionWindow.MessageActionListener() {
            @Override
            public void onDelete(SGMessage message) {
                // Removes the item from the adapter and redraws the list.
                adapter.removeItem(message);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCopy(SGMessage message) {
                clipboardManager.setText(AppApplication.getApp().imHelper.getMessageText(message));
            }

            @Override
            public void onRevoke(SGMessage message) {
                // Revoking sends a separate text notice that carries the original msgId, with chat
                // type 41 and the group name in groups, or 40 and the peer name otherwise, plus
                // the sender name when one is known. The original is marked isRevocation=1 and
                // saved before sending, so the list shows it as revoked at once. The notice is
                // taken out of the adapter on success and on error alike.
                final SG_HX_Message hxMessage = SG_HX_Message.createTextMessage("撤回了一条消息", uid);
                if (isGroup) {
                    hxMessage.setChatType(41);
                    hxMessage.setAttribute("groupName", title);
                } else {
                    hxMessage.setChatType(40);
                    hxMessage.setAttribute("to_name", title);

                }
                if (!TextUtils.isEmpty(Account.getInstance().getUsername())) {
                    hxMessage.setAttribute("name", Account.getInstance().getUsername());
                }
                hxMessage.setAttribute("msgId", message.getMsgId());
                message.setAttribute("isRevocation", "1");
                adapter.notifyDataSetChanged();
                message.saveMessage();

                AppApplication.getApp().imHelper.sendMessage(hxMessage, new IMSendCallback.IMSendResultListener() {
                    @Override
                    public void onSuccess() {
                        adapter.removeItem(hxMessage);
                    }

                    @Override
                    public void onError(String msgId) {
                        adapter.removeItem(hxMessage);
                    }
                });
            }

            @Override
            public void onVoiceToText(String voiceTxt) {
                startActivity(VoiceToTextActivity.createIntent(getContext(), voiceTxt));
            }

            @Override
            public void onCollect(SGMessage message) {
                presenter.collectMsg(message);
            }

            @Override
            public void onDeleteCollection(SGMessage message) {
                presenter.deleteCollection(message);
            }
        });

        // 日期选择器
        dateTimePickerWindow = new DateTimePickerWindow(activity, new DateTimePickerWindow.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int dateNum, int hour, int price) {
                presenter.makeDate(dateNum, hour, price);
            }
        });

        // 快捷短语
        usefulExpressionWindow = new UsefulExpressionWindow(activity, new UsefulExpressionWindow.ExpressionSelectListener() {
            @Override
            public void onExpressionSelected(String msg) {
                presenter.sendText(msg);
            }
        });

        // 弹出的语音录音
        voiceRecordWindow = new VoiceRecordPopup(activity);


        // The combo new-icon stays visible until the preference action_is_click_share_combo is
        // stored as true.
        ivNewComboIcon.setVisibility(SharePref.getInstance().getBoolean("action_is_click_share_combo") ? View.GONE : View.VISIBLE);
        // For uids 80000, 61000 and 60038 the store button is hidden. For any other uid it shows
        // only when the account is a listener.
        if ("80000".equals(uid) || "61000".equals(uid) || "60038".equals(uid)) {
            ivStar.setVisibility(View.GONE);
        } else {
            ivStar.setVisibility(Account.getInstance().isListener() ? View.VISIBLE : View.GONE);
        }
        // Date service appears only in single chats. isNewGroup hides voice input, photo, camera,
        // business card and group entries.
        flDateService.setVisibility(isGroup ? View.GONE : View.VISIBLE);
        voiceInput.setVisibility(isNewGroup ? View.GONE : View.VISIBLE);
        tvPhoto.setVisibility(isNewGroup ? View.GONE : View.VISIBLE);
        tvCamera.setVisibility(isNewGroup ? View.GONE : View.VISIBLE);
        tvBussinessCard.setVisibility(isNewGroup ? View.GONE : View.VISIBLE);
        tvGroup.setVisibility(isNewGroup ? View.GONE : View.VISIBLE);

        // During a small call the bottom container and message clicks stay disabled until
        // callStateSmallChange enables them.
        ChatActivity.setChildViewEnable(btContainer, !isSmallCall);
        adapter.setClickable(!isSmallCall);

        // Tapping the urge pop hides it, which also stores REPLY_URGE, and switches between the
        // more panel and the keyboard.
        tvUrgePop.setOnClickListener(v -> {
            urgePopHide();
            cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.switchPanelAndKeyboard(panelRoot, llMore);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //通话状态改变 重新获取录音权限
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callStateSmallChange(LoginRefreshEvent userEvent) {
        // Logged-out accounts are skipped. Otherwise, 500 ms later, record permission is requested
        // again, and the bottom container and message clicks are enabled whatever the result,
        // which undoes the isSmallCall lock from onViewCreated.
        if (Account.getInstance().getLoginBean().isLogout()) {
            return;
        }

        ThreadUtils.runOnUiThreadDelayed(() -> {

            //开启录音权限
            activity.grant(Manifest.permission.RECORD_AUDIO, new RBaseActivity.GrantResultCallBack() {
                @Override
                public void callBack(int status) {
                    if (status == PackageManager.PERMISSION_GRANTED || 1 == status) {
                        hasRecordPermission = true;
                    } else {
                        hasRecordPermission = false;
                    }
                    ChatActivity.setChildViewEnable(btContainer, true);

                    adapter.setClickable(true);
                }
            });
        }, 500);

    }

    public void showUrgePop() {
        // Only makes the pop visible, and only when UrgeManager allows it for this uid. Hiding
        // goes through urgePopHide.
        if (UrgeManager.getInstance().shouldShowUrgePop(uid)) {
            tvUrgePop.setVisibility(View.VISIBLE);
        }
    }

    private void initChatList() {
        // Restores the draft, first storing an empty one if none is saved. initChatList runs
        // before initListeners attaches the TextWatcher, so the send-or-more choice below has to
        // be made here by hand.
        if (TextUtils.isEmpty(SharePref.getInstance().getString(chatContentKey))) {
            SharePref.getInstance().saveString(chatContentKey, "");
        }

        etContent.setText(SharePref.getInstance().getString(chatContentKey));
        etContent.setSelection(etContent.length());

        if (etContent.length() > 0) {
            tvSend.setVisibility(View.VISIBLE);
            flMore.setVisibility(View.GONE);
        } else {
            tvSend.setVisibility(View.GONE);
            flMore.setVisibility(View.VISIBLE);
        }

        // The adapter has to be on the list before messages are loaded and before the scroll to
        // the last item is posted.
        lvContent.setLayoutManager(layoutManager);
        lvContent.setAdapter(adapter);

        //初始化消息列表
        getModel().initMessages();

        // 客服会话无消息时显示欢迎语
        {

            // Customer-service chats get a local welcome message when the adapter holds no items
            // right after initMessages().
            if (ServiceUidUtils.isCustomerService(uid)) {
                if (adapter.getItemCount() <= 0) {
                    presenter.sendLocalMsg("您好，我是青禾客服，请问有什么可以帮助您的吗？", "");
                }
            }
        }

        // The scroll to the last message is posted to the next animation frame, after the list has
        // had a chance to lay out.
        lvContent.postOnAnimation(new Runnable() {
            @Override
            public void run() {
                adapter.refreshSelectLast();
            }
        });

    }

    public void checkHasLoadALl() {
        // Once the model reports everything loaded, the presenter is told through
        // downRefreshFalse.
        if (getModel().isAllLoaded()) {
            presenter.downRefreshFalse();

        }
    }

    //支付失败订单
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelPay(PayFailedEvent event) {
        // Adds a local note about the failed payment, tagged "isLocalMsg" as in the PAY_ORDER_TIPS
        // prompt.
        presenter.sendLocalMsg("支付订单失败，您可在“我的-订单”继续支付", "isLocalMsg");
    }

    //修改备注成功刷新消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void remarkSuccess(RemarkSuccessEvent event) {
        // Only updates title. Later revoke notices send title as to_name or groupName.
        this.title = event.getRemark();
    }

    //播放礼物动画
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playGiftAnim(GiftBean giftBean) {
        // Events can arrive before onViewCreated builds giftWindow, or after unbinding has nulled
        // rlBottomBar, so both are checked first.
        if (giftBean == null || rlBottomBar == null || giftWindow == null) {
            return;
        }
        giftWindow.show(rlBottomBar, giftBean);
    }

    //展示礼物列表窗口
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGiftWindow(GiftShowEvent giftShowEvent) {
        if (rlBottomBar == null || giftWindow == null) {
            return;
        }
        giftWindow.show(giftShowEvent.getData());

    }

    //聊天内容评价 1 满意 2 不满意
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFreeChatEvaluateDialog(FreeChatEvaluateEvent event) {
        // Shows the evaluate bar whatever the event holds. The yes, no and cancel buttons in
        // onClick report the choice.
        flFreeChatEvaluate.setVisibility(View.VISIBLE);
    }

    private void initListeners() {

        // Hooks panelRoot to keyboard height changes. The showing callback does nothing here.
        cn.dreamtobe.kpswitch.util.KeyboardUtil.attach(activity, panelRoot, new cn.dreamtobe.kpswitch.util.KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean showing) {
            }
        });

        //打开表情面板
        ivEmoji.setOnClickListener(v -> {
            maiDianClickListener.onClick(1, "", "", maiDian);
        });
        //打开更多面板
        ivMore.setOnClickListener(v -> {
            maiDianClickListener.onClick(6, "", "", maiDian);
            if (tvUrgePop.getVisibility() == View.VISIBLE) {
                urgePopHide();
            }
        });

        // Pairs each panel with its trigger, emoji panel with ivEmoji and more panel with ivMore,
        // and switches between them and the keyboard. When a panel opens while in hold-to-talk
        // mode, the text box comes back and PanelToggleEvent(false) is posted.
        cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.attach(panelRoot, etContent, new cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(boolean switchToPanel) {
                if (switchToPanel) {
                    ivVoice.setVisibility(View.VISIBLE);
                    ivKeyboard.setVisibility(View.GONE);
                    btnVoice.setVisibility(View.GONE);
                    etContainer.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new PanelToggleEvent(false));
                }
            }

        }, new cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.SubPanelAndTrigger(llEmoji, ivEmoji), new cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.SubPanelAndTrigger(llMore, ivMore));

        // The screen starts with both the panel and the keyboard closed.
        cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);

        llEmoji.setOnItemClickListener(new EmojiPackageView.EmojiItemListener() {
            @Override
            public void onEmojiClick(EmojiItem emojiItem) {
                // Taps act only while etContent's own visibility is VISIBLE.
                if (etContent.getVisibility() == View.VISIBLE) {
                    if ("delete_expression".equals(emojiItem.getName())) {
                        if (etContent.length() > 0) {
                            // Delete removes a whole smiley key ending at the cursor, otherwise
                            // one character. For example, with "ab[cd" and the cursor at 5, the
                            // search finds "[" at 2 and checks "[cd". If that is a known key,
                            // positions 2 to 5 go, otherwise only "d". Without any "[" before the
                            // cursor, one character goes. At position 0 nothing is deleted.
                            int start = etContent.getSelectionStart();
                            if (start > 0) {
                                CharSequence textBeforeCursor = etContent.getText().toString().substring(0, start);
                                int bracketIndex = textBeforeCursor.toString().lastIndexOf("[");
                                if (bracketIndex != -1) {
                                    CharSequence cs = textBeforeCursor.toString().substring(bracketIndex, start);
                                    if (SmileUtils.containsKey(cs.toString())) {
                                        etContent.getEditableText().delete(bracketIndex, start);
                                        return;
                                    } else {
                                        etContent.getEditableText().delete(start - 1, start);
                                        return;
                                    }
                                } else {
                                    etContent.getEditableText().delete(start - 1, start);
                                }
                            }
                        }

                    } else {
                        // Ordinary emoji are appended at the end of the text, not at the cursor,
                        // as a spannable built by SmileUtils.
                        Spannable smiledText = SmileUtils.getSmiledText(activity, emojiItem.getText(), 0);
                        etContent.append(smiledText);
                    }
                }
            }


            @Override
            public void onBigEmojiClick(EmojiItem sgEmoji) {
                // Big and other sticker emoji are sent at once as text messages whose id rides in
                // the isBigEmoji or isLongMaoEmoji attribute.
                SG_HX_Message emojiMessage = SG_HX_Message.createTextMessage(sgEmoji.getText(), uid);
                emojiMessage.setAttribute("isBigEmoji", String.valueOf(sgEmoji.getId()));
                presenter.sendMessage(emojiMessage);
            }

            @Override
            public void onLongMaoEmojiClick(EmojiItem sgEmoji) {
                SG_HX_Message emojiMessage = SG_HX_Message.createTextMessage(sgEmoji.getText(), uid);
                emojiMessage.setAttribute("isLongMaoEmoji", String.valueOf(sgEmoji.getId()));
                presenter.sendMessage(emojiMessage);
            }
        });


        // Any touch on the list closes the panel, the voice panel and the keyboard. On release, a
        // downward drag over 30 px with item 0 fully visible posts PanelToggleEvent(true), and an
        // upward drag over 30 px posts false. For example, down at y 500 and up at 540 with item 0
        // on screen posts true. Returning false lets the list still scroll.
        lvContent.setOnTouchListener(new View.OnTouchListener() {
            float downY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (panelRoot != null) {
                    panelRoot.setVisibility(View.GONE);
                }
                if (voiceInputView != null) {
                    voiceInputView.setVisibility(View.GONE);
                }
                keyboardIsShow(false);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (event.getRawY() - downY > 30 && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                            EventBus.getDefault().post(new PanelToggleEvent(true));
                        } else if (event.getRawY() - downY < -30) {
                            EventBus.getDefault().post(new PanelToggleEvent(false));
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        final View activityRootView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        // The listener is kept in keyboardListener so onDestroyView can remove it. The keyboard
        // counts as open when the root view is more than 100 dp taller than the content view, for
        // example more than 300 px at density 3. refreshSelectLast runs once per opening, as
        // keyboardShown blocks repeats.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int heightDiff = activityRootView.getRootView().getHeight() -
                        activityRootView.getHeight();
                if (heightDiff > DensityUtils.dp2px(100)) { // 高度差超过100dp时认为软键盘已弹出
                    if (!keyboardShown) {
                        adapter.refreshSelectLast();
                        keyboardShown = true;
                    }
                } else {
                    if (keyboardShown) {
                        keyboardShown = false;

                    }
                }
            }
        });

        lvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The back-to-top button appears once the first fully visible item is at position
                // 6 or later.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() >= 6) {
                    topFloatingButton.setVisibility(View.VISIBLE);
                } else {
                    topFloatingButton.setVisibility(View.GONE);
                }
            }

        });

        topFloatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvContent.scrollToPosition(0);
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down loads older messages from the model. On a result the adapter takes
                // them with downRefresh. On error or result the spinner stops, and swipeRefresh is
                // checked because unbinding nulls it.
                presenter
                        .getModel()
                        .loadMoreMessages()
                        .subscribe(new rx.Subscriber<List<SGMessage>>() {
                            @Override
                            public void onNext(List<SGMessage> sgMessages) {
                                onMessagesLoaded(sgMessages);
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (swipeRefresh != null)
                                    swipeRefresh.setRefreshing(false);
                            }

                            public void onMessagesLoaded(List<SGMessage> messages) {
                                adapter.downRefresh();
                                if (swipeRefresh != null)
                                    swipeRefresh.setRefreshing(false);
                            }

                        });
            }

        });

        //按住说话listener
        btnVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                BinGoUtils.getInstances().track("IM聊天", "语音_按住说话");
                try {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // A press needs record permission and presenter.isCanSendVoice().
                            // Otherwise it is consumed without recording. isPressingVoice marks a
                            // real press, so a later ACTION_UP without one does nothing.
                            if (!hasRecordPermission) {
                                ToastUtil.show("录音权限被禁止,请开启录音权限!");
                                return true;
                            }
                            if (!presenter.isCanSendVoice()) {
                                return true;
                            }
                            isPressingVoice = true;
                            if (countdownTask != null) {
                                countdownTask.cancel();
                            }
                            v.setPressed(true);
                            btnVoice.setText("松开 发送");

                            // setScanScroll(false) stops the pager swiping while the finger is
                            // held. The release, timeout and onPause paths turn it back on.
                            swipeViewPage.setScanScroll(false);
                            // 开始说话提示
                            voiceRecordWindow.setTip(maxRecordSeconds + "\"");
                            voiceRecordWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            voiceRecordWindow.setCancelState(false);

                            try {
                                // Any exception while starting undoes the press: button text,
                                // countdown, wake lock and popup. The break then reaches the final
                                // return true.
                                wakeLock.acquire(5000);

                                if (VoicePlayer.instance != null) {
                                    VoicePlayer.instance.stopVoice();
                                }
                                // Each press resets voiceTimedOut and elapsedSeconds so the
                                // countdown starts again from 60, and gets a fresh recorder.
                                voiceTimedOut = false;
                                elapsedSeconds = 0;
                                audioRecorder = new VoiceRecorder(volumeListener);
                                audioRecorder.start();

                                startCountdown(btnVoice);
                            } catch (Exception e) {
                                // 停止录音
                                v.setPressed(false);
                                btnVoice.setText("按住 说话");
                                if (countdownTask != null) {
                                    elapsedSeconds = 0;
                                    countdownTask.cancel();
                                }
                                if (wakeLock != null && wakeLock.isHeld())
                                    wakeLock.release();
                                voiceRecordWindow.dismiss();
                                break;
                            }
                            return true;
                        case MotionEvent.ACTION_UP:
                            // After the 60-second auto-send, voiceTimedOut is set and the release
                            // only restores pager swiping.
                            if (!isPressingVoice) {
                                break;
                            }
                            isPressingVoice = false;
                            if (countdownTask != null) {
                                elapsedSeconds = 0;
                                countdownTask.cancel();
                            }
                            // 超时已自动发送
                            if (voiceTimedOut) {
                                swipeViewPage.setScanScroll(true);
                                return true;
                            }
                            v.setPressed(false);
                            btnVoice.setText("按住 说话");
                            if (presenter.isCanSendVoice()) {
                                voiceRecordWindow.dismiss();

                                if (wakeLock != null && wakeLock.isHeld())
                                    wakeLock.release();
                                // Releasing above the button, with a negative y in the button's
                                // own coordinates, throws the recording away. ACTION_MOVE shows
                                // the same cancel state in the popup.
                                if (event.getY() < 0) {
                                    //放弃录音
                                    audioRecorder.cancel();
                                } else {
                                    // 去发送语音
                                    try {
                                        audioRecorder.stop();
                                        // getRecordTime() is divided by 10, and a result of 0
                                        // counts as too short. For example, 9 gives 0 and a toast,
                                        // while 25 gives 2, which sendVoice receives as the
                                        // length.
                                        int length = audioRecorder.getRecordTime() / 10;
                                        if (length > 0)
                                            presenter.sendVoice(audioRecorder.getFilePath(), length);
                                        else
                                            ToastUtil.show("录音时间太短");
                                    } catch (Exception e) {
                                        ToastUtil.show("发送失败!");
                                    }
                                }
                            }

                            swipeViewPage.setScanScroll(true);

                            // Stops the recorder once more. A recorder that is already stopped or
                            // cancelled throws IllegalStateException, which stopRecording ignores.
                            stopRecording();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (event.getY() < 0) {
                                // 取消
                                voiceRecordWindow.setCancelState(true);
                            } else {
                                voiceRecordWindow.setCancelState(false);
                            }
                            return true;
                        default:
                            // Any other action, such as ACTION_CANCEL when a parent takes over the
                            // gesture, cancels the recording.
                            cancelRecording();
                            break;
                    }
                } catch (Exception e) {
                    // Any unexpected failure during a touch still dismisses the popup, and the
                    // touch stays consumed.
                    e.printStackTrace();
                    voiceRecordWindow.dismiss();
                }

                return true;

            }

        });

        //点击文本输入框listener
        etContent.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Posts InputClickEvent on touch-down. Returning false lets the EditText
                        // still place the cursor and open the keyboard.
                        BinGoUtils.getInstances().track("IM聊天", "文字输入框");
                        EventBus.getDefault().post(new InputClickEvent());
                        break;
                    default:
                        break;
                }
                return false;
            }

        });

        //发送窗口文本改变listener
        etContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (isGroup) {
                    // In groups, typing a single "@" opens the member list for a mention. Typing
                    // "@" gives count 1 and before 0 with s.charAt(start) '@'. Pasting "a@"
                    // inserts 2 characters and does not trigger it.
                    if (count - before == 1 && "@".equals(String.valueOf(s.toString().charAt(start)))) {
                        gotoGroupMemberList(uid, "0", "@");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // In single chats each non-empty change sends an inputting command through the
                // presenter.
                if (!isGroup && s.length() > 0 ) {
                    presenter.sendInputtingCMD();
                }

                int textLength = s.length();
                // Text is capped at 150 characters. For example, 152 characters are cut to the
                // first 150. That setText runs this watcher again with 150 characters, which
                // passes the check, so it stops after one round.
                if (textLength > 150) {
                    ToastUtil.show(String.format("最多输入%d个字", 150));
                    etContent.setText(s.toString().substring(0, 150));
                    etContent.setSelection(etContent.length());
                }

                if (textLength > 0) {
                    tvSend.setVisibility(View.VISIBLE);
                    flMore.setVisibility(View.GONE);
                } else {
                    tvSend.setVisibility(View.GONE);
                    flMore.setVisibility(View.VISIBLE);
                }
            }

        });

        // Runs last, after the other listeners, and does nothing unless the host is ChatActivity
        // with a ViewPager.
        initVoiceInput(inputVoiceContainerFrameLayout, voiceContentEt, indicatorImage, actionClearTV, actionSendVoiceTv);
    }


    protected void stopRecording() {
        // IllegalStateException from a recorder that never started or is already stopped is
        // ignored, so it is safe to call on every path.
        if (audioRecorder != null) {
            try {
                audioRecorder.stop();
            } catch (IllegalStateException ignored) {
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the press so that a late ACTION_UP after pausing does not send. Any ongoing
        // playback and recording are also stopped. A press still held is thrown away, unless the
        // countdown has already sent it, and the pager swipes again.
        if (isPressingVoice) {
            if (!voiceTimedOut) {
                cancelRecording();
            }
            swipeViewPage.setScanScroll(true);
        }
        isPressingVoice = false;
        if (VoicePlayer.instance != null)
            VoicePlayer.instance.stopVoice();

        stopRecording();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports leaving this chat, with its group flag, each time the screen stops.
        ChatPresenceManager.getInstance().leaveChat(getUid(), isGroup);
    }


    protected void cancelRecording() {
        btnVoice.setPressed(false);
        btnVoice.setText("按住 说话");
        if (countdownTask != null) {
            elapsedSeconds = 0;
            countdownTask.cancel();
        }
        voiceRecordWindow.dismiss();
        // As in stopRecording, a recorder that never started or is already stopped or cancelled
        // throws IllegalStateException, which is ignored.
        if (audioRecorder != null) {
            try {
                audioRecorder.cancel();
            } catch (IllegalStateException ignored) {
            }
        }
    }

    private void startCountdown(final TextView sendBtn) {
        // The task ticks every 999 ms starting at once. Each tick sends 60 - elapsedSeconds to
        // CountdownHandler, so the tip shows 60, 59, ... and the tip changes to the auto-send text
        // from 10 on, at elapsedSeconds 50. At elapsedSeconds 60 the stop-and-send is posted to
        // the UI thread, which sets voiceTimedOut, sends as a release would, then resets the count
        // and cancels the task.
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                if (elapsedSeconds == 60) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendBtn.setPressed(false);
                            sendBtn.setText("按住 说话");
                            voiceRecordWindow.dismiss();
                            voiceTimedOut = true;
                            if (wakeLock != null && wakeLock.isHeld())
                                wakeLock.release();
                            try {
                                audioRecorder.stop();
                                int length = audioRecorder.getRecordTime() / 10;
                                if (length > 0)
                                    presenter.sendVoice(audioRecorder.getFilePath(), length);
                                else
                                    ToastUtil.show("录音时间太短");
                            } catch (Exception e) {
                                ToastUtil.show("发送失败!");
                            }

                            elapsedSeconds = 0;
                            countdownTask.cancel();
                        }
                    });
                }
                countdownHandler.sendEmptyMessage(60 - elapsedSeconds);
                elapsedSeconds++;
            }
        };
        timer.schedule(countdownTask, 0, 999);
    }

    public void showMsgOperateWindow(SGMessage message, boolean isCollection) {
        // For collection mode the window is not shown here. It appears later through
        // showCollectBtn or showDeleteCollectBtn, after presenter.queryCollectExits.
        switchCollectBtn(isCollection);
        if (isCollection) {
            presenter.queryCollectExits(message);
        } else {
            messageActionWindow.show(rootLayout, message, canRevocation);
        }
    }

    @Override
    public void showCollectBtn(SGMessage message) {
        switchCollectBtn(true);
        messageActionWindow.show(rootLayout, message, canRevocation);
    }


    @Override
    public void showDeleteCollectBtn(SGMessage message) {
        messageActionWindow.setDeleteCollectVisible(true);
        messageActionWindow.show(rootLayout, message, canRevocation);
    }


    public void switchCollectBtn(boolean collectBtnVisible) {
        // Sets the collect option's visibility on the window before showing it.
        messageActionWindow.setCollectVisible(collectBtnVisible);
    }


    @Override
    public void setCanRevocation(boolean can) {
        canRevocation = can;
    }

    /**
     * 发送礼物,@ 跳转群成员列表
     *
     * @param groupNo
     * @param isOwner
     * @param type    发送礼物：gift     @：@
     */
    public void gotoGroupMemberList(String groupNo, String isOwner, String type) {
        Intent intent = new Intent(activity, GroupMemberListActivity.class);
        intent.putExtra("groupNo", groupNo);
        intent.putExtra("isOwner", isOwner);
        intent.putExtra("type", type);
        // The request is GROUP_AIT for @, GROUP_GIFT for gift and 0 for anything else.
        // onActivityResult matches on these codes.
        int request = 0;
        if ("@".equals(type)) {
            request = GROUP_AIT;
        } else if ("gift".equals(type)) {
            request = GROUP_GIFT;
        }
        startActivityForResult(intent, request);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // DATE_SERVICE posts a refresh whatever the result code.
        if (requestCode == DATE_SERVICE) {
            // RESULT_OK results are handled by request code. The REQUEST_VOICE_INPUT send result
            // is checked separately after the switch.
            EventBus.getDefault().post(new ChatRefreshEvent());
        }

        if (resultCode == Activity.RESULT_OK) {// 返回结果码
            switch (requestCode) {
                case START_CAMERA: // 发送照片
                    // The picture is sent only when cameraFile is set and the file exists.
                    if (cameraFile != null && cameraFile.exists())
                        presenter.sendPicture(cameraFile.getAbsolutePath());
                    break;
                case GROUP_GIFT:// 礼物
                    // The member list's toUid and subId start the gift play screen with type "2".
                    Intent intent = new Intent(activity, GiftPlayTourActivity.class);
                    intent.putExtra("toUid", data.getStringExtra("toUid"));
                    intent.putExtra("subId", data.getStringExtra("subId"));
                    intent.putExtra("type", "2");
                    startActivity(intent);
                    break;
                case GROUP_AIT:
                    // Appends the chosen username and a space to the current text, then shows the
                    // keyboard. For example, "hi @" with username "abc" becomes "hi @abc ".
                    etContent.setText(String.format("%s%s ", etContent.getText().toString(), data.getStringExtra("username")));
                    keyboardIsShow(true);
                    break;
                case START_PHOTO:
                    if (data != null) {
                        // Each picked media item is sent as its own picture message, in list
                        // order.
                        final ArrayList<BaseMedia> result = Boxing.getResult(data);
                        assert result != null;
                        for (BaseMedia baseMedia : result) {
                            presenter.sendPicture(baseMedia.getPath());
                        }
                    }


                    break;
                case REQUEST_VOICE_INPUT:
                    // The edited text replaces both the voice field and voiceText, with smileys
                    // rendered by SmileUtils, so later recognition appends to it.
                    String text = data.getStringExtra("com.app.pinealgland.small.view.VoiceInputEditActivity.RES_AUDIO_TEXT");
                    if (!TextUtils.isEmpty(text)) {
                        voiceContentEt.setText(SmileUtils.getSmiledText(getContext(), text, 1));
                        voiceText = voiceContentEt.getText();
                    }
                    break;
            }


        }
        // RESULT_SEND from the voice edit screen sends the text at once and empties the voice
        // field, instead of only replacing it.
        if (REQUEST_VOICE_INPUT == requestCode && VoiceInputEditActivity.RESULT_SEND == resultCode) {
            String text = data.getStringExtra("com.app.pinealgland.small.view.VoiceInputEditActivity.RES_AUDIO_TEXT");
            if (!TextUtils.isEmpty(text)) {
                voiceContentEt.setText(null);
                voiceText = "";
                presenter.sendText(text);
            }
        }
    }

    //控制软键盘显示或隐藏
    public void keyboardIsShow(boolean isShow) {
        if (etContent != null) {
            // Showing toggles the soft input and puts focus and the cursor at the end of
            // etContent. Hiding uses the box's window token. Before the view is bound, nothing
            // happens.
            if (isShow) {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                etContent.setSelection(etContent.length());
                etContent.requestFocus();
            } else {
                inputMethodManager.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
            }
        }
    }

    public ChatModel getModel() {
        return presenter.getModel();
    }

    /** Empties the input once a text is sent. */
    @Override
    public void cleanContent() {
        etContent.setText("");
    }

    @Override
    public void refresh() {
        adapter.refresh();
    }


    @Override
    public void refreshSelectLast() {
        adapter.refreshSelectLast();

    }

    @Override
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        adapter.refreshSelectLast();
    }

    @Override
    public void isShowNotice(String text, String time) {
        // Only groups use this. An announcement shows when text is non-empty and its time is newer
        // than the stored announceTime. Otherwise a pending @-mention flag shows a mention prompt
        // and clears the flag. Either way ivGift appears and announceTime becomes now, so each
        // announcement shows once until a newer one arrives.
        if (isGroup) {
            long announcementTime = SharePref.getInstance().getLong(uid + "announceTime");
            // With empty text the && stops before Long.parseLong, so setGroupPromptVisibility can
            // pass "" as time without a NumberFormatException.
            if (!TextUtils.isEmpty(text) && announcementTime < Long.parseLong(time)) {
                llGroupPrompt.setVisibility(View.VISIBLE);
                tvPromptTitle.setText("群公告");
                tvPromptTime.setText(dateFormat.format(new Date(Long.parseLong(time))));
                tvPromptContent.setText(text);
            } else if (SharePref.getInstance().getBoolean("@" + uid)) {
                llGroupPrompt.setVisibility(View.VISIBLE);
                tvPromptTitle.setText("提示");
                tvPromptTime.setText(SharePref.getInstance().getString("@" + uid + "msgTime"));
                tvPromptContent.setText(String.format("%s在群消息中@了你，请注意查看消息。", SharePref.getInstance().getString("@" + uid + "name")));
                SharePref.getInstance().setBoolean("@" + uid, false);
            }
            ivGift.setVisibility(View.VISIBLE);
            SharePref.getInstance().setLong(uid + "announceTime", System.currentTimeMillis());
        }
    }

    public void setGroupPromptVisibility(int visibility) {

        // A pending @-mention wins over the requested visibility: closing the announcement shows
        // the mention prompt instead, and isShowNotice clears the flag.
        if (SharePref.getInstance().getBoolean("@" + uid)) {
            isShowNotice("", "");
        } else {
            llGroupPrompt.setVisibility(visibility);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!TextUtils.isEmpty(chatContentKey)) {
            // Saves the trimmed draft under chatContentKey, which initChatList restores next time.
            SharePref.getInstance().saveString(chatContentKey, etContent.getText().toString().trim()); //保存草稿
        }
        EventBus.getDefault().unregister(this);
        // Removes the global layout listener stored in keyboardListener. Without this the content
        // view would keep calling into a torn-down fragment.
        getActivity().getWindow().getDecorView().findViewById(android.R.id.content).getViewTreeObserver()
                .removeOnGlobalLayoutListener(keyboardListener);
        presenter.detachView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (timer != null) {
            // Cancelling the timer ends any running countdown, and onViewCreated makes a new one
            // for the next view.
            timer.cancel();
        }
        if (countdownTask != null) {
            countdownTask.cancel();
        }
    }

    /**
     * 监听卡片选择事件
     *
     * @param cardSelectEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cardSelect(CardSelectEvent cardSelectEvent) {
        String msg;
        // Type 2004 sends a combo card at once. 30011 asks through CommonDialog with the article's
        // content and picture. Every other type asks in an AlertDialog whose text depends on the
        // type.
        switch (cardSelectEvent.getType()) {
            case 2004:
                if (cardSelectEvent.getExtra() != null) {
                    // The account uid is appended as "&recommend_uid=..." to linkUrl as it stands.
                    // For example, "...?id=5" becomes "...?id=5&recommend_uid=100".
                    presenter.sendComboCard(cardSelectEvent.getName(),
                            (String) cardSelectEvent.getExtra().get("price"),
                            (String) cardSelectEvent.getExtra().get("linkUrl") + "&recommend_uid=" + Account.getInstance().getUid());
                }
                return;
            case 30005:
                msg = "发送" + cardSelectEvent.getName() + "的名片到当前聊天？";
                break;
            case 30006:
                msg = "发送" + cardSelectEvent.getName() + "的测试题到当前聊天？";
                break;
            case 30007:
                msg = "发送" + cardSelectEvent.getName() + "的语音课堂到当前聊天？";
                break;
            case 30009:
                msg = "发送群组：" + cardSelectEvent.getName() + " 到当前聊天？";
                break;
            case 30011:
                CommonDialog.create(activity, "分享文章到聊天", "确定", "取消", (String) cardSelectEvent.getExtra().get("content"),
                        cardSelectEvent.getName(), (String) cardSelectEvent.getExtra().get("psy_pic"), new DialogCallback() {
                            @Override
                            public void onConfirm(String input) {
                                super.onConfirm(input);
                                presenter.sendBusinessCard(cardSelectEvent.getName(), cardSelectEvent.getId(),
                                        cardSelectEvent.getType() , cardSelectEvent.getExtra());
                            }

                            @Override
                            public void onCancel() {
                                super.onCancel();
                            }
                        }).show();
                return;
            default:
                msg = "发送" + cardSelectEvent.getName() + "的名片到当前聊天？";
                break;
        }
        new AlertDialog.Builder(activity).setMessage(msg)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Type -1 uses the two-argument sendBusinessCard. Every other type
                                // also passes its type and extra map.
                                if (-1 == cardSelectEvent.getType()) {
                                    presenter.sendBusinessCard(cardSelectEvent.getName(), cardSelectEvent.getId());
                                } else {
                                    presenter.sendBusinessCard(cardSelectEvent.getName(), cardSelectEvent.getId(),
                                            cardSelectEvent.getType(), cardSelectEvent.getExtra());
                                }
                            }
                        }).setNegativeButton("取消", null).show();
    }

    /**
     * 监听新消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addNewMessage(BusEvent.ChatMsg chatMsg) {
        Log.i(LOG_TAG, "addNewMessage() called with: chatMsg = [" + chatMsg.getMessage() + "]");
        final SGMessage message = chatMsg.getMessage();

        //只显示当前会话消息
        if (!message.getConversationId().equals(uid)) {
            Log.i(LOG_TAG, "addNewMessage: not current uid");
            return;
        }
        // Messages flagged notAdd are not shown, but they still go through article handling and
        // the scroll to the last item.
        if (!message.getBooleanAttribute("notAdd", false)) {
            adapter.addItem(message);
            //只对接收的消息发送ack
            if (message.isRecieve()) {
                // Acks go out only for received messages, on a background thread.
                ThreadUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        message.sendAck();
                    }
                });
            }

            // A message the adapter classifies as type 23 also posts ChatRefreshEvent.
            if (adapter.getType(message) == 23) {
                EventBus.getDefault().post(new ChatRefreshEvent());
            }
        }

        handleArticleMessage(message);
        adapter.refreshSelectLast();
    }

    private void handleArticleMessage(SGMessage message) {
        // An ArticlePicEvent is posted only when info holds a picUrl and a buy_uid other than the
        // current account.
        if (!TextUtils.isEmpty(message.getStringAttribute("info", ""))) {
            // Failures to read the info attribute as JSON are printed and the message is skipped.
            try {
                JSONObject object = message.getJSONObjectAttribute("info");
                String url = object.optString("picUrl");
                String buyUid = object.optString("buy_uid");
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(buyUid) && !buyUid.equals(Account.getInstance().getUid())) {
                    EventBus.getDefault().post(new ArticlePicEvent(url));
                }
            } catch (HyphenateException e1) {
                e1.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addNewMessageByBusEvent(BusEvent.ChatPrompt chatPrompt) {
        // Prompts before setLoadFinish(true) are dropped. Each action applies only to this chat's
        // uid, except chatView_quit, which finishes the activity when the content is the current
        // account uid.
        if (!loadFinished) {
            return;
        }
        switch (chatPrompt.getAction()) {
            case "msg_image":
                if (uid.equals(chatPrompt.getUid())) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case PAY_ORDER_TIPS:
                if (uid.equals(chatPrompt.getUid())) {
                    presenter.sendLocalMsg(chatPrompt.getContent(), "isLocalMsg");
                }
                break;
            case "msg_read_ack":
                if (uid.equals(chatPrompt.getUid())) {
                    getModel().markRead(chatPrompt.getContent());
                    notifyDataSetChanged();
                }
                break;
            case "chatView_quit":
                if (Account.getInstance().getUid().equals(chatPrompt.getContent())) {
                    activity.finish();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void applyGroupEvent(GroupApplyEvent event) {
        presenter.checkApplyGroup(event.getGroupNo());
    }

    @Override
    public void showApplyGroupDialog(final GroupEntity entity) {
        // Members go straight to the group chat. Groups closed to this account's role show a
        // role-specific toast. Others get a purchase dialog.
        if (IntParser.toBoolean(entity.getInGroup())) { // 已经加入了
            ActivityIntentHelper.toGroupChatActivity(getActivity(), entity.getGroupNo(), entity.getGroupName(), entity.getIsBlocking(), "0");
        } else if (!IntParser.toBoolean(entity.getCanApply())) { // 有角色限制

            String roleLimitTip = "";
            if (Account.getInstance().isTalker()) {
                roleLimitTip = "该群组已设置角色限制，倾诉者无法加入该群组";
            } else {
                roleLimitTip = "该群组已设置角色限制，倾听者无法加入该群组";
            }
            ToastUtil.show(roleLimitTip);

        } else { // 加入
            // The AlertDialog is shown before its content view is replaced, because its window is
            // only set up once show() has run.
            final View view = GroupBuyViewFactory.createView(getActivity(), "buy", entity);
            final AlertDialog pop = new AlertDialog.Builder(getActivity()).create();
            pop.show();
            Window window = pop.getWindow();
            if (null != window) {
                window.setContentView(view);
                view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        pop.dismiss();
                    }
                });
                view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // canApply is checked again on confirm before going to payment, and the
                        // dialog is closed only on that path.
                        if (!IntParser.toBoolean(entity.getCanApply())) { // 不能加入
                            ToastUtil.show("无法加入群组");
                            return;
                        }
                        goToGroupPay(entity);
                        pop.dismiss();
                    }
                });
            }
        }
    }

    @Override
    public void isHideToolbar(boolean isHide) {
        if (isHide) {
            inputBar.setVisibility(View.GONE);
        } else {
            inputBar.setVisibility(View.VISIBLE);
        }
    }

    /****************************************************************
     * 群组
     *
     *********************************************************************/
    private void goToGroupPay(GroupEntity entity) {
        // Starts payment with type "11". The price goes both as a float, needmoney, and as the raw
        // string, danjia, and the groupId is wrapped in a JSON param. A JSONException while
        // building it shows a toast and aborts.
        JSONObject param = new JSONObject();
        try {
            param.put("groupId", entity.getGroupNo());
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show("数据异常");
            return;
        }
        Intent intent = new Intent(getActivity(), PaywayActivity.class);
        intent.putExtra("type", "11");
        intent.putExtra("needmoney", Float.parseFloat(entity.getPrice()));
        intent.putExtra("danjia", entity.getPrice());
        intent.putExtra("param", param.toString());
        intent.putExtra("name", "群购买");
        intent.putExtra("isBuild", entity.getIsBuild());
        intent.putExtra("group_owner_id", entity.getOwnUid());
        startActivity(intent);
    }


    public String getUid() {
        return uid;
    }



    @Override
    public void addItem(SGMessage message) {
        android.util.Log.i(LOG_TAG, "addItem() called with: message = [" + message + "]");
        // Adds the message and scrolls to the last one.
        adapter.addItem(message);
        adapter.refreshSelectLast();
    }


    @Override
    public void remove_msg(String msgId) {
        android.util.Log.i(LOG_TAG, "remove_msg() called with: msg_id = [" + msgId + "]");
        // Only tells the model to drop the message by id.
        getModel().removeMessage(msgId);
    }

    @Override
    public void updateEtcontentHint(String content) {
        etContent.setHint(content);
    }


    @Override
    public ChatMessageAdapter_v2 getAdapter() {
        return adapter;
    }

    @Override
    public void changeGiftListExtra(List<GiftBean> giftList) {
        // Replaces the gift window built in onViewCreated. Later taps and gift events use this
        // one.
        giftWindow = new ChatGiftWindow(activity, uid, giftList, "", 1, "");
    }

    @Override
    public void setMaiDianListener(SingleChatMaiDian maiDian) {
        this.maiDian = maiDian;
    }

    /**
     * Adds onArgCommit to the activity's argument-listener interface, so from_type arguments are
     * read in onCreate and acted on later in initData.
     */
    public interface IntentArgListener extends ChatActivity.IntentArgListenenr {

        void onArgCommit(int fromType);
    }

    /**
     * Volume from the recorder is forwarded through ThreadUtils.runOnUiThread to the popup's
     * meter. The start callback is ignored.
     */
    private AudioRecorder.VolumeListener volumeListener = new AudioRecorder.VolumeListener() {
        @Override
        public void onRecordStart(int byteSize) {
        }

        @Override
        public void onVolumeChanged(final int volume) {
            Log.d("AudioRecorder", "volumn: " + volume);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    voiceRecordWindow.setVolume(volume);
                }
            });
        }
    };

    /**
     * Holds the fragment weakly, so pending countdown messages do not keep a destroyed fragment
     * alive.
     */
    private CountdownHandler countdownHandler = new CountdownHandler(this);
    private MaiDianClickListener maiDianClickListener = new MaiDianClickListener() {
        // Tracking goes through the MaiDianAction passed in. Before setMaiDianListener supplies
        // one, maiDian is null and the click is not tracked.
        @Override
        public void onClick(int currentPosition, String fromPages, String title, MaiDianAction action) {
            if (action != null) {
                action.track(currentPosition, fromPages, title);
            }
        }
    };

    /**
     * True only between a granted touch-down and the matching up, cancel, or onPause.
     */
    private boolean isPressingVoice;
    private boolean hasRecordPermission = false;
    private TimerTask countdownTask;
    /**
     * Set by the countdown at 60 seconds after it has already sent, so the later release does not
     * send again.
     */
    private boolean voiceTimedOut;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    private boolean loadFinished = false;
    private boolean keyboardShown = false;
    /**
     * Only the first tip of each press uses this value. The countdown itself uses the literal 60.
     */
    private int maxRecordSeconds = 60;


    /**
     * from_type 1 means a product was passed in. initArg copies id, coverUrl, duration, price and
     * name in onCreate, and onArgCommit sends them as meal info once the presenter exists. Other
     * types do nothing, and putArg adds nothing.
     */
    public IntentArgListener intentArgListener = new IntentArgListener() {
        @Override
        public void onArgCommit(int fromType) {
            switch (fromType) {
                case 1:
                    if (presenter != null) {
                        presenter.sendMealInfo(productName, productPrice, productDuration, productCoverUrl, productId);
                    }
                    break;
                default:
                    break;

            }
        }

        @Override
        public void initArg(int fromType) {
            switch (fromType) {
                case 1:
                    productId = getArguments().getString("id", "");
                    productCoverUrl = getArguments().getString("coverUrl", "");
                    productDuration = getArguments().getString("duration", "");
                    productPrice = getArguments().getString("price", "");
                    productName = getArguments().getString("name", "");

                    break;
                default:
                    break;
            }
        }

        @Override
        public void putArg(Bundle bundle, int fromType) {

        }
    };


    private static class CountdownHandler extends Handler {

        private WeakReference<ChatMessageFragment> fragmentRef;

        public CountdownHandler(ChatMessageFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are ignored once the fragment is collected or detached.
            if (fragmentRef.get() == null || fragmentRef.get().isDetached()) {
                return;
            }
            // msg.what is the remaining seconds. At 10 or fewer the tip reads as auto-send after
            // that many seconds, above 10 it shows only the seconds. For example, 45 shows 45" and
            // 8 shows the auto-send text.
            if (msg.what <= 10) {
                fragmentRef.get().voiceRecordWindow.setTip(String.format("%d\"后自动发送", msg.what));
            } else {
                fragmentRef.get().voiceRecordWindow.setTip(String.format("%d\"", msg.what));
            }
        }
    }

    private static class VolumeHandler extends Handler {

        private WeakReference<ChatMessageFragment> fragmentRef;

        public VolumeHandler(ChatMessageFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (fragmentRef.get() == null || fragmentRef.get().isDetached()) {
                return;
            }
            ChatMessageFragment fragment = fragmentRef.get();
            int volume = msg.what;
            double db = Math.ceil(volume * 1.5);
            fragment.voiceRecordWindow.setVolume((int) db);
        }
    }


    // 语音识别
    private InitListener initListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // A non-zero init code is only logged, and the recognizer is still kept.
            Log.d(LOG_TAG, "SpeechRecognizer init() code = " + code);
            if (code != 0) {
                Log.d(LOG_TAG, "初始化失败，错误码：" + code);
            }
        }
    };

    private RecognizerListener recognizerListener = new RecognizerListener() {

        @Override
        public void onVolumeChanged(int volume, byte[] bytes) {
            // The indicator scale grows from 0.8 with the volume: volume 0 gives 0.8, 15 gives 0.9
            // and 30 gives 1.0.
            float scale = 0.8f + 0.2f * ((float) volume / 30);
            Log.d(LOG_TAG, "返回音频数据：" + bytes.length + "音量" + volume + "比率" + scale);
            indicatorImage.setScale(scale);
        }

        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            Log.d(LOG_TAG, result.getResultString());
            // Partial results are collected into voiceResults. Only the last result joins them and
            // adds them to voiceText.
            VoiceToTextActivity.collectResult(result, voiceResults);
            if (isLast) {
                StringBuilder builder = new StringBuilder();
                for (String key : voiceResults.keySet()) {
                    builder.append(voiceResults.get(key));
                }
                if (!TextUtils.isEmpty(voiceText)) {
                    String tmp = voiceText + builder.toString();
                    // Appending is refused when the total would exceed 150 characters. For
                    // example, 140 existing plus 20 new is 160, so only a toast appears and
                    // voiceText keeps the old text.
                    if (tmp.length() > 150) {
                        ToastUtil.show("超过150个字");
                    } else {
                        voiceText = SmileUtils.getSmiledText(getContext(), tmp, 1);
                    }
                } else {
                    voiceText = SmileUtils.getSmiledText(getContext(), builder.toString(), 1);
                }
                // Written here only when capture has already stopped. While still listening, the
                // dot loop shows the new voiceText on its next tick.
                if (voiceStopped.get() && voiceContentEt != null) {
                    voiceContentEt.setText(voiceText);
                }
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            // Errors are only logged, and code 14002 gets one extra hint line.
            if (speechError.getErrorCode() == 14002) {
                Log.d(LOG_TAG, speechError.getPlainDescription(true) + "\n请确认是否已开通翻译功能");
            } else {
                Log.d(LOG_TAG, speechError.getPlainDescription(true));
            }
        }

        @Override
        public void onEndOfSpeech() {
            Log.d(LOG_TAG, "结束说话");
        }

        @Override
        public void onBeginOfSpeech() {
            Log.d(LOG_TAG, "开始说话");
            voiceContentEt.setHint("请说话···");
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // 获取与云端的会话id
            if (20001 == eventType) {
                String sid = obj.getString("session_id");
                Log.d(LOG_TAG, "session id =" + sid);
            }
        }
    };

    private void initVoiceInput(View panelContainer, final TextView contentView, View indicatorImage, TextView clearAll, TextView sendVoiceAll) {
        // Voice input needs ChatActivity and its ViewPager. Without them none of the listeners
        // below are set.
        if (!(getActivity() instanceof ChatActivity)) {
            return;
        }
        final ViewPager viewPager = ((ChatActivity) getActivity()).getVpContent();
        if (viewPager == null) {
            return;
        }
        panelContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isDetached()) {
                    return true;
                }
                // Press and hold to dictate. Down keeps the pager from taking the gesture, hides
                // send and clear, shows the indicator and starts listening and the dots. Up or
                // cancel gives the pager back, shows send only for non-blank text, and stops
                // listening and the dots. Every event is consumed.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        viewPager.requestDisallowInterceptTouchEvent(true);

                        Log.d(LOG_TAG, "开始语音识别");
                        actionSendVoiceTv.setVisibility(View.GONE);
                        clearAll.setVisibility(View.GONE);
                        indicatorImage.setVisibility(View.VISIBLE);
                        resetListener(speechRecognizer, voiceResults, recognizerListener);
                        postAnimation();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        viewPager.requestDisallowInterceptTouchEvent(false);
                        if (contentView.getText().toString().trim().length() > 0) {
                            actionSendVoiceTv.setVisibility(View.VISIBLE);
                        } else {
                            actionSendVoiceTv.setVisibility(View.GONE);
                        }
                        clearAll.setVisibility(View.VISIBLE);
                        Log.d(LOG_TAG, "停止语音识别");
                        voiceContentEt.setHint(null);
                        indicatorImage.setVisibility(View.GONE);
                        stopVoiceListening();
                        stopAnimation();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        contentView.setMovementMethod(new ScrollingMovementMethod());
        // The clear view doubles as a mode switch. With text it is labelled for clearing and send
        // is shown. When blank, its label is emptied and an icon drawn, and send is hidden.
        RxTextView.textChanges(contentView).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object text) {
                if (!TextUtils.isEmpty(text.toString().trim())) {
                    voiceContentEt.setHint(null);
                    clearAll.setVisibility(View.VISIBLE);
                    clearAll.setText("清空");
                    clearAll.setCompoundDrawables(null, null, null, null);
                    actionSendVoiceTv.setVisibility(View.VISIBLE);
                } else {
                    clearAll.setText("");
                    clearAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_zhankai_ztcc, 0, 0, 0);
                    clearAll.setVisibility(View.VISIBLE);
                    actionSendVoiceTv.setVisibility(View.GONE);
                }
            }
        });
        clearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty label means the field was blank, so the tap closes the voice panel and
                // reopens panelRoot. Otherwise it clears the field and voiceText.
                if (TextUtils.isEmpty(clearAll.getText())) {
                    voiceInputView.setVisibility(View.GONE);
                    panelRoot.setVisibility(View.VISIBLE);
                } else {
                    contentView.setText(null);
                    voiceText = "";
                }
            }
        });

        sendVoiceAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever the field shows, then clears it and voiceText.
                if (presenter != null) {
                    presenter.sendText(voiceContentEt.getText().toString());
                    voiceContentEt.setText("");
                    voiceText = "";
                }
            }
        });

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.show("音频输入");
            }
        });

        // This listener replaces the one set just above. Tapping non-blank text opens the edit
        // screen, whose result returns as REQUEST_VOICE_INPUT.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(contentView.getText().toString().trim())) {
                    startActivityForResult(VoiceInputEditActivity.getStartIntent(ChatMessageFragment.this.getContext(),
                            contentView.getText().toString()), REQUEST_VOICE_INPUT);
                }
            }
        });
        // A click listener makes the panel clickable, so taps on its background are consumed and
        // do not reach views beneath it.
        voiceInputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void stopVoiceListening() {
        // Stops capture but keeps the recognizer, so the final result can still arrive in
        // onResult.
        if (speechRecognizer != null) speechRecognizer.stopListening();
    }


    @Override
    public void onDetach() {
        // The recognizer lives until the fragment detaches, longer than the view, so it is
        // cancelled and destroyed here rather than in onDestroyView.
        super.onDetach();
        if (speechRecognizer != null) {
            speechRecognizer.cancel();
            speechRecognizer.destroy();
        }
    }


    //参数设置
    public static void setParam(SpeechRecognizer speechRecognizer) {
        // Clears params first and then configures the recognizer: cloud engine, JSON results,
        // Mandarin Chinese, punctuation on, and captured audio saved as wav under msc/iat.wav in
        // external storage. The two vad values are passed as given.
        speechRecognizer.setParameter("params", null);
        speechRecognizer.setParameter("engine_type", "cloud");
        speechRecognizer.setParameter("result_type", "json");
        speechRecognizer.setParameter("language", "zh_cn");
        speechRecognizer.setParameter("accent", "mandarin");
        speechRecognizer.setParameter("vad_bos", "4000");
        speechRecognizer.setParameter("vad_eos", "1000");
        speechRecognizer.setParameter("asr_ptt", "1");
        speechRecognizer.setParameter("audio_format", "wav");
        speechRecognizer.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    public static void resetListener(SpeechRecognizer speechRecognizer, HashMap voiceResults, RecognizerListener recognizerListener) {
        // A null recognizer only logs. Otherwise the previous results are cleared before listening
        // starts, and a non-zero start code is logged.
        if (speechRecognizer == null) {
            Log.d(LOG_TAG, "创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化");
        } else {
            voiceResults.clear();
            int code = speechRecognizer.startListening(recognizerListener);
            if (code != 0) {
                Log.d(LOG_TAG, "听写失败,错误码：" + code);
            }
        }
    }

    public static SpeechRecognizer initVoiceEngine(Context context, InitListener initListener) {
        // Parameters are applied only when creation returns a recognizer. The caller may receive
        // null.
        SpeechRecognizer speechRecognizer = SpeechRecognizer.createRecognizer(context, initListener);
        if (speechRecognizer != null) setParam(speechRecognizer);
        return speechRecognizer;
    }

    public void postAnimation() {
        // The flag is cleared before posting, because the loop reschedules itself only while
        // voiceStopped is false.
        voiceStopped.set(false);
        voiceContentEt.post(dotAnimation);
    }

    public void stopAnimation() {
        // The running loop notices this on its next tick, writes voiceText without dots once and
        // stops.
        voiceStopped.set(true);
    }
}
