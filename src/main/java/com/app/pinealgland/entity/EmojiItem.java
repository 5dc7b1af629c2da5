package com.app.pinealgland.entity;

/**
 * An emoji of the chat's emoji panel: a small one is typed as its text ("[微笑]"); a big or long-mao
 * one is sent on its own, with its id. The panel's delete key is named "delete_expression".
 */
public class EmojiItem {

    public static final int SMALL = 0;
    public static final int BIG = 1;
    public static final int LONG_MAO = 2;

    private final int id;
    private final String name;
    private final String text;
    private final int kind;
    private final int drawableRes;

    public EmojiItem(int id, String name, String text, int kind, int drawableRes) {
        this.id = id;
        this.name = name;
        this.text = text;
        this.kind = kind;
        this.drawableRes = drawableRes;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public int getKind() {
        return kind;
    }

    public int getDrawableRes() {
        return drawableRes;
    }
}
