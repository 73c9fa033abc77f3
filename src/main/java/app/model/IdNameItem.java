/*
 * Same shape as IdName: an int id and a name, with two constructors.
 */
package app.model;

public class IdNameItem {
    public int id;
    public String name;

    public IdNameItem() {
    }

    public IdNameItem(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
