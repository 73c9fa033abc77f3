/*
 * Stores the brief form of a shop, its id and main image, and converts it to and from SupplierInfo
 * with the same field mapping as CachedShop.
 */
package app.cache.model;

import app.model.SupplierInfo;

import app.model.proxy.CachedShopBriefRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class CachedShopBrief extends RealmObject implements CachedShopBriefRealmProxyInterface {
    public int shopId;
    public String mainImage;

    public CachedShopBrief() {
        // Managed Realm proxies need their object context set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns a SupplierInfo with only shopId and mainImage set; shopName, subTitle and products
     * keep whatever defaults SupplierInfo gives them.
     */
    public static SupplierInfo toDto(CachedShopBrief entity) {
        SupplierInfo dto = new SupplierInfo();
        dto.shopId = entity.realmGet$shopId();
        dto.mainImage = entity.realmGet$mainImage();
        return dto;
    }

    /**
     * Copies the two values into a new unmanaged entity and ignores the rest of the DTO. A null
     * dto throws NullPointerException.
     */
    public static CachedShopBrief fromDto(SupplierInfo dto) {
        CachedShopBrief entity = new CachedShopBrief();
        entity.setShopId(dto.shopId);
        entity.setMainImage(dto.mainImage);
        return entity;
    }

    @Override
    public int realmGet$shopId() {
        return shopId;
    }

    @Override
    public String realmGet$mainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }
}
