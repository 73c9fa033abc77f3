/*
 * A string value plus IdName items; the one-argument constructor leaves items null.
 */
package app.model;

import java.util.List;

public class ValueList {
    public String value;
    public List<IdName> items;

    public ValueList() {
    }

    public ValueList(String value) {
        this.value = value;
    }
}
