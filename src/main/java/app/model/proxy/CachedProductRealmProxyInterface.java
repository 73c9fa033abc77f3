package app.model.proxy;

/**
 * Read access to the stored fields of CachedProduct, which implements it.
 */
public interface CachedProductRealmProxyInterface {
    int realmGet$shopId();

    String realmGet$mainImage();

    long realmGet$itemId();
}
