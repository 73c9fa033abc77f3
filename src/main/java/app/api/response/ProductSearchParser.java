/*
 * Maps a product search response to a flat list of ProductDetail items holding id, name, image,
 * price and sales, read from result.entities.data after the success check. It reads the same
 * entities path as ProductListParser but fills fewer fields and builds no filters. A missing
 * result, entities or data level gives an empty list on the returned parser.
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

public class ProductSearchParser implements Parsable
{
    public List<ProductDetail> products;

    @Override
    public ProductSearchParser parse(String s) throws JSONException
    {
        JSONObject object = new JSONObject(s);
        if (!object.optBoolean("success")) {
            String msg = JsonUtils2.getStringOrEmpty(object, "error");
            throw new ServerException(msg);
        }

        ProductSearchParser parser = new ProductSearchParser();
        List<ProductDetail> products = new ArrayList<>();
        JSONObject result = object.optJSONObject("result");
        if (result != null) {
            JSONObject entities = result.optJSONObject("entities");
            if (entities != null) {
                JSONArray array = entities.optJSONArray("data");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject product = array.optJSONObject(i);
                        ProductDetail detail = new ProductDetail();
                        detail.itemId = product.optLong("itemId");
                        // The http prefix is applied before the thumbnail URL is built, the same
                        // order used for list items.
                        detail.mainImage = CommonUtils.buildOssThumbnailUrl(CommonUtils.addHttpPrefix(JsonUtils2.getStringOrEmpty(product, "mainImage")));
                        detail.name = JsonUtils2.getStringOrEmpty(product, "name");
                        detail.price = product.optLong("price");
                        // saleQuantity feeds sales; both numeric reads default to 0.
                        detail.sales = product.optLong("saleQuantity");
                        products.add(detail);
                    }
                }
            }
        }
        parser.products = products;

        return parser;
    }
}
