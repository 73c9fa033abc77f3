/*
 * Two public strings, first and second, both null until set.
 */
package app.model;

public class TextPair {
    public String first;
    public String second;
}
