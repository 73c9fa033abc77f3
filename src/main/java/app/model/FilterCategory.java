package app.model;

import java.util.List;

/**
 * A course filter category; selected marks the one in use and children are its sub-categories.
 */
public class FilterCategory {
    public int id;
    public String name;
    public boolean selected;
    public List<FilterCategory> children;

    public FilterCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
