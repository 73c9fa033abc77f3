/*
 * Shows one image full screen in a pinch-zoom view. The URL comes from the intent extra set by
 * start and is loaded with Glide once the layout is bound.
 */
package com.torveto.mall.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torveto.mall.R;
import com.torveto.mall.app.view.PinchImageView;

import app.base.BaseActivity;
import app.util.StatusBarUtil;

public class ImageActivity extends BaseActivity {

    @BindView(R.id.view_image)
    public PinchImageView viewImage;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ImageActivity.class);
        // The key "string" must match the one loadImage reads.
        intent.putExtra("string", url);
        context.startActivity(intent);
    }

    public final void loadImage() {
        StatusBarUtil.setStatusBarColor(this, "#000000", false);

        String url = getIntent().getStringExtra("string");

        // Glide.with(this) ties the request to this activity's lifecycle, so the load stops when
        // the activity is destroyed.
        Glide.with(this).load(url).into(viewImage);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ButterKnife.bind(this);
        loadImage();
    }
}
