/*
 * Caches a shop's id and main image and copies them to and from SupplierInfo. CachedShopBrief
 * holds the same two values and maps to the same DTO, so a SupplierInfo can be stored as either
 * type.
 */
package app.cache.model;

import app.model.SupplierInfo;

import app.model.proxy.CachedShopRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class CachedShop extends RealmObject implements CachedShopRealmProxyInterface {
    public int shopId;
    public String mainImage;

    public CachedShop() {
        // Managed Realm proxies need their object context set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Fills only shopId and mainImage of the returned SupplierInfo. Fields such as shopName,
     * subTitle and products keep the DTO's defaults.
     */
    public static SupplierInfo toDto(CachedShop entity) {
        SupplierInfo dto = new SupplierInfo();
        dto.shopId = entity.realmGet$shopId();
        dto.mainImage = entity.realmGet$mainImage();
        return dto;
    }

    /**
     * Reads only shopId and mainImage, so other SupplierInfo values are dropped.
     */
    public static CachedShop fromDto(SupplierInfo dto) {
        CachedShop entity = new CachedShop();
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
