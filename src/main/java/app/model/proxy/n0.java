package app.model.proxy;

/**
 * Read access to the stored fields of CachedShop, which implements it.
 */
public interface n0 {
    int a();

    String b();
}
