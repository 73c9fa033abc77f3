package app.model;

/**
 * A ProductDetail plus an id and a checked flag.
 */
public class SelectableProduct extends ProductDetail {

    public int id;
    public boolean checked;
}
