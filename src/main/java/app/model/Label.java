/*
 * Mutable holder for one text string, with no behaviour.
 */
package app.model;

public class Label {

    public String text;
}
