/*
 * Downloads one URL to a file on an executor thread. start queues a DownloadThread, which writes
 * the body to a .tmp file and renames it when done. Every event is posted to a MessageHandler that
 * forwards it to the current DownloadListener. stop clears the thread's running flag, pulls a
 * still-queued thread from the executor and lets start run again.
 */
package com.torveto.mall.download;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import app.network2.ApiClient;
import app.util.MessageHandler;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.ThreadPoolExecutor;

public class DownloadTask {
    public DownloadListener callback;
    public DownloadThread thread;
    public ThreadPoolExecutor executor;
    public TaskListener taskListener;

    public String url;
    public String dir;
    public String tempPath;
    public String filePath;
    /**
     * Message codes: 0 start, 1 cancel, 2 progress with an Integer percent in obj, 3 success
     * (which also tells the TaskListener to drop this task) and 4 error. Each case reads callback
     * at delivery, so a cleared callback skips the event.
     */
    public MessageHandler handler = new MessageHandler(new Handler.Callback() {
        
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0: if (callback != null) { callback.onStart(); } break;    
                case 1: if (callback != null) { callback.onCancel(); } break;
                case 2: int percent = (int) msg.obj;
                        if (callback != null) { callback.onProgress(percent); }
                        break;
                case 3: if (callback != null) { callback.onSuccess(); }
                if (taskListener != null) { taskListener.onTaskRemoved(url); }
                        break;
                case 4: if (callback != null) { callback.onError(); }    
            }
            
            return false;
        }
    });

    public DownloadTask(ThreadPoolExecutor executor, String url, String path, String filename, TaskListener taskListener) {
        this.executor = executor;
        
        this.url = url;
        this.dir = path;
        // Example: filename app.apk gives filePath dir/app.apk and tempPath dir/app.tmp; a name
        // with no dot stays whole, so readme becomes readme.tmp.
        this.filePath = path + File.separator + filename;
        int index = filename.lastIndexOf(".");
        String baseName = index > -1 ? filename.substring(0, index) : filename;
        this.tempPath = path + File.separator + baseName + ".tmp";
        
        this.taskListener = taskListener;
    }
    
    public void setCallback(DownloadListener callback) {
        this.callback = callback;
    }

    public String getTaskId() { return url; }

    public void clearCallback() { this.callback = null; }

    public void start() {
        // A second start while a thread is set does nothing, so no duplicate start event or job is
        // created.
        if (thread == null) {
            handler.sendEmptyMessage(0);
            thread = new DownloadThread();
            executor.execute(thread);
        }
    }

    public void stop() {
        if (thread != null) {
            thread.cancel();
            // Removing takes effect only while the job still waits in the queue; a running one
            // ends when its loop next sees running false.
            executor.remove(thread);
            thread = null;
        }
    }
    
    public class DownloadThread extends Thread {
        /**
         * Volatile so a false written by cancel on another thread is seen by the read loop.
         */
        public volatile boolean running;

        public DownloadThread() {
            running = true;
        }

        public void cancel() {
            this.running = false;
            handler.sendEmptyMessage(1);
        }
        
        @Override
        public void run() {
            File dirFile = new File(dir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }

            File tempFile = new File(tempPath);
            if (tempFile.exists()) {
                // Old partial data is removed, so every run writes from byte zero.
                tempFile.delete();
            }

            InputStream input = null;
            RandomAccessFile output = null;
            Request request;
            ResponseBody body;
            // Starting at -1 lets the first percent, even 0, be posted.
            int lastPostedPercent = -1;

            OkHttpClient client = ApiClient.getInstance().getClient();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.addHeader("RANGE", "bytes=0-");
            requestBuilder.url(url);
            request = requestBuilder.build();
            try {
                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    body = response.body();
                    if (body != null) {
                        long contentLength = body.contentLength();
                        input = body.byteStream();
                        output = new RandomAccessFile(tempFile, "rw");
                        output.seek(0);  // move to begin position

                        byte[] buffer = new byte[1024];
                        int len, total = 0, currentPercent;

                        // read comes before the running check, so after cancel one more chunk may
                        // be read, but it is not written.
                        while ((len = input.read(buffer)) != -1 && running) {
                            total += len;
                            output.write(buffer, 0, len);
                            // Multiplying by 100L in long keeps total * 100 from overflowing int
                            // past about 21 MB; total 512000 of 1024000 gives 50.
                            currentPercent = (int) (total * 100L / contentLength);
                            // Only a higher percent is posted, so each percent value is sent once.
                            if (currentPercent > lastPostedPercent) {
                                lastPostedPercent = currentPercent;
                                Message message = Message.obtain();
                                message.what = 2;
                                message.obj = currentPercent;
                                handler.sendMessage(message);
                            }
                        }
                        body.close();

                        // After a cancel no success is posted and the temp file stays until the
                        // next run deletes it.
                        if (running) {
                            tempFile.renameTo(new File(filePath));
                            handler.sendEmptyMessage(3);
                        }
                    }
                } else {
                    // A refused request (e.g. no such file) ends as an error too, so the listener hears of it.
                    response.close();
                    handler.sendEmptyMessage(4);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Network or file failures post the same error event as a refused response.
                handler.sendEmptyMessage(4);
            } finally {
                try {
                    if (input != null) {
                        input.close();
                    }
                    if (output != null) {
                        output.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
