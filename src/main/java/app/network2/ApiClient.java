/*
 * Builds one shared OkHttp client and Retrofit instance for the app's API calls. The constructor
 * does the work in order: TLS trust from a certificate in the app's assets with the system CAs as
 * fallback, a cookie jar persisted to shared preferences, two interceptors, and then the finished
 * client handed to Retrofit. Retrofit's responses go through ParsableConverter and come back as
 * RxJava 3 types. The cookie jar is kept as a field so callers can read or clear cookies later.
 * The holder class at the end builds everything once, when getInstance is first called.
 */
package app.network2;

import android.content.Context;

import app.base.AppContext;
import app.config.AppConfig;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Created through InstanceHolder so the cookie jar and connection pool are shared by every caller.
 */
public class ApiClient {
  public final OkHttpClient client;
  public final Retrofit retrofit;
  /**
   * Holds the anonymous subclass built in the constructor, so clearCookies and getCookies see the
   * same store the client uses.
   */
  public final PersistentCookieJar cookieJar;

  public ApiClient() {
    Context context = AppContext.getContext();
    // 实现SSL信任HTTPS证书
    InputStream cert = null;
    try {
      cert = context.getAssets().open("");
    } catch (IOException ignored) {
    }
    // cert is passed as a one-element varargs array, so even a null stream reaches the loop in
    // loadTrustManagers. The loop stops at it, and the key store stays empty, so the system CAs
    // decide.
    TrustManager[] trustManagers = loadTrustManagers(cert);
    X509TrustManager trustManager = createTrustManager(trustManagers);
    // The same trust manager is passed to OkHttp at builder.sslSocketFactory, because OkHttp needs
    // the manager that backs the socket factory.
    SSLSocketFactory socketFactory = createSocketFactory(trustManager);

    // 使用默认域名校验
    HostnameVerifier validator = HttpsURLConnection.getDefaultHostnameVerifier();

    // Overrides only loadForRequest; saving, clearing and expiry handling come from
    // PersistentCookieJar.
    cookieJar = new PersistentCookieJar(new SetCookieCache(),
            new SharedPrefsCookiePersistor(context)){
      @Override
      public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        // restore session COOKIES
        if (url.host().equals("college.service.example")){
          // For this one host, every stored unexpired cookie is sent, whatever domain or path set
          // it, with its domain rewritten to the host; other hosts use normal matching in the
          // parent.
          List<Cookie> allCookies = getAllCookies();
          return cookiesForDomain(allCookies, "college.service.example");
        } else {
          return super.loadForRequest(url);
        }
      }
    };

    // 网络拦截器
    Interceptor networkInterceptor = this::interceptRequest;
    // 统一HTTP请求
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // Shared by the connect and write timeouts; reads get 15 seconds.
    final int timeout = 10;
    builder.connectTimeout(timeout, TimeUnit.SECONDS);
    builder.readTimeout(15, TimeUnit.SECONDS);
    builder.writeTimeout(timeout, TimeUnit.SECONDS);
    builder.sslSocketFactory(socketFactory, trustManager);
    builder.cookieJar(cookieJar);
    // Order matters: the User-Agent is added first, then the URL is rewritten. Application
    // interceptors run before OkHttp loads cookies, so cookies are chosen for the rewritten host.
    builder.addInterceptor(networkInterceptor);
    builder.addInterceptor(this::redirectToServer); // AppConfig.serverUrl
    builder.hostnameVerifier(validator);
    client = builder.build();
    // 统一接口请求
    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
    // Endpoint paths resolve against this base, but redirectToServer may still replace scheme,
    // host and port when a request is made.
    retrofitBuilder.baseUrl("https://m.service.example/"); // site
    retrofitBuilder.addConverterFactory(ParsableConverter.FACTORY); // json converter
    retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create()); // call adapter
    retrofitBuilder.client(client); // http client
    retrofit = retrofitBuilder.build();
  }

  /**
   * 重建AppSession Cookies，替换为指定域名
   */
  public final List<Cookie> cookiesForDomain(List<Cookie> allCookies, String host_){
    List<Cookie> domainCookies = new ArrayList<>();
    // Cookie is immutable, so each one is rebuilt field by field; only the domain changes, while
    // expiry, path and the secure and httpOnly flags carry over. An empty input gives an empty
    // list.
    for (Cookie c : allCookies){
      Cookie.Builder newFlagCookie = new Cookie.Builder();
      newFlagCookie.name(c.name());
      newFlagCookie.value(c.value());
      newFlagCookie.expiresAt(c.expiresAt());
      newFlagCookie.domain(host_);// set new domain
      newFlagCookie.path(c.path());
      if (c.secure()) newFlagCookie.secure();
      if (c.httpOnly()) newFlagCookie.httpOnly();
      Cookie newCookie = newFlagCookie.build();
      domainCookies.add(newCookie);
    }
    return domainCookies;
  }

  /**
   * 自定义请求头
   */
  private Response interceptRequest(Interceptor.Chain chain) throws IOException {
    // client http intercept by chain
    Request request = chain.request();
    // addHeader appends, so a User-Agent the caller already set stays on the request next to this
    // one.
    request = request.newBuilder()
            .addHeader("User-Agent", getUserAgent())
            .build();
    // 处理网络请求
    Response response = chain.proceed(request);
    response.header("Set-Cookie");

    return response;
  }

  /**
   * When AppConfig.serverUrl is set, sends the request to that server instead: scheme, host and
   * port are replaced, path and query kept. Read at request time.
   */
  private Response redirectToServer(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();
    // HttpUrl.parse returns null for text it cannot parse, so an unset or malformed serverUrl both
    // leave the request untouched.
    HttpUrl server = AppConfig.serverUrl == null ? null : HttpUrl.parse(AppConfig.serverUrl);
    if (server != null) {
      // Example: for an https request on default port 443 and a server value of http with port
      // 8080, the result uses http on 8080 with the same path and query. A server value without a
      // port takes its scheme's default, 80 for http.
      HttpUrl url = request.url().newBuilder()
              .scheme(server.scheme())
              .host(server.host())
              .port(server.port())
              .build();
      request = request.newBuilder().url(url).build();
    }
    return chain.proceed(request);
  }

  public static ApiClient getInstance() {
    return InstanceHolder.getInstance();
  }

  /**
   * 初始化X509TrustManager
   */
  public final X509TrustManager createTrustManager(TrustManager[] trustManagers) {
    // Null means the certificates could not be loaded; the platform CAs are used alone.
    if (trustManagers != null) {
      try {
        // The constructor can fail only while creating the system factory, which again falls back
        // to the plain system manager.
        return new CompositeTrustManager(trustManagers);
      } catch (NoSuchAlgorithmException | KeyStoreException e) {
        return systemTrustManager();
      }
    } else {
      return systemTrustManager();
    }
  }

  /**
   * 系统默认CA校验器
   */
  private X509TrustManager systemTrustManager() {
    try {
      TrustManagerFactory systemFactory =
              TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // A null KeyStore makes the factory use the platform's default CA store.
      systemFactory.init((KeyStore) null);
      X509TrustManager systemManager = pickX509Manager(systemFactory.getTrustManagers());
      if (systemManager == null) {
        // Checked failures become AssertionError, so the constructor that calls this needs no
        // throws clause.
        throw new AssertionError("No X509TrustManager");
      }
      return systemManager;
    } catch (NoSuchAlgorithmException | KeyStoreException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * 初始化SSL连接工厂
   */
  public final SSLSocketFactory createSocketFactory(TrustManager trustManager) {
    try {
      SSLContext sslContext = SSLContext.getInstance("TLS");
      // Null key managers mean no client certificate is offered; only the given trust manager
      // judges servers.
      sslContext.init(null, new TrustManager[] {trustManager}, new SecureRandom());
      return sslContext.getSocketFactory();
    } catch (NoSuchAlgorithmException | KeyManagementException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * 加载证书授信
   */
  public final TrustManager[] loadTrustManagers(InputStream... certificates) {
    // Only an explicit null array returns here; a single null stream still arrives as a
    // one-element array.
    if (certificates == null) {
      return null;
    }
    try {
      CertificateFactory cf = CertificateFactory.getInstance("X.509");
      KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
      // Loading from null creates an empty in-memory store to add certificates to.
      keyStore.load(null);
      // Entries are named 0, 1, 2 and so on in argument order. The first null stream ends the
      // loop, so streams after it are ignored. Each stream is closed once parsed.
      int index = 0;
      for (InputStream inputStream : certificates) {
        if (inputStream == null)  break;
        keyStore.setCertificateEntry(Integer.toString(index++), cf.generateCertificate(inputStream));
        inputStream.close();
      }
      TrustManagerFactory trustManagerFactory =
              TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      trustManagerFactory.init(keyStore);
      return trustManagerFactory.getTrustManagers();
    } catch (CertificateException | KeyStoreException | IOException | NoSuchAlgorithmException e) {
      // On any failure null is returned, which makes createTrustManager fall back to the system
      // CAs.
      e.printStackTrace();
    }
    return null;
  }

  /**
   * 从trustManagers选出第一个X509TrustManager
   */
  public final X509TrustManager pickX509Manager(TrustManager[] trustManagers) {
    // Returns the first X509TrustManager in array order, or null when there is none.
    X509TrustManager systemManager = null;
    for (TrustManager manager : trustManagers) {
      if (manager instanceof X509TrustManager) {
        systemManager = (X509TrustManager) manager;
        break;
      }
    }
    return systemManager;
  }

  /**
   * 先使用私有证书校验，失败则使用系统证书
   */
  public class CompositeTrustManager implements X509TrustManager {
    public X509TrustManager systemManager;
    public X509TrustManager customManager;

    public CompositeTrustManager(TrustManager[] custom)
                                    throws KeyStoreException, NoSuchAlgorithmException {
      TrustManagerFactory systemFactory =
              TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      systemFactory.init((KeyStore) null); // 安卓系统默认CA校验器
      systemManager = pickX509Manager(systemFactory.getTrustManagers());
      // Picked from the trust managers built by loadTrustManagers, so it checks against the asset
      // certificates only.
      customManager = pickX509Manager(custom);// 用户CA校验器
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
      try {
        customManager.checkServerTrusted(chain, authType);
      } catch (CertificateException e) {
        systemManager.checkServerTrusted(chain, authType);
      }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
      // 先用用户证书校验，失败则用系统默认CA证书
      try {
        // If the custom manager rejects the chain, the system manager decides, and its
        // CertificateException propagates to the TLS handshake.
        customManager.checkServerTrusted(chain, authType);
      } catch (CertificateException e) {
        systemManager.checkServerTrusted(chain, authType);
      }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
      return new X509Certificate[0];
    }
  }

  /**
   * 全部信任
   */
  public static class TrustAllManager implements X509TrustManager {
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
      return new X509Certificate[0];
    }
  }

  public void clearCookies(){
    // Empties both the in-memory cache and the shared-preferences store.
    cookieJar.clearCookies();
  }

  public List<Cookie> getCookies(){
    // Returns only unexpired cookies and, as a side effect, deletes expired ones from memory and
    // storage.
    return cookieJar.getAllCookies();
  }

  public OkHttpClient getClient() {
    return client;
  }

  public Retrofit getRetrofit() {
    return retrofit;
  }

  /**
   * 获取用户User-Agent
   */
  public final String getUserAgent() {
    return System.getProperty("http.agent", ""); // unset off-device; OkHttp rejects a null header value
  }

  public static class InstanceHolder {
    /**
     * The JVM creates INSTANCE when this class is first used, so construction is lazy and happens
     * only once.
     */
    public static final ApiClient INSTANCE = new ApiClient();

    public static ApiClient getInstance() {
      return INSTANCE;
    }
  }
}
