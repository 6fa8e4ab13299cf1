/*
 * An immutable Lottie fill description holding a name, a path fill type, two FillRule brushes and
 * flags for whether filling is enabled and the shape is visible. createContent turns it into a
 * FillContent for a layer and passes this model along.
 */
package unnamed;

import android.graphics.Path;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

public final class ShapeFill implements ContentModel {
   public final String name;
   public final boolean fillEnabled;
   public final Path.FillType fillType;
   public final FillRule brush;
   public final FillRule overlayBrush;
   public final boolean visible;

   public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType, FillRule brush, FillRule overlayBrush, boolean visible) {
      this.name = name;
      this.fillEnabled = fillEnabled;
      this.fillType = fillType;
      this.brush = brush;
      this.overlayBrush = overlayBrush;
      this.visible = visible;
   }

   public final Content createContent(LottieDrawable drawable, LottieComposition composition, BaseLayer layer) {
      return new FillContent(drawable, layer, this);
   }

   public final String toString() {
      // The text has a color label with no value and carries only fillEnabled, closed by '}'.
      return ReadingFilter.appendBoolean(new StringBuilder("ShapeFill{color=, fillEnabled="), this.fillEnabled, '}');
   }
}
