package app.cloud.sdk.player;

/**
 * 初始化回调
 */
public interface ResultCallback {

    /**
     * 成功
     */
    void onSuccess();

    /**
     * 失败
     *
     * @param e 异常
     */
    void onFailure(Exception e);
}
