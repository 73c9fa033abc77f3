/*
 * A NamedRef that also carries a list of CategoryLeaf types.
 */
package app.model;

import java.util.List;

public class TypedRef extends NamedRef {
    public List<CategoryLeaf> types;
}
