/*
 * Starts the group chat screen from any caller, passing the group's number under "uid", its name
 * under "title", and the blocking and dissolved states as the string extras that screen reads.
 */
package com.app.pinealgland.logic;

import android.content.Context;
import android.content.Intent;

import com.app.pinealgland.small.view.GroupChatActivity;

/**
 * Opens the app's screens with the extras they read.
 */
public class ActivityIntentHelper {

    public static void toGroupChatActivity(Context context, String groupNo, String groupName, String isBlocking, String isDissolve) {
        context.startActivity(new Intent(context, GroupChatActivity.class).putExtra("uid", groupNo)
                .putExtra("title", groupName).putExtra("isBlackGroup", isBlocking).putExtra("isDissolve", isDissolve));
    }
}
