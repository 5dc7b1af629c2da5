/*
 * Stand-in for the bilibili Boxing picker (not served): the picture files in the device's pictures
 * folder, to tick; the confirm button returns the ticked ones.
 */
package com.bilibili.boxing;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

public class BoxingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> paths = new ArrayList<>();
        // Only files directly in the public Pictures folder are listed, picked by name extension,
        // without subfolders; the real Boxing picker reads the device's media store instead.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].getName().matches("(?i).*\\.(jpe?g|png|gif|webp)")) {
                paths.add(files[i].getPath());
            }
        }
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            ArrayList<String> chosen = new ArrayList<>();
            for (int i = 0; i < paths.size(); i++) {
                if (list.isItemChecked(i)) {
                    chosen.add(paths.get(i));
                }
            }
            setResult(RESULT_OK, getIntent().putStringArrayListExtra(Boxing.EXTRA_RESULT, chosen));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(confirm);
        root.addView(list);
        setContentView(root);
    }
}
