/*
 * Parses a code-based response whose data is a flat array into CodeText entries, mapping each id
 * to code and each name to text. A non-zero code throws a ServerException with the message, and a
 * missing data array yields an empty list.
 */
package app.api.response;

import app.model.CodeText;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IdNameListParser implements Parsable {
    public List<CodeText> entries;

    @Override
    public IdNameListParser parse(String jsonSource) throws JSONException {
        JSONObject object = new JSONObject(jsonSource);
        int code = object.optInt("code");
        if (code != 0) {
            String message = JsonUtils2.getStringOrEmpty(object, "message");
            throw new ServerException(code, message);
        }

        IdNameListParser response = new IdNameListParser();
        List<CodeText> entries = new ArrayList<>();
        JSONArray array = object.optJSONArray("data");
        if (array != null) {
            for (int i=0; i<array.length(); i++) {
                // object is overwritten with each element, because the outer response is no longer
                // needed once the array has been fetched.
                object = array.optJSONObject(i);
                CodeText entry = new CodeText();
                entry.code = object.optInt("id");
                entry.text = JsonUtils2.getStringOrEmpty(object, "name");
                entries.add(entry);
            }
        }

        response.entries = entries;
        return response;
    }
}
