package app.network;

import android.text.TextUtils;

import app.model.ApiStringResult;
import app.model.CountStats;
import app.model.IdName;
import app.model.IdNameItem;
import app.model.SupplierInfo;
import app.model.UserInfo;
import app.model.ValueList;
import app.network.api.SupplierApi;
import app.network2.ApiClient;
import app.network2.Schedulers;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton facade over SupplierApi: login and the user's account, feedback, the password reset by
 * phone code, and the qualified supplier list with its filters. Every request subscribes on the
 * network scheduler.
 */
public class ApiManager {

    // type codes of getSupplierTypeAndLevel: 1 supplier levels, 2 supplier types (within a scope
    // name when given), 3 scope names.
    private static final int TYPE_LEVEL = 1;
    private static final int TYPE_SUPPLIER_TYPE = 2;
    private static final int TYPE_SCOPE = 3;

    public final SupplierApi service = ApiClient.getInstance().getRetrofit().create(SupplierApi.class);

    private ApiManager() {
    }

    public static class SingletonHolder {
        public static final ApiManager INSTANCE = new ApiManager();

        public static ApiManager getInstance() {
            return INSTANCE;
        }
    }

    public static ApiManager getInstance() {
        return ApiManager.SingletonHolder.getInstance();
    }

    // 登录
    public Observable<UserInfo> login(String username, String password) {
        return service.login(username, password)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER);
    }

    // 获取当前用户
    public Observable<UserInfo> getUser() {
        return service.getUser()
                .subscribeOn(Schedulers.NETWORK_SCHEDULER);
    }

    // 退出登录
    public Observable<ApiStringResult> logout() {
        return service.logout()
                .subscribeOn(Schedulers.NETWORK_SCHEDULER);
    }

    /**
     * 收藏、关注、浏览记录数: collectionCount is type 0, followCount type 1 (shops), browseCount type 2 browse
     * records (the recordType values of the record list).
     */
    public Observable<CountStats> getRecordCount() {
        return service.countCollectionBrowse()
                .subscribeOn(Schedulers.NETWORK_SCHEDULER);
    }

    // 提交意见反馈
    public Observable<ApiStringResult> sendFeedback(String suggestion, String contact, long uid, String userName) {
        // On JSONException the body stays empty and is still sent.
        String json = "";
        try {
            JSONObject obj = new JSONObject();
            obj.put("suggestion", suggestion);
            obj.put("contact", contact);
            obj.put("uid", uid);
            obj.put("userName", userName);
            json = obj.toString();
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.get("application/json"), json);
        return service.saveFeedback(body)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER);
    }

    // 校验手机验证码
    public Observable<ApiStringResult> verifyPhoneCode(String phone, String code) {
        return service.checkMobileCode(phone, code)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER);
    }

    // 发送手机验证码，imageToken 为图形验证码
    public Observable<ApiStringResult> sendPhoneCode(String phone, String imageToken) {
        return service.sendResetPasswordSms(phone, imageToken)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER);
    }

    // 通过手机验证码重置密码
    public Observable<ApiStringResult> resetPassword(String phone, String code, String newPassword) {
        return service.resetPasswordByMobile(phone, code, newPassword)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER);
    }

    /**
     * 合格供应商分页查询. A non-empty keyword searches by supplier name alone; otherwise levelId
     * (-1 = all), categoryId (the scope name, "" = all) and typeId (-1 = all) pick the paging
     * variant that sends just the filters in use.
     */
    public Observable<List<SupplierInfo>> getQualifiedSupplierList(String keyword, int levelId, String categoryId,
                                                                   int typeId, int pageNo, int pageSize) {
        boolean byLevel = levelId != -1;
        boolean byScope = !TextUtils.isEmpty(categoryId);
        boolean byType = typeId != -1;
        return (!TextUtils.isEmpty(keyword)
                ? service.pageSuppliersByName(keyword, pageNo, pageSize)
                : byLevel && byScope && byType
                ? service.pageSuppliersByFilters(levelId, categoryId, typeId, pageNo, pageSize)
                : byLevel && byScope
                ? service.pageSuppliersByLevelAndScope(levelId, categoryId, pageNo, pageSize)
                : byLevel && byType
                ? service.pageSuppliersByLevelAndType(levelId, typeId, pageNo, pageSize)
                : byScope && byType
                ? service.pageSuppliersByScopeAndType(categoryId, typeId, pageNo, pageSize)
                : byLevel
                ? service.pageSuppliersByLevel(levelId, pageNo, pageSize)
                : byScope
                ? service.pageSuppliersByScope(categoryId, pageNo, pageSize)
                : byType
                ? service.pageSuppliersByType(typeId, pageNo, pageSize)
                : service.pageSuppliers(pageNo, pageSize))
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.suppliers);
    }

    // 供应商等级
    public Observable<List<IdNameItem>> getSupplierListLevels() {
        return service.getSupplierLevels(TYPE_LEVEL)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.levels);
    }

    // 供应商类别 (scope names)
    public Observable<List<ValueList>> getSupplierListSupplierTypes() {
        return service.getScopeNames(TYPE_SCOPE)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.scopeNames);
    }

    // 供应商分类 within the scope name value; an empty value lists them all
    public Observable<List<IdName>> getSupplierListSupplierCategories(String value) {
        return (TextUtils.isEmpty(value)
                ? service.getSupplierTypeAndLevelSummary(TYPE_SUPPLIER_TYPE)
                : service.getSupplierTypeAndLevelByScope(TYPE_SUPPLIER_TYPE, value))
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.supplierTypes);
    }
}
