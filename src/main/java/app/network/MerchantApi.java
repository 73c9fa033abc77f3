package app.network;

import app.cache.MerchantCache;
import app.model.Account;
import app.model.Banner;
import app.model.Category;
import app.model.Label;
import app.model.Product;
import app.model.Profile;
import app.model.RecordEntry;
import app.model.Settings;
import app.model.Shop;
import app.model.ShopItem;
import app.model.Statistics;
import app.model.Summary;
import app.model.Supplier;
import app.model.SupplyChain;
import app.model.Tender;
import app.model.ValuePair;
import app.model.VersionInfo;
import app.model.response.BannerResponse;
import app.model.response.ShopImageResponse;
import app.model.response.ShopListResponse;
import app.service.MerchantService;
import app.network2.ApiClient;
import core.AppSchedulers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton facade over MerchantService and MerchantCache. Methods that return an Observable do
 * nothing until subscribed; the void methods start their own cache work and return nothing.
 */
public class MerchantApi {

    public final MerchantService service = ApiClient.getInstance().getRetrofit().create(MerchantService.class);
    public final MerchantCache cache = MerchantCache.getInstance();

    private MerchantApi() {
    }

    public static class SingletonHolder {
        public static final MerchantApi INSTANCE = new MerchantApi();

        public static MerchantApi getInstance() {
            return INSTANCE;
        }
    }

    public Observable<VersionInfo> getDashboard() {
        // The argument is fixed at 1.
        return service.getVersionInfo(1)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                ;
    }

    /**
     * Cache work runs inside the emitter callback, so it happens only once the Observable is
     * subscribed.
     */
    private void clearCache(ObservableEmitter<? super Void> sub) {
        cache.clear();
        sub.a();
    }

    private void refreshCache(ObservableEmitter<? super Void> sub) {
        cache.refresh();
        sub.a();
    }

    public Observable<List<Label>> getProductsPage(int pageNo, int pageSize) {
        return service.getLabels(pageNo, pageSize)
                .compose(RxTransformers.requestTransformer()).compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .map(result -> result.labels);
    }

    /**
     * Returns nothing, so callers cannot learn when clearing finishes or whether it failed.
     */
    public void clearCacheAll() {
        Observable.create(subscriber -> {
            clearCache(subscriber);
        }).G(AppSchedulers.IO).D();
    }

    public Observable<Supplier> getSupplierByCode(String deviceSerial) {
        return service.getSupplier(deviceSerial)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                ;
    }

    public Observable<List<Tender>> listOrders(int deviceSecret, int token) {
        return service.getTenders(deviceSecret, token)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .map(result -> result.tenders);
    }

    public Observable<List<Category>> listCategories() {
        return service.getCategories()
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .map(result -> result.categories);
    }

    public Observable<List<Product>> listDetails(int categoryId, int pageNo, int pageSize) {
        return service.getProducts(categoryId, pageNo, pageSize)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .map(result -> result.products);
    }

    public void refreshAllCaches() {
        Observable.create(subscriber -> {
            refreshCache(subscriber);
        }).G(AppSchedulers.IO).D();
    }

    public Observable<Summary> getSummary() {
        // The argument is fixed at 10.
        return service.getSummary(10)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                ;
    }

    public Observable<List<Banner>> getSuppliersOnline() {
        // Reads cache.getSuppliers on each subscription.
        return Observable.create(sub -> writeSuppliers(sub)).G(AppSchedulers.IO);
    }

    public Observable<List<Shop>> getCachedOrders() {
        return Observable.create(sub -> writeOrders(sub)).G(AppSchedulers.IO);
    }

    private void writeSuppliers(ObservableEmitter<? super List<Banner>> sub) {
        // A null list from the cache becomes a NullPointerException error, since RxJava 3 rejects
        // null items.
        sub.onNext(cache.getSuppliers());
        sub.a();
    }

    private void writeOrders(ObservableEmitter<? super List<Shop>> sub) {
        sub.onNext(cache.getOrders());
        sub.a();
    }

    public Observable<List<Shop>> getCachedProducts() {
        return Observable.create(sub -> writeProducts(sub)).G(AppSchedulers.IO);
    }

    public Observable<List<Shop>> getCachedBrands() {
        return Observable.create(sub -> writeBrands(sub)).G(AppSchedulers.IO);
    }

    public Observable<List<Category>> listByCategory(long deviceSerial) {
        return service.getCategoriesById(deviceSerial)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .map(result -> result.categories);
    }

    private void writeProducts(ObservableEmitter<? super List<Shop>> sub) {
        sub.onNext(cache.getProducts());
        sub.a();
    }

    private void writeBrands(ObservableEmitter<? super List<Shop>> sub) {
        sub.onNext(cache.getBrands());
        sub.a();
    }

    public Observable<List<ShopItem>> getCachedItems() {
        return Observable.create(sub -> writeRecords(sub)).G(AppSchedulers.IO);
    }

    public Observable<List<Banner>> listSuppliersOnline() {
        // The fetched banners are stored with cache.saveBanners before being emitted.
        return service.getBanners()
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .u(AppSchedulers.IO)
                .map(result -> cacheBanners(result));
    }

    public Observable<List<ShopItem>> getCachedRecords() {
        return Observable.create(sub -> writeStatistics(sub)).G(AppSchedulers.IO);
    }

    private List<Banner> cacheBanners(BannerResponse result) {
        List<Banner> list = result.banners;
        cache.saveBanners(list);
        return list;
    }

    public void saveSuppliers(List<ShopItem> list) {
        // Passes the caller's list to cache.saveSupplierList.
        Observable.create(sub -> writeSupplierList(list, sub)).G(AppSchedulers.IO).D();
    }

    public Observable<List<Shop>> listAllOrders() {
        return service.getShops()
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .u(AppSchedulers.IO)
                .map(result -> cacheShops(result));
    }

    public Observable<List<SupplyChain>> listSupplyChains() {
        return service.getSupplyChains()
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .map(result -> result.supplyChains);
    }

    public void saveProducts(List<ShopItem> list) {
        // Reaches cache.saveOrderList through writeOrderList.
        Observable.create(sub -> writeOrderList(list, sub)).G(AppSchedulers.IO).D();
    }

    public Observable<List<RecordEntry>> listRecords(int token, int limit) {
        return service.getEntries(token, limit)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .map(result -> result.entries);
    }

    public void saveOrders(List<Shop> list) {
        // Reaches cache.saveProductList through writeProductList.
        Observable.create(sub -> writeProductList(list, sub)).G(AppSchedulers.IO).D();
    }

    public Observable<List<Shop>> listPendingOrders() {
        return service.getShopImages()
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .u(AppSchedulers.IO)
                .map(result -> cacheShopImages(result));
    }

    public Observable<List<Shop>> listCustomers() {
        return service.getCustomers()
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .map(result -> result.suppliers);
    }

    public Observable<List<Product>> listByIds(final int shopId, long[] prodIds) {
        // shopId is not sent to the service; it is only stamped onto the results.
        return service.getProductsByIds(prodIds)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .map(result -> {
                    // Each Product is changed in place to carry shopId. An empty list passes
                    // through unchanged; a null list throws inside map, and the subscriber
                    // receives it as an error.
                    List<Product> products = result.products;
                    for (Product p : products) {
                        p.shopId = shopId;
                    }
                    return products;
                });
    }

    // 获取统计信息
    public Observable<Statistics> getDailyStats() {
        // Fixed body: dateType 0, statisticType 0, and startAt and endAt as empty strings. On
        // JSONException the body stays empty and is still sent.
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
        RequestBody body = RequestBody.create(json, MediaType.g("application/json"));
        return service.getStatistics(body)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                ;
    }

    // 获取商家信息
    public Observable<Profile> getProfile() {
        return service.getProfile()
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                ;
    }

    // 获取系统设置
    public Observable<Settings> getSettings() {
        return service.getSettings()
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                ;
    }

    // 获取账户信息
    public Observable<Account> getAccount() {
        return service.getAccount()
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                ;
    }

    // 获取最近20条记录
    public Observable<List<ValuePair>> listRecentItems() {
        // Asks for 20 entries.
        return service.getValuePairs(20)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .map(result -> result.pairs);
    }

    public static MerchantApi getInstance() {
        return MerchantApi.SingletonHolder.getInstance();
    }

    private List<Shop> cacheShops(ShopListResponse result) {
        // Stored before returning, so the cached copy matches what subscribers get. A failed
        // request skips this and leaves the cache unchanged.
        List<Shop> list = result.shops;
        cache.saveShops(list);
        return list;
    }

    private List<Shop> cacheShopImages(ShopImageResponse result) {
        // Shop images are stored the same way, through saveShopImages, before being returned.
        List<Shop> list = result.shopImages;
        cache.saveShopImages(list);
        return list;
    }

    private void writeRecords(ObservableEmitter<? super List<ShopItem>> sub) {
        sub.onNext(cache.getRecords());
        sub.a();
    }

    private void writeStatistics(ObservableEmitter<? super List<ShopItem>> sub) {
        sub.onNext(cache.getStatistics());
        sub.a();
    }

    private void writeSupplierList(List<ShopItem> suppliers, ObservableEmitter<? super Void> sub) {
        cache.saveSupplierList(suppliers);
        sub.a();
    }

    private void writeOrderList(List<ShopItem> list, ObservableEmitter<? super Void> sub) {
        cache.saveOrderList(list);
        sub.a();
    }

    private void writeProductList(List<Shop> products, ObservableEmitter<? super Void> sub) {
        cache.saveProductList(products);
        sub.a();
    }

}
