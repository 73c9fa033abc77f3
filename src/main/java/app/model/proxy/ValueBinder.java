/*
 * Callback with one method taking a T value and a p row.
 */
package app.model.proxy;

import app.model.proxy.p;

public interface ValueBinder<T> {

    void bind(T value, p row);

}
