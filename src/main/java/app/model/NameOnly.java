/*
 * Holds a single public name string, null until assigned.
 */
package app.model;

public class NameOnly {
    public String name;
}
