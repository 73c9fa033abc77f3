/*
 * Adds nothing to NamedRef's id and name; TypedRef holds a list of these.
 */
package app.model;

public class CategoryLeaf extends NamedRef {
}
