/*
 * Main-thread callback for SDK requests. Its static parse splits a raw HttpResponse into success
 * or failure by status code, logs failures and tags them with SERVER_RETURN_DATA_ERROR.
 */
package app.cloud.sdk.http.core;

import app.cloud.sdk.constant.error.ErrorCode;
import app.cloud.sdk.util.LogUtils;

/**
 * Receives a request's result on the main thread; override the methods needed.
 */
public class HttpCallback<T> {

    /**
     * Called for a network failure or an unreadable body, cases in which no HttpResponse exists.
     */
    public void onError(Exception e) {
    }

    public void onResponse(HttpResponse<T, String> response) {
    }

    /**
     * Success means an HTTP 2xx status; any other status is reported as a server error.
     */
    public static <T> HttpCallbackResponse<T> parse(HttpResponse<T, String> response) {
        int code = response.getCode();
        // For example, 204 counts as success while 304 or 404 fail, the same split as OkHttp's
        // isSuccessful in HttpClient.
        boolean success = code >= 200 && code < 300;
        if (!success) {
            LogUtils.error("HTTP " + code + ": " + response.getError());
        }
        // On failure data is null, since HttpClient puts a failed body into error, and that body
        // is what gets logged.
        return new HttpCallbackResponse<>(code, success, response.getData(),
                success ? null : ErrorCode.SERVER_RETURN_DATA_ERROR);
    }

    public static class HttpCallbackResponse<T> {
        private final int code;
        private final boolean success;
        private final T data;
        private final ErrorCode error;

        public HttpCallbackResponse(int code, boolean success, T data, ErrorCode error) {
            this.code = code;
            this.success = success;
            this.data = data;
            this.error = error;
        }

        public int getCode() {
            return code;
        }

        public boolean isSuccess() {
            return success;
        }

        public T getData() {
            return data;
        }

        public ErrorCode getError() {
            return error;
        }
    }
}
