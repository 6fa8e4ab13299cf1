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
 * Library twin, left out of the build: retrofit2.BuiltInConverters (the ResponseBody pass-through converter).
 * Moved word for word out of the union class DefaultPlatformHooks; no app code calls these members.
 */
public class BuiltInConverters implements ResponseConverter {

   @Override
   public Object castResponseBody(Object body) {
      return (ResponseBody)body;
   }
}
