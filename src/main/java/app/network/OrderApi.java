package app.network;

import app.model.OrderDetail;
import app.network.api.PurchaseOrderApi;
import app.network2.ApiClient;
import app.network2.Schedulers;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Singleton facade over PurchaseOrderApi: the purchase order list and one order's detail. Every
 * request subscribes on the network scheduler.
 */
public class OrderApi {

    public final PurchaseOrderApi service = ApiClient.getInstance().getRetrofit().create(PurchaseOrderApi.class);

    private OrderApi() {
    }

    public static class SingletonHolder {
        public static final OrderApi INSTANCE = new OrderApi();

        public static OrderApi getInstance() {
            return INSTANCE;
        }
    }

    public static OrderApi getInstance() {
        return OrderApi.SingletonHolder.getInstance();
    }

    // 采购订单详情
    public Observable<OrderDetail> getOrder(long orderId) {
        return service.getPurchaseOrderDetail(orderId)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER);
    }

    /**
     * 采购订单分页查询. sortBy is "created_at", "fee" or "" for none; sortType 0 none, 1 ascending,
     * 2 descending.
     */
    public Observable<List<OrderDetail>> getOrders(int pageNo, int pageSize, String searchKey, String sortBy, int sortType) {
        return service.pagePurchaseOrders(pageNo, pageSize, searchKey, sortBy, sortType)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.purchaseOrders);
    }
}
