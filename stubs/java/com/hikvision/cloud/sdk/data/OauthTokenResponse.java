/*
 * Stand-in for the Hikvision cloud SDK's com.hikvision.cloud.sdk.data.OauthTokenResponse (the SDK
 * is not served by Maven Central): the JSON answer of the OAuth token request, read through
 * com.ezviz.stream.JsonUtils.
 */
package com.hikvision.cloud.sdk.data;

public class OauthTokenResponse {
    private String access_token;
    private String token_type;
    private String message;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getMessage() {
        return message;
    }
}
