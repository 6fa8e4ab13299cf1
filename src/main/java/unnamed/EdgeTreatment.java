package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.RecomposerInfo;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.text.StringsKt;
import okhttp3.ResponseBody;

/**
 * Library twin, left out of the build: com.google.android.material.shape.EdgeTreatment (getEdgePath, forceIntersection); OffsetPainter is its
 * OffsetEdgeTreatment.
 * Moved word for word out of the union class DefaultPlatformHooks; no app code calls these members.
 */
public class EdgeTreatment {

   public boolean isSpecialType() {
      // True only for instances of the OverrideHooks subclass.
      return this instanceof OverrideHooks;
   }

   public void drawLineTo(float nextX, float nextY, float lineLength, EdgePath path) {
      // The line goes to nextX at y 0; nextY and lineLength are not used.
      path.lineTo(nextX, 0.0F);
   }
}
