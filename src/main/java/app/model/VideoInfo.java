/*
 * Parses a media record from a reply that signals failure with a nonzero code rather than a
 * success flag. On failure it throws ServerException with that code and the message. The fields
 * under data are copied one to one, and three helpers classify the permission value.
 */
package app.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

public class VideoInfo implements Parsable, Serializable {
    public int id;
    public String name;
    public int duration;
    public String cover;
    public int categoryId;
    public String categoryName;
    public boolean isThumb;
    public int thumbs;
    public long createTime;
    public int commentCount;
    public String vid;
    public String playAuth;
    public int permission;
    public String desc;
    public int fileType;
    public String pdfUrl;
    public String hidePages;

    /**
     * Each of the three permission checks compares against a single value: 2 here, then 1 and 3.
     * At most one can be true, and 0 or any other value makes all three false.
     */
    public boolean isVipOnly() {
        return permission == 2;
    }

    public boolean requiresLogin() {
        return permission == 1;
    }

    public boolean isVankeOnly() {
        return permission == 3;
    }

    @Override
    public VideoInfo parse(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);
        int code = json.optInt("code");
        // Any nonzero code, negative ones included, aborts the parse; a missing code reads as 0
        // and passes.
        if (code != 0) {
            String message = JsonUtils2.getStringOrEmpty(json, "message");
            throw new ServerException(code, message);
        }
        VideoInfo info = new VideoInfo();
        // The fields come from data, where the other parsers here use result, and data is expected
        // to be an object.
        JSONObject result = json.optJSONObject("data");
        info.id = result.optInt("id");
        info.name = JsonUtils2.getStringOrEmpty(result, "name");
        info.cover = JsonUtils2.getStringOrEmpty(result, "cover");
        // duration is copied from videoTime as an int, with no conversion.
        info.duration = result.optInt("videoTime");
        info.categoryId = result.optInt("categoryId");
        info.categoryName = JsonUtils2.getStringOrEmpty(result, "categoryName");
        info.isThumb = result.optBoolean("thumb");
        info.thumbs = result.optInt("thumbs");
        info.createTime = result.optLong("createTime");
        info.commentCount = result.optInt("commentCount");
        // vid is filled from uploadVid, not from a key named vid.
        info.vid = JsonUtils2.getStringOrEmpty(result, "uploadVid");
        info.playAuth = JsonUtils2.getStringOrEmpty(result, "playAuth");
        info.desc = JsonUtils2.getStringOrEmpty(result, "desc");
        info.permission = result.optInt("permission");
        info.fileType = result.optInt("fileType");
        info.pdfUrl = JsonUtils2.getStringOrEmpty(result, "pdfUrl");
        info.hidePages = JsonUtils2.getStringOrEmpty(result, "hidePages");
        return info;
    }
}
