package app.model.proxy;

/**
 * Read access to the stored fields of CachedProduct, which implements it.
 */
public interface v0 {
    int a();

    String b();

    long o();
}
