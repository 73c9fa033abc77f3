/*
 * Parses result into ProductCategory tabs, returned in a new TabListParser. Each tab has an id
 * taken from the type key, a title, and two logo addresses for the selected and unselected states.
 * A false success flag throws a ServerException with the error text, and a missing result array
 * gives an empty tab list.
 */
package app.api.response;

import app.model.ProductCategory;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabListParser implements Parsable {
    public List<ProductCategory> tabs;

    @Override
    public TabListParser parse(String jsonSource) throws JSONException {
        JSONObject object = new JSONObject(jsonSource);
        if (!object.optBoolean("success")) {
            String error = JsonUtils2.getStringOrEmpty(object, "error");
            throw new ServerException(error);
        }

        TabListParser response = new TabListParser();
        List<ProductCategory> tabs = new ArrayList<>();
        JSONArray array = object.optJSONArray("result");
        if (array != null) {
            for (int i=0; i<array.length(); i++) {
                object = array.optJSONObject(i);
                ProductCategory category = new ProductCategory();
                category.id = object.optInt("type");
                category.name = JsonUtils2.getStringOrEmpty(object, "title");
                // Both logo paths go through CommonUtils.addHttpPrefix but, unlike product images,
                // not through the thumbnail builder.
                category.selectedLogo = CommonUtils.addHttpPrefix(JsonUtils2.getStringOrEmpty(object, "selectedLogoUrl"));
                category.unselectedLogo = CommonUtils.addHttpPrefix(JsonUtils2.getStringOrEmpty(object, "unSelectedLogoUrl"));
                tabs.add(category);
            }
        }

        response.tabs = tabs;
        return response;
    }
}
