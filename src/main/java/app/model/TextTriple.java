/*
 * Three public strings, first to third, each null until set.
 */
package app.model;

public class TextTriple {
    public String first;
    public String second;
    public String third;
}
