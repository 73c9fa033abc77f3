/*
 * Loads any image source Glide accepts into the given ImageView, scoped to the context passed in.
 */
package app.ui.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImageLoader extends BaseImageLoader {
    @Override
    public void load(Context contextt, Object image, ImageView imageView) {
        Glide.with(contextt).load(image).into(imageView);
    }
}
