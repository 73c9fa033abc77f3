/*
 * Builds one Expert from the expert response. After the code check, the name, position,
 * achievement and cover come from "data". Each element of its "lectures" array becomes a
 * VideoInfo, whose cover is turned into a thumbnail URL and whose duration comes from "videoTime".
 */
package app.api.response;

import app.model.Expert;
import app.model.VideoInfo;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one college expert with their lectures from "data", in an envelope where code 0 means
 * success.
 */
public class ExpertParser implements Parsable {
    public Expert expert;

    @Override
    public ExpertParser parse(String jsonSource) throws JSONException {
        JSONObject object = new JSONObject(jsonSource);
        int code = object.optInt("code");
        if (code != 0) {
            String message = JsonUtils2.getStringOrEmpty(object, "message");
            throw new ServerException(code, message);
        }

        ExpertParser response = new ExpertParser();
        // No "data" object leaves expert null.
        object = object.optJSONObject("data");
        if (object != null) {
            // The expert's own cover is kept as sent, without the thumbnail suffix that the
            // lecture covers get.
            Expert expert = new Expert();
            expert.cover = JsonUtils2.getStringOrEmpty(object, "cover");
            expert.name = JsonUtils2.getStringOrEmpty(object, "name");
            expert.position = JsonUtils2.getStringOrEmpty(object, "position");
            expert.achievement = JsonUtils2.getStringOrEmpty(object, "achievement");
            // lectures is always set, empty when "lectures" is missing or not an array, so callers
            // need no null check on it.
            List<VideoInfo> lectures = new ArrayList<>();
            JSONArray array = object.optJSONArray("lectures");
            if (array != null) {
                for (int i=0; i<array.length(); i++) {
                    JSONObject entry = array.optJSONObject(i);
                    VideoInfo info = new VideoInfo();
                    info.id = entry.optInt("id");
                    info.name = JsonUtils2.getStringOrEmpty(entry, "name");
                    // Lecture covers get the thumbnail suffix, as in FileListParser.
                    info.cover = CommonUtils.buildOssThumbnailUrl(JsonUtils2.getStringOrEmpty(entry, "cover"));
                    info.desc = JsonUtils2.getStringOrEmpty(entry, "desc");
                    // The server names this field "videoTime". A missing value reads as 0.
                    info.duration = entry.optInt("videoTime");
                    // permission and fileType are copied as raw integers. A missing one reads as
                    // 0.
                    info.permission = entry.optInt("permission");
                    info.fileType = entry.optInt("fileType");
                    lectures.add(info);
                }
            }
            expert.lectures = lectures;
            response.expert = expert;
        }
        return response;
    }
}
