/*
 * Builds a product page and its filter panel from one search response. After the success check,
 * result.entities.data is mapped to ProductDetail items, each with its promotion prices.
 * result.brands and result.attributes are merged into one list of AttributeGroup filters: the
 * brand group comes first when brands has elements, followed by one group per attribute entry in
 * server order. Both lists are set on a new parser that parse returns, and a missing result leaves
 * both lists empty, not null.
 */
package app.api.response;

import app.model.PromotionPrice;
import app.model.AttributeGroup;
import app.model.AttributeOption;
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

public class ProductListParser implements Parsable
{
    /**
     * Products in the order of entities.data.
     */
    public List<ProductDetail> products;
    /**
     * Filter groups: the brand group first when the brands array is non-empty, then the attribute
     * groups.
     */
    public List<AttributeGroup> filters;

    @Override
    public ProductListParser parse(String s) throws JSONException
    {
        JSONObject object = new JSONObject(s);
        if (!object.optBoolean("success")) {
            String msg = JsonUtils2.getStringOrEmpty(object, "error");
            throw new ServerException(msg);
        }

        ProductListParser parser = new ProductListParser();
        List<ProductDetail> products = new ArrayList<>();
        List<AttributeGroup> attributes = new ArrayList<>();

        JSONObject result = object.optJSONObject("result");
        if (result != null) {
            JSONObject entities = result.optJSONObject("entities");
            if (entities != null) {
                JSONArray array = entities.optJSONArray("data");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        ProductDetail product = new ProductDetail();
                        product.itemId = obj.optLong("itemId");
                        product.name = JsonUtils2.getStringOrEmpty(obj, "name");
                        // Price and sales are read as long with a default of 0, so a missing value
                        // shows as 0 instead of causing a failure.
                        product.price = obj.optLong("price");
                        product.sales = obj.optLong("saleQuantity");
                        // The image path gets the http prefix first and only then is turned into a
                        // thumbnail URL, so buildOssThumbnailUrl receives the prefixed URL.
                        product.mainImage = CommonUtils.buildOssThumbnailUrl(CommonUtils.addHttpPrefix(JsonUtils2.getStringOrEmpty(obj, "mainImage")));
                        product.shopId = obj.optInt("shopId");
                        product.shopName = JsonUtils2.getStringOrEmpty(obj, "shopName");
                        product.message = JsonUtils2.getStringOrEmpty(obj, "message");
                        // Each product gets its own list, which stays empty when "uniFormPrices"
                        // is absent, so promotionPrices is never null.
                        List<PromotionPrice> actives = new ArrayList<>();
                        // The key is spelled "uniFormPrices" with a capital F and has to match the
                        // server field exactly.
                        JSONArray uniformPrices = obj.optJSONArray("uniFormPrices");
                        if (uniformPrices != null) {
                            for (int k = 0; k < uniformPrices.length(); k++) {
                                JSONObject item = uniformPrices.optJSONObject(k);
                                PromotionPrice active = new PromotionPrice();
                                // Each entry holds the promotional price and its start and end
                                // dates as long values, with 0 when a value is absent.
                                active.price = item.optLong("activityPrice");
                                active.startDate = item.optLong("startDate");
                                active.endDate = item.optLong("endDate");
                                actives.add(active);
                            }
                        }
                        product.promotionPrices = actives;
                        products.add(product);
                    }
                }
            }

            JSONArray array = result.optJSONArray("brands");
            // An empty brands array adds no group, so the filter list never holds an empty brand
            // section.
            if (array != null && array.length() > 0) {
                AttributeGroup group = new AttributeGroup();
                // A fixed label for the brand group; attribute groups take their label from the
                // server's "group" field.
                group.group = "品牌";
                List<AttributeOption> options = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    AttributeOption option = new AttributeOption();
                    option.key = item.optInt("key");
                    option.name = JsonUtils2.getStringOrEmpty(item, "name");
                    // The null check makes isVanke false when "extra" is missing or is not an
                    // object, instead of throwing.
                    option.isVanke = item.optJSONObject("extra") != null && item.optJSONObject("extra").optBoolean("isVanke");
                    options.add(option);
                }
                group.options = options;
                attributes.add(group);
            }

            // The array variable is reused here for the attributes list.
            array = result.optJSONArray("attributes");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    AttributeGroup group = new AttributeGroup();
                    group.group = JsonUtils2.getStringOrEmpty(item, "group");
                    List<AttributeOption> options = new ArrayList<>();
                    // Attribute options get only a name; key and isVanke are not set here, unlike
                    // brand options.
                    JSONArray nameAndCounts = item.optJSONArray("nameAndCounts");
                    if (nameAndCounts != null) {
                        for (int k = 0; k < nameAndCounts.length(); k++) {
                            JSONObject nameAndCount = nameAndCounts.optJSONObject(k);
                            AttributeOption option = new AttributeOption();
                            option.name = JsonUtils2.getStringOrEmpty(nameAndCount, "name");
                            options.add(option);
                        }
                    }
                    group.options = options;
                    attributes.add(group);
                }
            }
        }
        parser.products = products;
        // The filters field receives the attributes list, with brands included.
        parser.filters = attributes;

        return parser;
    }
}
