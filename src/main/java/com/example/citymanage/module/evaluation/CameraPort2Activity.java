package com.example.citymanage.module.evaluation;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.citymanage.R;
import com.example.citymanage.app.utils.CommonUtils;
import com.example.citymanage.app.utils.TimeUtils;
import com.jess.arms.utils.ArmsUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * 拍照: takes one photo into the folder "path" and returns its file as "picturePath".
 */
@Route(path = "/PAGE/camera_port2")
public class CameraPort2Activity extends Activity {
    @Autowired(name = "path")
    String path;
    private Camera mCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_camera_port2);
        findViewById(R.id.toolbar_left).setOnClickListener(v -> finish());
        findViewById(R.id.take_tv).setOnClickListener(v -> {
            if (mCamera != null) {
                mCamera.takePicture(null, null, (data, camera) -> save(data));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(((SurfaceView) findViewById(R.id.camera_sv)).getHolder());
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            ArmsUtils.makeText(this, "相机打开失败");
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    private void save(byte[] data) {
        CommonUtils.initPath(path);
        File file = new File(path, TimeUtils.date2String(new Date(), "yyyyMMddHHmmss") + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            ArmsUtils.makeText(this, "照片保存失败");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("picturePath", file.getAbsolutePath()));
        finish();
    }
}
