/*
 * Parses a code-based JSON response into VideoInfo entries taken from data.data, returned in a new
 * FileListParser. A non-zero code is thrown as a ServerException with the message. Otherwise each
 * array element becomes one entry, in array order.
 */
package app.api.response;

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

public class FileListParser implements Parsable {
    public List<VideoInfo> files;

    @Override
    public FileListParser parse(String jsonSource) throws JSONException {
        JSONObject object = new JSONObject(jsonSource);
        int code = object.optInt("code");
        if (code != 0) {
            String message = JsonUtils2.getStringOrEmpty(object, "message");
            throw new ServerException(code, message);
        }

        FileListParser response = new FileListParser();
        List<VideoInfo> entries = new ArrayList<>();
        // If data or its inner data array is absent, the list is returned empty, never null.
        object = object.optJSONObject("data");
        if (object != null) {
            JSONArray array = object.optJSONArray("data");
            if (array != null) {
                for (int i=0; i<array.length(); i++) {
                    JSONObject entry = array.optJSONObject(i);
                    VideoInfo info = new VideoInfo();
                    info.id = entry.optInt("id");
                    info.name = JsonUtils2.getStringOrEmpty(entry, "name");
                    // The cover string is passed through CommonUtils.buildOssThumbnailUrl before
                    // it is stored, so cover holds the built address rather than the raw value.
                    info.cover = CommonUtils.buildOssThumbnailUrl(JsonUtils2.getStringOrEmpty(entry, "cover"));
                    info.desc = JsonUtils2.getStringOrEmpty(entry, "desc");
                    info.permission = entry.optInt("permission");
                    info.fileType = entry.optInt("fileType");
                    entries.add(info);
                }
            }
        }

        response.files = entries;
        return response;
    }
}
