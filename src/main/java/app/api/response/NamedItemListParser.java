/*
 * Parses result, a flat array of id and name pairs, into Province objects returned in a new
 * NamedItemListParser. A false success flag throws a ServerException carrying the error text.
 */
package app.api.response;

import app.model.NamedRef;
import app.model.Province;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NamedItemListParser implements Parsable {
    public List<Province> namedItems;

    @Override
    public NamedItemListParser parse(String jsonSource) throws JSONException {
        JSONObject object = new JSONObject(jsonSource);
        if (!object.optBoolean("success")) {
            String error = JsonUtils2.getStringOrEmpty(object, "error");
            throw new ServerException(error);
        }

        NamedItemListParser response = new NamedItemListParser();
        // The raw List lets entries declared as NamedRef be added while the list is still assigned
        // to the List<Province> field. Every element is created as a Province.
        List entries = new ArrayList<>();
        JSONArray array = object.optJSONArray("result");
        if (array != null) {
            for (int i=0; i<array.length(); i++) {
                object = array.optJSONObject(i);
                NamedRef entry = new Province();
                entry.id = object.optInt("id");
                entry.name = JsonUtils2.getStringOrEmpty(object, "name");
                entries.add(entry);
            }
        }

        response.namedItems = entries;
        return response;
    }
}
