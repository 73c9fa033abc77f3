/*
 * Serializable milestone with a time span, a name, a checked flag, attached file names, an integer
 * status and a finish time.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class Milestone implements Serializable {

    public String id;

    public long startAt;
    public long endAt;

    public String name;

    public boolean checked;

    public List<String> files;

    public int status;

    public long finishTime;
}
