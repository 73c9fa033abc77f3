/*
 * Keeps a list of DownloadTask objects that share one five-thread executor. addTask skips files
 * already on disk and URLs already listed; otherwise it starts and records a new task. A shared
 * TaskListener drops a task from the list when that task reports success. The other methods find a
 * task by its URL to set or clear its listener, or stop every task.
 */
package com.torveto.mall.download;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 下载管理类
 */
public class DownloadManager {
    public TaskListener taskRemovedListener;
    public ThreadPoolExecutor executor;
    public List<DownloadTask> tasks;

    public DownloadManager() {
        tasks = new ArrayList<>();
        initialize();
    }

    public void setListener(String taskId, DownloadListener listener) {
        for (DownloadTask task : tasks) {
            if (taskId.equals(task.getTaskId())) {
                task.setCallback(listener);
                return;
            }
        }
    }

    /**
     * @return -1 文件已存在, 0 任务已存在, 1 新增下载任务
     */
    public int addTask(String url, String path, String filename) {
        // 已经存在的文件, 切记不录入
        if (new File(path + File.separator + filename).exists()) {
            // Checked before any list lookup, so an existing file wins even if the URL is not
            // listed.
            return -1;
        }
        
        for (DownloadTask task : tasks) {
            if (url.equals(task.getTaskId())) {
                return 0;
            }
        }
        
        DownloadTask task = new DownloadTask(executor, url, path, filename, taskRemovedListener);
        task.start();
        tasks.add(task);
        
        return 1;
    }

    public final void initialize() {
        // At most five downloads run at once, and up to 2000 more wait in the queue.
        executor = new ThreadPoolExecutor(5, 5, 30L, TimeUnit.SECONDS, new ArrayBlockingQueue<>(2000));
        taskRemovedListener = new TaskListener() {
            @Override
            public void onTaskRemoved(String id) {
                for (DownloadTask task : tasks) {
                    if (id.equals(task.getTaskId())) {
                        // Returning straight after remove keeps the for-each from touching the
                        // changed list, which would throw ConcurrentModificationException.
                        tasks.remove(task);
                        return;
                    }
                }
            }
        };
    }

    public void removeListener(String taskId) {
        for (DownloadTask task : tasks) {
            if (taskId.equals(task.getTaskId())) {
                task.clearCallback();
                return;
            }
        }

    }

    /**
     * 不能保证立即结束
     */
    public void cancelAll() {
        for (DownloadTask task : tasks) {
            task.stop();
        }
    }
}
