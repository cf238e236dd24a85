/*
 * Loads a content image into an ImageView at the view's measured size. It waits for a pre-draw
 * pass and asks the content helper for a URL built from that width and height. It then has Glide
 * fetch the image, adding an Authorization header when a token is given and showing a solid
 * title-colour drawable while loading or on error.
 */
package com.evtelix.content.players.media.audio;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.evtelix.content.players.pdf.ContentHelperInterface;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class LoadImageUtils {
    public static void loadImage(Context context, String authToken, ImageView imageContainer, int titleColorVal, ContentHelperInterface contentHelperInterface) {
        imageContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Unregistering before doing anything else means this body runs on one pre-draw
                // pass only; returning true lets that frame draw either way.
                imageContainer.getViewTreeObserver().removeOnPreDrawListener(this);

                int height = imageContainer.getMeasuredHeight();
                int width = imageContainer.getMeasuredWidth();

                if (height == 0 || width == 0)
                    return true;

                // Measured pixel sizes go in as decimal strings, so a 320 by 180 view asks for
                // "320" and "180"; an empty URL loads nothing.
                String url = contentHelperInterface.getContentImageUrl(Integer.toString(width), Integer.toString(height));

                if (!TextUtils.isEmpty(url)) {
                    LazyHeaders.Builder lazyHeadersBuilder = new LazyHeaders.Builder();

                    if (!TextUtils.isEmpty(authToken))
                        lazyHeadersBuilder.addHeader("Authorization", authToken);

                    GlideUrl glideUrl = new GlideUrl(url, lazyHeadersBuilder.build());

                    // One drawable serves as both placeholder and error image.
                    ColorDrawable noImageAvailableDrawable = new ColorDrawable(titleColorVal);


                    Glide.with(context)
                         .load(glideUrl)
                         .centerCrop()
                         .error(noImageAvailableDrawable)
                         .placeholder(noImageAvailableDrawable)
                         .transition(DrawableTransitionOptions.withCrossFade())
                         .into(imageContainer);
                }
                return true;
            }
        });
    }
}
