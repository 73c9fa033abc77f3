package app.model.proxy;

import app.cache.model.CachedGroup;
import app.model.proxy.x;

/**
 * Read access implemented by CategoryProxy, whose getKinds reuses one wrapper list.
 */
public interface CategoryAccessor {
    int getId();

    String getName();

    x<CachedGroup> getKinds();
}
