package app.model;

/**
 * One shipment of an order: its id, creation time and fee in cents. All start at 0.
 */
public class AmountTotals {
    public long id;
    public long createdAt;
    public long fee;
}
