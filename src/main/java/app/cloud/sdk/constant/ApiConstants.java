package app.cloud.sdk.constant;

/**
 * Addresses of the cloud open platform that CloudSdk calls. Requests go through ApiClient's OkHttp
 * client, so the app's server setting (app.config.AppConfig.serverUrl) redirects them as well.
 */
public final class ApiConstants {
    // POST form client_id, client_secret, grant_type=client_credentials -> {"access_token","token_type",...}
    public static final String OAUTH_TOKEN_URL = "https://api2.hik-cloud.com/oauth/token";
    // GET with "Authorization: <token_type> <access_token>" -> {"code","message","data":{"appKey","token"}}
    public static final String ACCOUNT_INFO_URL = "https://api2.hik-cloud.com/v1/ezviz/account/info";

    private ApiConstants() {
    }
}
