package app.model.proxy;

/**
 * Read access to the stored fields of CachedTimedEntry, which implements it.
 */
public interface CachedTimedEntryRealmProxyInterface {
    long realmGet$timestamp();

    String realmGet$label();
}
