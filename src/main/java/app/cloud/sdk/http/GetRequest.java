package app.cloud.sdk.http;

/**
 * A GET request; HttpClient.get returns its builder (a DefaultGetRequest.Builder).
 */
public interface GetRequest {

    interface Builder {
        Builder header(String name, String value);
    }
}
