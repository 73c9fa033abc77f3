/*
 * Holds three long index slots; b copies all three from the source instance to the destination.
 */
package app.model.proxy;

import f.b.g1.c_2;

public final class M1ColumnInfo extends c_2 {

    public long maxIndex;
    public long firstIndex;
    public long secondIndex;

    /**
     * Protected on a final class, so only this package can build one; the superclass receives 0.
     */
    protected M1ColumnInfo() {
        super(0);
    }

    @Override
    public final void b(c_2 other, c_2 dest) {
        final M1ColumnInfo src = (M1ColumnInfo) other;
        final M1ColumnInfo dst = (M1ColumnInfo) dest;
        dst.firstIndex = src.firstIndex;
        dst.secondIndex = src.secondIndex;
        dst.maxIndex = src.maxIndex;
    }

}
