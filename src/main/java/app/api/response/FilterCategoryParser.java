package app.api.response;

import app.model.FilterCategory;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the search filter's category tree from "data" (each category with its "selected" flag
 * and "children"), in an envelope where code 0 means success.
 */
public class FilterCategoryParser implements Parsable {
    public List<FilterCategory> categories;

    @Override
    public FilterCategoryParser parse(String jsonSource) throws JSONException {
        JSONObject object = new JSONObject(jsonSource);
        int code = object.optInt("code");
        if (code != 0) {
            String message = JsonUtils2.getStringOrEmpty(object, "message");
            throw new ServerException(code, message);
        }

        FilterCategoryParser response = new FilterCategoryParser();
        response.categories = categories(object.optJSONArray("data"));
        return response;
    }

    /**
     * The lists are ArrayLists: the filter screen inserts its "all" entry into them.
     */
    private static List<FilterCategory> categories(JSONArray array) {
        List<FilterCategory> entries = new ArrayList<>();
        if (array != null) {
            for (int i=0; i<array.length(); i++) {
                JSONObject entry = array.optJSONObject(i);
                FilterCategory category = new FilterCategory(entry.optInt("id"), JsonUtils2.getStringOrEmpty(entry, "name"));
                category.selected = entry.optBoolean("selected");
                category.children = categories(entry.optJSONArray("children"));
                entries.add(category);
            }
        }
        return entries;
    }
}
