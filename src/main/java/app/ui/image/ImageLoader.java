/*
 * Pairs creating a view with loading an image source into it; every implementation must be
 * Serializable.
 */
package app.ui.image;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoader<T extends View> extends Serializable {
    void load(Context context, Object image, T imageView);

    T createView(Context context);
}
