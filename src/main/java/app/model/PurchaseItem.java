/*
 * Serializable purchase line made of kind, category and type references, a name, model,
 * specification and unit, quantity and price figures kept as strings, and an intended supplier.
 */
package app.model;

import java.io.Serializable;

public class PurchaseItem implements Serializable {

    public int id;
    public TypedRef kind;
    public String categoryName;
    public CategoryLeaf type;
    public ProductCategory category;
    public String name;
    public String model;
    public String specification;
    public String unit;
    public String purchaseQuantity;
    public String targetCost;
    public String historicalPurchasePrice;
    public SupplierInfo intentionSupplier;
}
