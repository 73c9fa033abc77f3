/*
 * Declares two purchase-order endpoints: a paged, searchable and sortable list, and the detail of
 * one order, each returning a cold Observable.
 */
package app.network.api;

import app.api.response.PurchaseOrderListParser;

import app.model.OrderDetail;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PurchaseOrderApi {

    /**
     * pageNo, pageSize and sortType are always sent, while a null searchKey or sortBy is left out
     * of the query.
     */
    @GET("mobile/acme/purchase-order/paging")
    Observable<PurchaseOrderListParser> pagePurchaseOrders(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                                     @Query("searchKey") String searchKey, @Query("sortBy") String sortBy,
                                                     @Query("sortType") int sortType);

    /**
     * The Java parameter id goes out as purchaseOrderId.
     */
    @GET("mobile/acme/purchase-order/detail")
    Observable<OrderDetail> getPurchaseOrderDetail(@Query("purchaseOrderId") long id);
}
