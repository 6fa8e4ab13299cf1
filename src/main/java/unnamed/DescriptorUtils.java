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
 * Library twin, left out of the build: the kotlin-reflect DFS.Neighbors lambda that lists a callable's overridden descriptors
 * (DescriptorUtilsKt's collectReachable neighbours).
 * Moved word for word out of the union class DefaultPlatformHooks; no app code calls these members.
 */
public class DescriptorUtils {

   @Override
   public Iterable toIterable(Object value) {
      Candidate candidate = (Candidate) value;
      if (candidate != null) {
         Collection overridden = candidate.getOverridden();
         if (overridden != null) {
            return (Iterable) overridden;
         }
      }

      // A null candidate, or a null overridden collection, gives an empty iterable.
      return NoElements.INSTANCE;
   }
}
