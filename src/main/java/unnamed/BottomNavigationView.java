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
 * Library twin, left out of the build: com.google.android.material.bottomnavigation.BottomNavigationView's window-insets listener
 * (ViewUtils.OnApplyWindowInsetsListener with RelativePadding).
 * Moved word for word out of the union class DefaultPlatformHooks; no app code calls these members.
 */
public class BottomNavigationView implements InsetsListener {

   // Adds the bottom inset, then the horizontal insets swapped for right-to-left layouts.
   @Override
   public WindowInsetsSnapshot applyWindowInsets(View view, WindowInsetsSnapshot insets, InitialPadding initialPadding) {
      boolean isRtl = true;
      int bottom = initialPadding.bottom;
      // The sums are written back into initialPadding, so its values change with every call.
      initialPadding.bottom = insets.getBottom() + bottom;
      // Layout direction 1 is View.LAYOUT_DIRECTION_RTL. In RTL with left 10 and right 20, start
      // grows by 20 and end by 10.
      if (view.getLayoutDirection() != 1) {
         isRtl = false;
      }

      int left = insets.getLeft();
      int right = insets.getRight();
      initialPadding.start += isRtl ? right : left;
      initialPadding.end += isRtl ? left : right;
      view.setPaddingRelative(initialPadding.start, initialPadding.top, initialPadding.end, initialPadding.bottom);
      return insets;
   }
}
