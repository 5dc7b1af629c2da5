/*
 * Butter Knife binder for SpeechIntentActivity. The constructor finds one required view, keeps it
 * and sends its debounced clicks to the target's no-argument onClick(). unbind() undoes this and
 * may run only once.
 */
package com.app.pinealgland.ui.discover.speech.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.pinealgland.R;

/**
 * Wires the click on the blank around the share (id 2131691022, R.id.share_blank) to onClick.
 */
public class SpeechIntentActivity_ViewBinding<T extends SpeechIntentActivity> implements Unbinder {
  protected T target;

  private View blankView;

  @UiThread
  public SpeechIntentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws when the layout has no such id, so a layout without this view fails
    // at bind time and not on the first click.
    View view = Utils.findRequiredView(source, R.id.share_blank, "method 'onClick'");
    blankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind() throws here, because the first call set target to null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    // The listener holds the target, so clearing it lets the activity be freed even while the view
    // is still referenced.
    blankView.setOnClickListener(null);
    blankView = null;

    this.target = null;
  }
}
