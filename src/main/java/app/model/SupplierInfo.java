/*
 * A Serializable supplier and shop record with public fields only. ProjectDetail sets just
 * supplierId and supplierName, and CheckableSupplier extends it.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class SupplierInfo implements Serializable {
    public int shopId;
    public int supplierId;
    public String supplierName;
    public int year;
    public String shopHref;
    public String mainTitle;
    public String subTitle;
    public String mainImage;
    public String province;
    public String supplierTypeName;
    public int supplierType;
    public int level;
    public String levelName;
    public List<ProductDetail> products;
    /**
     * A raw long array held alongside the products list; nothing here keeps the two in step.
     */
    public long[] itemIds;
    public String shopName;
    public String city;
    public int itemCount;
    public String nav;
}
