/*
 * Three long index slots; b copies each of them from one instance to another.
 */
package app.model.proxy;

import f.b.g1.c_2;

public final class L1ColumnInfo extends c_2 {

    public long maxIndex;
    public long firstIndex;
    public long secondIndex;

    /**
     * Protected on a final class, so only code in this package can construct it; the superclass
     * receives 0.
     */
    protected L1ColumnInfo() {
        super(0);
    }

    @Override
    public final void b(c_2 other, c_2 dest) {
        final L1ColumnInfo src = (L1ColumnInfo) other;
        final L1ColumnInfo dst = (L1ColumnInfo) dest;
        dst.firstIndex = src.firstIndex;
        dst.secondIndex = src.secondIndex;
        dst.maxIndex = src.maxIndex;
    }

}
