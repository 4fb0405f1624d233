/*
 * Shows every entry FileUtil lists for the folder in the route extra "path" as a three-column grid
 * of thumbnails, with the entry count in the title; the back button closes the screen.
 */
package com.example.citymanage.module.evaluation;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.citymanage.R;
import com.example.citymanage.weight.camera.FileUtil;
import com.jess.arms.http.imageloader.glide.GlideArms;

import java.util.List;

/**
 * 相册: the files of the folder "path".
 */
@Route(path = "/PAGE/evaluation/album")
public class AlbumActivity extends Activity {
    @Autowired(name = "path")
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills path from the route extras; this must run before path is read below.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_album);
        findViewById(R.id.toolbar_left).setOnClickListener(v -> finish());
        // Read once in onCreate, so files added later appear only when the screen is opened again.
        List<String> files = FileUtil.getAllFileNameInFold(path);
        ((TextView) findViewById(R.id.tv_title)).setText("相册（" + files.size() + "）");
        RecyclerView recyclerView = findViewById(R.id.album_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Reuses the notice picture cell; the adapter binds itself to the list, so no reference to
        // it is kept.
        new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_create_notice, files) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                GlideArms.with(mContext).load(item).placeholder(R.drawable.picture_load).into((ImageView) helper.getView(R.id.tp_iv));
                // setGone(id, false) hides the delete icon, because this grid only shows pictures.
                helper.setGone(R.id.del_iv, false);
            }
        }.bindToRecyclerView(recyclerView);
    }
}
