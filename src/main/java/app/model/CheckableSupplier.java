package app.model;

/**
 * Adds an int id and a boolean checked flag to SupplierInfo's fields.
 */
public class CheckableSupplier extends SupplierInfo {
    public int id;
    public boolean checked;
}
