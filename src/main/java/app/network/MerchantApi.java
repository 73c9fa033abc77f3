/*
 * Serves home-page and merchant data from HomePageApi and keeps part of it in RecordRepository so
 * screens can show stored copies. Remote getters subscribe on the network scheduler.
 * getHomeBanners, getBrandSuppliers and getQualifiedSuppliers then switch to the default scheduler
 * and save the fetched list before emitting it, and the getCached methods read the same repository
 * on the default scheduler. The search-record and strength-brand save and clear methods wrap one
 * repository call in an Observable and subscribe to it at once, with no consumer attached. A
 * cached list is therefore only as fresh as the last successful fetch or save.
 */
package app.network;

import app.api.response.BannerParser;
import app.api.response.ShopConfigParser;
import app.api.response.ShopImageParser;
import app.model.Category;
import app.model.CodeName;
import app.model.CustomSumResult;
import app.model.CustomSumResult2;
import app.model.ExplosionItemResult;
import app.model.FileListResult;
import app.model.KeyValue;
import app.model.Label;
import app.model.OrderCountResult;
import app.model.OrderStats;
import app.model.ProductCategory;
import app.model.ProductDetail;
import app.model.SupplierInfo;
import app.model.Tender;
import app.model.TimedText;
import app.model.TimedTextPair;
import app.model.VersionInfo;
import app.network.api.HomePageApi;
import app.network2.ApiClient;
import app.repo.RecordRepository;
import app.network2.Schedulers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton facade over HomePageApi and RecordRepository. Methods that return an Observable do
 * nothing until subscribed; the void methods start their own cache work and return nothing.
 */
public class MerchantApi {

    /**
     * Retrofit proxy made once from the shared ApiClient.
     */
    public final HomePageApi service = ApiClient.getInstance().getRetrofit().create(HomePageApi.class);
    /**
     * Shared repository that every cache read and write in this class goes through.
     */
    public final RecordRepository cache = RecordRepository.getInstance();

    private MerchantApi() {
    }

    /**
     * Lazy holder: INSTANCE is built when the holder class is first touched, which happens through
     * getInstance.
     */
    public static class SingletonHolder {
        public static final MerchantApi INSTANCE = new MerchantApi();

        public static MerchantApi getInstance() {
            return INSTANCE;
        }
    }

    public Observable<VersionInfo> getLastVersion() {
        // Passes the fixed argument 1 and returns the VersionInfo unchanged.
        return service.getLastVersion(1)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                ;
    }

    /**
     * Runs inside Observable.create: clears the order-search records, then completes so the
     * subscription ends.
     */
    private void deleteOrderSearchRecords(ObservableEmitter<? super Void> sub) {
        cache.clearOrderSearchRecords();
        sub.onComplete();
    }

    /**
     * Same pattern as deleteOrderSearchRecords, for the general search records.
     */
    private void deleteSearchRecords(ObservableEmitter<? super Void> sub) {
        cache.clearSearchRecords();
        sub.onComplete();
    }

    public Observable<List<Label>> getDeveloperBrands(int pageNo, int pageSize) {
        // Unwraps the brands list from the developer-info response.
        return service.getDeveloperInfo(pageNo, pageSize)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.brands);
    }

    public void clearOrderSearchRecords() {
        // Subscribing here starts the clear on the default scheduler and returns before it
        // finishes, so a read issued right after may still see the old records.
        Observable.create(subscriber -> {
            deleteOrderSearchRecords(subscriber);
        }).subscribeOn(Schedulers.DEFAULT_SCHEDULER).subscribe();
    }

    /**
     * Passes the node code through and returns the FileListResult whole.
     */
    public Observable<FileListResult> getProjectNode(String nodeCode) {
        return service.getProjectNode(nodeCode)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                ;
    }

    public Observable<List<Tender>> getBidArticles(int pageNo, int pageSize) {
        // Unwraps the tenders list of the paged response.
        return service.queryBidArticles(pageNo, pageSize)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.tenders);
    }

    public Observable<List<Category>> getBidProjects() {
        // Unwraps projects; getMyBidProjects reads the same field from its own endpoint.
        return service.getBidProjects()
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.projects);
    }

    public Observable<List<ProductDetail>> findItemsByCategory(int categoryId, int pageNo, int pageSize) {
        return service.findItemsByCategory(categoryId, pageNo, pageSize)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.items);
    }

    public void clearSearchRecords() {
        // Same immediate-subscribe pattern as clearOrderSearchRecords, for the general search
        // records.
        Observable.create(subscriber -> {
            deleteSearchRecords(subscriber);
        }).subscribeOn(Schedulers.DEFAULT_SCHEDULER).subscribe();
    }

    public Observable<ExplosionItemResult> getGuessYouLike() {
        // Sends the fixed argument 10 and passes the result through unchanged.
        return service.getGuessEnjoy(10)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                ;
    }

    public Observable<List<CodeName>> getCachedBanners() {
        // Reads cache.getBanners on each subscription.
        return Observable.<List<CodeName>>create(sub -> emitCachedBanners(sub)).subscribeOn(Schedulers.DEFAULT_SCHEDULER);
    }

    /**
     * Emits the repository's qualified-supplier list once and completes; no network call is made.
     */
    public Observable<List<SupplierInfo>> getCachedQualifiedSuppliers() {
        return Observable.<List<SupplierInfo>>create(sub -> emitCachedQualifiedSuppliers(sub)).subscribeOn(Schedulers.DEFAULT_SCHEDULER);
    }

    /**
     * Emits whatever cache.getBanners returns, then completes; a null return reaches the
     * subscriber as an error, because RxJava 3 rejects null items.
     */
    private void emitCachedBanners(ObservableEmitter<? super List<CodeName>> sub) {
        sub.onNext(cache.getBanners());
        sub.onComplete();
    }

    private void emitCachedQualifiedSuppliers(ObservableEmitter<? super List<SupplierInfo>> sub) {
        sub.onNext(cache.getQualifiedSuppliers());
        sub.onComplete();
    }

    /**
     * Same as getCachedQualifiedSuppliers, but reads the strength-brand list.
     */
    public Observable<List<SupplierInfo>> getCachedStrengthBrands() {
        return Observable.<List<SupplierInfo>>create(sub -> emitCachedStrengthBrands(sub)).subscribeOn(Schedulers.DEFAULT_SCHEDULER);
    }

    /**
     * Same pattern, reading the list that getBrandSuppliers saved.
     */
    public Observable<List<SupplierInfo>> getCachedBrandSuppliers() {
        return Observable.<List<SupplierInfo>>create(sub -> emitCachedBrandSuppliers(sub)).subscribeOn(Schedulers.DEFAULT_SCHEDULER);
    }

    /**
     * userId goes straight to the endpoint; the list comes from projects.
     */
    public Observable<List<Category>> getMyBidProjects(long userId) {
        return service.getMyBidProjects(userId)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.projects);
    }

    private void emitCachedStrengthBrands(ObservableEmitter<? super List<SupplierInfo>> sub) {
        sub.onNext(cache.getStrengthBrands());
        sub.onComplete();
    }

    private void emitCachedBrandSuppliers(ObservableEmitter<? super List<SupplierInfo>> sub) {
        sub.onNext(cache.getBrandSuppliers());
        sub.onComplete();
    }

    /**
     * Reads back the records stored by saveOrderSearchRecords.
     */
    public Observable<List<TimedText>> getCachedOrderSearchRecords() {
        return Observable.<List<TimedText>>create(sub -> emitCachedOrderSearchRecords(sub)).subscribeOn(Schedulers.DEFAULT_SCHEDULER);
    }

    /**
     * The map step runs on the default scheduler, so cacheBanners writes the repository off the
     * network thread. Because the list is saved before it is emitted, getCachedBanners returns it
     * after any successful fetch.
     */
    public Observable<List<CodeName>> getHomeBanners() {
        return service.getHomeBanners()
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .observeOn(Schedulers.DEFAULT_SCHEDULER)
                .map(result -> cacheBanners(result));
    }

    /**
     * Reads back the records stored by saveSearchRecords.
     */
    public Observable<List<TimedText>> getCachedSearchRecords() {
        return Observable.<List<TimedText>>create(sub -> emitCachedSearchRecords(sub)).subscribeOn(Schedulers.DEFAULT_SCHEDULER);
    }

    /**
     * Returns the very list it handed to saveBanners.
     */
    private List<CodeName> cacheBanners(BannerParser result) {
        List<CodeName> list = result.banners;
        cache.saveBanners(list);
        return list;
    }

    public void saveOrderSearchRecords(List<TimedText> list) {
        // Passes the caller's list to cache.saveOrderSearchRecords.
        Observable.create(sub -> storeOrderSearchRecords(list, sub)).subscribeOn(Schedulers.DEFAULT_SCHEDULER).subscribe();
    }

    /**
     * Same fetch-then-cache pattern as getHomeBanners, storing the shops list through
     * cacheBrandSuppliers.
     */
    public Observable<List<SupplierInfo>> getBrandSuppliers() {
        return service.getBrandSuppliers()
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .observeOn(Schedulers.DEFAULT_SCHEDULER)
                .map(result -> cacheBrandSuppliers(result));
    }

    /**
     * Unwraps the tabs list.
     */
    public Observable<List<ProductCategory>> getPopularCategories() {
        return service.getPopularCategories()
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.tabs);
    }

    public void saveSearchRecords(List<TimedText> list) {
        // Reaches cache.saveSearchRecords through storeSearchRecords.
        Observable.create(sub -> storeSearchRecords(list, sub)).subscribeOn(Schedulers.DEFAULT_SCHEDULER).subscribe();
    }

    public Observable<List<KeyValue>> getInformationNews(int pageNo, int pageSize) {
        // Unwraps the newsItems list of the paged response.
        return service.getInformationNews(pageNo, pageSize)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.newsItems);
    }

    public void saveStrengthBrands(List<SupplierInfo> list) {
        // Reaches cache.saveStrengthBrands through storeStrengthBrands.
        Observable.create(sub -> storeStrengthBrands(list, sub)).subscribeOn(Schedulers.DEFAULT_SCHEDULER).subscribe();
    }

    public Observable<List<SupplierInfo>> getQualifiedSuppliers() {
        // Same fetch-then-cache pattern, switching to the default scheduler before
        // cacheQualifiedSuppliers writes the repository.
        return service.getQualifiedSuppliers()
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .observeOn(Schedulers.DEFAULT_SCHEDULER)
                .map(result -> cacheQualifiedSuppliers(result));
    }

    /**
     * Unlike the other supplier getters this one does not cache; storing strength brands is left
     * to saveStrengthBrands.
     */
    public Observable<List<SupplierInfo>> getStrengthBrands() {
        return service.getStrengthBrands()
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.shops);
    }

    /**
     * Only itemIds are sent to the endpoint; shopId never leaves the device.
     */
    public Observable<List<ProductDetail>> getItemsByIds(final int shopId, long[] itemIds) {
        return service.getItemsByIds(itemIds)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> {
                    // Each ProductDetail is changed in place to carry shopId. An empty list passes
                    // through unchanged; a null list throws inside map, and the subscriber
                    // receives it as an error.
                    List<ProductDetail> products = result.messageItems;
                    for (ProductDetail p : products) {
                        p.shopId = shopId;
                    }
                    return products;
                });
    }

    // 统计支出金额及订单数
    public Observable<OrderStats> countFees() {
        // Takes no arguments, so every call posts the same body.
        String json = "";
        try {
            JSONObject obj = new JSONObject();
            obj.put("dateType", 0);
            obj.put("endAt", "");
            obj.put("startAt", "");
            obj.put("statisticType", 0);
            json = obj.toString();
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.get("application/json"), json);
        return service.countFees(body)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                ;
    }

    // 获取采购商数量
    public Observable<CustomSumResult> getCustomFee() {
        return service.getCustomFee()
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                ;
    }

    // 获取供应商数量
    public Observable<CustomSumResult2> getCustomCount() {
        return service.getCustomCount()
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                ;
    }

    // 获取今日订单数
    public Observable<OrderCountResult> getTodayFeeCount() {
        return service.getTodayFeeCount()
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                ;
    }

    // 获取最新20条订单
    public Observable<List<TimedTextPair>> getTopOrders() {
        // Sends the fixed argument 20 and unwraps the projects list.
        return service.getTopOrders(20)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.projects);
    }

    /**
     * First call makes the holder create the instance, together with its service proxy and
     * repository reference.
     */
    public static MerchantApi getInstance() {
        return MerchantApi.SingletonHolder.getInstance();
    }

    /**
     * Reached through getBrandSuppliers' map, so it runs on the default scheduler; it saves shops
     * and returns the same list.
     */
    private List<SupplierInfo> cacheBrandSuppliers(ShopConfigParser result) {
        List<SupplierInfo> list = result.shops;
        cache.saveBrandSuppliers(list);
        return list;
    }

    private List<SupplierInfo> cacheQualifiedSuppliers(ShopImageParser result) {
        // Stored the same way, through saveQualifiedSuppliers, before being returned.
        List<SupplierInfo> list = result.shopImages;
        cache.saveQualifiedSuppliers(list);
        return list;
    }

    /**
     * Emits the stored order-search records once, then completes.
     */
    private void emitCachedOrderSearchRecords(ObservableEmitter<? super List<TimedText>> sub) {
        sub.onNext(cache.getOrderSearchRecords());
        sub.onComplete();
    }

    /**
     * Emits the stored general search records once, then completes.
     */
    private void emitCachedSearchRecords(ObservableEmitter<? super List<TimedText>> sub) {
        sub.onNext(cache.getSearchRecords());
        sub.onComplete();
    }

    /**
     * Saves the records and completes; saveOrderSearchRecords is its only caller.
     */
    private void storeOrderSearchRecords(List<TimedText> records, ObservableEmitter<? super Void> sub) {
        cache.saveOrderSearchRecords(records);
        sub.onComplete();
    }

    private void storeSearchRecords(List<TimedText> list, ObservableEmitter<? super Void> sub) {
        cache.saveSearchRecords(list);
        sub.onComplete();
    }

    /**
     * Saves the given brands, which getCachedStrengthBrands later reads back.
     */
    private void storeStrengthBrands(List<SupplierInfo> brands, ObservableEmitter<? super Void> sub) {
        cache.saveStrengthBrands(brands);
        sub.onComplete();
    }

}
