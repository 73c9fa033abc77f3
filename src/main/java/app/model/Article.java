package app.model;

import java.io.Serializable;

/**
 * A college article. Serializable because it is passed whole in an Intent extra.
 */
public class Article implements Serializable {
    public int id;
    public String title;
    public String cover;
    public String content;
    public long createdAt;
}
