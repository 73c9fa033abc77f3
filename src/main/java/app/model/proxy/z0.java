package app.model.proxy;

/**
 * Read access to the stored fields of CachedShopBrief, which implements it.
 */
public interface z0 {
    int a();

    String b();
}
