/*
 * Wraps an OkHttp FormBody built through a fluent Builder. DefaultPostRequest sends that body as a
 * POST.
 */
package app.cloud.sdk.http;

import okhttp3.FormBody;

/**
 * A url-encoded form sent as the body of a POST request.
 */
public final class FormRequest {
    private final FormBody body;

    private FormRequest(FormBody body) {
        this.body = body;
    }

    public static Builder builder() {
        return new Builder();
    }

    public FormBody getBody() {
        return body;
    }

    public static final class Builder {
        private final FormBody.Builder form = new FormBody.Builder();

        /**
         * Fields keep the order they are added in. A repeated name is sent twice rather than
         * replaced.
         */
        public Builder add(String name, String value) {
            form.add(name, value);
            return this;
        }

        public FormRequest build() {
            return new FormRequest(form.build());
        }
    }
}
