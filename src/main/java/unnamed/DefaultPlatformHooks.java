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
 * One stateless class behind many unrelated interfaces, mostly returning defaults or doing
 * nothing. The static instances are distinct objects, so they differ only by identity.
 */
public class DefaultPlatformHooks implements ElapsedClock, kotlin.coroutines.CoroutineContext.Key, ContextAttacher, Transformer2, Named, InsetsListener, LengthEstimator, TokenGrantConfig, IncompatibleInterfaceReporter, TraceBuilder, ContextHost, ProducerParent, IterableAdapter, ResponseConverter, FlagSupplier {
   public static final DefaultPlatformHooks INSTANCE = new DefaultPlatformHooks();
   public static final DefaultPlatformHooks DEFAULT = new DefaultPlatformHooks();
   public static final DefaultPlatformHooks SHARED = new DefaultPlatformHooks();
   public static final DefaultPlatformHooks NO_OP = new DefaultPlatformHooks();
   public static final DefaultPlatformHooks IDENTITY = new DefaultPlatformHooks();
   public static final DefaultPlatformHooks SIMPLE = new DefaultPlatformHooks();
   public static final DefaultPlatformHooks BASIC = new DefaultPlatformHooks();
   public static final DefaultPlatformHooks STANDARD = new DefaultPlatformHooks();

   // Unlinks the entry from the ordered persistent set and retries until the state update wins.
   public static final void removeFromRunning(RecomposerInfo info) {
      MutableValueFlow flow = Recomposer.z;
      MutableValueFlow current;
      OrderedSetState value;
      OrderedSetState updated;
      do {
         current = Recomposer.z;
         value = (OrderedSetState) current.getValue();
         HashMapSnapshot map = value.map;
         LinkPair links = (LinkPair) map.get(info);
         // A missing entry keeps the same state, so the loop ends without a compareAndSet.
         if (links == null) {
            updated = value;
         } else {
            Object previous = links.previous;
            Object next = links.next;
            HashTrieNode root = map.root;
            // A null key is looked up with hash 0.
            HashTrieNode newRoot = root.remove(info != null ? info.hashCode() : 0, 0, info);
            // The trie root is unchanged when nothing was removed, so the size drops only on a
            // real removal.
            if (root != newRoot) {
               if (newRoot == null) {
                  map = HashMapSnapshot.EMPTY;
               } else {
                  map = new HashMapSnapshot(newRoot, map.size - 1);
               }
            }
            ChainEnd end = ChainEnd.INSTANCE;
            // ChainEnd means no neighbour. Each existing neighbour is relinked so the removed
            // entry is skipped.
            if (previous != end) {
               LinkPair previousLinks = (LinkPair) map.get(previous);
               map = map.put(previous, new LinkPair(previousLinks.previous, next));
            }
            if (next != end) {
               LinkPair nextLinks = (LinkPair) map.get(next);
               map = map.put(next, new LinkPair(previous, nextLinks.next));
            }
            // When the removed entry was first, its next entry becomes first.
            Object first = previous != end ? value.first : next;
            // last stays the same unless the removed entry was last; then its previous entry
            // becomes last.
            if (next != end) {
               previous = value.last;
            }
            updated = new OrderedSetState(first, previous, map);
         }
      } while (value != updated && !current.compareAndSet(value, updated));
   }

   // Parses groups of four comma separated integers, the groups separated by '-'.
   public static RectSpec[] parseRects(String s) {
      ArrayList list = new ArrayList();
      // A null input gives an empty array.
      if (s != null) {
         Iterable groups = StringsKt.split$default(s, new char[]{'-'}, false, 0, 6, null);
         if (groups != null) {
            for (String group : (Iterable<String>) groups) {
               List values = StringsKt.split$default(group, new char[]{','}, false, 0, 6, null);
               // Groups without exactly four parts are skipped; a part that is not a number throws
               // NumberFormatException.
               if (values.size() == 4) {
                  list.add(new RectSpec(Integer.parseInt((String) values.get(0)),
                          Integer.parseInt((String) values.get(1)), Integer.parseInt((String) values.get(2)),
                          Integer.parseInt((String) values.get(3))));
               }
            }
         }
      }
      return (RectSpec[]) list.toArray(new RectSpec[0]);
   }

   @Override
   public Object passThrough(Object event) {
      SolvirelEventSink sink = (SolvirelEventSink) event;
      // The result of getComponent is discarded; the event is returned unchanged.
      AppBinder.INSTANCE.getComponent();
      return sink;
   }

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

   public boolean isSpecialType() {
      // True only for instances of the OverrideHooks subclass.
      return this instanceof OverrideHooks;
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
   public String getTitle() {
      return "ig_refresh_token";
   }

   @Override
   public SystemInfo getHandler() {
      return new SystemInfo();
   }

   @Override
   public String getSubtitle() {
      return "refresh_access_token";
   }

   @Override
   public DataSource2 getSource() {
      return new SimpleDataSource(false);
   }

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

   @Override
   public void onDelay(long durationMillis) {
   }

   @Override
   public TraceBuilder createNew() {
      return new DefaultPlatformHooks();
   }

   public void drawLineTo(float nextX, float nextY, float lineLength, EdgePath path) {
      // The line goes to nextX at y 0; nextY and lineLength are not used.
      path.lineTo(nextX, 0.0F);
   }

   @Override
   public Object castResponseBody(Object body) {
      return (ResponseBody)body;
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
   public long measureText(ParseReader reader, int position) {
      String text = ((TextHolder) reader.source).state.buffer.getText();
      // Packs the start and end of the line around position into one long.
      return CommonUtils.packRange(ViewThemeHelper.findLineStart(position, text), ViewThemeHelper.findLineEnd(position, text));
   }

   @Override
   public Object getCampaignParams() {
      List flags = MeasurementFlags.ALL;
      ConfigFlagHolder.INSTANCE.get();
      return (String)ScrollConfig.DEFAULT_CONFIG.createFlag(4, "measurement.gbraid_campaign.campaign_params_triggering_info_update", "gclid,gbraid,gad_campaignid").get();
   }

   @Override
   public TraceBuilder createWith(TraceParent contextState) {
      return new DefaultPlatformHooks();
   }

   @Override
   public long elapsedRealtime() {
      // Monotonic time since boot, deep sleep included, so wall-clock changes do not affect it.
      return SystemClock.elapsedRealtime();
   }
}
