/*
 * Reads total spend and order count from the "result" object of a successful JSON response. A
 * false "success" throws ServerException with the "error" text.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

// 包含费用及订单数
public class OrderStats implements Parsable {

    public long totalFee; // 支出
    public int orderCount; // 订单数

    @Override
    public OrderStats parse(String string) throws JSONException {
        JSONObject json = new JSONObject(string);
        if (json.optBoolean("success")) {
            OrderStats stats = new OrderStats();
            JSONObject result = json.optJSONObject("result");

            // totalFee is the sum of two result fields; for example, 1500 and 2500 give 4000. A
            // missing field counts as 0 through optLong.
            stats.totalFee = result.optLong("extendOrderlimitFeeTarget") + result.optLong("orderTotalFeeCount");
            stats.orderCount = result.optInt("orderTotalCount");

            return stats;
        }
        throw new ServerException(JsonUtils2.getStringOrEmpty(json, "error"));
    }
}
