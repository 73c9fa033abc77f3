/*
 * Builds an OkHttp GET from a URL and headers, then hands it to HttpClient.execute.
 */
package app.cloud.sdk.http.core;

import app.cloud.sdk.http.GetRequest;
import app.cloud.sdk.http.HttpClient;
import okhttp3.Request;

/**
 * A GET with optional headers.
 */
public final class DefaultGetRequest implements GetRequest {

    private DefaultGetRequest() {
    }

    public static final class Builder implements GetRequest.Builder {
        private final Request.Builder request = new Request.Builder().get();

        public Builder(String url) {
            // OkHttp's url throws IllegalArgumentException for an address it cannot parse, so a
            // bad URL fails here.
            request.url(url);
        }

        @Override
        public Builder header(String name, String value) {
            // A repeated name replaces the earlier value rather than adding a second header.
            request.header(name, value);
            return this;
        }

        public void execute(HttpCallback<String> callback) {
            HttpClient.execute(request.build(), callback);
        }
    }
}
