/*
 * Declares the Retrofit endpoints for lectures, articles, article boards, experts and search
 * filters. Every path is an absolute URL on one college host, so these calls never use the
 * client's base URL. Paging, thumbing and comment listing POST a JSON body that the caller builds,
 * adding a comment goes out as a multipart form, and the detail calls put the id into the path.
 * Each call returns a cold Observable that runs one request per subscription and decodes into the
 * listed parser or model.
 */
package app.network.api;

import app.api.response.ArticleListParser;
import app.api.response.ArticleParser;
import app.api.response.LectureBannerParser;
import app.api.response.BlackboardListParser;
import app.api.response.CommentPageParser;
import app.api.response.ExpertParser;
import app.api.response.FileListParser;
import app.api.response.FilterCategoryParser;
import app.api.response.IdNameListParser;

import app.model.ApiStringResult;
import app.model.VideoInfo;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PartMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.Map;

public interface LectureApi {

    /**
     * The id/name pairs returned here are the category ids a caller can pass to the paging and
     * filter calls.
     */
    @GET("https://college.platform.example/api/college/web/lecture/listCategory")
    Observable<IdNameListParser> listCategories();

    @GET("https://college.platform.example/api/college/web/lecture/banner")
    Observable<LectureBannerParser> getBanner();

    /**
     * The paging criteria travel in the caller-built JSON body rather than as query parameters, so
     * Retrofit does not check their names or types.
     */
    @Headers("Content-Type: application/json")
    @POST("https://college.platform.example/api/college/web/lecture/paging")
    Observable<FileListParser> pageLectures(@Body RequestBody body);

    /**
     * Retrofit puts the long id into the {id} segment, path-encoded, so for example 42 requests
     * the lecture/detail/42 path.
     */
    @GET("https://college.platform.example/api/college/web/lecture/detail/{id}")
    Observable<VideoInfo> getLectureDetail(@Path("id") long id);

    /**
     * The thumb and unThumb endpoints are separate and take the same kind of JSON body. Reversing
     * a thumb means calling unthumbLecture, not calling this method again.
     */
    @Headers("Content-Type: application/json")
    @POST("https://college.platform.example/api/college/web/lecture/thumb")
    Observable<ApiStringResult> thumbLecture(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("https://college.platform.example/api/college/web/lecture/unThumb")
    Observable<ApiStringResult> unthumbLecture(@Body RequestBody body);

    /**
     * The comments are paged the same way as lectures: the page criteria sit in the JSON body.
     */
    @Headers("Content-Type: application/json")
    @POST("https://college.platform.example/api/college/web/lecture/comment/paging")
    Observable<CommentPageParser> pageLectureComments(@Body RequestBody body);

    /**
     * Multipart: each map entry becomes one part named by its key, and each part carries the media
     * type of its RequestBody. An empty map sends a form with no parts.
     */
    @Multipart
    @POST("https://college.platform.example/api/college/web/lecture/comment/add")
    Observable<ApiStringResult> addLectureComment(@PartMap Map<String, RequestBody> params);

    /**
     * Articles of one category (categoryId 0: all), found by keyword and sorted as the JSON body
     * asks; the list items carry no content.
     */
    @Headers("Content-Type: application/json")
    @POST("https://college.platform.example/api/college/web/article/paging")
    Observable<ArticleListParser> pageArticles(@Body RequestBody body);

    /**
     * The id fills the path segment, as in the lecture detail call.
     */
    @GET("https://college.platform.example/api/college/web/article/detail/{id}")
    Observable<ArticleParser> getArticleDetail(@Path("id") long id);

    /**
     * Every article board with its latest articles.
     */
    @GET("https://college.platform.example/api/college/web/blackboard/list")
    Observable<BlackboardListParser> listBlackboards();

    /**
     * Uses the same path-id pattern as the other detail calls, here for an expert.
     */
    @GET("https://college.platform.example/api/college/web/expert/detail/{id}")
    Observable<ExpertParser> getExpertDetail(@Path("id") long id);

    /**
     * The popular search words, as a JSON array in the result text.
     */
    @GET("https://college.platform.example/api/college/web/search/popular")
    Observable<ApiStringResult> getPopularSearch();

    /**
     * The search filter's category tree for type (1 articles, 2 lectures), with the category
     * categoryId (and its parent) marked selected.
     */
    @GET("https://college.platform.example/api/college/web/search/category")
    Observable<FilterCategoryParser> listSearchCategories(@Query("type") int type, @Query("categoryId") int categoryId);
}
