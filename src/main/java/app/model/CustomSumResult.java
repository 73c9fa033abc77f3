/*
 * Reads the integer "customSum" from the "result" object of a successful JSON response. A false or
 * missing "success" throws ServerException with the "error" text.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

public class CustomSumResult implements Parsable {

    public int customSum;

    @Override
    public CustomSumResult parse(String string) throws JSONException {
        JSONObject json = new JSONObject(string);
        if (json.optBoolean("success")) {

            CustomSumResult result = new CustomSumResult();

            // A successful response must carry a "result" object, because optJSONObject gives null
            // when the key is absent.
            result.customSum = json.optJSONObject("result").optInt("customSum");

            return result;
        }
        throw new ServerException(JsonUtils2.getStringOrEmpty(json, "error"));
    }
}
