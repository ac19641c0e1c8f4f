package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Stand-in for Fresco's SimpleDraweeView (Fresco's image pipeline needs native code that cannot
 * load in this host): an ImageView that shows the image at the given uri through Universal Image
 * Loader, which the Application initialises.
 */
public class SimpleDraweeView extends ImageView {

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageURI(Uri uri) {
        if (uri == null) {
            setImageDrawable(null);
            return;
        }
        // Loads through Universal Image Loader rather than Fresco's own image pipeline.
        ImageLoader.getInstance().displayImage(uri.toString(), this);
    }
}
