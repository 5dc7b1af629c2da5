/*
 * Butter Knife binder for WorkRoomUpMember. The constructor writes eight required views into the
 * target's fields and sends debounced clicks from four of them to click(View). unbind() clears
 * those listeners, nulls every field it set and then refuses any further call.
 */
package com.app.pinealgland.ui.mine.workroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.pinealgland.R;

/**
 * Binds WorkRoomUpMember's views and routes the back, deposit tip, protocol and pay clicks to
 * click(View).
 */
public class WorkRoomUpMember_ViewBinding<T extends WorkRoomUpMember> implements Unbinder {
  protected T target;

  private View[] clickViews;

  @UiThread
  public WorkRoomUpMember_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the text
    // names the field and says whether it also takes clicks.
    target.tvRecommendMoney = Utils.findRequiredViewAsType(source, R.id.tv_recommendMoney, "field 'tvRecommendMoney'", TextView.class);
    target.tvNumberTip = Utils.findRequiredViewAsType(source, R.id.tv_number_tip, "field 'tvNumberTip'", TextView.class);
    target.tvNumberTipBig = Utils.findRequiredViewAsType(source, R.id.tv_number_tip_big, "field 'tvNumberTipBig'", TextView.class);
    target.tvPotrol = Utils.findRequiredViewAsType(source, R.id.potrol, "field 'tvPotrol' and method 'click'", TextView.class);
    target.deposit_tip = Utils.findRequiredViewAsType(source, R.id.deposit_tip, "field 'deposit_tip' and method 'click'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack' and method 'click'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
    target.btPay = Utils.findRequiredViewAsType(source, R.id.bt_pay, "field 'btPay' and method 'click'", Button.class);
    // Only these four views get listeners, and unbind() walks this same array, so a clickable view
    // added later must go into it to be cleared.
    clickViews = new View[]{target.ivBack, target.deposit_tip, target.tvPotrol, target.btPay};
    for (View view : clickViews) {
      // DebouncingOnClickListener drops a click that comes in right after another one, so a double
      // tap on pay reaches click only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // The view that was clicked is passed on, so click can tell back, deposit tip, protocol
          // and pay apart by their ids.
          target.click(clickedView);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() lands here and throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Listeners are cleared before the array is dropped, because afterwards nothing here still
    // reaches these views.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
    // Nulling the fields releases the views from the activity, and any later use of them in the
    // activity will throw a NullPointerException.
    target.tvRecommendMoney = null;
    target.tvNumberTip = null;
    target.tvNumberTipBig = null;
    target.tvPotrol = null;
    target.deposit_tip = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.btPay = null;

    this.target = null;
  }
}
