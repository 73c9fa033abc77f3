/*
 * NamedRef for a city that holds its list of districts.
 */
package app.model;

import java.util.List;

public class City extends NamedRef {

    public List<District> districts;
}
