package app.network;

import app.model.ApiResult;
import app.model.Banner;
import app.model.Lecture;
import app.model.LectureCategory;
import app.model.response.LecturePageResponse;
import app.service.LectureService;
import app.network2.ApiClient;
import core.AppSchedulers;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton facade over LectureService, built through a holder class like the other Api classes.
 * Each call passes through requestTransformer and then responseTransformer.
 */
public class LectureApi {
    public final LectureService service = ApiClient.getInstance().getRetrofit().create(LectureService.class);

    private LectureApi() {
    }

    public static class SingletonHolder {
        public static final LectureApi INSTANCE = new LectureApi();

        public static LectureApi getInstance() {
            return INSTANCE;
        }
    }

    public static LectureApi getInstance() {
        return LectureApi.SingletonHolder.getInstance();
    }

    // 上传讲座内容
    public Observable<ApiResult> uploadLectureContent(int lectureId, String content) {
        // Both parts are sent as text/plain; lectureId goes as its decimal string, e.g. 42 becomes
        // "42". content must not be null.
        Map<String, RequestBody> map = new HashMap<>();
        MediaType mediaType = MediaType.g("text/plain");
        map.put("lectureId", RequestBody.create(String.valueOf(lectureId), mediaType));
        map.put("content", RequestBody.create(content, mediaType));
        // Write calls also go through submitTransformer; the read calls below skip it.
        return service.postContent(map)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .compose(RxTransformers.submitTransformer())
                .G(AppSchedulers.NETWORK)
                ;
    }

    /**
     *  获取轮播图列表
     */
    public Observable<List<Banner>> getLectures() {
        return service.getBanners()
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .map(result -> result.banners);
    }

    /**
     *  获取讲座分类
     */
    public Observable<List<LectureCategory>> getLectureCategories() {
        return service.getCategories()
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .map(result -> result.categories);
    }

    /**
     *  分页获取讲座内容
     */
    public Observable<LecturePageResponse> getLecturePage(int lectureId, int pageNo, int pageSize) {
        // Stays empty if JSONException is thrown, and the request is still sent with that empty
        // body.
        String json = "";
        try {
            JSONObject obj = new JSONObject();
            obj.put("lectureId", lectureId);
            obj.put("pageNo", pageNo);
            obj.put("pageSize", pageSize);
            json = obj.toString();
        } catch (JSONException e) {}
        RequestBody body = RequestBody.create(json, MediaType.g("application/json"));
        return service.getLecturePage(body)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                ;
    }

    /**
     *  获取讲座基本信息
     */
    public Observable<Lecture> getLectureById(int lectureId) {
        return service.getLecture(lectureId)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                ;
    }

    /**
     *  通过分类查询讲座
     */
    public Observable<List<Lecture>> getLecturesByCategory(int categoryId, int pageNo, int pageSize) {
        // Body is {"categoryId", "pageNo", "pageSize"}; the paging values are passed through
        // unchecked.
        String json = "";
        try {
            JSONObject obj = new JSONObject();
            obj.put("categoryId", categoryId);
            obj.put("pageNo", pageNo);
            obj.put("pageSize", pageSize);
            json = obj.toString();
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(json, MediaType.g("application/json"));
        return service.getLecturesByCategory(body)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .G(AppSchedulers.NETWORK)
                .map(result -> result.lectures);
    }

    /**
     *  发布讲座
     */
    public Observable<ApiResult> publishLecture(int lectureId) {
        // Body holds only lectureId; publishLecture and deleteLecture differ only in the endpoint
        // they call.
        String json = "";
        try {
            JSONObject obj = new JSONObject();
            obj.put("lectureId", lectureId);
            json = obj.toString();
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(json, MediaType.g("application/json"));
        return service.publishLecture(body)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .compose(RxTransformers.submitTransformer())
                .G(AppSchedulers.NETWORK)
                ;
    }

    /**
     *  删除讲座
     */
    public Observable<ApiResult> deleteLecture(int lectureId) {
        String json = "";
        try {
            JSONObject obj = new JSONObject();
            obj.put("lectureId", lectureId);
            json = obj.toString();
        } catch (JSONException e) {}
        RequestBody body = RequestBody.create(json, MediaType.g("application/json"));
        return service.deleteLecture(body)
                .compose(RxTransformers.requestTransformer())
                .compose(RxTransformers.responseTransformer())
                .compose(RxTransformers.submitTransformer())
                .G(AppSchedulers.NETWORK)
                ;
    }

}
