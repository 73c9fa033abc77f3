/*
 * Caches a shop's detail view, meaning its id, name, subtitle and product list, and converts it to
 * and from SupplierInfo. Each product is passed to CachedProduct's conversions, so the shop and
 * its products move as one unit in either direction. Unlike CachedShop and CachedShopBrief, this
 * type carries the name, subtitle and products rather than the main image.
 */
package app.cache.model;

import app.model.ProductDetail;
import app.model.SupplierInfo;

import app.model.proxy.CachedShopDetailRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.List;

public class CachedShopDetail extends RealmObject implements CachedShopDetailRealmProxyInterface {
    public int shopId;
    public String shopName;
    public String subTitle;
    public RealmList<CachedProduct> products;

    public CachedShopDetail() {
        // Managed Realm proxies need their object context set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The products list must be non-null here, or the loop throws NullPointerException. An entity
     * built by fromDto always meets this, because fromDto sets an empty list when the DTO has
     * none. mainImage is not copied.
     */
    public static SupplierInfo toDto(CachedShopDetail entity) {
        SupplierInfo dto = new SupplierInfo();
        dto.shopId = entity.realmGet$shopId();
        dto.shopName = entity.realmGet$shopName();
        dto.subTitle = entity.realmGet$subTitle();
        List<ProductDetail> products = new ArrayList<>();
        for (CachedProduct product : entity.realmGet$products()) {
            products.add(CachedProduct.toDto(product));
        }
        dto.products = products;
        return dto;
    }

    public static CachedShopDetail fromDto(SupplierInfo dto) {
        CachedShopDetail entity = new CachedShopDetail();
        entity.setShopId(dto.shopId);
        entity.setShopName(dto.shopName);
        entity.setSubTitle(dto.subTitle);
        RealmList<CachedProduct> products = new RealmList<>();
        // A null product list in the DTO yields an empty RealmList rather than null. For example,
        // a DTO whose products field is null gives a shop with zero products.
        if (dto.products != null) {
            for (ProductDetail product : dto.products) {
                products.add(CachedProduct.fromDto(product));
            }
        }
        entity.setProducts(products);

        return entity;
    }

    @Override
    public int realmGet$shopId() {
        return shopId;
    }

    @Override
    public String realmGet$shopName() {
        return shopName;
    }

    @Override
    public String realmGet$subTitle() {
        return subTitle;
    }

    @Override
    public RealmList<CachedProduct> realmGet$products() {
        return products;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setProducts(RealmList<CachedProduct> products) {
        this.products = products;
    }
}
