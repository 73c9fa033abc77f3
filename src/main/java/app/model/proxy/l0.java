package app.model.proxy;

/**
 * Read access to the stored fields of CachedPage, which implements it.
 */
public interface l0 {
    String p();

    String j();

    int m();
}
