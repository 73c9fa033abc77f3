/*
 * Parses a JSON response whose result is a flat array of id and name pairs into District objects,
 * returned in a new CategoryListParser. A false success flag ends in a ServerException with the
 * error text.
 */
package app.api.response;

import app.model.District;
import app.model.NamedRef;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryListParser implements Parsable {
    public List<District> categories;

    @Override
    public CategoryListParser parse(String jsonSource) throws JSONException {
        JSONObject object = new JSONObject(jsonSource);
        if (!object.optBoolean("success")) {
            String error = JsonUtils2.getStringOrEmpty(object, "error");
            throw new ServerException(error);
        }

        CategoryListParser response = new CategoryListParser();
        // The raw List lets entries declared as NamedRef be added while the list is still assigned
        // to the List<District> field. Each element is created as a District.
        List entries = new ArrayList<>();
        JSONArray array = object.optJSONArray("result");
        if (array != null) {
            for (int i=0; i<array.length(); i++) {
                object = array.optJSONObject(i);
                NamedRef category = new District();
                category.id = object.optInt("id");
                category.name = JsonUtils2.getStringOrEmpty(object, "name");
                entries.add(category);
            }
        }

        response.categories = entries;
        return response;
    }
}
