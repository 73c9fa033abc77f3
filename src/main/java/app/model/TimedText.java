/*
 * A long time value paired with one text string.
 */
package app.model;

public class TimedText {
    public long time;
    public String text;
}
