package app.cache.model;

import app.model.ProductDetail;

import app.model.proxy.v0;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Cache row for a ProductDetail: itemId is held as a long and shopId as an int.
 */
public class CachedProduct extends RealmObject implements v0 {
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
     * Only itemId, shopId and mainImage survive a round trip. Any other ProductDetail fields stay
     * unset.
     */
    public static ProductDetail toDto(CachedProduct entity) {
        ProductDetail dto = new ProductDetail();
        dto.itemId = entity.o();
        dto.shopId = entity.a();
        dto.mainImage = entity.b();
        return dto;
    }

    /**
     * CachedShopDetail.fromDto calls this for each product, so products are built unmanaged along
     * with their shop.
     */
    public static CachedProduct fromDto(ProductDetail dto) {
        CachedProduct entity = new CachedProduct();
        entity.setItemId(dto.itemId);
        entity.setShopId(dto.shopId);
        entity.setMainImage(dto.mainImage);
        return entity;
    }

    @Override
    public int a() {
        return shopId;
    }

    @Override
    public String b() {
        return mainImage;
    }

    @Override
    public long o() {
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
