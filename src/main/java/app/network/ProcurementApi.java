package app.network;

import android.text.TextUtils;

import app.UserManager;
import app.cache.ProcurementCache;
import app.model.ApiResult;
import app.model.BenchmarkMaterial;
import app.model.City;
import app.model.Commodity;
import app.model.CommodityCategory;
import app.model.Contract;
import app.model.District;
import app.model.MallCategory;
import app.model.MallItem;
import app.model.MaterialCategory;
import app.model.Product;
import app.model.Project;
import app.model.Province;
import app.model.Quote;
import app.model.RecordInfo;
import app.model.RecordItem;
import app.model.RecordSummary;
import app.model.Shop;
import app.model.SupplyChain;
import app.model.UploadedFile;
import app.model.UserInfo;
import app.model.WikiArticle;
import app.model.response.RecordPageResponse;
import app.model.response.SupplyChainResponse;
import app.prefs.AppPrefs;
import app.service.ProcurementService;
import app.network2.ApiClient;
import core.AppSchedulers;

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
 * Singleton facade over ProcurementService. Every request passes through requestTransformer and
 * then responseTransformer, in that order, before any map step unwraps the response.
 */
public class ProcurementApi {
    /**
     * Built once when the single instance is created, so all callers share one service proxy from
     * the shared Retrofit.
     */
    public final ProcurementService service = ApiClient.getInstance().getRetrofit().create(ProcurementService.class);
    public final ProcurementCache cache = ProcurementCache.getInstance();

    // 发送本地缓存的供应链列表
    private void writeCachedItem(ObservableEmitter<List<SupplyChain>> sub) {
        // Reads the cache at subscription time, not when loadCachedList is called. A null result
        // here becomes a NullPointerException error, since RxJava 3 rejects null items.
        sub.onNext(cache.getSupplyChains());
        sub.a();
    }

    // 缓存线上供应链列表
    private List<SupplyChain> saveRemoteList(SupplyChainResponse result) {
        // The fresh list is stored before it goes downstream, so a later loadCachedList sees it. A
        // failed request never reaches here, leaving the old cache as it was.
        List<SupplyChain> list = result.supplyChains;
        cache.saveSupplyChains(list);
        return list;
    }

    private ProcurementApi() {
    }

    /**
     * Holder idiom: INSTANCE is built when SingletonHolder is first initialized, and the JVM runs
     * that initialization once even under concurrent calls.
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
    public Observable<List<Province>> getSuppliers(int isProxy) {
        return service.getProvinces(isProxy)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .map(result -> result.provinces);
    }

    /**
     *  获取材料分类
     */
    public Observable<List<MaterialCategory>> getCategories() {
        return service.getMaterialCategories()
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .map(result -> result.categories);
    }

    /**
     *  采购条目列表
     */
    public Observable<List<Quote>> getQuotes(final int projectId) {
        return service.getQuotes(projectId)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .map(result -> result.quotes);
    }

    /**
     *  生成寻渠议价记录
     */
    public Observable<ApiResult> submitBenchmarkAsk(
            long id,
            long detailId,
            String buyerCompanyName,
            String linkman,
            String phone,
            String creditCode,
            List<BenchmarkMaterial> askBenchmarkMaterialsModels,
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
            List<UploadedFile> fileUrls,
            int benchmarkStatus) {
        // Stays empty if building the JSON throws JSONException, and the request is still sent
        // with that empty body.
        String json = "";
        try {
            JSONObject object = new JSONObject();

            // A positive id marks an existing record; only then are id, detailId and
            // benchmarkStatus sent. For a new record (id 0 or less) all three are left out.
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
            // The list must not be null, and each material needs a non-null intentionSupplier. A
            // NullPointerException here is not caught by the JSONException handler and escapes the
            // method before any request is built.
            for (BenchmarkMaterial m : askBenchmarkMaterialsModels) {
                JSONObject mObj = new JSONObject();
                // Materials without a positive id go without one, so saved and new materials can
                // be mixed in one list.
                if (m.id > 0) mObj.put("id", m.id);
                mObj.put("materialsName", m.name);
                mObj.put("categoryName", m.categoryName);
                mObj.put("intentionSupplierId", m.intentionSupplier.supplierId);
                mObj.put("intentionSupplierName", m.intentionSupplier.supplierName);
                mObj.put("type", m.model);
                mObj.put("specification", m.specification);

                mObj.put("buyNumber", m.purchaseQuantity);
                mObj.put("unit", m.unit);
                mObj.put("targetCost", m.targetCost);
                mObj.put("historyPrice", m.historicalPurchasePrice);
                materialsArray.put(mObj);
            }
            object.put("askBenchmarkMaterialsDtos", materialsArray);

            object.put("projectName", projectName);
            object.put("projectScale", projectScale);

            // Province, city and district must all be non-null; each contributes both its id and
            // its name.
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

            // Only users with no UserInfo send deviceSerial, the same value queryWithFilters uses
            // to find their records.
            if (UserManager.getCurrentUser() == null) object.put("deviceSerial", AppPrefs.getUserId());

            JSONArray fileUrlsArray = new JSONArray();
            // fileUrls must not be null. Entries whose url is null or empty are dropped; if all
            // are dropped an empty array is sent.
            for (UploadedFile p : fileUrls) {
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
        // Built outside the try so the request goes out even when JSON building fails.
        RequestBody body = RequestBody.create(json, MediaType.g("application/json"));
        return service.submitBenchmarkAsk(body)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                ;
    }

    /**
     *  采购单详情
     */
    public Observable<ApiResult> getDetailedRecord(long projectID) {
        // Same endpoint as queryPurchaseRecord, with recordType 2 instead of 0.
        return queryRecord(projectID, 2);
    }

    public Observable<ApiResult> getRecordInfo(long projectID) {
        // Posts to the updateRecord endpoint with recordType 0, not to queryRecord.
        return updateRecord(projectID, 0);
    }

    /**
     *  订单分页查询
     */
    public Observable<RecordPageResponse> queryByPage(int page, int pageSize, int status, String recordType, String fullName, String companyISO) {
        return service.queryByPage(page, pageSize, status, recordType, fullName, companyISO)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                ;
    }

    public Observable<RecordSummary> getSummary(long id) {
        // Type 0 of fetchSummary.
        return fetchSummary(id, 0);
    }

    /**
     *  采购单条件查询
     */
    public Observable<RecordPageResponse> queryFiltered(int page, int pageSize, String recordType, String fullName, String id, String projectGroup) {
        return service.queryFiltered(page, pageSize, recordType, fullName, id, projectGroup)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                ;
    }

    public final Observable<RecordSummary> fetchSummary(long id, int type) {
        return service.getSummary(id, type)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                ;
    }

    /**
     * 查询商家列表
     */
    public Observable<List<Shop>> listByKeyword(int page, int pageSize, String queryKeyword) {
        return service.listShopsByKeyword(page, pageSize, queryKeyword)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .map(result -> result.shops);
    }

    public Observable<ApiResult> queryPurchaseRecord(long recordId) {
        return queryRecord(recordId, 0);
    }

    /**
     * 根据编码查询商家列表
     */
    public Observable<List<Shop>> listByCode(String code) {
        return service.listShopsByCode(code)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .map(result -> result.suppliers);
    }

    /**
     * 采购单记录
     * @param type 记录类型
     */
    public final Observable<ApiResult> queryRecord(final long recordId, int type) {
        // Body is {"recordId": recordId, "recordType": type}; on JSONException it stays empty and
        // is still sent.
        String params = "";
        try {
            JSONObject object = new JSONObject();
            object.put("recordId", recordId);
            object.put("recordType", type);
            params = object.toString();
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(params, MediaType.g("application/json"));
        return service.queryRecord(body)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                ;
    }

    /**
     * 上传文件
     * @param mediaTypeStr 文件的媒体类型
     */
    public Observable<ApiResult> uploadFile(File file, String mediaTypeStr) {
        HashMap<String, RequestBody> maps = new HashMap<>();
        // If encoding fails, the part is sent with an empty filename. UTF-8 is a charset every
        // Java platform must support, so that path is not expected.
        String fileName = "";
        try {
            // URL-encodes the name so non-ASCII characters survive the header, e.g. "a b.pdf"
            // becomes "a+b.pdf".
            fileName = URLEncoder.encode(file.getName(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        MediaType mediaType = MediaType.g(mediaTypeStr);
        // The key ends the part name and appends a filename attribute, so as a multipart part name
        // it yields name="file"; filename="a+b.pdf". The file is read when the body is written, so
        // it must still exist then.
        maps.put("file\"; filename=\"" + fileName, RequestBody.create(file, mediaType));
        return service.uploadFile(maps)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .compose(RxTransformers.submitTransformer())
                .G(AppSchedulers.NETWORK)
                ;
    }

    public final Observable<ApiResult> updateRecord(final long recordId, int type) {
        // Same body shape as queryRecord, sent to the update endpoint.
        String params = "";
        try {
            JSONObject object = new JSONObject();
            object.put("recordId", recordId);
            object.put("recordType", type);
            params = object.toString();
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(params, MediaType.g("application/json"));
        return service.updateRecord(body)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                ;
    }

    /**
     * 根据ID查询
     */
    public Observable<ApiResult> getByIds(int[] quoteIds) {
        return service.getByIds(quoteIds)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                ;
    }

    /**
     * 商品检索（按名称）
     */
    public Observable<List<Commodity>> searchByName(String commodityName) {
        return service.searchCommodities(commodityName)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .map(result -> result.commodities);
    }

    /**
     * 商品查看
     */
    public Observable<List<Product>> listByTypeAndId(int commodityCode, long id) {
        return service.listProducts(commodityCode, id)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .map(result -> result.products);
    }

    /**
     * 百科资料列表
     */
    public Observable<List<WikiArticle>> getRelated(long recordId) {
        return service.getWikiArticles(recordId)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .map(result -> result.articles);
    }

    /**
     * 合同列表
     */
    public Observable<List<Contract>> listByRange(int page, int pageSize) {
        // The first argument is fixed at 2 for every page.
        return service.listContracts(2, page, pageSize)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .map(result -> result.records);
    }

    // 合并本地缓存与线上列表
    public Observable<List<SupplyChain>> getMergedList() {
        // Combines the cache stream with the network stream; the network stream also rewrites the
        // cache through saveRemoteList.
        return Observable.j(loadCachedList(), loadRemoteList());
    }

    /**
     * 市列表
     */
    public Observable<List<City>> listByStatus(int provinceCode) {
        return service.getCities(provinceCode)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .map(result -> result.cities);
    }

    /**
     * 商品查看（按关键字）
     */
    public Observable<List<MallCategory>> searchPaged(String queryKeyword, int page, int pageSize) {
        // A null or empty keyword lists instead of searching. The leading 0 is fixed here, while
        // searchByNamePaged passes 1.
        return (TextUtils.isEmpty(queryKeyword)
                ? service.listMallCategories(0, page, pageSize)
                : service.searchMallCategories(0, queryKeyword, page, pageSize))
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .map(result -> result.items);
    }

    /**
     * 根据ID查询商品列表
     */
    public Observable<List<Product>> getByIdArray(long[] ids) {
        return service.getProductsByIds(ids)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .map(result -> result.products);
    }

    // 采购单明细
    public Observable<List<RecordItem>> listItems(long baseId) {
        return service.listRecordItems(baseId)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .map(result -> result.items);
    }

    /**
     * 区县列表
     */
    public Observable<List<District>> listByType(int districtCode) {
        return service.getDistricts(districtCode)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .map(result -> result.districts);
    }

    /**
     * 商品查看
     */
    public Observable<List<MallItem>> searchByNamePaged(String queryKeyword, int page, int pageSize) {
        // A null or empty keyword lists instead of searching; the leading 1 is fixed for items.
        return (TextUtils.isEmpty(queryKeyword)
                ? service.listMallItems(1, page, pageSize)
                : service.searchMallItems(1, queryKeyword, page, pageSize))
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .map(result -> result.items);
    }

    // 采购单信息
    public Observable<RecordInfo> getDetail(long projectID) {
        return service.getRecordInfo(projectID)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                ;
    }

    /**
     * 商品类目
     */
    public Observable<List<CommodityCategory>> listRelatedCategories(long id) {
        return service.getCommodityCategories(id)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .map(pd -> pd.texts);
    }

    /**
     * 采购单分页条件查询
     * @param procurementStatus -999 表示不按状态筛选
     */
    public Observable<List<Project>> queryWithFilters(int page, int pageSize, int recordType, String prdCnt, int procurementStatus) {
        // Read once so all four branches test the same login state. Logged-in users never send
        // deviceSerial; others always do. For example, status 3 with no user picks
        // listProjectsByStatusAndDevice, and -999 with a user picks listProjects.
        UserInfo userInfo = UserManager.getCurrentUser();
        // Read even when logged in, though only the two device branches send it.
        String deviceSerial = AppPrefs.getUserId();
        // 未登录时按设备序列号查询
        return (procurementStatus == -999 && userInfo != null
                ? service.listProjects(page, pageSize, recordType, prdCnt)
                : userInfo != null
                ? service.listProjectsByStatus(page, pageSize, recordType, prdCnt, procurementStatus)
                : procurementStatus == -999
                ? service.listProjectsByDevice(page, pageSize, recordType, prdCnt, deviceSerial)
                : service.listProjectsByStatusAndDevice(page, pageSize, recordType, prdCnt, procurementStatus, deviceSerial))
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .map(result -> result.projects);
    }

    /**
     * 采购单详情
     */
    public Observable<Project> getById(long recordCode) {
        return service.getProject(recordCode)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                ;
    }

    // 使用本地记录
    public final Observable<List<SupplyChain>> loadCachedList() {
        // The cache is read on each subscription, not when this method is called.
        return Observable.create(sub -> writeCachedItem(sub)).G(AppSchedulers.IO);
    }

    // 请求线上供应链列表
    public final Observable<List<SupplyChain>> loadRemoteList() {
        // Network results pass through saveRemoteList, so every successful fetch replaces the
        // cached list.
        return service.getSupplyChains().compose(RxTransformers.requestTransformer()).compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .u(AppSchedulers.IO)
                .map(result -> saveRemoteList(result));
    }

    public Observable<Product> getRecord(long projectID) {
        return service.getProduct(projectID)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                ;
    }

}
