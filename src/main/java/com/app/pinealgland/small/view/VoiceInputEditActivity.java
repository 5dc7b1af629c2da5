/*
 * Shows the text passed in by getStartIntent in an editor and returns the edited text under the
 * same extra key, with a result code that tells saving from sending.
 */
package com.app.pinealgland.small.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.app.pinealgland.small.R;

/**
 * Edits a voice input's text: saving returns it with RESULT_OK, sending with RESULT_SEND.
 */
public class VoiceInputEditActivity extends Activity {

    /**
     * Differs from the platform's RESULT_OK (-1) and RESULT_CANCELED (0), so callers can tell a
     * send from a save.
     */
    public static final int RESULT_SEND = 76;
    private static final String EXTRA_TEXT = "com.app.pinealgland.small.view.VoiceInputEditActivity.RES_AUDIO_TEXT";

    public static Intent getStartIntent(Context context, String text) {
        return new Intent(context, VoiceInputEditActivity.class).putExtra(EXTRA_TEXT, text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_input_edit);
        EditText text = findViewById(R.id.et_voice_edit);
        text.setText(getIntent().getStringExtra(EXTRA_TEXT));
        findViewById(R.id.btn_save).setOnClickListener(v -> answer(RESULT_OK, text));
        findViewById(R.id.btn_send).setOnClickListener(v -> answer(RESULT_SEND, text));
    }

    /**
     * Reads the field when tapped, so the result carries the user's edits; finish hands it to the
     * caller's onActivityResult.
     */
    private void answer(int resultCode, EditText text) {
        setResult(resultCode, new Intent().putExtra(EXTRA_TEXT, text.getText().toString()));
        finish();
    }
}
