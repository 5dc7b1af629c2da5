/*
 * Turns a local audio file into text with the iFlytek SpeechRecognizer and shows the text as it
 * arrives. setUpData builds and configures the recognizer, then recognizeAudioFile starts
 * listening, reads and converts the file on an io thread and writes its bytes into the recognizer.
 * The recognizer's callbacks on this listener drive the progress bar, stop the audio feed on end
 * of speech or error, and merge each partial result into resultMap for display. onDestroy releases
 * the subscription and recognizer, and it also runs after the cancel button finishes the activity.
 */
package com.app.pinealgland.small.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.pinealgland.small.R;
import com.app.pinealgland.ui.base.core.RBaseActivity;
import com.base.pinealagland.util.audio.record.AudioFileConverter;
import com.base.pinealagland.util.file.CacheDirUtils;
import com.base.pinealagland.util.toast.ToastUtil;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.tencent.mars.xlog.Log;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VoiceToTextActivity extends RBaseActivity implements RecognizerListener {
    private static final String TAG = VoiceToTextActivity.class.getCanonicalName();
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.process_pb)
    ProgressBar processPb;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    private SpeechRecognizer speechRecognizer;
    /**
     * Set by recognizeAudioFile; onDestroy unsubscribes it, and onEndOfSpeech and onError do too
     * when it is non-null, which stops the audio feed.
     */
    private Subscription subscription;
    /**
     * The LinkedHashMap keeps keys in first-insertion order, and showResult relies on that order
     * when it joins the texts.
     */
    private HashMap<String, String> resultMap = new LinkedHashMap<>();

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_voice_to_text);
    }

    @Override
    protected void setUpView() {

    }

    @Override
    protected void setUpData() {
        // Order matters: recognizeAudioFile returns without doing anything while speechRecognizer
        // is still null.
        initRecognizer();

        recognizeAudioFile();
    }

    private void recognizeAudioFile() {
        if (speechRecognizer == null) {
            return;
        }

        subscription = Observable
                .create(new Observable.OnSubscribe<byte[]>() {
                    @Override
                    public void call(Subscriber<? super byte[]> subscriber) {
                        // Because of subscribeOn below, this body runs on an io thread; the extra
                        // set by createIntent is opened as a local file path.
                        File audioFile = new File(getIntent().getStringExtra(EXTRA_MESSAGE_URL));
                        if (!audioFile.exists()) {
                            subscriber.onError(new IllegalArgumentException("file not found : " + audioFile
                                    .getAbsolutePath()));
                            return;
                        }
                        // A file that fails SharePatchFileUtil.isLegalFile ends the stream with an
                        // error, and the error handler turns that into stopListening.
                        if (!SharePatchFileUtil.isLegalFile(audioFile)) {
                            subscriber.onError(new IllegalArgumentException("file is not a legal file : " + audioFile
                                    .getAbsolutePath()));
                            return;
                        }
                        File audioFile8k8bit = AudioFileConverter.convert(audioFile.getPath());

                        // When conversion returns null, nothing is emitted and the stream just
                        // completes, so the recognizer is stopped without any audio written.
                        if (audioFile8k8bit != null) {
                            try {
                                // The whole converted file is read into memory and emitted as one
                                // array, so onNext runs at most once.
                                byte[] data = FileUtils.readFileToByteArray(audioFile8k8bit);
                                subscriber.onNext(data);
                            } catch (IOException e) {
                                subscriber.onError(e);
                                return;
                            }
                        }
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // get ready to receive audio data stream
                        int result = speechRecognizer.startListening(VoiceToTextActivity.this);
                        if (result != 0) {
                            ToastUtil.show(result + "");
                        }
                    }
                })
                .subscribe(new Action1<byte[]>() {
                    @Override
                    public void call(byte[] data) {
                        // feed the audio to the recognizer in 1024-byte chunks
                        for (byte[] chunk : CacheDirUtils.splitBytes(data, data.length, 1024)) {
                            int result = speechRecognizer.writeAudio(chunk, 0,
                                    chunk
                                            .length);
                            // The writeAudio return code is only logged; a failing chunk does not
                            // stop the remaining chunks from being written.
                            Log.d(TAG, result + "");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // Failures from the file checks, the conversion or the read end listening;
                        // the cause is only printed.
                        speechRecognizer.stopListening();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // Completion ends the listening session once every chunk has been written,
                        // or at once if there was no data.
                        speechRecognizer.stopListening();
                    }
                });
    }

    private static final String EXTRA_MESSAGE_URL = "com.app.pinealgland.small.view.VoiceToTextActivity.ARG_EM_MESSAGE_URL";

    /**
     * The url value must be a path on the device, because recognizeAudioFile wraps it in a File.
     */
    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, VoiceToTextActivity.class);
        intent.putExtra(EXTRA_MESSAGE_URL, url);
        return intent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing first stops any further writes before the recognizer is cancelled and
        // destroyed.
        subscription.unsubscribe();
        if (null != speechRecognizer) {
            // cancel current task
            speechRecognizer.cancel();
            // release resources related to current recognizer
            speechRecognizer.destroy();
        }
    }

    public void initRecognizer() {
        // The init code is only logged; configuration below goes ahead whatever code arrives.
        speechRecognizer = SpeechRecognizer.createRecognizer(this, new InitListener() {
            @Override
            public void onInit(int code) {
                Log.d(TAG, code + "");
            }
        });

        // set recognize parameters
        speechRecognizer.setParameter("params", null);
        // set engine type to cloud
        speechRecognizer.setParameter("engine_type", "cloud");
        // set result type to json format
        speechRecognizer.setParameter("result_type", "json");
        // set audio sample rate
        speechRecognizer.setParameter("sample_rate", "8000");
        speechRecognizer.setParameter("language", "");
        // set mandarin accent
        speechRecognizer.setParameter("accent", "mandarin");
        speechRecognizer.setParameter("", "4000");
        speechRecognizer.setParameter("", "1000");
        speechRecognizer.setParameter("", "1");

        // An audio_source of -1 makes the recognizer take audio from writeAudio instead of
        // recording it, which is what recognizeAudioFile depends on.
        speechRecognizer.setParameter("audio_source", "-1");
        speechRecognizer.setParameter("audio_format", "wav");
        speechRecognizer.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "");
        // set path to save audio
    }

    @Override
    public void onVolumeChanged(int volume, byte[] data) {
        Log.d(TAG, volume + "");
    }

    @Override
    public void onBeginOfSpeech() {
        Log.d(TAG, "");
        // post queues the visibility change on the view's UI thread, so this callback works
        // whatever thread delivers it.
        processPb.post(new Runnable() {
            @Override
            public void run() {
                processPb.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onEndOfSpeech() {
        // Once the end of speech is detected, no more audio is fed in.
        if (subscription != null) subscription.unsubscribe();
        processPb.post(new Runnable() {
            @Override
            public void run() {
                processPb.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResult(RecognizerResult result, boolean islast) {
        showResult(result, resultMap, contentTv);
        // Unlike the other callbacks, this hides the bar directly rather than through post.
        if (islast) processPb.setVisibility(View.GONE);
    }

    @Override
    public void onError(SpeechError error) {
        ToastUtil.show(error.getErrorDescription());
        if (subscription != null) subscription.unsubscribe();
        processPb.post(new Runnable() {
            @Override
            public void run() {
                processPb.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onEvent(int what, int arg1, int arg2, Bundle bundle) {
    }

    /**
     * Parses the text and a key from the result JSON, stores them in resultMap and shows all
     * stored texts joined in key order. A key already present keeps its place but gets the new
     * text: results A then B give "AB", and a third result reusing A's key with text C gives "CB".
     * If the JSON cannot be parsed, the key stays null and the text is stored under null.
     */
    public static void showResult(RecognizerResult result, HashMap<String, String> resultMap, TextView contentTv) {
        String text = VoiceToTextActivity.parseResultText(result.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(result.getResultString());
            sn = resultJson.optString("");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        resultMap.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : resultMap.keySet()) {
            resultBuffer.append(resultMap.get(key));
        }

        contentTv.setText(resultBuffer.toString());
    }

    /**
     * Same parsing and storage as showResult, but it leaves the display to the caller.
     */
    public static void collectResult(RecognizerResult result, HashMap<String, String> resultMap) {
        String text = VoiceToTextActivity.parseResultText(result.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(result.getResultString());
            sn = resultJson.optString("");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        resultMap.put(sn, text);
    }

    /**
     * Walks the outer array and takes the string from the first element of each inner array,
     * joining them in order.
     */
    public static String parseResultText(String result) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(result);
            JSONObject result_json = new JSONObject(tokener);
            JSONArray words_array = result_json.getJSONArray("");
            for (int i = 0; i < words_array.length(); i++) {
                JSONObject word_json = words_array.getJSONObject(i);
                JSONArray words_array_inner = word_json.getJSONArray("");
                JSONObject word_json_inner = words_array_inner.getJSONObject(0);
                String word = word_json_inner.getString("");
                ret.append(word);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    @OnClick(R.id.cancel_tv)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                // Finishing leads to onDestroy, which stops the feed and releases the recognizer.
                finish();
                break;
        }
    }
}
