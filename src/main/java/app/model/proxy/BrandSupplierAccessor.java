/*
 * Getter contract that BrandSupplierProxy implements for shopId and mainImage.
 */
package app.model.proxy;

public interface BrandSupplierAccessor {
    int getShopId();

    String getMainImage();
}
