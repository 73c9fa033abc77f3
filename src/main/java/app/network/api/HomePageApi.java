/*
 * Declares the Retrofit endpoints that feed the home screen, such as banners, the version check,
 * popular categories, top orders, supplier and brand showcases, tenders, news and the operation
 * statistics. Each method returns a cold RxJava Observable, so Retrofit sends the request only
 * when a caller subscribes, and it sends a new request on each subscription. The response is
 * decoded into the parser or model type named in the signature. Relative paths resolve against the
 * client's base URL. The calls share no state and can be made in any order.
 */
package app.network.api;

import app.api.response.BannerParser;
import app.api.response.BrandParser;
import app.api.response.ShopConfigParser;
import app.api.response.ShopImageParser;
import app.api.response.ShopListParser;
import app.api.response.CategoryItemListParser;
import app.api.response.TabListParser;
import app.api.response.ProjectListParser;
import app.api.response.ProjectParser;
import app.api.response.NewsListParser;
import app.api.response.MessageItemListParser;
import app.api.response.TenderParser;

import app.model.CustomSumResult;
import app.model.CustomSumResult2;
import app.model.ExplosionItemResult;
import app.model.FileListResult;
import app.model.OrderCountResult;
import app.model.OrderStats;
import app.model.VersionInfo;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HomePageApi {

    @GET("mobile/acme/homePage/banner-new")
    Observable<BannerParser> getHomeBanners();

    /**
     * Because type is an int, it is always put in the query; there is no way to leave it out.
     */
    @GET("mobile/acme/version-maintains/findLastVersion")
    Observable<VersionInfo> getLastVersion(@Query("type") int type);

    @GET("mobile/acme/homePage/findIndexPopularCategories")
    Observable<TabListParser> getPopularCategories();

    /**
     * num is sent as given, and how the server treats zero or negative counts isn't decided here.
     */
    @GET("mobile/acme/order-es/ordertopnew")
    Observable<ProjectListParser> getTopOrders(@Query("num") int num);

    @GET("mobile/acme/homePage/guessEnjoy")
    Observable<ExplosionItemResult> getGuessEnjoy(@Query("limit") int limit);

    /**
     * Paged: pageNo and pageSize are always sent, since ints cannot be null.
     */
    @GET("mobile/acme/homePage/indexLoadDeveloperInfo")
    Observable<BrandParser> getDeveloperInfo(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("mobile/acme/homePage/brandSupplier")
    Observable<ShopConfigParser> getBrandSuppliers();

    @GET("mobile/acme/homePage/qualifiedSupplier")
    Observable<ShopImageParser> getQualifiedSuppliers();

    @GET("mobile/acme/homePage/strengthBrand1")
    Observable<ShopListParser> getStrengthBrands();

    /**
     * All three ints are always sent, so a caller that wants no category filter still has to pass
     * some type value.
     */
    @GET("mobile/acme/homePage/findItemByCategory")
    Observable<CategoryItemListParser> findItemsByCategory(@Query("type") int type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("mobile/acme/bid-article/query")
    Observable<TenderParser> queryBidArticles(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Retrofit repeats the ids parameter once for each array element, so {3, 7} becomes
     * ids=3&ids=7. An empty array adds no ids parameter at all.
     */
    @GET("mobile/acme/item/items")
    Observable<MessageItemListParser> getItemsByIds(@Query("ids") long[] ids);

    @GET("api/acme/bid-online/web/projects")
    Observable<ProjectParser> getBidProjects();

    @GET("api/acme/bid-online/web/project/my")
    Observable<ProjectParser> getMyBidProjects(@Query("userId") long userId);

    @GET("api/acme/bid-online/project/node")
    Observable<FileListResult> getProjectNode(@Query("id") String id);

    /**
     * The path is a full URL, so Retrofit ignores the base URL and sends this request to a
     * separate news host.
     */
    @GET("https://news.platform.example/api/acme/information/wx/news")
    Observable<NewsListParser> getInformationNews(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("api/operation/custom/fee")
    Observable<CustomSumResult> getCustomFee();

    @GET("api/operation/custom/count")
    Observable<CustomSumResult2> getCustomCount();

    @GET("api/operation/fee/todayCount")
    Observable<OrderCountResult> getTodayFeeCount();

    /**
     * The caller builds the RequestBody and it is sent unchanged. The header marks the payload as
     * JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("api/operation/fee/count")
    Observable<OrderStats> countFees(@Body RequestBody body);
}
