/*
 * NamedRef for a province that holds its list of cities.
 */
package app.model;

import java.util.List;

public class Province extends NamedRef {

    public List<City> cities;
}
