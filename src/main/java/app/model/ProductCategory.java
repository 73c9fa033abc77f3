/*
 * NamedRef category with its TypedRef kinds and its selected and unselected logo strings.
 */
package app.model;

import java.util.List;

public class ProductCategory extends NamedRef{

    public List<TypedRef> kinds;

    public String selectedLogo;
    public String unselectedLogo;

}
