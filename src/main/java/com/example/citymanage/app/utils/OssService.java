package com.example.citymanage.app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 阿里云OSS上传: puts local files into a bucket under a remote folder with the STS credentials
 * the server handed out, and reports once all of them are done, on the main thread.
 */
public class OssService {
    /**
     * The OSS endpoint: the bucket's own domain (a CNAME, so the SDK puts objects at
     * http://uploads.example/<key>), the host the app shows uploaded files from.
     */
    public static final String ENDPOINT = "http://uploads.example";

    private final OSSClient oss;
    private final List<OSSAsyncTask> tasks = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public OssService(Context context, OSSCredentialProvider credentialProvider) {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setHttpDnsEnable(false);
        oss = new OSSClient(context.getApplicationContext(), ENDPOINT, credentialProvider, conf);
    }

    /**
     * Uploads each path as remoteDir/<random name><extension>. The listener gets the object key of
     * each uploaded file mapped to its file name (in the order given) and the paths that failed.
     */
    public void uploadData(List<String> localPaths, String bucket, String remoteDir, UploadListener listener) {
        Map<String, String> uploaded = new LinkedHashMap<>();
        List<String> failed = new ArrayList<>();
        String dir = remoteDir == null ? "" : remoteDir.isEmpty() || remoteDir.endsWith("/") ? remoteDir : remoteDir + "/";
        int[] left = {localPaths.size()};
        if (left[0] == 0) {
            main.post(() -> listener.onFinish(uploaded, failed));
            return;
        }
        for (String path : localPaths) {
            String name = new File(path).getName();
            String key = dir + UUID.randomUUID().toString().replace("-", "") + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            uploaded.put(key, null);
            OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback = new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    done(true);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    done(false);
                }

                private void done(boolean ok) {
                    main.post(() -> {
                        if (ok) {
                            uploaded.put(key, name);
                        } else {
                            uploaded.remove(key);
                            failed.add(path);
                        }
                        if (--left[0] == 0) {
                            listener.onFinish(uploaded, failed);
                        }
                    });
                }
            };
            tasks.add(oss.asyncPutObject(new PutObjectRequest(bucket, key, path), callback));
        }
    }

    /** Cancels the uploads still running; their files count as failed. */
    public void cancleTasks() {
        for (OSSAsyncTask task : tasks) {
            if (!task.isCompleted()) {
                task.cancel();
            }
        }
        tasks.clear();
    }

    public interface UploadListener {
        void onFinish(Map<String, String> uploaded, List<String> failed);
    }
}
