/*
 * Turns a JSON body whose "success" is true into a BooleanResult taken from "result"; otherwise it
 * throws ServerException with the "error" text. A missing or non-boolean "result" reads as false
 * through optBoolean.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

public class BooleanResult implements Parsable {

    public boolean value;

    @Override
    public BooleanResult parse(String string) throws JSONException {
        JSONObject json = new JSONObject(string);
        if (json.optBoolean("success")) {

            BooleanResult result = new BooleanResult();
            result.value = json.optBoolean("result");
            return result;
        }
        throw new ServerException(JsonUtils2.getStringOrEmpty(json, "error"));
    }
}
