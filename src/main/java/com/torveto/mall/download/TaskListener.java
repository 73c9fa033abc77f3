/*
 * Single hook DownloadTask calls with its URL after a successful download; DownloadManager uses it
 * to drop that task from its list.
 */
package com.torveto.mall.download;

public interface TaskListener {
    void onTaskRemoved(String id);
}
