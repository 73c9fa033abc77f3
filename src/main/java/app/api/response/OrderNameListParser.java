/*
 * Parses a bare JSON array of objects, with no status envelope, into TextHolder entries that each
 * carry one orderName string, returned in a new OrderNameListParser. An empty array yields an
 * empty list.
 */
package app.api.response;

import app.model.TextHolder;
import app.network2.JsonUtils2;
import app.network2.Parsable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderNameListParser implements Parsable {
    public List<TextHolder> orderNames;

    @Override
    public OrderNameListParser parse(String jsonSource) throws JSONException {
        // A body that is not a JSON array makes this constructor throw JSONException.
        JSONArray array = new JSONArray(jsonSource);

        OrderNameListParser response = new OrderNameListParser();
        List<TextHolder> names = new ArrayList<>();
        for (int i=0; i<array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            TextHolder name = new TextHolder();
            name.text = JsonUtils2.getStringOrEmpty(object, "orderName");
            names.add(name);
        }

        response.orderNames = names;
        return response;
    }
}
