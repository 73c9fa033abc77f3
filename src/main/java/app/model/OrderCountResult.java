/*
 * Reads orderTotalCount from the result object of a reply with a success flag. A false or missing
 * success flag raises ServerException with the error text.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

public class OrderCountResult implements Parsable {
    public int orderTotalCount;

    @Override
    public OrderCountResult parse(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);
        boolean success = json.optBoolean("success");
        if (!success) {
            String error = JsonUtils2.getStringOrEmpty(json, "error");
            throw new ServerException(error);
        }

        OrderCountResult result = new OrderCountResult();

        JSONObject item = json.optJSONObject("result");
        // The result object is expected to be present, and a missing count reads as 0 through
        // optInt.
        result.orderTotalCount = item.optInt("orderTotalCount");
        return result;
    }
}
