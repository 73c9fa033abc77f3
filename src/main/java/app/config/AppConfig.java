package app.config;

/**
 * 应用配置: the build's version and channel (matching AndroidManifest.xml), and the server setting.
 */
public class AppConfig {
  // 版本号 (android:versionCode)
  public static final int versionCode = 1;
  // 版本名 (android:versionName)
  public static final String versionName = "1.0";
  // 包名
  public static final String packageName = "com.torveto.mall";
  // 推送/发布渠道
  public static final String channel = "default";

  /**
   * Server to send every request to, for example "http://127.0.0.1:8123/". When set, ApiClient
   * replaces the scheme, host and port of each request (relative or absolute URL) with this one,
   * keeping path and query. null (the default) keeps the hosts the code names. Initialised from the
   * system property app.server.url; read at request time, so it may be changed while running.
   */
  public static String serverUrl = System.getProperty("app.server.url");
}
