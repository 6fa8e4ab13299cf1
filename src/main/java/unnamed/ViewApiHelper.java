package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.TypedArray;
import android.graphics.RenderNode;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Window;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.solvirel.app.reader0.R;

import java.io.FileNotFoundException;

public abstract class ViewApiHelper {
    public static void setRenderAlpha(RenderNode renderNode, float f2) {
        renderNode.setAlpha(f2);
    }

    /**
     * Context runs from 0 to i2 and is always left-to-right. Option 2 is Paint.CURSOR_BEFORE, the
     * position before offset i3.
     */
    public static int nextRunCursor(TextPaint textPaint, CharSequence charSequence, int i2, int i3) {
        return textPaint.getTextRunCursor(charSequence, 0, i2, false, i3, 2);
    }

    public static AssetFileDescriptor openImageAsset(ContentResolver contentResolver, Uri uri, Bundle bundle) throws FileNotFoundException {
        return contentResolver.openTypedAssetFile(uri, "image/*", bundle, null);
    }

    public static void setRenderScaleY(RenderNode renderNode, float f2) {
        renderNode.setScaleY(f2);
    }

    public static void setRenderClipToBounds(RenderNode renderNode, boolean z2) {
        renderNode.setClipToBounds(z2);
    }

    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void saveDefaultStyleable(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray) {
        // Records attributes with no default style attribute and the CoordinatorLayout widget
        // style as the default resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, 0, R.style.Widget_Support_CoordinatorLayout);
    }

    public static void saveStyleableWithIndex(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i2) {
        // Here the caller's i2 is the default style attribute and no default style resource is
        // given.
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i2, 0);
    }

    public static int runCursor(TextPaint textPaint, CharSequence charSequence, int i2, int i3) {
        // Same as nextRunCursor but with option 0, Paint.CURSOR_AFTER.
        return textPaint.getTextRunCursor(charSequence, 0, i2, false, i3, 0);
    }

    public static AssetFileDescriptor openTypedAsset(ContentResolver contentResolver, Uri uri, Bundle bundle) throws FileNotFoundException {
        return contentResolver.openTypedAssetFile(uri, "image/*", bundle, null);
    }

    public static void setRenderTranslateY(RenderNode renderNode, float f2) {
        renderNode.setTranslationY(f2);
    }

    public static void setRenderClipToOutline(RenderNode renderNode, boolean z2) {
        renderNode.setClipToOutline(z2);
    }

    public static void enableNavBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(true);
    }
}
