/*
 * NamedRef subtype for countries that adds no fields of its own.
 */
package app.model;

public class Country extends NamedRef {
}
