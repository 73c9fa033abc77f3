/*
 * Turns a product response into a ProductDetail; the class also serves as the base for the
 * checkable, selectable and record product types. parse reads the id, name, sales, shop and low
 * price from result.item and the agreement dates from result. It builds the banner list from the
 * main image followed by each imageInfos URL, reads the tax rate and remark from item.extra, and
 * turns the uniforms entries into PromotionPrice values. Every image path is first passed through
 * addHttpPrefix and then through buildOssThumbnailUrl.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;
import app.util.CommonUtils;

public class ProductDetail implements Parsable, Serializable {

    public String message;

    public long itemId;
    public String name;
    public String mainImage;
    public long sales;
    public long price;
    public long lowPrice;
    public int shopId;
    public String shopName;
    public long agreementStartTime;
    public long agreementEndTime;
    public int taxRate;
    public String purchaseCondition;
    public ProductBrand brand;

    public List<String> bannerImages;
    public List<String> inUseProjects;
    public List<PromotionPrice> promotionPrices;
    public List<AttributeGroup> attributes;

    // sku related info
    public List<GroupedItems> skus;
    public List<AttributeGroup> skuAttributes;

    @Override
    public ProductDetail parse(String string) throws JSONException {
        JSONObject json = new JSONObject(string);
        if (json.optBoolean("success")) {
            ProductDetail product = new ProductDetail();
            // A successful response must carry "result" and "result.item", because optJSONObject
            // returns null when either is absent and the reads below would then fail.
            JSONObject result = json.optJSONObject("result");

            JSONObject item = result.optJSONObject("item");
            product.itemId = item.optLong("id");
            product.name = JsonUtils2.getStringOrEmpty(item, "name");
            // The raw path gets its http prefix first and is then turned into a thumbnail URL;
            // each banner image below goes through the same two steps.
            product.mainImage = CommonUtils.buildOssThumbnailUrl(
                    CommonUtils.addHttpPrefix(
                            JsonUtils2.getStringOrEmpty(item, "mainImage")));
            product.sales = item.optLong("saleQuantity");
            product.shopId = item.optInt("shopId");
            product.shopName = JsonUtils2.getStringOrEmpty(item, "shopName");
            product.lowPrice = item.optLong("lowPrice");

            // The agreement dates come from the outer result, not from item.
            product.agreementStartTime = result.optLong("vankeAgreementStartDate");
            product.agreementEndTime = result.optLong("vankeAgreementEndDate");

            List<String> bannerImages = new ArrayList<>();
            // The main image always goes in as the first banner, so the list has at least one
            // entry even when imageInfos is missing. With two imageInfos it holds three URLs.
            bannerImages.add(product.mainImage);
            JSONArray imageInfos = result.optJSONArray("imageInfos");
            if (imageInfos != null) {
                for (int i = 0; i < imageInfos.length(); i++) {
                    JSONObject imageInfo = imageInfos.optJSONObject(i);

                    String url = CommonUtils.buildOssThumbnailUrl(CommonUtils.addHttpPrefix(JsonUtils2.getStringOrEmpty(imageInfo, "url")));
                    bannerImages.add(url);
                }
            }
            product.bannerImages = bannerImages;

            JSONObject extra = item.optJSONObject("extra");
            // A missing extra object is replaced by an empty one, so taxRate falls back to 0 and
            // purchaseCondition to the default of getStringOrEmpty instead of failing.
            if (extra == null) extra = new JSONObject();
            product.taxRate = extra.optInt("itemTax");
            product.purchaseCondition = JsonUtils2.getStringOrEmpty(extra, "remark");

            // Each uniforms entry becomes one PromotionPrice; with no uniforms the list is empty, not
            // null.
            List<PromotionPrice> actives = new ArrayList<>();
            JSONArray uniforms = result.optJSONArray("uniforms");
            if (uniforms != null) {
                for (int i = 0; i < uniforms.length(); i++) {
                    JSONObject uniform = uniforms.optJSONObject(i);
                    PromotionPrice activity = new PromotionPrice();
                    // Each promotion keeps its activity price together with its start and end
                    // dates; any missing value reads as 0.
                    activity.price = uniform.optLong("activityPrice");
                    activity.startDate = uniform.optLong("startDate");
                    activity.endDate = uniform.optLong("endDate");
                    actives.add(activity);
                }
            }
            product.promotionPrices = actives;

            return product;
        }
        // A false or missing "success" throws ServerException carrying the server's "error" text.
        throw new ServerException(JsonUtils2.getStringOrEmpty(json, "error"));
    }
}
