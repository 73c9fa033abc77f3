/*
 * Parses a server reply into three counters. It reads each entry of the result array and routes
 * its countNum by countType.
 */
package app.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

public class CountStats implements Parsable {
    public int collectionCount;
    public int followCount;
    public int browseCount;
    @Override
    public CountStats parse(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);
        // A reply whose success flag is false or missing throws ServerException with the error
        // text instead of returning.
        if (! json.optBoolean("success")) {
            String error = JsonUtils2.getStringOrEmpty(json, "error");
            throw new ServerException(error);
        }
        // parse builds and returns a new object and leaves the receiver's own fields unchanged.
        CountStats ret = new CountStats();
        JSONArray result = json.optJSONArray("result");
        if (result != null) {
            for (int i = 0; i < result.length(); i++) {
                JSONObject count = result.optJSONObject(i);
                int countType = count.optInt("countType");
                int countNum = count.optInt("countNum");
                // countType 0, 1 and 2 fill the collection, follow and browse counts, and other
                // types are ignored. A later entry with the same type overwrites an earlier one.
                // Example: [{countType:1,countNum:7}] gives followCount 7, with the other two left
                // at 0.
                if (countType == 0) {
                    ret.collectionCount = countNum;
                } else if (countType == 1) {
                    ret.followCount = countNum;
                } else if (countType == 2) {
                    ret.browseCount = countNum;
                }
            }
        }
        return ret;
    }
}
