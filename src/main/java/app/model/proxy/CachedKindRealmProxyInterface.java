package app.model.proxy;

/**
 * Read access to the stored fields of CachedKind, which implements it.
 */
public interface CachedKindRealmProxyInterface {
    int realmGet$id();

    String realmGet$name();
}
