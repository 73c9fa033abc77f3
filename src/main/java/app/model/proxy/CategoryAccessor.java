/*
 * Getter contract for id, name and a list of CachedGroup kinds.
 */
package app.model.proxy;

import app.cache.model.CachedGroup;
import io.realm.RealmList;

public interface CategoryAccessor {
    int getId();

    String getName();

    RealmList<CachedGroup> getKinds();
}
