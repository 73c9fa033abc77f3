/*
 * An int id and a name, set through either constructor or directly.
 */
package app.model;

public class IdName {
    public int id;
    public String name;

    public IdName() {
    }

    public IdName(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
