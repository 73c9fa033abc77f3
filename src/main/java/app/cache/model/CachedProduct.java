/*
 * Caches a product's item id, shop id and main image and copies them to and from ProductDetail.
 * CachedShopDetail uses both conversions for each element of its product list, and
 * CachedProductList also holds these entities in a list.
 */
package app.cache.model;

import app.model.ProductDetail;

import app.model.proxy.CachedProductRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class CachedProduct extends RealmObject implements CachedProductRealmProxyInterface {
    /**
     * Declared as long, unlike the int shopId.
     */
    public long itemId;
    public int shopId;
    public String mainImage;

    public CachedProduct() {
        // Managed Realm proxies need their object context set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Only itemId, shopId and mainImage are copied, and a null entity throws NullPointerException.
     */
    public static ProductDetail toDto(CachedProduct entity) {
        ProductDetail dto = new ProductDetail();
        dto.itemId = entity.realmGet$itemId();
        dto.shopId = entity.realmGet$shopId();
        dto.mainImage = entity.realmGet$mainImage();
        return dto;
    }

    /**
     * Copies each value into a new unmanaged entity; a null dto throws NullPointerException.
     */
    public static CachedProduct fromDto(ProductDetail dto) {
        CachedProduct entity = new CachedProduct();
        entity.setItemId(dto.itemId);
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

    @Override
    public long realmGet$itemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }
}
