/*
 * Turns an app version check response into a download URL, an MD5 checksum, the current and
 * minimum version strings and release notes. All of these come from the "result" object of a
 * successful response. A false "success" throws ServerException with the "error" text.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

public class VersionInfo implements Parsable {

    public String downloadUrl;
    public String md5Checksum;
    public String appVersion;
    public String minVersion;
    public String releaseNotes;

    @Override
    public VersionInfo parse(String string) throws JSONException {
        JSONObject json = new JSONObject(string);
        if (json.optBoolean("success")) {
            VersionInfo entity = new VersionInfo();
            // A successful response must carry "result", because optJSONObject returns null when
            // the key is absent.
            JSONObject result = json.optJSONObject("result");
            entity.appVersion = JsonUtils2.getStringOrEmpty(result, "appVersion");
            entity.minVersion = JsonUtils2.getStringOrEmpty(result, "minVersion");
            // The release notes come from the "message" key, while "md5" and "url" supply the
            // checksum and the download address.
            entity.releaseNotes = JsonUtils2.getStringOrEmpty(result, "message");
            entity.md5Checksum = JsonUtils2.getStringOrEmpty(result, "md5");
            entity.downloadUrl = JsonUtils2.getStringOrEmpty(result, "url");
            return entity;
        }
        throw new ServerException(JsonUtils2.getStringOrEmpty(json, "error"));
    }
}
