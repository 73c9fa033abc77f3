/*
 * A price that applies between a start date and an end date.
 */
package app.model;

public class PromotionPrice {

    public long startDate;
    public long endDate;

    public long price;
}
