/*
 * Event hooks for one download: start, cancel, progress percent, success and error, each called
 * from DownloadTask's handler.
 */
package com.torveto.mall.download;

public interface DownloadListener {
    void onCancel();
    void onError();
    void onProgress(int percent);
    void onStart();
    void onSuccess();
}
