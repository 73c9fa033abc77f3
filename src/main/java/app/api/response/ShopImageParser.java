/*
 * Parses the nested config string from result, as ShopConfigParser does, but takes each shop id
 * from the shop's own href through CommonUtils.parseShopId instead of from a separate id list. One
 * SupplierInfo per element of config.images is set on the new parser that parse returns.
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

public class ShopImageParser implements Parsable
{
    public List<SupplierInfo> shopImages;

    @Override
    public ShopImageParser parse(String s) throws JSONException
    {
        JSONObject object = new JSONObject(s);
        if (!object.optBoolean("success")) {
            String msg = JsonUtils2.getStringOrEmpty(object, "error");
            throw new ServerException(msg);
        }

        ShopImageParser parser = new ShopImageParser();
        List<SupplierInfo> images = new ArrayList<>();

        JSONObject result = object.optJSONObject("result");
        if (result != null) {
            // The config text is parsed a second time; invalid JSON there throws JSONException,
            // and a config without "images" gives an empty list.
            JSONArray array = new JSONObject(JsonUtils2.getStringOrEmpty(result, "config")).optJSONArray("images");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.optJSONObject(i);
                    SupplierInfo image = new SupplierInfo();
                    image.shopHref = JsonUtils2.getStringOrEmpty(json, "href");
                    // shopHref is set first because the id is derived from it.
                    image.shopId = CommonUtils.parseShopId(image.shopHref);
                    // Image paths get the http prefix but no thumbnail conversion.
                    image.mainImage = CommonUtils.addHttpPrefix(JsonUtils2.getStringOrEmpty(json, "image"));
                    images.add(image);
                }
            }
        }
        parser.shopImages = images;

        return parser;
    }
}
