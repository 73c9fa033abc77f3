package app.model.proxy;

/**
 * Read access to the stored fields of CachedPage, which implements it.
 */
public interface CachedPageRealmProxyInterface {
    String realmGet$url();

    String realmGet$title();

    int realmGet$count();
}
