package app.model.proxy;

/**
 * Read access to the stored fields of CachedShopBrief, which implements it.
 */
public interface CachedShopBriefRealmProxyInterface {
    int realmGet$shopId();

    String realmGet$mainImage();
}
