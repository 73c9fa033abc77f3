/*
 * Stores a time-stamped label and converts it to and from TimedText, mapping timestamp to time and
 * label to text.
 */
package app.cache.model;

import app.model.TimedText;

import app.model.proxy.CachedMarkerRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class CachedMarker extends RealmObject implements CachedMarkerRealmProxyInterface {
    public long timestamp;
    public String label;

    public CachedMarker() {
        // Managed Realm proxies need their object context set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads via the realmGet$ getters so that values come from the stored object when the instance
     * is managed. A null entity throws NullPointerException.
     */
    public static TimedText toDto(CachedMarker entity) {
        TimedText dto = new TimedText();
        dto.time = entity.realmGet$timestamp();
        dto.text = entity.realmGet$label();
        return dto;
    }

    /**
     * Returns a new unmanaged entity; nothing here writes it to a Realm, and a null dto throws
     * NullPointerException.
     */
    public static CachedMarker fromDto(TimedText dto) {
        CachedMarker entity = new CachedMarker();
        entity.setTimestamp(dto.time);
        entity.setLabel(dto.text);
        return entity;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
