/*
 * Butter Knife binder for WriteApplyReasonActivity. The constructor fills six view fields and
 * sends debounced clicks from four views to onClick(View). unbind() removes those listeners, nulls
 * the fields and may run only once.
 */
package com.app.pinealgland.ui.mine.workroom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.pinealgland.R;

/**
 * Binds WriteApplyReasonActivity's views and routes the back, protocol, submit and scale clicks to
 * onClick(View).
 */
public class WriteApplyReasonActivity_ViewBinding<T extends WriteApplyReasonActivity> implements Unbinder {
  protected T target;

  private View[] clickViews;

  @UiThread
  public WriteApplyReasonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or wrong view class throws at bind time; the text names the field and, for
    // clickable ones, the method as well.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvScale = Utils.findRequiredViewAsType(source, R.id.tv_scale, "field 'tvScale' and method 'onClick'", TextView.class);
    // The checkbox is bound only as a field and has no listener, so its state is read rather than
    // reported as a click.
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'", TextView.class);
    // The back and protocol views have no field in the target; this array is the only reference to
    // them, which unbind() needs to clear their listeners.
    clickViews = new View[]{Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.tv_h5, "method 'onClick'"), target.tvSubmit, target.tvScale};
    for (View view : clickViews) {
      // Debouncing drops a click that follows another one too closely, which stops a quick double
      // tap on submit from calling onClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // The clicked view goes on to onClick so the target can branch on its id.
          target.onClick(clickedView);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Listeners come off before clickViews is dropped, since the back and protocol views are
    // reachable only through this array.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
    target.tvTitle = null;
    target.etContent = null;
    target.tvNum = null;
    target.tvScale = null;
    target.cbProtocol = null;
    target.tvSubmit = null;

    this.target = null;
  }
}
