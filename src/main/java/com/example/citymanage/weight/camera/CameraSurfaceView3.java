/*
 * Owns one android.hardware.Camera and, while recording, one MediaRecorder over the same camera,
 * with the preview drawn into this view's surface. init opens the camera and stores the sensor
 * orientation in rotation, which turns the preview and each captured photo and sets the video's
 * orientation hint. The preview starts from whichever comes second: init finding a valid surface,
 * or surfaceCreated finding an open camera. Recording borrows the camera through unlock and
 * stopRecord gives it back with lock. closeCamera ends recording before releasing the camera,
 * after which switchLight, capture and startRecord do nothing until init runs again.
 */
package com.example.citymanage.weight.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.amap.api.services.geocoder.RegeocodeRoad;
import com.example.citymanage.app.utils.WatermarkSettings;
import com.google.gson.Gson;
import com.jess.arms.utils.DataHelper;

import java.io.IOException;

/**
 * 相机预览: the back camera's preview (android.hardware.Camera); takes photos as JPEG files and
 * records videos into the given paths.
 */
public class CameraSurfaceView3 extends SurfaceView implements SurfaceHolder.Callback {
    private Camera camera;
    private MediaRecorder recorder;
    private int rotation;

    public CameraSurfaceView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        init(context);
    }

    /** Opens the camera (again after closeCamera); the preview runs while the surface exists. */
    public void init(Context context) {
        try {
            // Camera.open takes the first back-facing camera and throws when it is busy or
            // missing; camera then stays null and the calls that need it return early.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
            return;
        }
        if (Camera.getNumberOfCameras() > 0) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(0, info);
            // The sensor orientation in degrees (0, 90, 180 or 270) turns the preview here and is
            // used again for photos and video.
            rotation = info.orientation;
        }
        camera.setDisplayOrientation(rotation);
        // When the surface already exists, as when init runs again after closeCamera,
        // surfaceCreated will not fire, so the preview is started here.
        if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
            startPreview(getHolder());
        }
    }

    public Camera getCamera() {
        return camera;
    }

    public void closeCamera() {
        // The recorder holds the unlocked camera, so recording is stopped and the camera relocked
        // before it is released.
        stopRecord();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void switchLight(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Torch keeps the flash lit steadily rather than only during a shot.
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    /**
     * Takes a photo and saves it as a JPEG at path (watermarked when asked), then hands it to the
     * callback with the recent location ("lat,lon", empty when none is known). A camera that
     * gives no image data yields a dark frame of its picture size.
     */
    public void capture(String path, boolean watermark, CaptureCallback callback) {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, (data, cam) -> {
            // decodeByteArray returns null for data it cannot decode; a blank bitmap of the
            // configured picture size is then saved instead, so the callback still gets an image.
            Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                Camera.Size size = cam.getParameters().getPictureSize();
                bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
            }
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                // Rotates the pixels by the sensor orientation: with rotation 90 a 4000 x 3000
                // picture becomes 3000 x 4000. Filtering smooths the result.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            if (watermark) {
                bitmap = WatermarkSettings.createWatermark(getContext(), bitmap);
            }
            FileUtil.saveBitmap(bitmap, path);
            // takePicture stops the preview, so it is restarted before the callback runs.
            cam.startPreview();
            callback.onCapture(bitmap, latLon());
        });
    }

    private String latLon() {
        Object time = DataHelper.getDeviceData(getContext(), "SP_Address_Time");
        RegeocodeRoad road = new Gson().fromJson(DataHelper.getStringSF(getContext(), "SP_Address"), RegeocodeRoad.class);
        // The saved location counts only if it was stored under three minutes ago. Stored 120000
        // ms ago it passes; at 180000 ms or more the result is an empty string, as it is for a
        // missing time, address or point.
        if (time == null || System.currentTimeMillis() - (long) time >= 3 * 60 * 1000 || road == null || road.getLatLngPoint() == null) {
            return "";
        }
        return road.getLatLngPoint().getLatitude() + "," + road.getLatLngPoint().getLongitude();
    }

    /** Records a video with sound into path; the recorder's info (e.g. maxDurationMs reached) goes to listener. */
    public void startRecord(int maxDurationMs, String path, MediaRecorder.OnInfoListener listener) {
        if (camera == null) {
            return;
        }
        // The camera must be unlocked before setCamera so MediaRecorder may use it; stopRecord
        // locks it again.
        camera.unlock();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        // MediaRecorder requires this order: sources, then output format, then encoders and output
        // settings, then prepare and start.
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOrientationHint(rotation);
        recorder.setMaxDuration(maxDurationMs);
        recorder.setOutputFile(path);
        recorder.setPreviewDisplay(getHolder().getSurface());
        recorder.setOnInfoListener(listener);
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // A failed prepare or start still leaves a recorder and an unlocked camera, so
            // stopRecord releases the one and locks the other.
            stopRecord();
        }
    }

    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop right after start has no data to write
        }
        recorder.release();
        recorder = null;
        // Takes the camera back from the recorder so that preview and photos can use it again.
        if (camera != null) {
            camera.lock();
        }
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Before a camera is open there is nothing to attach; init starts the preview itself if it
        // opens one while the surface is valid.
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public interface CaptureCallback {
        void onCapture(Bitmap bitmap, String latLon);
    }
}
