package app.model.proxy;

/**
 * Read access to the stored fields of CachedMarker, which implements it.
 */
public interface CachedMarkerRealmProxyInterface {
    long realmGet$timestamp();

    String realmGet$label();
}
