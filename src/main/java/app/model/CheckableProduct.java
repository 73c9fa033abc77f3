/*
 * ProductDetail with an added checked flag that stays Serializable.
 */
package app.model;

import java.io.Serializable;

public class CheckableProduct extends ProductDetail implements Serializable {

    public boolean checked;
}
