package app.base;

import android.app.Application;
import android.content.Context;

/**
 * The application (AndroidManifest's android:name); gives the app-wide context to code that has none.
 */
public class AppContext extends Application {
  private static AppContext instance;

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
  }

  public static AppContext getInstance() {
    return instance;
  }

  public static Context getContext() {
    return instance;
  }
}
