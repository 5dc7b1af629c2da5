/*
 * Builds the emoji panel in code as two rows. The first row holds the small emojis, taken from
 * SmileUtils in map order and numbered 1 upward, followed by the delete key with id 0 and empty
 * text. The second row holds the big emojis (101, 102) and the long-mao ones (201, 202). Each tap
 * is routed by the item's kind to one of three listener methods.
 */
package com.app.pinealgland.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.pinealgland.R;
import com.app.pinealgland.entity.EmojiItem;
import com.app.pinealgland.utils.im.SmileUtils;

import java.util.Map;

/**
 * The chat's emoji panel: a row of small emojis with the delete key, then the big and the long-mao
 * emojis.
 */
public class EmojiPackageView extends LinearLayout {

    private EmojiItemListener listener;

    public EmojiPackageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = addRow();
        int id = 0;
        for (Map.Entry<String, Integer> emoji : SmileUtils.EMOJIS.entrySet()) {
            // The small emojis pass their bracketed key twice, once in each of the first two text
            // arguments.
            add(row, new EmojiItem(++id, emoji.getKey(), emoji.getKey(), EmojiItem.SMALL, emoji.getValue()));
        }
        add(row, new EmojiItem(0, "delete_expression", "", EmojiItem.SMALL, R.drawable.emoji_delete));
        row = addRow();
        add(row, new EmojiItem(101, "big_hug", "[抱抱]", EmojiItem.BIG, R.drawable.emoji_big_hug));
        add(row, new EmojiItem(102, "big_flower", "[送花]", EmojiItem.BIG, R.drawable.emoji_big_flower));
        add(row, new EmojiItem(201, "longmao_hi", "[龙猫招手]", EmojiItem.LONG_MAO, R.drawable.emoji_longmao_hi));
        add(row, new EmojiItem(202, "longmao_sleep", "[龙猫睡觉]", EmojiItem.LONG_MAO, R.drawable.emoji_longmao_sleep));
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row);
        return row;
    }

    private void add(LinearLayout row, EmojiItem item) {
        ImageView view = new ImageView(getContext());
        // Small items are 40dp and the others 64dp, with padding of one eighth on each side. At
        // density 2 a small item is 80 px with 10 px padding.
        int size = Math.round(getResources().getDisplayMetrics().density * (item.getKind() == EmojiItem.SMALL ? 40 : 64));
        view.setLayoutParams(new LayoutParams(size, size));
        view.setPadding(size / 8, size / 8, size / 8, size / 8);
        view.setImageResource(item.getDrawableRes());
        view.setContentDescription(item.getName());
        // The listener is read at tap time, so it can be set after construction. Until it is set,
        // taps do nothing.
        view.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (item.getKind() == EmojiItem.BIG) {
                listener.onBigEmojiClick(item);
            } else if (item.getKind() == EmojiItem.LONG_MAO) {
                listener.onLongMaoEmojiClick(item);
            } else {
                listener.onEmojiClick(item);
            }
        });
        row.addView(view);
    }

    public void setOnItemClickListener(EmojiItemListener listener) {
        this.listener = listener;
    }

    public interface EmojiItemListener {
        void onEmojiClick(EmojiItem emojiItem);

        void onBigEmojiClick(EmojiItem emojiItem);

        void onLongMaoEmojiClick(EmojiItem emojiItem);
    }
}
