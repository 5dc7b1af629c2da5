/*
 * Checks the voice-to-text screen against generated WAV files. A recording of tones and silence
 * yields one bracketed duration per tone, while a missing or non-WAV file ends with a toast and
 * empty text. recording() builds the file in memory with the project's header writer and saves it
 * to a temp file, and open() starts the screen through createIntent with that path.
 */
package com.app.pinealgland.small.view;

import android.os.Looper;
import android.view.View;

import com.app.pinealgland.BackendTest;
import com.base.pinealagland.util.audio.record.AudioFileConverter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VoiceToTextActivityTest extends BackendTest {

    /**
     * Runs the activity through setup, so recognition starts without further lifecycle calls.
     */
    private ActivityController<VoiceToTextActivity> open(String path) {
        return Robolectric.buildActivity(VoiceToTextActivity.class,
                VoiceToTextActivity.createIntent(RuntimeEnvironment.getApplication(), path)).setup();
    }

    /** A 16 kHz, 16-bit recording: a tone for each positive length, quiet for each negative one. */
    private static File recording(double... seconds) throws IOException {
        // Sample counts truncate each length times the rate, so (1.0, -0.5, 0.5) gives 16000 +
        // 8000 + 8000 = 32000 samples.
        int rate = 16000;
        int samples = 0;
        for (double s : seconds) {
            samples += (int) (Math.abs(s) * rate);
        }
        // 44 header bytes plus two bytes per 16-bit sample: 64044 bytes for the example above.
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        AudioFileConverter.writeHeader(wav, samples * 2, rate, 16);
        wav.position(44);
        for (double s : seconds) {
            for (int i = 0; i < (int) (Math.abs(s) * rate); i++) {
                // Tones are a 440 Hz sine at amplitude 16000, which fits in a short; silent
                // stretches are written as zeros.
                wav.putShort((short) (s > 0 ? 16000 * Math.sin(2 * Math.PI * 440 * i / rate) : 0));
            }
        }
        File file = File.createTempFile("voice", ".wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        }
        return file;
    }

    @Test
    public void showsTheRecognizersTextForTheVoiceFile() throws Exception {
        VoiceToTextActivity activity = open(recording(1.0, -0.5, 0.5).getPath()).get();
        waitFor(() -> activity.contentTv.getText().length() > 0);
        // The half second of silence separates the two tones, giving one bracket per tone: 1.0 s,
        // then 0.5 s.
        assertEquals("[1.0秒语音][0.5秒语音]", activity.contentTv.getText().toString());
        assertEquals(View.GONE, activity.processPb.getVisibility());

        activity.cancelTv.performClick();
        assertTrue(activity.isFinishing());
        // Runs work posted while finishing so that it does not spill into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMissingOrUnreadableFileEndsInTheErrorToast() throws Exception {
        ActivityController<VoiceToTextActivity> missing = open("/no/such/voice.wav");
        // A missing path ends with the no-sound toast and leaves the text empty.
        waitFor(() -> "没有听到声音".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", missing.get().contentTv.getText().toString());
        missing.destroy();

        File garbage = File.createTempFile("voice", ".wav");
        try (FileOutputStream out = new FileOutputStream(garbage)) {
            out.write("not a recording".getBytes());
        }
        // Cleared so the wait below only sees a toast caused by the unreadable file; any text is
        // accepted.
        ShadowToast.reset();
        ActivityController<VoiceToTextActivity> unreadable = open(garbage.getPath());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("", unreadable.get().contentTv.getText().toString());
        unreadable.destroy();
    }
}
