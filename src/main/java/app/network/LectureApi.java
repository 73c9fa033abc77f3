/*
 * Wraps the Retrofit lecture service in one shared instance whose methods turn plain arguments
 * into request bodies or path values, call one service endpoint each, and return an Observable
 * that subscribes on the network scheduler. JSON bodies are built with org.json, while addComment
 * sends text/plain parts keyed by field name. The categoryPageBody and searchBody helpers make the
 * paged-category calls send one body shape and the two search calls send another. Many methods add
 * a map step that pulls a single list or object field out of the response wrapper. The class keeps
 * no state beyond the service proxy.
 */
package app.network;

import app.api.response.CommentPageParser;
import app.model.ApiStringResult;
import app.model.Article;
import app.model.Blackboard;
import app.model.CodeName;
import app.model.CodeText;
import app.model.Expert;
import app.model.FilterCategory;
import app.model.VideoInfo;
import app.network2.ApiClient;
import app.network2.Schedulers;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton facade over app.network.api.LectureApi, built through a holder class like the other Api classes.
 * Each call subscribes on the network scheduler.
 */
public class LectureApi {
    /**
     * Retrofit proxy created once, when the instance is built, from the shared ApiClient; every
     * method below goes through it.
     */
    public final app.network.api.LectureApi service = ApiClient.getInstance().getRetrofit().create(app.network.api.LectureApi.class);

    /**
     * Private so that the holder's INSTANCE is the only object of this class.
     */
    private LectureApi() {
    }

    /**
     * The JVM initialises the holder's static field only when the holder class is first used, so
     * the instance is created lazily and exactly once, with no locking.
     */
    public static class SingletonHolder {
        public static final LectureApi INSTANCE = new LectureApi();

        public static LectureApi getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Delegates to the holder, so the first call here is what builds the service proxy.
     */
    public static LectureApi getInstance() {
        return LectureApi.SingletonHolder.getInstance();
    }

    // 发表讲座评论
    public Observable<ApiStringResult> addComment(int lectureId, String content) {
        // Each form field becomes its own text/plain RequestBody keyed by field name.
        Map<String, RequestBody> map = new HashMap<>();
        MediaType mediaType = MediaType.get("text/plain");
        // lectureId is sent as its decimal text; for example 42 becomes "42".
        map.put("lectureId", RequestBody.create(mediaType, String.valueOf(lectureId)));
        map.put("content", RequestBody.create(mediaType, content));
        return service.addLectureComment(map)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                ;
    }

    /**
     *  获取轮播图列表
     */
    public Observable<List<CodeName>> getBanners() {
        // Only the banners list of the response is passed on; the wrapper is dropped.
        return service.getBanner()
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.banners);
    }

    /**
     *  获取讲座分类
     */
    public Observable<List<CodeText>> getLectureCategories() {
        // Emits the entries list from the category response.
        return service.listCategories()
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.entries);
    }

    /**
     *  分页获取讲座评论
     */
    public Observable<CommentPageParser> getComments(int lectureId, int pageNo, int pageSize) {
        // Starts empty and is replaced by the serialised object only if every put succeeds.
        String json = "";
        try {
            // For example, lectureId 7, page 2 and size 20 give an object holding lectureId 7,
            // pageNo 2 and pageSize 20.
            JSONObject obj = new JSONObject();
            obj.put("lectureId", lectureId);
            obj.put("pageNo", pageNo);
            obj.put("pageSize", pageSize);
            json = obj.toString();
        } catch (JSONException e) {}
        // The body is created when getComments is called, before any subscriber exists.
        RequestBody body = RequestBody.create(MediaType.get("application/json"), json);
        return service.pageLectureComments(body)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                ;
    }

    /**
     *  获取讲座基本信息
     */
    public Observable<VideoInfo> getLectureById(int lectureId) {
        // Emits the detail response unchanged, with no map step.
        return service.getLectureDetail(lectureId)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                ;
    }

    /**
     *  通过分类查询讲座
     */
    public Observable<List<VideoInfo>> getLecturesByCategory(int categoryId, int pageNo, int pageSize) {
        // The paging values are passed through unchecked.
        return service.pageLectures(categoryPageBody(categoryId, pageNo, pageSize))
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.files);
    }

    /**
     *  讲座点赞
     */
    public Observable<ApiStringResult> thumbUp(int lectureId) {
        // Body holds only lectureId; thumbUp and thumbDown differ only in the endpoint
        // they call.
        String json = "";
        try {
            JSONObject obj = new JSONObject();
            // For lectureId 5 the body holds the single field lectureId with value 5.
            obj.put("lectureId", lectureId);
            json = obj.toString();
        } catch (JSONException e) {
        }
        RequestBody body = RequestBody.create(MediaType.get("application/json"), json);
        return service.thumbLecture(body)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                ;
    }

    /**
     *  取消讲座点赞
     */
    public Observable<ApiStringResult> thumbDown(int lectureId) {
        String json = "";
        try {
            JSONObject obj = new JSONObject();
            obj.put("lectureId", lectureId);
            json = obj.toString();
        } catch (JSONException e) {}
        RequestBody body = RequestBody.create(MediaType.get("application/json"), json);
        return service.unthumbLecture(body)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                ;
    }

    /**
     *  获取文章详情
     */
    public Observable<Article> getArticle(int articleId) {
        // Unwraps the article field of the detail response.
        return service.getArticleDetail(articleId)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.article);
    }

    /**
     *  分页获取分类下的文章
     */
    public Observable<List<Article>> getArticles(int categoryId, int pageNo, int pageSize) {
        // categoryId 0 asks for every category.
        return service.pageArticles(categoryPageBody(categoryId, pageNo, pageSize))
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.articles);
    }

    /**
     *  获取资讯轮播图列表
     */
    public Observable<List<CodeName>> getNewsBanners() {
        // Calls the same getBanner endpoint and reads the same banners field as getBanners, so
        // both emit the same list.
        return service.getBanner()
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.banners);
    }

    /**
     *  获取黑板报列表
     */
    public Observable<List<Blackboard>> getBlackboards() {
        // Emits the blackboards list of the response.
        return service.listBlackboards()
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.blackboards);
    }

    /**
     *  获取专家详情
     */
    public Observable<Expert> getExpert(int expertId) {
        // Unwraps the expert field of the detail response.
        return service.getExpertDetail(expertId)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.expert);
    }

    /**
     *  获取热门搜索
     */
    public Observable<ApiStringResult> getPopularSearch() {
        // Passes the raw ApiStringResult through with no map step.
        return service.getPopularSearch()
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                ;
    }

    /**
     *  搜索课程
     */
    public Observable<List<VideoInfo>> searchCourse(String keyword, int categoryId, int sortType, boolean reverse, int pageNo, int pageSize) {
        // sortType: 0 none, 1 by views, 2 by time (most first); reverse turns the order round.
        String json = searchBody(keyword, categoryId, sortType, reverse, pageNo, pageSize);
        // searchCourse and searchNews build the same body and differ only in endpoint and
        // unwrapped field: here pageLectures and files, the same pair getLecturesByCategory uses.
        RequestBody body = RequestBody.create(MediaType.get("application/json"), json);
        return service.pageLectures(body)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.files);
    }

    /**
     *  搜索资讯
     */
    public Observable<List<Article>> searchNews(String keyword, int categoryId, int sortType, boolean reverse, int pageNo, int pageSize) {
        // Same search body as searchCourse, sent to pageArticles, the endpoint getArticles also
        // uses, and unwrapped to articles.
        String json = searchBody(keyword, categoryId, sortType, reverse, pageNo, pageSize);
        RequestBody body = RequestBody.create(MediaType.get("application/json"), json);
        return service.pageArticles(body)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.articles);
    }

    /**
     *  获取搜索筛选分类
     */
    public Observable<List<FilterCategory>> getCategories(int type, int categoryId) {
        // type 1 gives the article categories, 2 the lecture categories; categoryId is marked
        // selected in the tree.
        return service.listSearchCategories(type, categoryId)
                .subscribeOn(Schedulers.NETWORK_SCHEDULER)
                .map(result -> result.categories);
    }

    /**
     * Shared by getLecturesByCategory and getArticles so both paged endpoints receive the same
     * three fields.
     */
    private static RequestBody categoryPageBody(int categoryId, int pageNo, int pageSize) {
        // Body is {"categoryId", "pageNo", "pageSize"}; stays empty if JSONException is thrown.
        String json = "";
        try {
            JSONObject obj = new JSONObject();
            obj.put("categoryId", categoryId);
            obj.put("pageNo", pageNo);
            obj.put("pageSize", pageSize);
            json = obj.toString();
        } catch (JSONException e) {
        }
        // Returns a ready RequestBody, whereas searchBody returns only the text and leaves
        // wrapping it to its callers.
        return RequestBody.create(MediaType.get("application/json"), json);
    }

    /**
     * Returns the JSON text; searchCourse and searchNews wrap it in an application/json
     * RequestBody.
     */
    private static String searchBody(String keyword, int categoryId, int sortType, boolean reverse, int pageNo, int pageSize) {
        // Body is {"keyword", "categoryId", "sortType", "reverse", "pageNo", "pageSize"}; stays
        // empty if JSONException is thrown.
        String json = "";
        try {
            JSONObject obj = new JSONObject();
            // org.json's put with a null value removes the key, so a null keyword leaves the body
            // with no keyword field at all.
            obj.put("keyword", keyword);
            obj.put("categoryId", categoryId);
            obj.put("sortType", sortType);
            // reverse is written as a JSON boolean, true or false, not as 0 or 1.
            obj.put("reverse", reverse);
            obj.put("pageNo", pageNo);
            obj.put("pageSize", pageSize);
            json = obj.toString();
        } catch (JSONException e) {
        }
        return json;
    }

}
