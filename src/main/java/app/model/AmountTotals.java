package app.model;

/**
 * Three long totals with no stated unit. All start at 0.
 */
public class AmountTotals {
    public long totalA;
    public long totalB;
    public long totalC;
}
