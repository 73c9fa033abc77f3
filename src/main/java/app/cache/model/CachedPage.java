/*
 * Caches a page record and converts it to and from CodeName, where the DTO's code holds the url
 * and its name holds the title, while count passes through unchanged.
 */
package app.cache.model;

import app.model.CodeName;

import app.model.proxy.CachedPageRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class CachedPage extends RealmObject implements CachedPageRealmProxyInterface {
    public String url;
    public String title;
    public int count;

    public CachedPage() {
        // Managed Realm proxies need their object context set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Field names differ between the two sides, so any new field needs a matching line here and in
     * fromDto, keeping the url-to-code and title-to-name pairing.
     */
    public static CodeName toDto(CachedPage entity) {
        CodeName dto = new CodeName();
        dto.code = entity.realmGet$url();
        dto.name = entity.realmGet$title();
        dto.count = entity.realmGet$count();
        return dto;
    }

    /**
     * Creates an unmanaged entity; null strings are copied as null.
     */
    public static CachedPage fromDto(CodeName dto) {
        CachedPage entity = new CachedPage();
        entity.setUrl(dto.code);
        entity.setTitle(dto.name);
        entity.setCount(dto.count);
        return entity;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public int realmGet$count() {
        return count;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
