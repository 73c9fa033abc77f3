/*
 * Turns a shop search response into SupplierInfo entries that carry id, name, image and item
 * count, read from result.entities.data after the success check. If any level of that path is
 * missing, the list stays empty. The config and supplier parsers fill the same SupplierInfo type
 * differently, so only these four fields come from this response.
 */
package app.api.response;

import app.model.SupplierInfo;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopSearchParser implements Parsable
{
    public List<SupplierInfo> shops;

    @Override
    public ShopSearchParser parse(String s) throws JSONException
    {
        JSONObject object = new JSONObject(s);
        if (!object.optBoolean("success")) {
            String msg = JsonUtils2.getStringOrEmpty(object, "error");
            throw new ServerException(msg);
        }

        ShopSearchParser parser = new ShopSearchParser();
        JSONObject result = object.optJSONObject("result");
        List<SupplierInfo> shops = new ArrayList<>();
        if (result != null) {
            JSONObject entities = result.optJSONObject("entities");
            if (entities != null) {
                JSONArray array = entities.optJSONArray("data");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json = array.optJSONObject(i);
                        SupplierInfo item = new SupplierInfo();
                        // The shop id comes from "id" here, not from "shopId" as in product
                        // entries; a missing value reads as 0.
                        item.shopId = json.optInt("id");
                        item.shopName = JsonUtils2.getStringOrEmpty(json, "name");
                        // The shop image gets only the http prefix, without the thumbnail step
                        // applied to product images.
                        item.mainImage = CommonUtils.addHttpPrefix(JsonUtils2.getStringOrEmpty(json, "imageUrl"));
                        // itemCount defaults to 0 when absent.
                        item.itemCount = json.optInt("itemCount");
                        shops.add(item);
                    }
                }
            }
        }
        parser.shops = shops;

        return parser;
    }
}
