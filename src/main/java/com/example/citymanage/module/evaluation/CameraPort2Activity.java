/*
 * Full-screen photo capture: the camera view opens in onResume and closes in onPause. The take
 * button writes one JPEG into the folder "path", then hands its absolute path back to the caller
 * under "picturePath" with RESULT_OK and closes.
 */
package com.example.citymanage.module.evaluation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.citymanage.R;
import com.example.citymanage.app.utils.CommonUtils;
import com.example.citymanage.app.utils.TimeUtils;
import com.example.citymanage.weight.camera.CameraSurfaceView3;

import java.io.File;
import java.util.Date;

/**
 * 拍照: takes one photo into the folder "path" and returns its file as "picturePath".
 */
@Route(path = "/PAGE/camera_port2")
public class CameraPort2Activity extends Activity {
    @Autowired(name = "path")
    String path;
    private CameraSurfaceView3 mCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_camera_port2);
        mCamera = findViewById(R.id.camera_csf);
        findViewById(R.id.toolbar_left).setOnClickListener(v -> finish());
        findViewById(R.id.take_tv).setOnClickListener(v -> {
            CommonUtils.initPath(path);
            // The name is the time to the second, 14 digits plus .jpg, so two shots taken in the
            // same second get the same name.
            String file = new File(path, TimeUtils.date2String(new Date(), "yyyyMMddHHmmss") + ".jpg").getAbsolutePath();
            mCamera.capture(file, false, (bitmap, latLon) -> {
                // The result is set only in the capture callback, so leaving before a capture ends
                // leaves the caller with RESULT_CANCELED.
                setResult(RESULT_OK, new Intent().putExtra("picturePath", file));
                finish();
            });
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the camera only when none is held, so a resume without a pause in between does not
        // open it twice.
        if (mCamera.getCamera() == null) {
            mCamera.init(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera whenever the screen leaves the foreground; onResume opens it again.
        mCamera.closeCamera();
    }
}
