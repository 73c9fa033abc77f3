package com.torveto.mall.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

/**
 * Keeps the app's one DownloadManager alive while downloads run. MainActivity starts it; screens
 * reach the manager through getDownloadManager, which is null until the service is created and
 * again after it is destroyed.
 */
public class DownloadService extends Service {
    private static DownloadManager downloadManager;

    public static DownloadManager getDownloadManager() {
        return downloadManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloadManager = new DownloadManager();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Running tasks are stopped; they may not end at once.
        if (downloadManager != null) {
            downloadManager.cancelAll();
            downloadManager = null;
        }
        super.onDestroy();
    }
}
