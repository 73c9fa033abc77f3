/*
 * Builds a shipping fee setup from JSON: one base rule from deliveryFeeTemplate and a list of
 * special rules. Each special rule is tied to the regions decoded from its own embedded
 * address-tree string. It reads these keys at the top level of the given string and checks no
 * success flag.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network2.JsonUtils2;
import app.network2.Parsable;

public class DeliveryFeeConfig implements Parsable {
    public ShippingRule baseFee;
    public List<ShippingRule> specialFees;

    @Override
    public DeliveryFeeConfig parse(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);
        DeliveryFeeConfig config = new DeliveryFeeConfig();

        // The parse expects deliveryFeeTemplate to be present as an object. The base rule and
        // every special rule map the same eight keys onto ShippingRule fields.
        JSONObject baseFeeData = json.optJSONObject("deliveryFeeTemplate");
        ShippingRule baseFee = new ShippingRule();
        baseFee.carrier = baseFeeData.optInt("deliverMethod");
        baseFee.chargeType = baseFeeData.optInt("chargeMethod");
        baseFee.sellerPays = baseFeeData.optBoolean("isFree");
        baseFee.allItemsFee = baseFeeData.optLong("fee");
        baseFee.firstUnits = baseFeeData.optInt("initAmount");
        baseFee.firstFee = baseFeeData.optLong("initFee");
        baseFee.extraUnits = baseFeeData.optInt("incrAmount");
        baseFee.extraFee = baseFeeData.optLong("incrFee");
        config.baseFee = baseFee;

        // specialFees is always set to a list, which is empty when specialDeliveryFees is missing,
        // so callers can iterate it without a null check.
        List<ShippingRule> specialFees = new ArrayList<>();
        JSONArray specialFeesData = json.optJSONArray("specialDeliveryFees");
        if (specialFeesData != null) {
            for (int i = 0; i < specialFeesData.length(); i++) {
                JSONObject specialFeeData = specialFeesData.optJSONObject(i);
                ShippingRule rule = new ShippingRule();
                rule.carrier = specialFeeData.optInt("deliverMethod");
                rule.chargeType = specialFeeData.optInt("chargeMethod");
                rule.sellerPays = specialFeeData.optBoolean("isFree");
                rule.allItemsFee = specialFeeData.optLong("fee");
                rule.firstUnits = specialFeeData.optInt("initAmount");
                rule.firstFee = specialFeeData.optLong("initFee");
                rule.extraUnits = specialFeeData.optInt("incrAmount");
                rule.extraFee = specialFeeData.optLong("incrFee");

                // addressTreeJson holds a JSON array stored as a string, so it is parsed a second
                // time. Each element's parent object supplies one Province id and name, and the
                // element's other keys are not read.
                String addressTreeJsonString = JsonUtils2.getStringOrEmpty(specialFeeData, "addressTreeJson");
                List<Province> regions = new ArrayList<>();
                JSONArray addressTreeJson = new JSONArray(addressTreeJsonString);
                for (int j = 0; j < addressTreeJson.length(); j++) {
                    JSONObject addressTree = addressTreeJson.optJSONObject(j);
                    JSONObject parent = addressTree.optJSONObject("parent");
                    Province ref = new Province();
                    ref.id = parent.optInt("id");
                    ref.name = JsonUtils2.getStringOrEmpty(parent, "name");
                    regions.add(ref);
                }
                // Every special rule gets a regions list, which is empty when its address tree
                // array is empty.
                rule.regions = regions;
                specialFees.add(rule);
            }
        }
        config.specialFees = specialFees;
        return config;
    }
}
