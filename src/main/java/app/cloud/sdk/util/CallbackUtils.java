/*
 * Reports an init result to a possibly null ResultCallback, doing nothing without one; an
 * ErrorCode or a code and message pair both reach onFailure as a single Exception.
 */
package app.cloud.sdk.util;

import app.cloud.sdk.constant.error.ErrorCode;
import app.cloud.sdk.player.ResultCallback;

/**
 * Reports an init result to a ResultCallback, which may be null.
 */
public final class CallbackUtils {

    private CallbackUtils() {
    }

    public static void notifySuccess(ResultCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static void notifyException(Exception e, ResultCallback callback) {
        if (callback != null) {
            callback.onFailure(e);
        }
    }

    public static void notifyError(ErrorCode error, ResultCallback callback) {
        notifyFailure(error.getCode(), error.getMessage(), callback);
    }

    public static void notifyFailure(int code, String message, ResultCallback callback) {
        if (callback != null) {
            // The message joins code and text with a colon, so code 1001 and "timeout" give
            // "1001:timeout".
            callback.onFailure(new Exception(code + ":" + message));
        }
    }
}
