/*
 * Serializable product brand with an id, a name, a first letter and a numeric level.
 */
package app.model;

import java.io.Serializable;

public class ProductBrand implements Serializable {

    public int id;
    public String name;
    public String firstLetter;
    public int level;

    /**
     * Maps level 0, 1 and 2 to the A, B and C grade labels; any other level, such as 3 or -1,
     * gives an empty string.
     */
    public String levelLabel() {
        if (level == 0) {
            return "A级";
        } else if (level == 1) {
            return "B级";
        } else if (level == 2) {
            return "C级";
        }
        return "";
    }
}
