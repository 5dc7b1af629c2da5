/*
 * Stand-in for the bilibili Boxing picker (not served): start opens BoxingActivity, which lists the
 * pictures in the device's pictures folder, and getResult reads the ones chosen.
 */
package com.bilibili.boxing;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;

public class Boxing {

    static final String EXTRA_RESULT = "com.bilibili.boxing.Boxing.RESULT";

    public static void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), BoxingActivity.class), requestCode);
    }

    public static ArrayList<BaseMedia> getResult(Intent data) {
        ArrayList<BaseMedia> result = new ArrayList<>();
        ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_RESULT);
        for (int i = 0; paths != null && i < paths.size(); i++) {
            result.add(new BaseMedia(paths.get(i)));
        }
        return result;
    }
}
