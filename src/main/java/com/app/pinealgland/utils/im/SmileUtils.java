/*
 * Maps each small emoji's bracketed text key to its drawable and turns those keys inside a text
 * into inline pictures. The emoji panel builds its first row from the same map, so the two stay in
 * step.
 */
package com.app.pinealgland.utils.im;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.app.pinealgland.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The small emojis, typed as "[name]", and their pictures.
 */
public class SmileUtils {

    /**
     * A LinkedHashMap keeps insertion order, so the panel lists the emojis, and numbers them 1, 2,
     * 3..., in the order of the puts below.
     */
    public static final Map<String, Integer> EMOJIS = new LinkedHashMap<>();

    static {
        EMOJIS.put("[微笑]", R.drawable.emoji_smile);
        EMOJIS.put("[大笑]", R.drawable.emoji_laugh);
        EMOJIS.put("[流泪]", R.drawable.emoji_cry);
        EMOJIS.put("[生气]", R.drawable.emoji_angry);
    }

    public static boolean containsKey(String key) {
        return EMOJIS.containsKey(key);
    }

    /**
     * The text with each emoji key drawn as its picture: mode 0 at the input's size, mode 1 smaller,
     * for the voice input.
     */
    public static Spannable getSmiledText(Context context, String text, int mode) {
        Spannable spannable = new SpannableString(text);
        // Only mode 1 gets 16dp; any other mode gets 20dp. At density 2 that is 32 or 40 px.
        int size = Math.round(context.getResources().getDisplayMetrics().density * (mode == 1 ? 16 : 20));
        for (Map.Entry<String, Integer> emoji : EMOJIS.entrySet()) {
            // Starting the next search at at + 1 finds every occurrence of a key, including
            // repeats such as "[微笑][微笑]".
            for (int at = text.indexOf(emoji.getKey()); at >= 0; at = text.indexOf(emoji.getKey(), at + 1)) {
                Drawable drawable = context.getResources().getDrawable(emoji.getValue());
                drawable.setBounds(0, 0, size, size);
                // Each match gets its own drawable and span, exclusive at both ends, so text typed
                // next to it is not swallowed into the picture.
                spannable.setSpan(new ImageSpan(drawable), at, at + emoji.getKey().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
