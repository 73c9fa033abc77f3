/*
 * Turns a JSON response that uses a "code" field into a list of file names. A nonzero "code"
 * throws ServerException with the "message" text. Code 0, or a missing code (which optInt reads as
 * 0), collects the "name" of each entry in data.files, in array order.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

public class FileListResult implements Parsable {

    public List<String> fileNames;

    @Override
    public FileListResult parse(String string) throws JSONException {
        JSONObject root = new JSONObject(string);

        int code = root.optInt("code");
        if (code != 0) {
            throw new ServerException(code, JsonUtils2.getStringOrEmpty(root, "message"));
        }

        FileListResult res = new FileListResult();
        List<String> fileNames = new ArrayList<>();

        // A missing "data" object or "files" array leaves the list empty rather than null, so
        // callers can always iterate fileNames.
        JSONObject data = root.optJSONObject("data");
        if (data != null) {
            JSONArray files = data.optJSONArray("files");
            if (files != null) {
                for (int i = 0; i < files.length(); i++) {
                    // One name is added per array slot, so the list's positions match the server's
                    // order.
                    JSONObject json = files.optJSONObject(i);
                    fileNames.add(JsonUtils2.getStringOrEmpty(json, "name"));
                }
            }
        }

        res.fileNames = fileNames;
        return res;
    }
}
