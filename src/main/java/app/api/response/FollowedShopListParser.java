/*
 * Parses a list of followed shops into CheckableSupplier entries, returned in a new
 * FollowedShopListParser. Each element of result.data carries shop details under shopAndItem and a
 * separate record id in a second nested object. The two are merged into one entry, and every entry
 * starts unchecked. A false success flag raises a ServerException with the error text.
 */
package app.api.response;

import app.model.CheckableSupplier;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowedShopListParser implements Parsable {
    public List<CheckableSupplier> shops;

    @Override
    public FollowedShopListParser parse(String jsonSource) throws JSONException {
        JSONObject object = new JSONObject(jsonSource);
        if (!object.optBoolean("success")) {
            String error = JsonUtils2.getStringOrEmpty(object, "error");
            throw new ServerException(error);
        }

        FollowedShopListParser response = new FollowedShopListParser();
        List<CheckableSupplier> shops = new ArrayList<>();
        object = object.optJSONObject("result");
        if (object != null) {
            JSONArray array = object.optJSONArray("data");
            if (array != null) {
                for (int i=0; i<array.length(); i++) {
                    // object is reused for the current element, so the outer response object can
                    // no longer be reached after this point.
                    object = array.optJSONObject(i);
                    CheckableSupplier shop = new CheckableSupplier();
                    JSONObject obj = object.optJSONObject("shopAndItem");
                    if (obj != null) {
                        JSONObject entry = obj.optJSONObject("shop");
                        shop.shopId = entry.optInt("id");
                        shop.shopName = JsonUtils2.getStringOrEmpty(entry, "name");
                        shop.mainImage = CommonUtils.addHttpPrefix(JsonUtils2.getStringOrEmpty(entry, "imageUrl"));
                        // itemCount and supplierLevel are read from shopAndItem itself, not from
                        // the nested shop.
                        shop.itemCount = obj.optInt("itemCount");
                        shop.levelName = JsonUtils2.getStringOrEmpty(obj, "supplierLevel");
                    }

                    obj = object.optJSONObject("vankeMobileRecordDto");
                    if (obj != null) {
                        // shop.id is the record id, separate from shopId above, and it stays at
                        // its default when the record object is absent.
                        shop.id = obj.optInt("id");
                    }
                    shop.checked = false;
                    shops.add(shop);
                }
            }
        }

        response.shops = shops;
        return response;
    }
}
