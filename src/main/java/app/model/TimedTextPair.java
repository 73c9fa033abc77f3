/*
 * A long time value paired with two strings, first and second.
 */
package app.model;

public class TimedTextPair {
    public long time;
    public String first;
    public String second;
}
