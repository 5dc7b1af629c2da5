package com.app.pinealgland.data.entity;

import java.util.ArrayList;

/**
 * The questions a new user is asked about.
 */
public class FragmentListenerQuestion {

    private final ArrayList<FragmentListenerQuestionItem> items;

    public FragmentListenerQuestion(ArrayList<FragmentListenerQuestionItem> items) {
        this.items = items;
    }

    public ArrayList<FragmentListenerQuestionItem> getItems() {
        return items;
    }
}
