/*
 * Parses a code-based news response into KeyValue pairs, one per element of data.data, returned in
 * a new NewsListParser. A non-zero code throws a ServerException with the message, and a missing
 * data object or data array gives an empty list.
 */
package app.api.response;

import app.model.KeyValue;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListParser implements Parsable {
    public List<KeyValue> newsItems;

    @Override
    public NewsListParser parse(String jsonSource) throws JSONException {
        JSONObject object = new JSONObject(jsonSource);
        int code = object.optInt("code");
        if (code != 0) {
            String message = JsonUtils2.getStringOrEmpty(object, "message");
            throw new ServerException(code, message);
        }

        NewsListParser response = new NewsListParser();
        List<KeyValue> entries = new ArrayList<>();
        // object is replaced by the data wrapper, and the array inside it is also keyed data.
        object = object.optJSONObject("data");
        if (object != null) {
            JSONArray array = object.optJSONArray("data");
            if (array != null) {
                for (int i=0; i<array.length(); i++) {
                    JSONObject entry = array.optJSONObject(i);
                    KeyValue item = new KeyValue();
                    entry.optInt("id");
                    JsonUtils2.getStringOrEmpty(entry, "category");
                    // Only title and newsUrl are kept: title becomes the key and newsUrl the
                    // value.
                    item.key = JsonUtils2.getStringOrEmpty(entry, "title");
                    JsonUtils2.getStringOrEmpty(entry, "content");
                    item.value = JsonUtils2.getStringOrEmpty(entry, "newsUrl");
                    entries.add(item);
                }
            }
        }

        response.newsItems = entries;
        return response;
    }
}
