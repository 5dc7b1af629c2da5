/*
 * Binds the chat fragment's layout to its fields and routes click events to its single click
 * handler, using ButterKnife. The constructor looks up each view by resource id inside the given
 * source view, casts it to the declared type and stores it on the fragment. For views that respond
 * to clicks, it also attaches a debouncing listener that forwards the click to the fragment's
 * onClick, and keeps its own reference to that view. unbind reverses this: it clears the
 * fragment's fields, then detaches every listener, then drops the target. The binding is
 * single-use, so a second unbind call throws.
 */
package com.app.pinealgland.small.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelRelativeLayout;

import com.app.pinealgland.small.R;
import com.app.pinealgland.ui.base.widgets.VoiceCircleView;
import com.app.pinealgland.view.EmojiPackageView;
import com.app.pinealgland.view.MultiClickableImageView;

/**
 * The type parameter lets a subclass of ChatMessageFragment reuse this binder while the target
 * field keeps the subclass type.
 */
public class ChatMessageFragment_ViewBinding<T extends ChatMessageFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its "already cleared"
   * marker.
   */
  protected T target;

  /**
   * This field and the 21 after it hold each view that has a click listener, so that unbind can
   * remove the listener even after the fragment's own field has been nulled.
   */
  private View tvSendView;

  private View llGroupPromptView;

  private View ivVoiceView;

  private View ivKeyboardView;

  private View ivEmojiView;

  private View ivMoreView;

  private View ivGiftView;

  private View tvDateServiceView;

  private View tvPhotoView;

  private View tvCameraView;

  private View tvBussinessCardView;

  private View tvGroupView;

  /**
   * Holds the R.id.tv_voice_input view, the one assigned to target.voiceInput. It is not the
   * voice_input_cl container that ends up in target.voiceInputView.
   */
  private View voiceInputView;

  private View flShareComboView;

  private View ivStarView;

  private View tvShareArticleView;

  /**
   * This field and the five after it belong to views bound only for clicks. The fragment has no
   * field for them, so this binder holds the only reference it keeps.
   */
  private View ivPromptCloseView;

  private View tvUsefulExpressionsView;

  private View ivEvaluateYesView;

  private View ivEvaluateNoView;

  private View ivEvaluateCancelView;

  private View tvUrgeView;

  /**
   * Must run on the main thread. source must contain every id listed below. Utils.findRequiredView
   * throws when an id is absent, and Utils.castView throws when the found view is not of the
   * requested class. If either throws partway through, the fields and listeners set before that
   * point stay in place.
   */
  @UiThread
  public ChatMessageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description only feeds the exception message that names what failed to bind; it
    // has no effect on the lookup.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = Utils.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = Utils.castView(view, R.id.lv_content, "field 'lvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = Utils.castView(view, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_prompt_title, "field 'tvPromptTitle'");
    target.tvPromptTitle = Utils.castView(view, R.id.tv_prompt_title, "field 'tvPromptTitle'", TextView.class);
    // The description names both the field and the method, because this view is stored on the
    // fragment and also wired to onClick.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    // Kept here as well as on the fragment, because unbind nulls the fragment's field before it
    // detaches the listener.
    tvSendView = view;
    // DebouncingOnClickListener drops rapid repeat taps before doClick runs, so a double tap on
    // send reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All 22 click bindings call this same method, so ChatMessageFragment.onClick must tell
        // the views apart, for example by v.getId(). The listener captures target, which is why
        // unbind has to detach it.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prompt_time, "field 'tvPromptTime'");
    target.tvPromptTime = Utils.castView(view, R.id.tv_prompt_time, "field 'tvPromptTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_prompt_content, "field 'tvPromptContent'");
    target.tvPromptContent = Utils.castView(view, R.id.tv_prompt_content, "field 'tvPromptContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_group_prompt, "field 'llGroupPrompt' and method 'onClick'");
    target.llGroupPrompt = Utils.castView(view, R.id.ll_group_prompt, "field 'llGroupPrompt'", LinearLayout.class);
    llGroupPromptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_keyboard, "field 'ivKeyboard' and method 'onClick'");
    target.ivKeyboard = Utils.castView(view, R.id.iv_keyboard, "field 'ivKeyboard'", ImageView.class);
    ivKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_voice, "field 'btnVoice'");
    target.btnVoice = Utils.castView(view, R.id.btn_voice, "field 'btnVoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_emoji, "field 'ivEmoji' and method 'onClick'");
    // The layout must declare this view as MultiClickableImageView or a subclass. A plain
    // ImageView at R.id.iv_emoji makes castView throw.
    target.ivEmoji = Utils.castView(view, R.id.iv_emoji, "field 'ivEmoji'", MultiClickableImageView.class);
    ivEmojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", MultiClickableImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_more, "field 'flMore'");
    target.flMore = Utils.castView(view, R.id.fl_more, "field 'flMore'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_emoji, "field 'llEmoji'");
    target.llEmoji = Utils.castView(view, R.id.ll_emoji, "field 'llEmoji'", EmojiPackageView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_red_dot, "field 'ivRedDot'");
    target.ivRedDot = Utils.castView(view, R.id.iv_red_dot, "field 'ivRedDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_new_icon, "field 'ivNewIcon'");
    target.ivNewIcon = Utils.castView(view, R.id.iv_new_icon, "field 'ivNewIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.panel_root, "field 'panelRoot'");
    // Typed as the keyboard-panel switcher's layout class, so the fragment can call that library's
    // panel methods on it directly.
    target.panelRoot = Utils.castView(view, R.id.panel_root, "field 'panelRoot'", KPSwitchPanelRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_bottom_bar, "field 'rlBottomBar'");
    target.rlBottomBar = Utils.castView(view, R.id.rl_bottom_bar, "field 'rlBottomBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'onClick'");
    target.ivGift = Utils.castView(view, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    ivGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date_service, "field 'tvDateService' and method 'onClick'");
    target.tvDateService = Utils.castView(view, R.id.tv_date_service, "field 'tvDateService'", TextView.class);
    tvDateServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_date_service, "field 'flDateService'");
    target.flDateService = Utils.castView(view, R.id.fl_date_service, "field 'flDateService'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_photo, "field 'tvPhoto' and method 'onClick'");
    target.tvPhoto = Utils.castView(view, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
    tvPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera, "field 'tvCamera' and method 'onClick'");
    target.tvCamera = Utils.castView(view, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    tvCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_business_card, "field 'tvBussinessCard' and method 'onClick'");
    target.tvBussinessCard = Utils.castView(view, R.id.tv_business_card, "field 'tvBussinessCard'", TextView.class);
    tvBussinessCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group, "field 'tvGroup' and method 'onClick'");
    target.tvGroup = Utils.castView(view, R.id.tv_group, "field 'tvGroup'", TextView.class);
    tvGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_urge, "field 'flUrge'");
    target.flUrge = Utils.castView(view, R.id.fl_urge, "field 'flUrge'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_urge_new, "field 'ivUrgeNew'");
    target.ivUrgeNew = Utils.castView(view, R.id.iv_urge_new, "field 'ivUrgeNew'", ImageView.class);
    // The fragment field is named voiceInput, but this binder stores the same view in its own
    // voiceInputView field.
    view = Utils.findRequiredView(source, R.id.tv_voice_input, "field 'voiceInput' and method 'onClick'");
    target.voiceInput = Utils.castView(view, R.id.tv_voice_input, "field 'voiceInput'", TextView.class);
    voiceInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A different view from the one stored in this binder's voiceInputView field: this one is the
    // voice_input_cl container, assigned to target.voiceInputView as a ViewGroup.
    view = Utils.findRequiredView(source, R.id.voice_input_cl, "field 'voiceInputView'");
    target.voiceInputView = Utils.castView(view, R.id.voice_input_cl, "field 'voiceInputView'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.ll_input_bar, "field 'inputBar'");
    target.inputBar = Utils.castView(view, R.id.ll_input_bar, "field 'inputBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.voice_content_et, "field 'voiceContentEt'");
    target.voiceContentEt = Utils.castView(view, R.id.voice_content_et, "field 'voiceContentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.input_voice_container_fl, "field 'inputVoiceContainerFrameLayout'");
    target.inputVoiceContainerFrameLayout = Utils.castView(view, R.id.input_voice_container_fl, "field 'inputVoiceContainerFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.indicator_iv, "field 'indicatorImage'");
    target.indicatorImage = Utils.castView(view, R.id.indicator_iv, "field 'indicatorImage'", VoiceCircleView.class);
    view = Utils.findRequiredView(source, R.id.action_send_voice_tv, "field 'actionSendVoiceTv'");
    target.actionSendVoiceTv = Utils.castView(view, R.id.action_send_voice_tv, "field 'actionSendVoiceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_top_fb, "field 'topFloatingButton'");
    target.topFloatingButton = Utils.castView(view, R.id.action_top_fb, "field 'topFloatingButton'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_combo, "field 'tvShareCombo'");
    target.tvShareCombo = Utils.castView(view, R.id.tv_share_combo, "field 'tvShareCombo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_share_combo, "field 'flShareCombo' and method 'onClick'");
    target.flShareCombo = Utils.castView(view, R.id.fl_share_combo, "field 'flShareCombo'", FrameLayout.class);
    flShareComboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_new_combo_icon, "field 'ivNewComboIcon'");
    target.ivNewComboIcon = Utils.castView(view, R.id.iv_new_combo_icon, "field 'ivNewComboIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_content_container_ll, "field 'etContainer'");
    target.etContainer = Utils.castView(view, R.id.et_content_container_ll, "field 'etContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_star, "field 'ivStar' and method 'onClick'");
    target.ivStar = Utils.castView(view, R.id.iv_star, "field 'ivStar'", ImageView.class);
    ivStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_free_chat_evaluate, "field 'flFreeChatEvaluate'");
    target.flFreeChatEvaluate = Utils.castView(view, R.id.fl_free_chat_evaluate, "field 'flFreeChatEvaluate'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.bottom_container_fl, "field 'btContainer'");
    target.btContainer = Utils.castView(view, R.id.bottom_container_fl, "field 'btContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_urge_pop, "field 'tvUrgePop'");
    target.tvUrgePop = Utils.castView(view, R.id.tv_urge_pop, "field 'tvUrgePop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_article, "field 'tvShareArticle' and method 'onClick'");
    target.tvShareArticle = Utils.castView(view, R.id.tv_share_article, "field 'tvShareArticle'", TextView.class);
    tvShareArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_new_article_icon, "field 'ivNewArticleIcon'");
    target.ivNewArticleIcon = Utils.castView(view, R.id.iv_new_article_icon, "field 'ivNewArticleIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_share_article, "field 'flShareArticle'");
    target.flShareArticle = Utils.castView(view, R.id.fl_share_article, "field 'flShareArticle'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.action_clear_tv, "field 'actionClearTV'");
    target.actionClearTV = Utils.castView(view, R.id.action_clear_tv, "field 'actionClearTV'", TextView.class);
    // The description lists only the method, because no fragment field receives this view. From
    // here to the end of the constructor, each view is bound for clicks only.
    view = Utils.findRequiredView(source, R.id.iv_prompt_close, "method 'onClick'");
    ivPromptCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_useful_expressions, "method 'onClick'");
    tvUsefulExpressionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_evaluate_yes, "method 'onClick'");
    ivEvaluateYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_evaluate_no, "method 'onClick'");
    ivEvaluateNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_evaluate_cancel, "method 'onClick'");
    ivEvaluateCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_urge, "method 'onClick'");
    tvUrgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call: target is nulled at the end of this method, so calling unbind
    // twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields stops code that runs after unbind from touching views of a
    // destroyed layout. Callers that may run late must null-check, as GroupChatActivity does with
    // rlBottomBar.
    target.etContent = null;
    target.swipeRefresh = null;
    target.lvContent = null;
    target.rootLayout = null;
    target.tvPromptTitle = null;
    target.tvSend = null;
    target.tvPromptTime = null;
    target.tvPromptContent = null;
    target.llGroupPrompt = null;
    target.ivVoice = null;
    target.ivKeyboard = null;
    target.btnVoice = null;
    target.ivEmoji = null;
    target.ivMore = null;
    target.flMore = null;
    target.llEmoji = null;
    target.llMore = null;
    target.ivRedDot = null;
    target.ivNewIcon = null;
    target.panelRoot = null;
    target.rlBottomBar = null;
    target.ivGift = null;
    target.tvDateService = null;
    target.flDateService = null;
    target.tvPhoto = null;
    target.tvCamera = null;
    target.tvBussinessCard = null;
    target.tvGroup = null;
    target.flUrge = null;
    target.ivUrgeNew = null;
    target.voiceInput = null;
    target.voiceInputView = null;
    target.inputBar = null;
    target.voiceContentEt = null;
    target.inputVoiceContainerFrameLayout = null;
    target.indicatorImage = null;
    target.actionSendVoiceTv = null;
    target.topFloatingButton = null;
    target.tvShareCombo = null;
    target.flShareCombo = null;
    target.ivNewComboIcon = null;
    target.etContainer = null;
    target.ivStar = null;
    target.flFreeChatEvaluate = null;
    target.btContainer = null;
    target.tvUrgePop = null;
    target.tvShareArticle = null;
    target.ivNewArticleIcon = null;
    target.flShareArticle = null;
    target.actionClearTV = null;

    // Each listener holds the fragment through its captured target. Removing it keeps a view that
    // outlives the fragment from keeping the fragment reachable. Every stored view is non-null
    // here, because the constructor set all 22.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    llGroupPromptView.setOnClickListener(null);
    llGroupPromptView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    ivKeyboardView.setOnClickListener(null);
    ivKeyboardView = null;
    ivEmojiView.setOnClickListener(null);
    ivEmojiView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivGiftView.setOnClickListener(null);
    ivGiftView = null;
    tvDateServiceView.setOnClickListener(null);
    tvDateServiceView = null;
    tvPhotoView.setOnClickListener(null);
    tvPhotoView = null;
    tvCameraView.setOnClickListener(null);
    tvCameraView = null;
    tvBussinessCardView.setOnClickListener(null);
    tvBussinessCardView = null;
    tvGroupView.setOnClickListener(null);
    tvGroupView = null;
    // This is the tv_voice_input view. The fragment's separate voiceInputView field was already
    // nulled above.
    voiceInputView.setOnClickListener(null);
    voiceInputView = null;
    flShareComboView.setOnClickListener(null);
    flShareComboView = null;
    ivStarView.setOnClickListener(null);
    ivStarView = null;
    tvShareArticleView.setOnClickListener(null);
    tvShareArticleView = null;
    ivPromptCloseView.setOnClickListener(null);
    ivPromptCloseView = null;
    tvUsefulExpressionsView.setOnClickListener(null);
    tvUsefulExpressionsView = null;
    ivEvaluateYesView.setOnClickListener(null);
    ivEvaluateYesView = null;
    ivEvaluateNoView.setOnClickListener(null);
    ivEvaluateNoView = null;
    ivEvaluateCancelView.setOnClickListener(null);
    ivEvaluateCancelView = null;
    tvUrgeView.setOnClickListener(null);
    tvUrgeView = null;

    // Dropped last, so the guard at the top rejects any later unbind call.
    this.target = null;
  }
}
