/*
 * Turns an order response into an OrderDetail and classifies its status. parse reads the order's
 * id, fee, status, supplier name and creation time from result.purchaseOrderDetail.order. It reads
 * the shipment fee from result and builds one AmountTotals per entry of result.shipments. The
 * integer status becomes an OrderStatus through fromCode, and statusGroup then maps that status to
 * a bucket number from 0 to 4. A false "success" throws ServerException with the "error" text.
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

public class OrderDetail implements Parsable {

    /**
     * Order states, each pairing the server's integer status code with a display message. The
     * codes are not contiguous: 5 is unused and several are negative.
     */
    public enum OrderStatus {

        PDC_REFUSE(-1, "已取消:买家内审拒绝"),
        SELLER_REFUSE(-2, "已取消：卖家拒绝"),
        CANCEL(-3, "已取消:买家取消订单"),
        PDC_END(-4, "已作废:管理员作废订单"),
        WAIT_PDC_CHECK(0, "下单中:待买家内审"),
        WAIT_SELLER_CONFIRM(1, "下单中:待卖家确认订单"),
        WAIT_BUYER_PAY_PRE(2, "预付款:待买家支付预付款"),
        PAY_PRE_WAIT_PLATFORM_CONFIRM(3, "预付款:待卖家确认预付款"),
        WAIT_BUYER_REQUEST(4, "要货中"),
        SELLER_REFUSE_REQUEST_QUIT(6, "要货中(0):卖家拒绝中止要货"),
        WAIT_SELLER_CONFIRM_REQUEST_QUIT(7, "要货中(0):买家申请中止要货"),
        SELLER_CONFIRM_WAIT_BUYER_PAY_SETTLEMENT(8, "结算中:待买家支付结算款"),
        PAY_SETTLEMENT_WAIT_SELLER_CONFIRM(9, "结算中:待卖家确认结算款"),
        WAIT_BUYER_PAY_GUARANTEE(10, "保修款:待买家支付保修款"),
        PAY_GUARANTEE_WAIT_SELLER_CONFIRM(11, "保修款:待卖家确认保修款"),
        DONE(12, "已完成:订单已完成"),
        EXT_INIT(13, "外部引流订单-初始化"),
        EXT_PROCESSING(14, "外部引流订单-导入生效"),
        WAIT_PLATFORM_CHECK(-15, "待平台确认"),
        DELETE(-101, "开发商删除订单"),
        TEMP(-999, "临时采购单-承担购物车功能"),

        /**
         * Fallback that fromCode returns for any code not listed above; its message is empty.
         */
        ERROR(-10000, "");

        private int code;
        private String message;

        OrderStatus(int code, String message) {
            this.code = code;
            this.message = message;
        }

        /**
         * Scans values() in declaration order and returns the first constant whose code matches.
         * For example, 7 gives WAIT_SELLER_CONFIRM_REQUEST_QUIT and 5 gives ERROR, so the result
         * is never null.
         */
        public static OrderStatus fromCode(int code) {
            OrderStatus status;
            for (OrderStatus s : values()) {
                if (s.getCode() == code) {
                    status = s;
                    return status;
                }
            }
            return ERROR;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    public long orderId;
    public String orderNo;
    public String remark;
    public long fee;
    public long shipmentFee;
    public OrderStatus status;
    public String supplierName;
    public long createdAt;
    public List<AmountTotals> shipments;

    /**
     * Buckets the status using the case lists below: 0, 1, 2 or 3. Every constant except ERROR is
     * listed, so only ERROR reaches the default and gives 4. Switching on a null status throws
     * NullPointerException, so status must be set first, as parse does.
     */
    public int statusGroup() {
        switch (status) {
            case WAIT_PDC_CHECK:
            case WAIT_BUYER_PAY_PRE:
            case SELLER_REFUSE_REQUEST_QUIT:
            case SELLER_CONFIRM_WAIT_BUYER_PAY_SETTLEMENT:
            case WAIT_BUYER_PAY_GUARANTEE:
                return 1;

            case PAY_GUARANTEE_WAIT_SELLER_CONFIRM:
            case PAY_SETTLEMENT_WAIT_SELLER_CONFIRM:
            case WAIT_SELLER_CONFIRM_REQUEST_QUIT:
            case WAIT_BUYER_REQUEST:
            case PAY_PRE_WAIT_PLATFORM_CONFIRM:
            case WAIT_SELLER_CONFIRM:
                return 2;

            case DONE:
            case TEMP:
            case DELETE:
            case WAIT_PLATFORM_CHECK:
            case EXT_PROCESSING:
            case EXT_INIT:
                return 3;

            case CANCEL:
            case SELLER_REFUSE:
            case PDC_REFUSE:
            case PDC_END:
                return 0;
            default:
                return 4;
        }
    }

    @Override
    public OrderDetail parse(String string) throws JSONException {
        JSONObject json = new JSONObject(string);
        if (json.optBoolean("success")) {
            OrderDetail detail = new OrderDetail();

            // A successful response must carry "result" and the nested purchaseOrderDetail.order,
            // because optJSONObject returns null for a missing key and the reads below would then
            // fail.
            JSONObject result = json.optJSONObject("result");

            JSONObject detailOrder = result.optJSONObject("purchaseOrderDetail");
            JSONObject order = detailOrder.optJSONObject("order");

            // shipmentFee is taken from the outer result, while the id, fee, status, supplier name
            // and creation time come from the nested order.
            detail.shipmentFee = result.optLong("shipmentFee");
            detail.orderId = order.optLong("id");
            detail.fee = order.optLong("fee");
            // An unknown status code maps to ERROR rather than null, which keeps statusGroup
            // usable on any parsed order.
            detail.status = OrderStatus.fromCode(order.optInt("status"));
            detail.supplierName = JsonUtils2.getStringOrEmpty(order, "supplierName");
            detail.createdAt = order.optLong("createdAt");

            List<AmountTotals> shipments = new ArrayList<>();
            // The "shipments" array must also be present, since optJSONArray returns null when the
            // key is missing.
            JSONArray shpArray = result.optJSONArray("shipments");
            for (int i = 0; i < shpArray.length(); i++) {
                JSONObject obj = shpArray.optJSONObject(i);
                // Each element becomes one AmountTotals holding only its id, createdAt and fee,
                // and the list keeps the array's order.
                AmountTotals addr = new AmountTotals();
                addr.id = obj.optLong("id");
                addr.createdAt = obj.optLong("createdAt");
                addr.fee = obj.optLong("fee");
                shipments.add(addr);
            }
            detail.shipments = shipments;

            return detail;
        }
        throw new ServerException(JsonUtils2.getStringOrEmpty(json, "error"));
    }
}
