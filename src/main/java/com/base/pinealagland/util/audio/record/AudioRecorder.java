/*
 * Reads 16-bit mono PCM at RATE from the microphone on its own thread and copies each buffer it
 * reads into the stream given to startCapture, reporting a 0 to 30 peak volume per buffer.
 * startCapture must come before stopCapture, which releases the recorder and waits up to a second
 * for the thread to end.
 */
package com.base.pinealagland.util.audio.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.OutputStream;

/**
 * Captures 16 kHz, 16-bit mono sound from the microphone into a stream, telling the listener the
 * volume (0 to 30) as it goes.
 */
public class AudioRecorder {

    public static final int RATE = 16000;
    private final VolumeListener listener;
    private AudioRecord record;
    private Thread capture;

    public AudioRecorder(VolumeListener listener) {
        this.listener = listener;
    }

    protected void startCapture(OutputStream out) {
        // At least 2048 bytes even when the device minimum is smaller; the same size serves the
        // recorder, the read buffer and onRecordStart.
        int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 2048);
        record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size);
        record.startRecording();
        listener.onRecordStart(size);
        // The thread keeps its own reference because stopCapture nulls the field; after stop and
        // release, the read result or the state check ends the loop.
        AudioRecord source = record;
        capture = new Thread(() -> {
            byte[] buffer = new byte[size];
            try {
                for (int n; (n = source.read(buffer, 0, size)) >= 0 && source.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING; ) {
                    out.write(buffer, 0, n);
                    int peak = 0;
                    for (int i = 0; i + 1 < n; i += 2) {
                        // Little-endian sample: the masked low byte plus the signed high byte
                        // shifted up, e.g. bytes 0x80, 0x3E give 16000.
                        peak = Math.max(peak, Math.abs((short) ((buffer[i] & 0xFF) | buffer[i + 1] << 8)));
                    }
                    // Scales the peak to 0..30: 16000 gives 14, 32768 gives 30.
                    listener.onVolumeChanged(peak * 30 / 32768);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "AudioRecorder");
        capture.start();
    }

    /** Ends the capture once the last sound read is written. */
    protected void stopCapture() {
        if (record == null) {
            throw new IllegalStateException("not recording");
        }
        record.stop();
        record.release();
        record = null;
        try {
            capture.join(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public interface VolumeListener {
        void onRecordStart(int byteSize);

        void onVolumeChanged(int volume);
    }
}
