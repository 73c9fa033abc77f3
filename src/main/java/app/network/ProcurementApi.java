/*
 * Serves procurement features from MobileApi: address and category lookups, product search and
 * comparison, collection and browse records, file upload, and benchmark inquiries. Arguments are
 * passed through to the service or built into application/json or multipart bodies, and many map
 * steps unwrap one list field from the response. Records share one create, delete and check trio
 * keyed by a record type, which addCollection, removeCollection, isCollected and addBrowseRecord
 * fix to 0 or 2. The category tree is the only data cached here: getCategoryTree emits the
 * ItemRepository copy first and then the fresh list, which is saved back. submitBenchmarkAsk and
 * getInquiries use the device id in place of a user when UserManager has no current user.
 */
package app.network;

import android.text.TextUtils;

import app.UserManager;
import app.api.response.CategoryTreeParser;
import app.api.response.ProductListParser;
import app.model.ApiStringResult;
import app.model.BooleanResult;
import app.model.CheckableProduct;
import app.model.CheckableSupplier;
import app.model.City;
import app.model.Country;
import app.model.DeliveryFeeConfig;
import app.model.District;
import app.model.FileAttachment;
import app.model.NameOnly;
import app.model.ProductBrand;
import app.model.ProductCategory;
import app.model.ProductDetail;
import app.model.ProductRecord;
import app.model.ProjectDetail;
import app.model.Province;
import app.model.ProvinceWrapper;
import app.model.PurchaseItem;
import app.model.SelectableProduct;
import app.model.SupplierInfo;
import app.model.TextHolder;
import app.model.UserInfo;
import app.network.api.MobileApi;
import app.prefs.AppPrefs;
import app.network2.ApiClient;
import app.repo.ItemRepository;
import app.network2.Schedulers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton facade over MobileApi. Every request subscribes on the network scheduler before any
 * map step unwraps the response.
 */
public class ProcurementApi {
    /**
     * Retrofit proxy built once from the shared ApiClient.
     */
    public final MobileApi service = ApiClient.getInstance().getRetrofit().create(MobileApi.class);
    /**
     * Repository used only for the category tree: emitCachedCategories reads it and
     * cacheCategoryTree writes it.
     */
    public final ItemRepository cache = ItemRepository.getInstance();

    // 发送本地缓存的分类树
    private void emitCachedCategories(ObservableEmitter<List<ProductCategory>> sub) {
        // Emits the stored tree once and completes. A null from loadCategories becomes an error
        // under RxJava 3, and that error ends the concat in getCategoryTree before the network
        // list is requested.
        sub.onNext(cache.loadCategories());
        sub.onComplete();
    }

    // 缓存线上分类树
    private List<ProductCategory> cacheCategoryTree(CategoryTreeParser result) {
        // Saves the fetched list before returning it, so the next loadCachedList sees this tree.
        List<ProductCategory> list = result.categories;
        cache.saveCategories(list);
        return list;
    }

    /**
     * Private so the holder's INSTANCE stays the only object.
     */
    private ProcurementApi() {
    }

    /**
     * The JVM builds INSTANCE when this holder is first used, which happens through getInstance;
     * no locking is needed.
     */
    public static class SingletonHolder {
        public static final ProcurementApi INSTANCE = new ProcurementApi();

        public static ProcurementApi getInstance() {
            return INSTANCE;
        }
    }

    public static ProcurementApi getInstance() {
        return ProcurementApi.SingletonHolder.getInstance();
    }

    /**
     *  获取省份列表
     */
    public Observable<List<Province>> getProvinces(int parentId) {
        // Lists the address entries under parentId, unwrapped from namedItems.
        return service.getAddressChildren(parentId)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.namedItems);
    }

    /**
     *  获取采购类型
     */
    public Observable<List<Country>> getPurchaseTypes() {
        // Unwraps the categories field of the response.
        return service.getPurchaseTypes()
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.categories);
    }

    /**
     *  供应商供货范围
     */
    public Observable<List<ProvinceWrapper>> getSupplierScope(final int shopId) {
        // Unwraps the scopes list for the given shop.
        return service.getSupplierScope(shopId)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.scopes);
    }

    /**
     *  生成寻渠议价记录
     */
    public Observable<ApiStringResult> submitBenchmarkAsk(
            long id,
            long detailId,
            String buyerCompanyName,
            String linkman,
            String phone,
            String creditCode,
            List<PurchaseItem> askBenchmarkMaterialsModels,
            String projectName,
            String projectScale,
            Province projectSupplierProvince,
            City projectSupplierCity,
            District projectSupplierDistrict,
            String projectAddressStreet,
            long predictStartAt,
            int buyType,
            String payment,
            String backgroundNote,
            String customerAppeal,
            List<FileAttachment> fileUrls,
            int benchmarkStatus) {
        // A JSONException at any put leaves json empty, so nothing built up to that point is sent.
        String json = "";
        try {
            JSONObject object = new JSONObject();

            // Only a positive id sends id, detailId and benchmarkStatus. With 0 or below all three
            // are omitted, so the benchmarkStatus argument then has no effect.
            if (id > 0) {
                object.put("id", id);
                object.put("detailId", detailId);
                object.put("benchmarkStatus", benchmarkStatus);
            }

            object.put("buyerCompanyName", buyerCompanyName);
            object.put("linkman", linkman);
            object.put("phone", phone);

            object.put("creditCode", creditCode);
            JSONArray materialsArray = new JSONArray();
            // Each PurchaseItem becomes one object. The list and each item's intentionSupplier
            // must be non-null, or a NullPointerException escapes submitBenchmarkAsk at call time,
            // since the catch handles only JSONException.
            for (PurchaseItem m : askBenchmarkMaterialsModels) {
                JSONObject mObj = new JSONObject();
                // Same rule as the top-level id: an item id of 0 or below is left out.
                if (m.id > 0) mObj.put("id", m.id);
                mObj.put("materialsName", m.name);
                mObj.put("categoryName", m.categoryName);
                mObj.put("intentionSupplierId", m.intentionSupplier.supplierId);
                mObj.put("intentionSupplierName", m.intentionSupplier.supplierName);
                mObj.put("type", m.model);
                mObj.put("specification", m.specification);

                // Several keys differ from the model: purchaseQuantity goes out as buyNumber,
                // model as type, and historicalPurchasePrice as historyPrice.
                mObj.put("buyNumber", m.purchaseQuantity);
                mObj.put("unit", m.unit);
                mObj.put("targetCost", m.targetCost);
                mObj.put("historyPrice", m.historicalPurchasePrice);
                materialsArray.put(mObj);
            }
            object.put("askBenchmarkMaterialsDtos", materialsArray);

            object.put("projectName", projectName);
            object.put("projectScale", projectScale);

            // Province, city and district must all be non-null; each sends both its id and its
            // name.
            object.put("projectAddressProvinceId", projectSupplierProvince.id);
            object.put("projectAddressProvince", projectSupplierProvince.name);

            object.put("projectAddressCityId", projectSupplierCity.id);
            object.put("projectAddressCity", projectSupplierCity.name);

            object.put("projectAddressDistrictId", projectSupplierDistrict.id);
            object.put("projectAddressDistrict", projectSupplierDistrict.name);
            object.put("projectAddressStreet", projectAddressStreet);

            object.put("predictStartAt", predictStartAt);

            object.put("buyType", buyType);
            object.put("payment", payment);

            object.put("backgroundNote", backgroundNote);
            object.put("customerAppeal", customerAppeal);

            // Only users with no UserInfo send deviceSerial, the same value getInquiries uses
            // to find their records.
            if (UserManager.getCurrentUser() == null) object.put("deviceSerial", AppPrefs.getDeviceId());

            // Attachments whose url is null or empty are skipped, so the array can be shorter than
            // fileUrls; for example, three files with one blank url send two entries.
            JSONArray fileUrlsArray = new JSONArray();
            for (FileAttachment p : fileUrls) {
                String url = p.url;
                if (TextUtils.isEmpty(url)) continue;
                JSONObject fileObj = new JSONObject();
                fileObj.put("url", url);
                fileObj.put("originalFilename", p.filename);
                fileObj.put("objectName", p.objectName);
                fileUrlsArray.put(fileObj);
            }
            object.put("fileUrls", fileUrlsArray);

            json = object.toString();
        } catch (JSONException e) {
        }
        // The body is built at call time from the values passed in.
        RequestBody body = RequestBody.create(MediaType.get("application/json"), json);
        return service.addAskBenchmark(body)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                ;
    }

    /**
     *  添加浏览记录
     */
    public Observable<ApiStringResult> addBrowseRecord(long itemId) {
        // Same endpoint as addCollection, with recordType 2 instead of 0.
        return createRecord(itemId, 2);
    }

    public Observable<ApiStringResult> removeCollection(long itemId) {
        // Posts to the deleteRecord endpoint with recordType 0, not to createRecord.
        return deleteRecord(itemId, 0);
    }

    /**
     *  按分类搜索商品
     */
    public Observable<ProductListParser> searchItemsByCategory(int page, int pageSize, int fcid, String sort, String bids, String attrs) {
        // All filters go to the service as given, and the paged result is returned whole.
        return service.searchItems(page, pageSize, fcid, sort, bids, attrs)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                ;
    }

    public Observable<BooleanResult> isCollected(long itemId) {
        // Type 0 of checkRecord.
        return checkRecord(itemId, 0);
    }

    /**
     *  按关键字搜索商品
     */
    public Observable<ProductListParser> searchItemsByKeyword(int page, int pageSize, String q, String sort, String bids, String attrs) {
        // Same as searchItemsByCategory, with the keyword q in place of the category id fcid.
        return service.searchItemsByQuery(page, pageSize, q, sort, bids, attrs)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                ;
    }

    /**
     * Shared check used by isCollected; type is the same record type that createRecord and
     * deleteRecord take.
     */
    public final Observable<BooleanResult> checkRecord(long id, int type) {
        return service.checkRecord(id, type)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                ;
    }

    /**
     * 查询商家列表
     */
    public Observable<List<SupplierInfo>> searchShops(int page, int pageSize, String queryKeyword) {
        // Unwraps the shops list.
        return service.searchShops(page, pageSize, queryKeyword)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.shops);
    }

    /**
     * Record type 0, the type that removeCollection and isCollected also use.
     */
    public Observable<ApiStringResult> addCollection(long itemId) {
        return createRecord(itemId, 0);
    }

    /**
     * 根据公司名称查询供应商列表
     */
    public Observable<List<SupplierInfo>> findSupplierCompanies(String companyName) {
        // Unwraps the suppliers list.
        return service.findTopSupplierCompanyName(companyName)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.suppliers);
    }

    /**
     * 添加记录
     * @param type 记录类型
     */
    public final Observable<ApiStringResult> createRecord(final long recordId, int type) {
        // For recordId 12 and type 0 the body holds recordId 12 and recordType 0; it stays empty
        // on JSONException.
        String params = "";
        try {
            JSONObject object = new JSONObject();
            object.put("recordId", recordId);
            object.put("recordType", type);
            params = object.toString();
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.get("application/json"), params);
        return service.createRecord(body)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                ;
    }

    /**
     * 上传文件
     * @param mediaTypeStr 文件的媒体类型
     */
    public Observable<ApiStringResult> uploadFile(File file, String mediaTypeStr) {
        HashMap<String, RequestBody> maps = new HashMap<>();
        String fileName = "";
        try {
            // URL-encoding as UTF-8 turns a space into + and non-ASCII characters into %XX
            // escapes; if the encoding were rejected the name would stay empty.
            fileName = URLEncoder.encode(file.getName(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // MediaType.get throws IllegalArgumentException for a malformed type string, at call time
        // and not through the Observable.
        MediaType mediaType = MediaType.get(mediaTypeStr);
        // If the key becomes the part name inside name="...", its embedded quotes add a filename
        // attribute; for example, report.pdf yields name="file"; filename="report.pdf".
        maps.put("file\"; filename=\"" + fileName, RequestBody.create(mediaType, file));
        return service.importAccessories(maps)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                ;
    }

    public final Observable<ApiStringResult> deleteRecord(final long recordId, int type) {
        // Same body shape as createRecord, sent to the delete endpoint.
        String params = "";
        try {
            JSONObject object = new JSONObject();
            object.put("recordId", recordId);
            object.put("recordType", type);
            params = object.toString();
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.get("application/json"), params);
        return service.deleteRecordIdAndType(body)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                ;
    }

    /**
     * 根据ID批量删除记录
     */
    public Observable<ApiStringResult> deleteRecords(int[] ids) {
        // All ids go in one array, so a single request covers them.
        return service.deleteRecords(ids)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                ;
    }

    /**
     * 搜索关键词联想
     */
    public Observable<List<NameOnly>> autocomplete(String query) {
        // Unwraps the keywords list of suggestions.
        return service.autocompleteSearch(query)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.keywords);
    }

    /**
     * 按品牌查询比价商品
     */
    public Observable<List<ProductDetail>> getComparisonByBrand(int brandId, long itemId) {
        // Unwraps the products list.
        return service.getComparisonByBrand(brandId, itemId)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.products);
    }

    /**
     * 比价品牌列表
     */
    public Observable<List<ProductBrand>> getComparisonBrands(long itemId) {
        // The brand list is read from the letters field.
        return service.getComparisonBrandList(itemId)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.letters);
    }

    /**
     * 浏览记录列表
     */
    public Observable<List<ProductRecord>> getBrowseRecords(int page, int pageSize) {
        // Lists records of type 2, the type addBrowseRecord writes, and unwraps items.
        return service.listRecordsGrouped(2, page, pageSize)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.items);
    }

    // 合并本地缓存与线上列表
    public Observable<List<ProductCategory>> getCategoryTree() {
        // Combines the cache stream with the network stream; the network stream also rewrites the
        // cache through cacheCategoryTree.
        return Observable.concat(loadCachedList(), loadRemoteList());
    }

    /**
     * 市列表
     */
    public Observable<List<City>> getCities(int provinceCode) {
        // Unwraps the regions list.
        return service.getCities(provinceCode)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.regions);
    }

    /**
     * 商品收藏列表（按关键字）
     */
    public Observable<List<SelectableProduct>> getProductCollections(String queryKeyword, int page, int pageSize) {
        // A null or empty keyword lists instead of searching. The leading 0 is fixed here, while
        // getFollowedShops passes 1.
        return (TextUtils.isEmpty(queryKeyword)
                ? service.listRecordsSummary(0, page, pageSize)
                : service.listRecordsByNameAndPage(0, queryKeyword, page, pageSize))
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.items);
    }

    /**
     * 根据ID查询商品列表
     */
    public Observable<List<ProductDetail>> getComparisonItems(long[] ids) {
        // Unwraps the items list.
        return service.getComparisonItemsByIds(ids)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.items);
    }

    // 比价商品列表
    public Observable<List<CheckableProduct>> getComparisonList(long itemId) {
        // Unwraps the items list for the given product.
        return service.listComparisonItems(itemId)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.items);
    }

    /**
     * 区县列表
     */
    public Observable<List<District>> getDistricts(int cityCode) {
        // Districts come back in the categories field.
        return service.getDistricts(cityCode)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.categories);
    }

    /**
     * 关注店铺列表（按关键字）
     */
    public Observable<List<CheckableSupplier>> getFollowedShops(String queryKeyword, int page, int pageSize) {
        // A null or empty keyword lists instead of searching; the leading 1 is fixed for shops.
        return (TextUtils.isEmpty(queryKeyword)
                ? service.listRecordsByType(1, page, pageSize)
                : service.listRecordsByName(1, queryKeyword, page, pageSize))
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.shops);
    }

    // 商品运费模板
    public Observable<DeliveryFeeConfig> getDeliveryFeeConfig(long itemId) {
        // Returns the fee config whole, with no map step.
        return service.findItemDeliveryFeeTemp(itemId)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                ;
    }

    /**
     * 商品成交记录
     */
    public Observable<List<TextHolder>> getTradeRecords(long id) {
        // Maps the response to its orderNames list.
        return service.getItemTradeRecord(id)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(pd -> pd.orderNames);
    }

    /**
     * 询价分页条件查询
     * @param benchmarkStatus -999 表示不按状态筛选
     */
    public Observable<List<ProjectDetail>> getInquiries(int page, int pageSize, int sort, String projectName, int benchmarkStatus) {
        // Read once so all four branches test the same login state. Logged-in users never send
        // deviceSerial; others always do. For example, status 3 with no user picks
        // pageAskBenchmarksByStatusAndDevice, and -999 with a user picks pageAskBenchmarks.
        UserInfo userInfo = UserManager.getCurrentUser();
        // Read even when a user is logged in, though only the two device branches send it.
        String deviceSerial = AppPrefs.getDeviceId();
        // 未登录时按设备序列号查询
        return (benchmarkStatus == -999 && userInfo != null
                ? service.pageAskBenchmarks(page, pageSize, sort, projectName)
                : userInfo != null
                ? service.pageAskBenchmarksByStatus(page, pageSize, sort, projectName, benchmarkStatus)
                : benchmarkStatus == -999
                ? service.pageAskBenchmarksByDevice(page, pageSize, sort, projectName, deviceSerial)
                : service.pageAskBenchmarksByStatusAndDevice(page, pageSize, sort, projectName, benchmarkStatus, deviceSerial))
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.benchmarks);
    }

    /**
     * 询价详情
     */
    public Observable<ProjectDetail> getInquiry(long id) {
        // Returns the inquiry detail whole, with no map step.
        return service.findAskBenchmarkById(id)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                ;
    }

    // 使用本地记录
    public final Observable<List<ProductCategory>> loadCachedList() {
        // Runs on the default scheduler and makes no network call. Because concat subscribes to
        // loadRemoteList only after this completes, the cached tree is always emitted before the
        // network one.
        return Observable.<List<ProductCategory>>create(sub -> emitCachedCategories(sub)).subscribeOn(Schedulers.DEFAULT_SCHEDULER);
    }

    // 请求线上分类树
    public final Observable<List<ProductCategory>> loadRemoteList() {
        // Network results pass through cacheCategoryTree, so every successful fetch replaces the
        // cached list.
        return service.getCategoryChildrenTree()
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .observeOn(Schedulers.DEFAULT_SCHEDULER)
                .map(result -> cacheCategoryTree(result));
    }

    public Observable<ProductDetail> getItemDetail(long itemId) {
        // Returns the item detail whole, with no map step.
        return service.getItemDetail(itemId)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                ;
    }

}
