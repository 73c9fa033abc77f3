package e.j.a.download;

/**
 * Driven by DownloadTask. Within one task, onProgress values only ever increase.
 */
public interface DownloadListener {
    void onCancel();
    void onError();
    void onProgress(int percent);
    void onStart();
    void onSuccess();
}
