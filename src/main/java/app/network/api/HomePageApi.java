package app.network.api;

import app.api.response.BannerParser;
import app.api.response.BrandParser;
import app.api.response.BrandSupplierParser;
import app.api.response.ShopImageParser;
import app.api.response.ShopListParser;
import app.api.response.ProductListParser2;
import app.api.response.PopularCategoryParser;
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

import f.a.a.b.f_2;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * These paths mix the mobile/acme, api/acme and api/operation prefixes, all resolved against the
 * base URL. The absolute news URL at 294 ignores the base URL.
 */
public interface HomePageApi {

    @GET("mobile/acme/homePage/banner-new")
    f_2<BannerParser> getHomeBanners();

    @GET("mobile/acme/version-maintains/findLastVersion")
    f_2<VersionInfo> getLastVersion(@Query("type") int type);

    @GET("mobile/acme/homePage/findIndexPopularCategories")
    f_2<PopularCategoryParser> getPopularCategories();

    @GET("mobile/acme/order-es/ordertopnew")
    f_2<ProjectListParser> getTopOrders(@Query("num") int num);

    @GET("mobile/acme/homePage/guessEnjoy")
    f_2<ExplosionItemResult> getGuessEnjoy(@Query("limit") int limit);

    @GET("mobile/acme/homePage/indexLoadDeveloperInfo")
    f_2<BrandParser> getDeveloperInfo(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("mobile/acme/homePage/brandSupplier")
    f_2<BrandSupplierParser> getBrandSuppliers();

    @GET("mobile/acme/homePage/qualifiedSupplier")
    f_2<ShopImageParser> getQualifiedSuppliers();

    @GET("mobile/acme/homePage/strengthBrand1")
    f_2<ShopListParser> getStrengthBrands();

    @GET("mobile/acme/homePage/findItemByCategory")
    f_2<ProductListParser2> findItemsByCategory(@Query("type") int type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("mobile/acme/bid-article/query")
    f_2<TenderParser> queryBidArticles(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * The ids array is repeated per element. For example, {4, 9} gives ids=4&ids=9.
     */
    @GET("mobile/acme/item/items")
    f_2<MessageItemListParser> getItemsByIds(@Query("ids") long[] ids);

    @GET("api/acme/bid-online/web/projects")
    f_2<ProjectParser> getBidProjects();

    @GET("api/acme/bid-online/web/project/my")
    f_2<ProjectParser> getMyBidProjects(@Query("userId") long userId);

    /**
     * The id here is a String, unlike the numeric ids elsewhere. A null id drops the query
     * parameter.
     */
    @GET("api/acme/bid-online/project/node")
    f_2<FileListResult> getProjectNode(@Query("id") String id);

    /**
     * This absolute URL replaces the base URL, so the call always goes to the news host.
     */
    @GET("https://news.platform.example/api/acme/information/wx/news")
    f_2<NewsListParser> getInformationNews(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("api/operation/custom/fee")
    f_2<CustomSumResult> getCustomFee();

    @GET("api/operation/custom/count")
    f_2<CustomSumResult2> getCustomCount();

    @GET("api/operation/fee/todayCount")
    f_2<OrderCountResult> getTodayFeeCount();

    /**
     * The Content-Type header overrides the RequestBody's media type, so the body must be JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("api/operation/fee/count")
    f_2<OrderStats> countFees(@Body RequestBody body);
}
