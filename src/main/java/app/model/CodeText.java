/*
 * Holds an int code and its text, which start as 0 and null.
 */
package app.model;

public class CodeText {
    public int code;
    public String text;
}
