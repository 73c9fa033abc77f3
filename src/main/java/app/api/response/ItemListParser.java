/*
 * Parses a bare JSON array into CheckableProduct entries held in a new ItemListParser. There is no
 * success or code envelope to check. A body that is not an array makes the JSONArray constructor
 * throw JSONException.
 */
package app.api.response;

import app.model.CheckableProduct;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemListParser implements Parsable {
    public List<CheckableProduct> items;

    @Override
    public ItemListParser parse(String jsonSource) throws JSONException {
        JSONArray array = new JSONArray(jsonSource);

        ItemListParser response = new ItemListParser();
        List<CheckableProduct> entries = new ArrayList<>();
        for (int i=0; i<array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            CheckableProduct product = new CheckableProduct();
            product.itemId = object.optLong("itemId");
            // The image path is first given the http prefix, and the thumbnail address is then
            // built from that prefixed value.
            product.mainImage = CommonUtils.buildOssThumbnailUrl(CommonUtils.addHttpPrefix(JsonUtils2.getStringOrEmpty(object, "mainImage")));
            product.name = JsonUtils2.getStringOrEmpty(object, "name");
            product.price = object.optLong("price");
            product.sales = object.optLong("saleQuantity");
            // Products start checked, unlike followed shops, which start unchecked.
            product.checked = true;
            entries.add(product);
        }

        response.items = entries;
        return response;
    }
}
