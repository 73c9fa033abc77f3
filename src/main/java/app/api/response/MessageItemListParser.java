/*
 * Parses result into ProductDetail entries that pair a product with a message text, returned in a
 * new MessageItemListParser. A false or missing success flag throws a ServerException with the
 * error, and a missing result array leaves the list empty.
 */
package app.api.response;

import app.model.ProductDetail;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageItemListParser implements Parsable {
    public List<ProductDetail> messageItems;

    @Override
    public MessageItemListParser parse(String jsonSource) throws JSONException {
        JSONObject object = new JSONObject(jsonSource);
        if (!object.optBoolean("success")) {
            String error = JsonUtils2.getStringOrEmpty(object, "error");
            throw new ServerException(error);
        }

        MessageItemListParser response = new MessageItemListParser();
        List<ProductDetail> items = new ArrayList<>();
        JSONArray array = object.optJSONArray("result");
        if (array != null) {
            for (int i=0; i<array.length(); i++) {
                object = array.optJSONObject(i);
                ProductDetail item = new ProductDetail();
                // itemId is filled from the element's id key.
                item.itemId = object.optLong("id");
                // The image is given the http prefix first, and the thumbnail address is built
                // from the prefixed value, the same chain that ItemListParser uses.
                item.mainImage = CommonUtils.buildOssThumbnailUrl(CommonUtils.addHttpPrefix(JsonUtils2.getStringOrEmpty(object, "mainImage")));
                item.name = JsonUtils2.getStringOrEmpty(object, "name");
                item.message = JsonUtils2.getStringOrEmpty(object, "message");
                items.add(item);
            }
        }

        response.messageItems = items;
        return response;
    }
}
