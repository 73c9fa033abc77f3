package app.cloud.sdk.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import app.cloud.sdk.http.core.DefaultGetRequest;
import app.cloud.sdk.http.core.DefaultPostRequest;
import app.cloud.sdk.http.core.HttpCallback;
import app.cloud.sdk.http.core.HttpResponse;
import app.network2.ApiClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The SDK's HTTP entry. Requests run on the app's OkHttp client (ApiClient), and their results
 * are delivered on the main thread, where the SDK goes on to create players.
 */
public final class HttpClient {

    private HttpClient() {
    }

    public static PostRequest.Builder post(String url) {
        return new DefaultPostRequest.Builder(url);
    }

    public static GetRequest.Builder get(String url) {
        return new DefaultGetRequest.Builder(url);
    }

    /**
     * Sends the request; a 2xx body arrives as the response's data, any other body as its error.
     */
    public static void execute(Request request, final HttpCallback<String> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        ApiClient.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                final boolean success = response.isSuccessful();
                final String body;
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody != null ? responseBody.string() : null;
                } catch (final IOException e) {
                    main.post(() -> callback.onError(e));
                    return;
                }
                final HttpResponse<String, String> result = success
                        ? new HttpResponse<>(code, body, null)
                        : new HttpResponse<>(code, null, body);
                main.post(() -> callback.onResponse(result));
            }
        });
    }
}
