/*
 * Builds the view outline of a ShapeableImageView. On first use it creates a ShapeOutlineDrawable
 * from one of the view's fields and keeps it on the view. It then sets the drawable's bounds from
 * a rounded RectF of the view and copies the drawable's outline.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeableOutlineProvider extends ViewOutlineProvider {
   public final ShapeableImageView imageView;
   public final Rect bounds = new Rect();

   public ShapeableOutlineProvider(ShapeableImageView imageView) {
      this.imageView = imageView;
   }

   public final void getOutline(View view, Outline outline) {
      ShapeableImageView imageView = this.imageView;
      // When this field is null, the outline passed in is left untouched.
      if (imageView.K == null) {
         return;
      }

      // The drawable is made once and stored on the view, and later calls reuse it.
      if (imageView.I == null) {
         imageView.I = new ShapeOutlineDrawable(imageView.K);
      }

      RectF destination = imageView.e;
      // bounds is one Rect reused across calls, and RectF.round rounds each edge to the nearest
      // int before it is filled.
      Rect bounds = this.bounds;
      destination.round(bounds);
      imageView.I.setBounds(bounds);
      imageView.I.getOutline(outline);
   }
}
