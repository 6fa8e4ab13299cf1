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
 * Library twin, left out of the build: androidx.compose.foundation.text.selection.SelectionAdjustment.Paragraph (paragraph boundary
 * of an offset, packed as a TextRange).
 * Moved word for word out of the union class DefaultPlatformHooks; no app code calls these members.
 */
public class SelectionAdjustment implements LengthEstimator {

   @Override
   public long measureText(ParseReader reader, int position) {
      String text = ((TextHolder) reader.source).state.buffer.getText();
      // Packs the start and end of the line around position into one long.
      return CommonUtils.packRange(ViewThemeHelper.findLineStart(position, text), ViewThemeHelper.findLineEnd(position, text));
   }
}
