/*
 * Reads a category list response into Country objects, giving each element of the "result" array
 * an id taken from its "code" and a name. A false or missing success flag signals failure and
 * raises ServerException with the "error" message. The filled list is stored on the new parser
 * instance that parse returns.
 */
package app.api.response;

import app.model.Country;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryParser implements Parsable
{
    public List<Country> categories;

    @Override
    public CategoryParser parse(String s) throws JSONException
    {
        JSONObject object = new JSONObject(s);
        if (!object.optBoolean("success")) {
            String msg = JsonUtils2.getStringOrEmpty(object, "error");
            throw new ServerException(msg);
        }

        CategoryParser parser = new CategoryParser();
        List<Country> categories = new ArrayList<>();
        JSONArray array = object.optJSONArray("result");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                Country category = new Country();
                // optInt yields 0 when "code" is missing or not numeric, so a category id of 0 can
                // mean absent.
                category.id = json.optInt("code");
                category.name = JsonUtils2.getStringOrEmpty(json, "name");
                categories.add(category);
            }
        }
        parser.categories = categories;

        return parser;
    }
}
