// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the SDK's
// internal fade from a placeholder to a rendered page bitmap.
package com.pspdfkit.framework;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public class CrossFadeDrawable extends TransitionDrawable {
    public CrossFadeDrawable(Resources resources, Bitmap bitmap, Drawable placeholder, boolean fade) {
        super(new Drawable[]{placeholder != null ? placeholder : new BitmapDrawable(resources, bitmap),
                new BitmapDrawable(resources, bitmap)});
        setCrossFadeEnabled(true);
        startTransition(fade ? 200 : 0);
    }
}
