/*
 * Pairs a long group id with a list of AttributeOption items.
 */
package app.model;

import java.util.List;

public class GroupedItems {
    public long groupId;
    public List<AttributeOption> items;
}
