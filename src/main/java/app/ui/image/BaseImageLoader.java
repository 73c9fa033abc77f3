/*
 * Gives subclasses a default createView that returns a plain ImageView, so they only implement
 * load.
 */
package app.ui.image;

import android.content.Context;
import android.widget.ImageView;

public abstract class BaseImageLoader implements ImageLoader<ImageView> {
    @Override
    public ImageView createView(Context context) {
        return new ImageView(context);
    }
}
