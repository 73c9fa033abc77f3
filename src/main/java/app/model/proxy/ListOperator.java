/*
 * Wraps one OsList together with its realm and element class. Subclasses supply type checks and
 * object reads and writes. The final methods route null to setNull or insertNull and forward
 * removal, clearing and size to the OsList.
 */
package app.model.proxy;

import io.realm.internal.OsList;

public abstract class ListOperator<T> {

    public final f.b.a realm;
    public final Class<T> elementClass;
    public final OsList osList;

    public ListOperator(f.b.a realm, OsList osList, Class<T> clazz) {
        this.realm = realm;
        this.elementClass = clazz;
        this.osList = osList;
    }

    public abstract void checkValue(Object value);

    public abstract void appendValue(Object value);

    public void setNull(int pos) {
        osList.r(pos);
    }

    public abstract void setObject(int pos, Object value);

    public abstract T getValue(int pos);

    public final boolean isValid() {
        return osList.u();
    }

    public final void removeAt(int pos) {
        osList.v(pos);
    }

    public final void clearAll() {
        osList.w();
    }

    /**
     * checkValue runs first, so a rejected value leaves the list unchanged. A null value is
     * inserted at position size(), the end.
     */
    public final void addValue(Object value) {
        checkValue(value);
        if (value == null) {
            insertNull(size());
        } else {
            appendValue(value);
        }
    }

    public final void removeAll() {
        osList.g();
    }

    public final void setValue(int index, Object value) {
        checkValue(value);
        if (value == null) {
            setNull(index);
        } else {
            setObject(index, value);
        }
    }

    public final int size() {
        final long size = osList.G();
        // Clamps the long size to int: for example, 3 stays 3 and 5000000000 becomes
        // Integer.MAX_VALUE.
        return (size < Integer.MAX_VALUE) ? (int) size : Integer.MAX_VALUE;
    }

    public final T replaceValue(int index, Object value) {
        checkValue(value);
        // The old element is read before the write so that it can be returned.
        final T oldValue = getValue(index);
        if (value == null) {
            setNull(index);
        } else {
            setObject(index, value);
        }
        return oldValue;
    }

    public void insertNull(int pos) {
        osList.D(pos);
    }

    public abstract void insertObject(int pos, Object value);

}
