/*
 * Wraps a single Province reference, null until a caller assigns it.
 */
package app.model;

public class ProvinceWrapper {
    public Province province;
}
