/*
 * Runs a foreground service that keeps an AMap location client requesting high-accuracy fixes
 * every 5000 ms for as long as the service lives. Callers use the static startService and
 * stopService helpers, and the start intent carries the AMapTrack as a Serializable extra under
 * KEY_TRACK. Each start command reads that extra again and posts the ongoing notification again.
 * The location client is created and started only on the first start command, and onDestroy stops
 * it.
 */
package com.example.citymanage;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.example.citymanage.app.data.entity.AMapTrack;

/**
 * 轨迹记录服务: while tracking is on, a foreground service keeps AMap location gathering the
 * user's positions (one fix every 5 s) for the trace handed over by the home data.
 */
public class LocationForcegroundService extends Service {
    private static final String KEY_TRACK = "KEY_TRACK";
    private static final String CHANNEL = "track";
    private AMapLocationClient client;
    AMapTrack track;

    public static void startService(Context context, AMapTrack track) {
        context.startService(new Intent(context, LocationForcegroundService.class).putExtra(KEY_TRACK, track));
    }

    public static void stopService(Context context) {
        context.stopService(new Intent(context, LocationForcegroundService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After a sticky restart the system delivers a null intent, so in that case track is left
        // as it was.
        if (intent != null) {
            track = (AMapTrack) intent.getSerializableExtra(KEY_TRACK);
        }
        // This runs on every start so the service is in the foreground before any location work
        // begins; each call replaces the notification with id 1.
        startForeground(1, notification());
        // Repeated startService calls also reach this point, and the null check keeps a single
        // client running.
        if (client == null) {
            client = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setInterval(5000);
            client.setLocationOption(option);
            client.startLocation();
        }
        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }

    private Notification notification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
                    .createNotificationChannel(new NotificationChannel(CHANNEL, "轨迹记录", NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在记录轨迹")
                .setOngoing(true)
                .build();
    }

    @Override
    public void onDestroy() {
        if (client != null) {
            client.stopLocation();
        }
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
