/*
 * Declares the Retrofit endpoints for qualified suppliers and their type, level and scope lookups,
 * and for the user account: login, current user, logout, password reset by SMS and feedback.
 * Supplier paging is declared nine times against one path, because the int filters level and
 * supplierType cannot be left out once they are declared. Each method therefore sends exactly the
 * filters in its signature, and a null scopeName or supplierName is dropped from the query. The
 * type/level lookup is likewise declared four times with different parsers. Each call returns a
 * cold Observable.
 */
package app.network.api;

import app.api.response.LevelParser;
import app.api.response.ScopeNameParser;
import app.api.response.SupplierParser;
import app.api.response.SupplierTypeParser;

import app.model.ApiStringResult;
import app.model.CountStats;
import app.model.UserInfo;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SupplierApi {

    /**
     * The POST carries no parameters or body fields.
     */
    @POST("mobile/acme/record/countCollectionBrowse")
    Observable<CountStats> countCollectionBrowse();

    /**
     * Sends only paging, so no filter at all is applied.
     */
    @GET("mobile/acme/qualifiedSupplier/paging")
    Observable<SupplierParser> pageSuppliers(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("mobile/acme/qualifiedSupplier/paging")
    Observable<SupplierParser> pageSuppliersByType(@Query("supplierType") int supplierType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("mobile/acme/qualifiedSupplier/paging")
    Observable<SupplierParser> pageSuppliersByLevel(@Query("level") int level, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("mobile/acme/qualifiedSupplier/paging")
    Observable<SupplierParser> pageSuppliersByScope(@Query("scopeName") String scopeName, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("mobile/acme/qualifiedSupplier/paging")
    Observable<SupplierParser> pageSuppliersByName(@Query("supplierName") String name, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Pick the method whose signature holds exactly the filters wanted. Passing a placeholder int
     * to another variant would still send it as a real filter value.
     */
    @GET("mobile/acme/qualifiedSupplier/paging")
    Observable<SupplierParser> pageSuppliersByLevelAndType(@Query("level") int level, @Query("supplierType") int supplierType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("mobile/acme/qualifiedSupplier/paging")
    Observable<SupplierParser> pageSuppliersByLevelAndScope(@Query("level") int level, @Query("scopeName") String scopeName, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("mobile/acme/qualifiedSupplier/paging")
    Observable<SupplierParser> pageSuppliersByScopeAndType(@Query("scopeName") String scopeName, @Query("supplierType") int supplierType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * This variant sends all three filters. A null scopeName makes it equal to
     * pageSuppliersByLevelAndType.
     */
    @GET("mobile/acme/qualifiedSupplier/paging")
    Observable<SupplierParser> pageSuppliersByFilters(@Query("level") int level, @Query("scopeName") String scopeName, @Query("supplierType") int supplierType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * One server path is decoded four ways. The caller's typeCode chooses what the server returns,
     * and it has to match the parser of the method used.
     */
    @GET("mobile/acme/qualifiedSupplier/getSupplierTypeAndLevel")
    Observable<SupplierTypeParser> getSupplierTypeAndLevelByScope(@Query("type") int typeCode, @Query("scopeName") String scopeName);

    @GET("mobile/acme/qualifiedSupplier/getSupplierTypeAndLevel")
    Observable<SupplierTypeParser> getSupplierTypeAndLevelSummary(@Query("type") int typeCode);

    @GET("mobile/acme/qualifiedSupplier/getSupplierTypeAndLevel")
    Observable<LevelParser> getSupplierLevels(@Query("type") int typeCode);

    @GET("mobile/acme/qualifiedSupplier/getSupplierTypeAndLevel")
    Observable<ScopeNameParser> getScopeNames(@Query("type") int typeCode);

    /**
     * Credentials go as form fields, and the Accept header asks for a JSON reply that decodes into
     * UserInfo.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("mobile/acme/user/login")
    Observable<UserInfo> login(@Field("username") String username, @Field("password") String password);

    /**
     * The call takes no parameters, so it carries nothing that identifies the user.
     */
    @GET("mobile/acme/user/getUser")
    Observable<UserInfo> getUser();

    @GET("mobile/acme/user/logout")
    Observable<ApiStringResult> logout();

    /**
     * This is the first reset step, which sends the mobile number together with a captcha.
     */
    @FormUrlEncoded
    @POST("mobile/acme/user/reset-password-by-mobile/send-sms")
    Observable<ApiStringResult> sendResetPasswordSms(@Field("mobile") String mobile, @Field("captcha") String captcha);

    /**
     * The code check is a separate call. resetPasswordByMobile takes the same mobile and code
     * again, so the caller must keep them between the two calls.
     */
    @FormUrlEncoded
    @POST("mobile/acme/user/checkCodeForMobile")
    Observable<ApiStringResult> checkMobileCode(@Field("mobile") String mobileNo, @Field("code") String code);

    /**
     * All three fields are form-encoded, and a null field is left out of the form.
     */
    @FormUrlEncoded
    @POST("mobile/acme/user/reset-password-by-mobile")
    Observable<ApiStringResult> resetPasswordByMobile(@Field("mobile") String mobileNo, @Field("code") String code, @Field("password") String password);

    /**
     * The caller builds the JSON body, and the header marks it as JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("mobile/acme/feedback/save")
    Observable<ApiStringResult> saveFeedback(@Body RequestBody body);
}
