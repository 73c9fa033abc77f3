/*
 * NamedRef subtype for districts that adds no fields of its own.
 */
package app.model;

public class District extends NamedRef {

}
