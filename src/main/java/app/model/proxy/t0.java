package app.model.proxy;

/**
 * Read access to the stored fields of CachedTimedEntry, which implements it.
 */
public interface t0 {
    long f();

    String g();
}
