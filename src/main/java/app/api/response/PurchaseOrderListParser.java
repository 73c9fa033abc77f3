/*
 * Parses result.data into OrderDetail entries, each built from three levels of nested JSON. The
 * shipment fee comes from the element itself, and id, status, supplier name and fee come from
 * viewPurchaseOrder.purchaseOrder. The order number comes from
 * viewPurchaseOrder.purchaseOrderExtra. A false or missing success flag throws a ServerException
 * with the error text.
 */
package app.api.response;

import app.model.OrderDetail;
import app.network2.JsonUtils2;
import app.network2.Parsable;
import app.network2.ServerException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseOrderListParser implements Parsable {
    public List<OrderDetail> purchaseOrders;

    @Override
    public PurchaseOrderListParser parse(String jsonSource) throws JSONException {
        JSONObject object = new JSONObject(jsonSource);
        if (!object.optBoolean("success")) {
            String error = JsonUtils2.getStringOrEmpty(object, "error");
            throw new ServerException(error);
        }

        PurchaseOrderListParser response = new PurchaseOrderListParser();
        List<OrderDetail> orders = new ArrayList<>();
        object = object.optJSONObject("result");
        if (object != null) {
            JSONArray array = object.optJSONArray("data");
            if (array != null) {
                for (int i=0; i<array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    OrderDetail order = new OrderDetail();
                    // shipmentFee has to be read here, because obj is reassigned below to point at
                    // the nested purchase order.
                    order.shipmentFee = obj.optInt("shipmentFee");

                    JSONObject entry = obj.optJSONObject("viewPurchaseOrder");
                    obj = entry.optJSONObject("purchaseOrder");
                    order.orderId = obj.optLong("id");
                    // The numeric status code is mapped through OrderDetail.OrderStatus.fromCode,
                    // and a missing status reaches it as 0.
                    order.status = OrderDetail.OrderStatus.fromCode(obj.optInt("status"));
                    order.supplierName = JsonUtils2.getStringOrEmpty(obj, "supplierName");
                    order.fee = obj.optLong("fee");

                    obj = entry.optJSONObject("purchaseOrderExtra");
                    // Without an extra object, orderNo is left unset.
                    if (obj != null)
                        order.orderNo = JsonUtils2.getStringOrEmpty(obj, "orderName");
                    orders.add(order);
                }
            }
        }

        response.purchaseOrders = orders;
        return response;
    }
}
