package app.model.proxy;

/**
 * Read access to the stored fields of CachedKind, which implements it.
 */
public interface f1 {
    int c();

    String d();
}
