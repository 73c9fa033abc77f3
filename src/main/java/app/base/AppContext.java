package app.base;

import android.app.Application;
import android.content.Context;

import app.network2.ApiClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

/**
 * The application (AndroidManifest's android:name); gives the app-wide context to code that has none.
 */
public class AppContext extends Application {
  private static AppContext instance;

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    // Images go through the API's client: the server setting and the cookies apply to them too.
    Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class,
            new OkHttpUrlLoader.Factory(ApiClient.getInstance().getClient()));
  }

  public static AppContext getInstance() {
    return instance;
  }

  public static Context getContext() {
    return instance;
  }
}
