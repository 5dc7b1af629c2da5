package com.base.pinealagland.util.audio.record;

import android.os.SystemClock;

import com.app.pinealgland.AppApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Records a voice message from the microphone into a WAV file.
 */
public class VoiceRecorder extends AudioRecorder {

    private final ByteArrayOutputStream pcm = new ByteArrayOutputStream();
    private File file;
    private long startTime;
    private long stopTime;

    public VoiceRecorder(VolumeListener listener) {
        super(listener);
    }

    public void start() {
        File dir = new File(AppApplication.getAppContext().getFilesDir(), "voice");
        dir.mkdirs();
        file = new File(dir, System.currentTimeMillis() + ".wav");
        startTime = SystemClock.elapsedRealtime();
        startCapture(pcm);
    }

    /** Ends the recording and writes the file; it throws IllegalStateException when not recording. */
    public void stop() {
        stopCapture();
        stopTime = SystemClock.elapsedRealtime();
        byte[] samples = pcm.toByteArray();
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        AudioFileConverter.writeHeader(header, samples.length, RATE, 16);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(samples);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends the recording and throws it away; it throws IllegalStateException when not recording. */
    public void cancel() {
        stopCapture();
        file.delete();
    }

    /** The recording's length in tenths of a second. */
    public int getRecordTime() {
        return (int) ((stopTime - startTime) / 100);
    }

    public String getFilePath() {
        return file.getPath();
    }
}
