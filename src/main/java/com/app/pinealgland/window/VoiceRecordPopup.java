/*
 * Passive popup for voice recording that only displays what the caller sets: the tip text, the
 * cancel state and the volume level. This three-argument constructor leaves it non-focusable.
 */
package com.app.pinealgland.window;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.pinealgland.R;

/**
 * Shown while a voice message is recorded: the time left, the volume, and whether releasing now
 * cancels.
 */
public class VoiceRecordPopup extends PopupWindow {

    private final TextView tip;
    private final TextView state;
    private final ProgressBar volume;

    public VoiceRecordPopup(Activity activity) {
        super(View.inflate(activity, R.layout.window_voice_record, null), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xCC000000));
        tip = getContentView().findViewById(R.id.tv_record_tip);
        state = getContentView().findViewById(R.id.tv_record_state);
        volume = getContentView().findViewById(R.id.pb_record_volume);
    }

    public void setTip(String text) {
        tip.setText(text);
    }

    /**
     * When true, the text asks the user to release to cancel, on a red background. When false, it
     * asks the user to slide up to cancel, on a transparent background.
     */
    public void setCancelState(boolean cancel) {
        state.setText(cancel ? "松开手指，取消发送" : "手指上滑，取消发送");
        state.setBackgroundColor(cancel ? 0xFFC62828 : 0x00000000);
    }

    /** 0 to 30. */
    public void setVolume(int level) {
        volume.setProgress(level);
    }
}
