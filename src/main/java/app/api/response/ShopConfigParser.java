/*
 * Reads a shop banner configuration in which result.config is itself a JSON string. That string is
 * parsed a second time: its comma-separated "shops" value supplies shop ids, and its "images"
 * array supplies a link and an image for each shop. Ids and images are paired by position, so the
 * n-th image gets the n-th id.
 */
package app.api.response;

import app.model.SupplierInfo;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;
import app.util.CommonUtils;
import app.util.NumberParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopConfigParser implements Parsable
{
    public List<SupplierInfo> shops;

    @Override
    public ShopConfigParser parse(String s) throws JSONException
    {
        JSONObject object = new JSONObject(s);
        if (!object.optBoolean("success")) {
            String msg = JsonUtils2.getStringOrEmpty(object, "error");
            throw new ServerException(msg);
        }

        ShopConfigParser parser = new ShopConfigParser();
        List<SupplierInfo> shops = new ArrayList<>();
        JSONObject result = object.optJSONObject("result");
        if (result != null) {
            // config arrives as text and needs a second JSONObject parse; if that text is not
            // valid JSON, this throws JSONException.
            JSONObject config = new JSONObject(JsonUtils2.getStringOrEmpty(result, "config"));
            String shopStrings = JsonUtils2.getStringOrEmpty(config, "shops");
            // Splitting "12,7" gives two parts and so two ids; an empty shops string still splits
            // into one part, so ids has length 1.
            String[] ss = shopStrings.split(",");
            int[] ids = new int[ss.length];
            for (int i = 0; i < ss.length; i++) {
                ids[i] = NumberParser.parseIntOrDefault(ss[i], 0);
            }
            JSONArray array = config.optJSONArray("images");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.optJSONObject(i);
                    SupplierInfo shop = new SupplierInfo();
                    shop.shopHref = JsonUtils2.getStringOrEmpty(json, "href");
                    // When there are more images than ids, the extra shops keep their default
                    // shopId instead of failing with an index error.
                    if (ids.length > i) {
                        shop.shopId = ids[i];
                    }
                    shop.mainImage = CommonUtils.addHttpPrefix(JsonUtils2.getStringOrEmpty(json, "image"));
                    shops.add(shop);
                }
            }
        }
        parser.shops = shops;

        return parser;
    }
}
