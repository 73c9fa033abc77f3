package app.cloud.sdk.http;

/**
 * A POST request; HttpClient.post returns its builder (a DefaultPostRequest.Builder).
 */
public interface PostRequest {

    interface Builder {
        Builder body(FormRequest form);
    }
}
