/*
 * Serializable group name paired with its list of attribute options.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class AttributeGroup implements Serializable {

    public String group;
    public List<AttributeOption> options;
}
