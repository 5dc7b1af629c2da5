/*
 * Stand-in for the iFlytek speech SDK's recognizer (not served). It does not recognize speech: it
 * takes the audio written to it ("audio_source" "-1": a WAV file's bytes, or raw 16-bit PCM at
 * "sample_rate"), or else what the microphone hears while listening, and when listening stops it
 * answers with one result per stretch of sound, whose text gives that stretch's length
 * ("[1.5秒语音]"), in the JSON shape the app's callers parse. No sound at all is the stand-in's
 * own error 1, "没有听到声音".
 */
package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SpeechRecognizer {

    /** A stretch of sound ends after this much quiet, in seconds. */
    private static final double PAUSE = 0.3;
    /** Samples quieter than this share of full scale are quiet. */
    private static final double QUIET = 0.05;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private final ByteArrayOutputStream audio = new ByteArrayOutputStream();
    private volatile RecognizerListener listener;

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            initListener.onInit(0);
        }
        return recognizer;
    }

    public void setParameter(String key, String value) {
        parameters.put(key, value);
    }

    public synchronized int startListening(RecognizerListener listener) {
        this.listener = listener;
        audio.reset();
        if (!"-1".equals(parameters.get("audio_source"))) {
            int rate = Integer.parseInt(parameters.getOrDefault("sample_rate", "16000"));
            AudioRecord microphone = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, 4096);
            microphone.startRecording();
            new Thread(() -> {
                byte[] buffer = new byte[4096];
                while (this.listener == listener) {
                    int n = microphone.read(buffer, 0, buffer.length);
                    writeAudio(buffer, 0, Math.max(n, 0));
                }
                microphone.stop();
                microphone.release();
            }, "SpeechRecognizer").start();
        }
        return 0;
    }

    public synchronized int writeAudio(byte[] data, int offset, int length) {
        audio.write(data, offset, length);
        return 0;
    }

    public synchronized void stopListening() {
        RecognizerListener target = listener;
        if (target == null) {
            return;
        }
        listener = null;
        List<Double> stretches = stretches(audio.toByteArray());
        main.post(() -> {
            if (stretches.isEmpty()) {
                target.onError(new SpeechError(1, "没有听到声音"));
                return;
            }
            target.onBeginOfSpeech();
            for (int i = 0; i < stretches.size(); i++) {
                String text = String.format(Locale.ROOT, "[%.1f秒语音]", stretches.get(i));
                target.onResult(new RecognizerResult("{\"\":[{\"\":[{\"\":\"" + text + "\"}]}]}"),
                        i == stretches.size() - 1);
            }
            target.onEndOfSpeech();
        });
    }

    public synchronized void cancel() {
        listener = null;
        audio.reset();
    }

    public void destroy() {
        cancel();
    }

    /** The lengths in seconds of the stretches of sound in the audio. */
    private List<Double> stretches(byte[] data) {
        int rate = Integer.parseInt(parameters.getOrDefault("sample_rate", "16000"));
        int bits = 16;
        int start = 0;
        ByteBuffer wav = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        if (data.length >= 44 && new String(data, 0, 4).equals("RIFF")) {
            rate = wav.getInt(24);
            bits = wav.getShort(34);
            start = 44;
        }
        int step = bits / 8;
        List<Double> stretches = new ArrayList<>();
        int sound = 0;
        int quiet = 0;
        for (int i = start; i + step <= data.length; i += step) {
            double level = bits == 8 ? Math.abs((data[i] & 0xFF) - 128) / 128.0 : Math.abs(wav.getShort(i)) / 32768.0;
            if (level >= QUIET) {
                sound += quiet + 1;
                quiet = 0;
            } else if (sound > 0 && ++quiet >= PAUSE * rate) {
                stretches.add(sound / (double) rate);
                sound = 0;
                quiet = 0;
            }
        }
        if (sound > 0) {
            stretches.add(sound / (double) rate);
        }
        return stretches;
    }
}
