package app.network.api;

import app.api.response.BannerParser2;
import app.api.response.CommentPageParser;
import app.api.response.FileListParser;
import app.api.response.LectureCategoryParser;

import app.model.ApiStringResult;
import app.model.VideoInfo;

import f.a.a.b.f_2;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PartMap;
import retrofit2.http.POST;
import retrofit2.http.Path;

import java.util.Map;

/**
 * Every path here is an absolute URL, which replaces the client's base URL. These calls go to the
 * college host whatever base URL is configured.
 */
public interface LectureApi {

    @GET("https://college.platform.example/api/college/web/lecture/listCategory")
    f_2<LectureCategoryParser> listCategories();

    @GET("https://college.platform.example/api/college/web/lecture/banner")
    f_2<BannerParser2> getBanner();

    /**
     * The Content-Type header overrides the RequestBody's own media type, so pass a JSON body.
     */
    @Headers("Content-Type: application/json")
    @POST("https://college.platform.example/api/college/web/lecture/paging")
    f_2<FileListParser> pageLectures(@Body RequestBody body);

    @GET("https://college.platform.example/api/college/web/lecture/detail/{id}")
    f_2<VideoInfo> getLectureDetail(@Path("id") long id);

    /**
     * Liking and removing a like are separate endpoints. Each takes a JSON body.
     */
    @Headers("Content-Type: application/json")
    @POST("https://college.platform.example/api/college/web/lecture/thumb")
    f_2<ApiStringResult> thumbLecture(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("https://college.platform.example/api/college/web/lecture/unThumb")
    f_2<ApiStringResult> unthumbLecture(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("https://college.platform.example/api/college/web/lecture/comment/paging")
    f_2<CommentPageParser> pageLectureComments(@Body RequestBody body);

    /**
     * Each map key becomes a part name. Retrofit rejects null keys or values in the map.
     */
    @Multipart
    @POST("https://college.platform.example/api/college/web/lecture/comment/add")
    f_2<ApiStringResult> addLectureComment(@PartMap Map<String, RequestBody> params);
}
