package app.cloud.sdk.http.core;

/**
 * The outcome of one request: its HTTP status, the body of a successful response (T) or the
 * body of a failed one (E).
 */
public class HttpResponse<T, E> {
    private final int code;
    private final T data;
    private final E error;

    public HttpResponse(int code, T data, E error) {
        this.code = code;
        this.data = data;
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public E getError() {
        return error;
    }
}
