/*
 * ProductDetail extended with an integer id, an update time and a checked flag.
 */
package app.model;

public class ProductRecord extends ProductDetail {

    public int id;
    public long updatedAt;
    public boolean checked;
}
