/*
 * Category with a code and a name whose children are Milestone entries.
 */
package app.model;

import java.util.List;

public class Category {

    public String code;
    public String name;
    public List<Milestone> children;
}
