/*
 * Declares the Retrofit endpoints for item detail and comparison, the category and address trees,
 * item and shop search, the user's records, and ask-benchmark requests. The paths resolve against
 * the client's base URL. Several server endpoints are declared more than once, either with
 * different parameter sets or with different parser types. A caller picks the method whose filters
 * and response shape fit, because int parameters are always sent while a null String parameter is
 * left out of the query. Each call returns a cold Observable, and each subscription makes one
 * request.
 */
package app.network.api;

import app.api.response.CategoryListParser;
import app.api.response.CategoryParser;
import app.api.response.CategoryTreeParser;
import app.api.response.BenchmarkListParser;
import app.api.response.ItemListParser;
import app.api.response.ItemSummaryParser;
import app.api.response.OrderNameListParser;
import app.api.response.KeywordParser;
import app.api.response.LetterParser;
import app.api.response.NamedItemListParser;
import app.api.response.ProductListParser;
import app.api.response.ProductSearchParser;
import app.api.response.ProvinceScopeParser;
import app.api.response.RegionParser;
import app.api.response.SearchResultParser;
import app.api.response.ShopItemsParser;
import app.api.response.FollowedShopListParser;
import app.api.response.ShopSearchParser;
import app.api.response.SupplierListParser;

import app.model.ApiStringResult;
import app.model.BooleanResult;
import app.model.DeliveryFeeConfig;
import app.model.ProductDetail;
import app.model.ProjectDetail;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.Map;

public interface MobileApi {

    @GET("mobile/acme/item/comparison/item-trade-record")
    Observable<OrderNameListParser> getItemTradeRecord(@Query("itemId") long itemId);

    /**
     * itemId fills the {itemId} path segment.
     */
    @GET("mobile/acme/item/item-detail/{itemId}")
    Observable<ProductDetail> getItemDetail(@Path("itemId") long itemId);
    /**
     * Uses the same itemId as the detail call, but as a query parameter here rather than a path
     * segment.
     */
    @GET("mobile/acme/item/api/item/find-item-delivery-fee-temp")
    Observable<DeliveryFeeConfig> findItemDeliveryFeeTemp(@Query("itemId") long itemId);



    /**
     * This and the following comparison calls are all keyed by the item being compared against.
     */
    @GET("mobile/acme/item/comparison/list")
    Observable<ItemListParser> listComparisonItems(@Query("itemId") long itemId);

    @GET("mobile/acme/frontCategories/childrenTree")
    Observable<CategoryTreeParser> getCategoryChildrenTree();

    /**
     * This path is also declared by getDistricts and getAddressChildren. The server call is the
     * same, and only the type Retrofit decodes the reply into differs.
     */
    @GET("mobile/acme/addresses/{id}/children")
    Observable<RegionParser> getCities(@Path("id") int id);

    /**
     * Makes the same request as getCities, but decodes the reply into CategoryListParser.
     */
    @GET("mobile/acme/addresses/{id}/children")
    Observable<CategoryListParser> getDistricts(@Path("id") int id);

    /**
     * The itemIds parameter is repeated once per array element. An empty array sends the request
     * with no itemIds at all.
     */
    @GET("mobile/acme/item/comparison/item-ids")
    Observable<SearchResultParser> getComparisonItemsByIds(@Query("itemIds") long[] ids);

    @GET("mobile/acme/item/comparison/brand-list")
    Observable<LetterParser> getComparisonBrandList(@Query("itemId") long itemId);

    /**
     * Both ids are always sent, since they are primitives.
     */
    @GET("mobile/acme/item/comparison/by-brand")
    Observable<ProductSearchParser> getComparisonByBrand(@Query("brandId") int brandId, @Query("itemId") long itemId);

    /**
     * This hits the same search endpoint as searchItems but filters by the text q rather than by
     * fcid. A null sort, bids or attrs is left out of the query.
     */
    @GET("mobile/acme/search/search")
    Observable<ProductListParser> searchItemsByQuery(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("q") String q, @Query("sort") String sort, @Query("bids") String bids, @Query("attrs") String attrs);

    /**
     * A null query is left out, so the request then goes out with no query parameter.
     */
    @GET("mobile/acme/search/autocomplete-search")
    Observable<KeywordParser> autocompleteSearch(@Query("query") String query);

    @GET("mobile/acme/search/search/shop")
    Observable<ShopSearchParser> searchShops(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("q") String q);

    /**
     * fcid is an int, so it is always sent, and a category-free search has to use
     * searchItemsByQuery instead.
     */
    @GET("mobile/acme/search/search")
    Observable<ProductListParser> searchItems(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("fcid") int fcid, @Query("sort") String sort, @Query("bids") String bids, @Query("attrs") String attrs);

    /**
     * recordList is declared five times. These variants differ in whether recordName is sent and
     * in which of three parser types the reply is decoded into, so the caller must choose the one
     * matching the recordType it asks for.
     */
    @GET("mobile/acme/record/recordList")
    Observable<ItemSummaryParser> listRecordsSummary(@Query("recordType") int recordType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Passing a null recordName here makes the request the same as listRecordsSummary.
     */
    @GET("mobile/acme/record/recordList")
    Observable<ItemSummaryParser> listRecordsByNameAndPage(@Query("recordType") int recordType, @Query("recordName") String recordName, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Makes the same request as listRecordsSummary, but decodes the reply into ShopItemsParser.
     */
    @GET("mobile/acme/record/recordList")
    Observable<ShopItemsParser> listRecordsGrouped(@Query("recordType") int recordType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Decodes the same kind of request into FollowedShopListParser, with a name filter.
     */
    @GET("mobile/acme/record/recordList")
    Observable<FollowedShopListParser> listRecordsByName(@Query("recordType") int recordType, @Query("recordName") String recordName, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Makes the same request as listRecordsSummary, decoded into FollowedShopListParser.
     */
    @GET("mobile/acme/record/recordList")
    Observable<FollowedShopListParser> listRecordsByType(@Query("recordType") int recordType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Both recordId and recordType are always sent. The answer comes back as a BooleanResult.
     */
    @GET("mobile/acme/record/checkRecord")
    Observable<BooleanResult> checkRecord(@Query("recordId") long recordId, @Query("recordType") int recordType);

    @GET("mobile/acme/askBenchmark/findById")
    Observable<ProjectDetail> findAskBenchmarkById(@Query("id") long id);

    /**
     * There are four paging variants because benchmarkStatus is an int and cannot be omitted. Any
     * request with a status filter must use a ByStatus method, and deviceSerial can be left out by
     * passing null.
     */
    @GET("mobile/acme/askBenchmark/paging")
    Observable<BenchmarkListParser> pageAskBenchmarks(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("sort") int sort, @Query("projectName") String projectName);

    @GET("mobile/acme/askBenchmark/paging")
    Observable<BenchmarkListParser> pageAskBenchmarksByStatus(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("sort") int sort, @Query("projectName") String projectName, @Query("benchmarkStatus") int benchmarkStatus);

    @GET("mobile/acme/askBenchmark/paging")
    Observable<BenchmarkListParser> pageAskBenchmarksByDevice(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("sort") int sort, @Query("projectName") String projectName, @Query("deviceSerial") String deviceSerial);

    /**
     * This variant sends every filter. A null deviceSerial makes the request the same as
     * pageAskBenchmarksByStatus.
     */
    @GET("mobile/acme/askBenchmark/paging")
    Observable<BenchmarkListParser> pageAskBenchmarksByStatusAndDevice(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("sort") int sort, @Query("projectName") String projectName, @Query("benchmarkStatus") int benchmarkStatus, @Query("deviceSerial") String deviceSerial);

    /**
     * The caller builds the JSON body for the new request.
     */
    @Headers("Content-Type: application/json")
    @POST("mobile/acme/askBenchmark/add")
    Observable<ApiStringResult> addAskBenchmark(@Body RequestBody body);

    @GET("mobile/acme/askBenchmark/findPurchaseType")
    Observable<CategoryParser> getPurchaseTypes();

    /**
     * The Java parameter name is sent as companyName.
     */
    @GET("mobile/acme/askBenchmark/findTopSupplierCompanyName")
    Observable<SupplierListParser> findTopSupplierCompanyName(@Query("companyName") String name);

    /**
     * Form-encoded: each array element becomes its own ids field, so {1, 2} is sent as
     * ids=1&ids=2.
     */
    @FormUrlEncoded
    @POST("mobile/acme/record/deleteRecord")
    Observable<ApiStringResult> deleteRecords(@Field("ids") int[] ids);

    /**
     * Records are deleted here by id and type in a JSON body, whereas deleteRecords deletes by
     * form-field ids alone.
     */
    @Headers("Content-Type: application/json")
    @POST("mobile/acme/record/deleteRecordIdAndRecordType")
    Observable<ApiStringResult> deleteRecordIdAndType(@Body RequestBody body);

    @GET("mobile/acme/item/api/acme/supplier-scope")
    Observable<ProvinceScopeParser> getSupplierScope(@Query("shopId") int shopId);

    @GET("mobile/acme/addresses/{id}/children")
    Observable<NamedItemListParser> getAddressChildren(@Path("id") int id);

    /**
     * Multipart: each map key names one part, and its RequestBody supplies both the content and
     * the media type.
     */
    @Multipart
    @POST("mobile/acme/askBenchmark/accessory/import")
    Observable<ApiStringResult> importAccessories(@PartMap Map<String, RequestBody> params);

    /**
     * The caller builds the JSON body that describes the record to create.
     */
    @Headers("Content-Type: application/json")
    @POST("mobile/acme/record/createRecord")
    Observable<ApiStringResult> createRecord(@Body RequestBody body);
}
