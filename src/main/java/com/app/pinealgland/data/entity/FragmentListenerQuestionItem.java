/*
 * Holds a question's title and type. The icon is a framework drawable that setDrawableRes picks by
 * cycling through the three ICONS.
 */
package com.app.pinealgland.data.entity;

/**
 * One question: its title, its value and its icon, chosen by position.
 */
public class FragmentListenerQuestionItem {

    private static final int[] ICONS = {android.R.drawable.ic_menu_help, android.R.drawable.ic_menu_info_details,
            android.R.drawable.ic_menu_call};
    private final String title;
    private final String type;
    private int drawableRes;

    public FragmentListenerQuestionItem(String title, String type) {
        this.title = title;
        this.type = type;
    }

    public void setDrawableRes(int index) {
        // Takes the index modulo 3, so index 4 picks ICONS[1]. A negative index leaves a negative
        // remainder and throws ArrayIndexOutOfBoundsException.
        drawableRes = ICONS[index % ICONS.length];
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
