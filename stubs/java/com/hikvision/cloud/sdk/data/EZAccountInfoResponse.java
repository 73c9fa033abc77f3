/*
 * Stand-in for the Hikvision cloud SDK's com.hikvision.cloud.sdk.data.EZAccountInfoResponse (the
 * SDK is not served by Maven Central): the JSON answer of the account-info request
 * {"code":200,"message":...,"data":{"appKey":...,"token":...}}, read through
 * com.ezviz.stream.JsonUtils.
 */
package com.hikvision.cloud.sdk.data;

public class EZAccountInfoResponse {
    private Integer code;
    private String message;
    private Data data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String appKey;
        private String token;

        public String getAppKey() {
            return appKey;
        }

        public String getToken() {
            return token;
        }
    }
}
