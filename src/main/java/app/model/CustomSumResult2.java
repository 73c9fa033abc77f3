/*
 * Turns a server reply with a success flag into a single customSum read from the result object. A
 * false or missing success flag raises ServerException carrying the error text.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

public class CustomSumResult2 implements Parsable {
    public int customSum;

    @Override
    public CustomSumResult2 parse(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);

        boolean success = json.optBoolean("success");
        if (!success) {
            String error = JsonUtils2.getStringOrEmpty(json, "error");
            throw new ServerException(error);
        }

        CustomSumResult2 result = new CustomSumResult2();

        JSONObject item = json.optJSONObject("result");
        // optInt yields 0 when customSum is absent or not numeric.
        result.customSum = item.optInt("customSum");
        return result;
    }

}
