package app.model.proxy;

/**
 * Read access to the stored fields of CachedShop, which implements it.
 */
public interface CachedShopRealmProxyInterface {
    int realmGet$shopId();

    String realmGet$mainImage();
}
