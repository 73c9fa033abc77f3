/*
 * Parses a paged comment response into TextTriple entries plus the total count the server reports.
 * Success is signalled by a code of zero, and any other code is thrown with the message as a
 * ServerException.
 */
package app.api.response;

import app.model.TextTriple;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentPageParser implements  Parsable {
    public List<TextTriple> comments;
    public int total;

    @Override
    public CommentPageParser parse(String jsonSource) throws JSONException {
        JSONObject object = new JSONObject(jsonSource);
        int code = object.optInt("code");
        if (code != 0) {
            String message = JsonUtils2.getStringOrEmpty(object, "message");
            throw new ServerException(code, message);
        }

        CommentPageParser response = new CommentPageParser();
        List<TextTriple> entries = new ArrayList<>();
        // The outer data object holds both the entry array, also keyed data, and total. When that
        // object is missing, comments is empty and total stays 0.
        object = object.optJSONObject("data");
        if (object != null) {
            JSONArray array = object.optJSONArray("data");
            if (array != null) {
                for (int i=0; i<array.length(); i++) {
                    JSONObject entry = array.optJSONObject(i);
                    // second takes the commentator name and third the content; no other field is
                    // set here.
                    TextTriple comment = new TextTriple();
                    comment.third = JsonUtils2.getStringOrEmpty(entry, "content");
                    comment.second = JsonUtils2.getStringOrEmpty(entry, "commentatorName");
                    entries.add(comment);
                }
            }

            response.total = object.optInt("total");
        }

        response.comments = entries;
        return response;
    }
}
