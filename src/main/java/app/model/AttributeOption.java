/*
 * Serializable attribute entry with a key/value pair, a display name, a numeric key and selection
 * flags.
 */
package app.model;

import java.io.Serializable;

public class AttributeOption implements Serializable {

    public String attrKey;
    public String attrVal;
    public String name;
    public int key;
    public boolean checked;
    public boolean enable;
    public boolean isVanke;
}
