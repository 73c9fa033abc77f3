/*
 * A Serializable int id and name; CategoryLeaf and TypedRef extend it to reuse both fields.
 */
package app.model;

import java.io.Serializable;

public class NamedRef implements Serializable {
    public int id;
    public String name;

    public NamedRef() {}

    public NamedRef(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
