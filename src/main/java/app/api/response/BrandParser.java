/*
 * Parses a brand list response into Label objects, one per element of result.data. A false or
 * missing success flag throws ServerException with the "error" text, and a missing result or data
 * gives an empty list. The list is set on a new BrandParser that parse returns, so callers read
 * brands from the return value, not from the instance they called.
 */
package app.api.response;

import app.model.Label;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandParser implements Parsable
{
    public List<Label> brands;

    @Override
    public BrandParser parse(String s) throws JSONException
    {
        JSONObject object = new JSONObject(s);
        if (!object.optBoolean("success")) {
            String msg = JsonUtils2.getStringOrEmpty(object, "error");
            throw new ServerException(msg);
        }

        BrandParser parser = new BrandParser();
        List<Label> brands = new ArrayList<>();
        JSONObject result = object.optJSONObject("result");
        if (result != null) {
            JSONArray array = result.optJSONArray("data");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.optJSONObject(i);
                    Label label = new Label();
                    json.optInt("id");
                    JsonUtils2.getStringOrEmpty(json, "title");
                    // The logo URL becomes the label's text after passing through
                    // CommonUtils.addHttpPrefix.
                    label.text = CommonUtils.addHttpPrefix(JsonUtils2.getStringOrEmpty(json, "logo"));
                    brands.add(label);
                }
            }
        }
        parser.brands = brands;

        return parser;
    }
}
