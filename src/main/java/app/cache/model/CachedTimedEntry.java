/*
 * Stores a time-stamped label and converts it to and from TimedText. Its fields and mapping match
 * CachedMarker exactly, so a TimedText can be cached as either type.
 */
package app.cache.model;

import app.model.TimedText;

import app.model.proxy.CachedTimedEntryRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class CachedTimedEntry extends RealmObject implements CachedTimedEntryRealmProxyInterface {
    public long timestamp;
    public String label;

    public CachedTimedEntry() {
        // Managed Realm proxies need their object context set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Maps timestamp to time and label to text, reading through the realmGet$ getters so that a
     * managed instance gives its stored values.
     */
    public static TimedText toDto(CachedTimedEntry entity) {
        TimedText dto = new TimedText();
        dto.time = entity.realmGet$timestamp();
        dto.text = entity.realmGet$label();
        return dto;
    }

    /**
     * Returns a new unmanaged entity; a null text is stored as null.
     */
    public static CachedTimedEntry fromDto(TimedText dto) {
        CachedTimedEntry entity = new CachedTimedEntry();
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
