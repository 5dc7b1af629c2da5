package com.app.pinealgland;

/**
 * Build settings of the app.
 */
public final class BuildConfig {
    /** False in the chat-only ("small") build, whose device ids carry its package as a suffix. */
    public static boolean IS_MAIN = true;
    /** The backend's address when no other is set (HttpClient.BASE_URL_KEY). */
    public static final String BASE_URL = "http://localhost:8080/";
}
