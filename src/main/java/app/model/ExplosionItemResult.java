/*
 * Parses a storefront reply into one highlighted product with its promotion prices, plus two
 * recommendation lists. After the success check, each of the three parts under result is read only
 * if it is present. An absent part leaves its field null rather than empty. Every product's image
 * URL passes through addHttpPrefix and then buildOssThumbnailUrl before it is stored.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;
import app.util.CommonUtils;

public class ExplosionItemResult implements Parsable {
    public ProductDetail explosionItem;//爆款
    /**
     * Null when buyerRecomItem is absent from the reply; an empty list when it is present but
     * empty.
     */
    public List<ProductDetail> buyerRecomItems;
    /**
     * Null when newShelvesRecomItem is absent from the reply; an empty list when it is present but
     * empty.
     */
    public List<ProductDetail> newShelvesItems;

    @Override
    public ExplosionItemResult parse(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);
        boolean success = json.optBoolean("success");
        // A false or missing success flag throws ServerException with the error text, so no
        // partial result is returned.
        if (! success) {
            String error = JsonUtils2.getStringOrEmpty(json, "error");
            throw new ServerException(error);
        }
        ExplosionItemResult result = new ExplosionItemResult();
        JSONObject resultJson = json.optJSONObject("result");
        if (resultJson != null) {
            JSONObject explosionItemJson = resultJson.optJSONObject("explosionItem");
            if (explosionItemJson != null) {
                // The product data sits under explosionItem.item, while its uniforms array sits
                // beside it under explosionItem, not inside item. If item is missing, the uniforms
                // are not read and explosionItem stays null.
                JSONObject itemJson = explosionItemJson.optJSONObject("item");
                if (itemJson != null) {
                    ProductDetail product = new ProductDetail();
                    product.itemId = itemJson.optLong("id");
                    product.name = JsonUtils2.getStringOrEmpty(itemJson, "name");
                    String mainImg = JsonUtils2.getStringOrEmpty(itemJson, "mainImage");
                    // The prefix step runs before the thumbnail step, and all three product
                    // branches keep this order.
                    mainImg = CommonUtils.addHttpPrefix(mainImg);
                    mainImg = CommonUtils.buildOssThumbnailUrl(mainImg);
                    product.mainImage = mainImg;
                    product.sales = itemJson.optLong("saleQuantity");
                    product.shopId = itemJson.optInt("shopId");
                    product.shopName = JsonUtils2.getStringOrEmpty(itemJson, "shopName");
                    product.lowPrice = itemJson.optLong("lowPrice");
                    // promotionPrices is set, possibly to an empty list, only for the highlighted
                    // product. Products in the two recommendation lists leave it unset.
                    List<PromotionPrice> actives = new ArrayList<>();
                    JSONArray uniformsJson = explosionItemJson.optJSONArray("uniforms");
                    if (uniformsJson != null) {
                        for (int i = 0; i < uniformsJson.length(); i++) {
                            JSONObject uniformJson = uniformsJson.optJSONObject(i);
                            PromotionPrice active = new PromotionPrice();
                            // Each uniform supplies one price with its start and end dates, all
                            // read through optLong, which gives 0 when a key is missing.
                            active.price = uniformJson.optLong("activityPrice");
                            active.startDate = uniformJson.optLong("startDate");
                            active.endDate = uniformJson.optLong("endDate");
                            actives.add(active);
                        }
                    }
                    product.promotionPrices = actives;
                    result.explosionItem = product;
                }
            }

            JSONArray recomItemsJson = resultJson.optJSONArray("buyerRecomItem");
            if (recomItemsJson != null) {
                List<ProductDetail> items = new ArrayList<>();
                for (int i = 0; i < recomItemsJson.length(); i++) {
                    JSONObject itemJson = recomItemsJson.optJSONObject(i);
                    ProductDetail product = new ProductDetail();
                    product.itemId = itemJson.optLong("id");
                    product.name = JsonUtils2.getStringOrEmpty(itemJson, "name");
                    String mainImg = JsonUtils2.getStringOrEmpty(itemJson, "mainImage");
                    mainImg = CommonUtils.addHttpPrefix(mainImg);
                    mainImg = CommonUtils.buildOssThumbnailUrl(mainImg);
                    product.mainImage = mainImg;
                    product.sales = itemJson.optLong("saleQuantity");
                    product.shopId = itemJson.optInt("shopId");
                    product.shopName = JsonUtils2.getStringOrEmpty(itemJson, "shopName");
                    product.lowPrice = itemJson.optLong("lowPrice");
                    items.add(product);
                }
                result.buyerRecomItems = items;
            }

            JSONArray newItemsJson = resultJson.optJSONArray("newShelvesRecomItem");
            if (newItemsJson != null) {
                List<ProductDetail> items = new ArrayList<>();
                for (int i = 0; i < newItemsJson.length(); i++) {
                    JSONObject itemJson = newItemsJson.optJSONObject(i);
                    ProductDetail product = new ProductDetail();
                    // New-shelf entries take their id from itemId, whereas the highlighted and
                    // buyer-recommended products read it from id.
                    product.itemId = itemJson.optLong("itemId");
                    product.name = JsonUtils2.getStringOrEmpty(itemJson, "name");
                    String mainImg = JsonUtils2.getStringOrEmpty(itemJson, "mainImage");
                    mainImg = CommonUtils.addHttpPrefix(mainImg);
                    mainImg = CommonUtils.buildOssThumbnailUrl(mainImg);
                    product.mainImage = mainImg;
                    product.sales = itemJson.optLong("saleQuantity");
                    product.shopId = itemJson.optInt("shopId");
                    product.shopName = JsonUtils2.getStringOrEmpty(itemJson, "shopName");
                    product.lowPrice = itemJson.optLong("lowPrice");
                    items.add(product);
                }
                result.newShelvesItems = items;
            }
        }
        return result;
    }
}
