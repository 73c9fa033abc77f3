package app.model;

import java.util.List;

/**
 * An article board: its id is the article category id, with the articles shown under it.
 */
public class Blackboard {
    public int id;
    public String name;
    public List<Article> articles;
}
