/*
 * Adds a share action to the picture pager: it reuses PictureActivity's loading of mList and pages
 * with its own layout, then turns each item's file URL into a FileProvider content URI and opens
 * Android's chooser. That layout must also contain picture_pager, because the inherited initData
 * looks it up.
 */
package com.example.citymanage.module.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.citymanage.BuildConfig;
import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.MediaInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * 分享: shows the local pictures given as "KEY_LIST" and hands them to Android's share sheet.
 */
@Route(path = "/PAGE/share")
public class ShareActivity extends PictureActivity {

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_share;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run first: it fills mList, which share reads.
        super.initData(savedInstanceState);
        findViewById(R.id.toolbar_left).setOnClickListener(v -> finish());
        findViewById(R.id.share_send).setOnClickListener(v -> share());
    }

    private void share() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (MediaInfo info : mList) {
            // getFileUrl is used as a local file path here; FileProvider.getUriForFile throws
            // IllegalArgumentException for a file outside the provider's configured paths.
            uris.add(FileProvider.getUriForFile(this, BuildConfig.APP_PROVIDER, new File(info.getFileUrl())));
        }
        // One picture uses ACTION_SEND with a single Uri. Any other count, for example 3, uses
        // ACTION_SEND_MULTIPLE with the list.
        Intent intent = new Intent(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        if (uris.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        // Lets the receiving app read the content URIs without its own storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "分享"));
    }
}
