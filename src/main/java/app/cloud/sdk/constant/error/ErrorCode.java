/*
 * Fixed SDK error codes, each pairing a number with a message. HttpCallback.parse attaches
 * SERVER_RETURN_DATA_ERROR to non-2xx responses.
 */
package app.cloud.sdk.constant.error;

/**
 * SDK error codes reported to ResultCallback.onFailure.
 */
public enum ErrorCode {
    SDK_INIT_ERROR(10001, "SDK初始化失败"),
    SERVER_RETURN_DATA_ERROR(10002, "服务器返回数据错误");

    private final int code;
    private final String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
