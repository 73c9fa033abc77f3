package app.model.proxy;

/**
 * Read access to the stored fields of CachedMarker, which implements it.
 */
public interface x0 {
    long f();

    String g();
}
