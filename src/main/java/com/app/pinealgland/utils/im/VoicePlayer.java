/*
 * Plays a voice file while keeping at most one player active: a new play releases the current one
 * first, and finishing or stopping clears the shared instance.
 */
package com.app.pinealgland.utils.im;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one voice message at a time; instance is the one playing, if any.
 */
public class VoicePlayer {

    public static VoicePlayer instance;
    private final MediaPlayer player = new MediaPlayer();

    public static void play(String path) throws IOException {
        if (instance != null) {
            instance.stopVoice();
        }
        VoicePlayer voicePlayer = new VoicePlayer();
        voicePlayer.player.setDataSource(path);
        // Once playback ends, the player releases itself.
        voicePlayer.player.setOnCompletionListener(mp -> voicePlayer.stopVoice());
        voicePlayer.player.prepare();
        voicePlayer.player.start();
        instance = voicePlayer;
    }

    public void stopVoice() {
        player.release();
        // A player that was already replaced must not clear the field that now holds the newer
        // one.
        if (instance == this) {
            instance = null;
        }
    }
}
