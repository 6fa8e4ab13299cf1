/*
 * Checks the matrix BottomCropImageView builds: layOut fixes the view to an exact square around a
 * bitmap of chosen pixel size and returns the nine matrix values for the tests to compare.
 */
package com.solvirel.app.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BottomCropImageViewTest {

    private float[] layOut(int drawableWidth, int drawableHeight, int size) {
        Application app = ApplicationProvider.getApplicationContext();
        app.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        BottomCropImageView view = new BottomCropImageView(app);
        Bitmap bitmap = Bitmap.createBitmap(drawableWidth, drawableHeight, Bitmap.Config.ARGB_8888);
        BitmapDrawable drawable = new BitmapDrawable(app.getResources(), bitmap);
        // Equal densities keep the drawable's intrinsic size at the bitmap's pixel size, so screen
        // density can't change the expected scale.
        drawable.setTargetDensity(bitmap.getDensity());
        view.setImageDrawable(drawable);
        int spec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, size, size);
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void wideImageIsScaledToTheHeightAndCentred() {
        // A 400x200 image in a 200 square fits its height at scale 1; the 400-wide image overflows
        // by 200, and centring shifts it left by half of that, -100.
        float[] m = layOut(400, 200, 200);
        assertEquals(1f, m[Matrix.MSCALE_X], 0.001f);
        assertEquals(-100f, m[Matrix.MTRANS_X], 0.001f);
        assertEquals(0f, m[Matrix.MTRANS_Y], 0.001f);
    }

    @Test
    public void tallImageKeepsItsTopAndLosesTheBottom() {
        // A 100x400 image needs scale 2 to fill the 200 width, giving an 800-tall image whose top
        // stays at 0, so its lower 600 pixels fall outside.
        float[] m = layOut(100, 400, 200);
        assertEquals(2f, m[Matrix.MSCALE_X], 0.001f);
        assertEquals(0f, m[Matrix.MTRANS_X], 0.001f);
        assertEquals(0f, m[Matrix.MTRANS_Y], 0.001f);
    }
}
