/*
 * Code and name pair with an attached integer count.
 */
package app.model;

public class CodeName {

    public String code;
    public String name;

    public int count;
}
