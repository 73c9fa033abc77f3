/*
 * Turns a JSON response into an ApiStringResult holding one string, and accepts two response
 * shapes. One shape has a "success" flag and puts the value in "result". The other has a numeric
 * "code" and puts the value in "data". A false flag or a nonzero code throws ServerException.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

public class ApiStringResult implements Parsable {

    public String result;

    @Override
    public ApiStringResult parse(String string) {
        try {
            JSONObject json = new JSONObject(string);

            // The "success" shape is checked first, so a body carrying both keys is read here and
            // its "code" is ignored.
            if (json.has("success")) {
                if (json.optBoolean("success")) {
                    ApiStringResult result = new ApiStringResult();
                    result.result = JsonUtils2.getStringOrEmpty(json, "result");
                    return result;
                }
                throw new ServerException(JsonUtils2.getStringOrEmpty(json, "error"));
            }

            // This is reached only when "success" is absent; code 0 counts as success.
            if (json.has("code")) {
                int code = json.optInt("code");
                if (code != 0) {
                    throw new ServerException(code, JsonUtils2.getStringOrEmpty(json, "message"));
                }
                ApiStringResult result = new ApiStringResult();
                result.result = JsonUtils2.getStringOrEmpty(json, "data");
                return result;
            }

            // With neither key present, the returned object's result stays null.
            return new ApiStringResult();
        } catch (JSONException e) {
            return new ApiStringResult();
        }
    }
}
