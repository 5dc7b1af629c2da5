package com.app.pinealgland.ui.songYu.chat.presenter;

/**
 * Holds one string that is never changed after construction. It may be null.
 */
public class StringHolder {

    private String value;

    public StringHolder(String value){
        this.value = value;
    }

    public String getValue(){
        return value;
    }
}
