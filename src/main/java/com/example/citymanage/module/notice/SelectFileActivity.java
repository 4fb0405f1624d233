/*
 * Lists the regular files of the public Downloads folder as a multiple-choice list in path order.
 * The toolbar's right button gathers the ticked rows and returns them as EssFile objects, while
 * the left button closes without a result.
 */
package com.example.citymanage.module.notice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.citymanage.R;
import com.example.citymanage.app.base.MySupportActivity;
import com.example.citymanage.weight.filepicker.EssFile;
import com.jess.arms.di.component.AppComponent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择文件: the files of the Download folder; the ticked ones go back as "extra_result_selection".
 */
@Route(path = "/PAGE/select_file")
public class SelectFileActivity extends MySupportActivity {
    /**
     * Position i in the list view is mFiles.get(i); both lists are filled in the same loop to keep
     * that pairing.
     */
    private final List<File> mFiles = new ArrayList<>();

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_pick_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        this.<TextView>findViewById(R.id.toolbar_title).setText("选择文件");
        // listFiles returns null when the folder is missing or cannot be read, which leaves the
        // list empty.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles(File::isFile);
        List<String> names = new ArrayList<>();
        if (files != null) {
            // File ordering compares abstract pathnames, so rows appear sorted by name within the
            // one folder.
            Arrays.sort(files);
            for (File file : files) {
                mFiles.add(file);
                names.add(file.getName());
            }
        }
        ListView listView = findViewById(R.id.pick_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        // Finishing without setResult gives the caller RESULT_CANCELED.
        findViewById(R.id.toolbar_left).setOnClickListener(v -> finish());
        findViewById(R.id.toolbar_right).setOnClickListener(v -> {
            ArrayList<EssFile> selection = new ArrayList<>();
            SparseBooleanArray checked = listView.getCheckedItemPositions();
            // Positions never checked read as false; for example, ticks on rows 0 and 2 of three
            // yield two EssFile entries in list order.
            for (int i = 0; i < mFiles.size(); i++) {
                if (checked.get(i)) {
                    selection.add(new EssFile(mFiles.get(i).getAbsolutePath()));
                }
            }
            // Still returns OK, with an empty list, when nothing is ticked.
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", selection));
            finish();
        });
    }
}
