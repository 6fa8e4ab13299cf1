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
 * Library twin, left out of the build: no-op library hooks whose library is not identified yet (a tracer's builders, a
 * metrics start, media3-style unseekable sampler and unknown length, a context attach, a data source).
 * Moved word for word out of the union class DefaultPlatformHooks; no app code calls these members.
 */
public class DefaultPlatformHooksUnplaced implements kotlin.coroutines.CoroutineContext.Key, ContextAttacher, Transformer2, IncompatibleInterfaceReporter, TraceBuilder, ContextHost, ProducerParent, IterableAdapter {

   @Override
   public void attach(Context appContext) {
   }

   @Override
   public boolean isEnabled() {
      return true;
   }

   @Override
   public void shutdown() {
   }

   @Override
   public MetricsRecorder start() {
      return new BasicRecorder();
   }

   @Override
   public DownloadManifest createSampler() {
      return new ChunkIndexSeekMap(-9223372036854775807L);
   }

   @Override
   public long unknownLength(MediaInput input) {
      return -1L;
   }

   @Override
   public TransformResult transform(TransformRequest request) {
      return null;
   }

   @Override
   public SystemInfo getHandler() {
      return new SystemInfo();
   }

   @Override
   public DataSource2 getSource() {
      return new SimpleDataSource(false);
   }

   @Override
   public void onDelay(long durationMillis) {
   }

   @Override
   public TraceBuilder createNew() {
      return new DefaultPlatformHooks();
   }

   @Override
   public TraceBuilder createDefault() {
      return new DefaultPlatformHooks();
   }

   @Override
   public TraceBuilder createEmpty() {
      return new DefaultPlatformHooks();
   }

   @Override
   public TraceBuilder createWith(TraceParent contextState) {
      return new DefaultPlatformHooks();
   }
}
