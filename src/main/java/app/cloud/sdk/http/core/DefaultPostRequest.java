/*
 * Collects a URL and an optional FormRequest, and only in execute builds the POST and hands it to
 * HttpClient.execute.
 */
package app.cloud.sdk.http.core;

import app.cloud.sdk.http.FormRequest;
import app.cloud.sdk.http.HttpClient;
import app.cloud.sdk.http.PostRequest;
import okhttp3.FormBody;
import okhttp3.Request;

/**
 * A POST of a url-encoded form.
 */
public final class DefaultPostRequest implements PostRequest {

    private DefaultPostRequest() {
    }

    public static final class Builder implements PostRequest.Builder {
        private final String url;
        private FormRequest form;

        public Builder(String url) {
            this.url = url;
        }

        @Override
        public Builder body(FormRequest form) {
            // Calling body again replaces the earlier form.
            this.form = form;
            return this;
        }

        public void execute(HttpCallback<String> callback) {
            // Without a form the POST carries an empty form body, because OkHttp's post requires a
            // non-null RequestBody.
            Request request = new Request.Builder()
                    .url(url)
                    .post(form != null ? form.getBody() : new FormBody.Builder().build())
                    .build();
            HttpClient.execute(request, callback);
        }
    }
}
