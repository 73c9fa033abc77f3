/*
 * Mutable holder for one text string, with no behaviour.
 */
package app.model;

public class TextHolder {

    public String text;
}
