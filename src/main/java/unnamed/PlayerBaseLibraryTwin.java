/*
 * Collects behaviours chosen by the int type fixed at construction, and each one reads the single
 * state field as its own kind of object: a Window2 scratch window for the Media3 Player methods, a
 * ShimmerSpec for the shimmer builder, a keyframe list, a KotlinType2 receiver, an AnnotationList,
 * an AppMeasurementImpl, a ConcurrentHashMap cache, or shared preferences. A method works only on
 * an instance whose constructor stored the object it casts state to; on an instance holding
 * another kind of object the cast throws ClassCastException. The Player methods read the current
 * Timeline on each call and turn next, previous, skip, rewind and media-item edits into calls to
 * the abstract seekInternal and list operations that subclasses supply. For a shimmer,
 * applyTypedAttributes fills the spec from styled attributes, computeGradientStops derives its
 * gradient, and createCopy supplies the result.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.ViewGroup;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import java.security.InvalidAlgorithmParameterException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;

/**
 * Library twin, kept out of the build: the library roles of the union class
 * PlayerBase (unnamed/PlayerBase.java), moved here word for word: Media3's BasePlayer (the timeline
 * and media-item methods over a Window2), kotlin-reflect's AbstractReceiverValue (type 1) and
 * AnnotatedImpl (type 2), Lottie's keyframe list (type 3), Firebase measurement's scope (type 12),
 * Shimmer's builder (type 9), Tink's key managers, a concurrent cache (type 13) and the abstract
 * methods their subclasses implement (all of them kept out). The int constructor is copied whole;
 * PlayerBase keeps its app cases (5 and 7). No app class uses these roles.
 */
public abstract class PlayerBaseLibraryTwin implements TypeHolder, Annotatable, AnimatableKeyframes, Player, MeasurementScope {
   /**
    * Chooses which role the instance plays and so how state is read; it is set once and never
    * changes.
    */
   public final int type;
   /**
    * Holds the one object the chosen role works on; the Player methods reuse the Window2 stored
    * here as a scratch window, so concurrent calls on one instance share it.
    */
   public Object state;

   /**
    * Measurement role (type 12); Preconditions.checkNotNull throws NullPointerException on a null
    * measurement before anything is stored.
    */
   public PlayerBaseLibraryTwin(AppMeasurementImpl measurement) {
      this.type = 12;
      com.google.android.gms.common.internal.Preconditions.checkNotNull(measurement);
      this.state = measurement;
   }

   /**
    * Annotated role (type 2); a null list is reported as argument index 0, which throws
    * IllegalArgumentException, so the following throw null is never reached.
    */
   public PlayerBaseLibraryTwin(AnnotationList annotations) {
      this.type = 2;
      if (annotations == null) {
         reportAnnotatedNull(0);
         throw null;
      }

      this.state = annotations;
   }

   /**
    * Preferences role (type 8): state is the named SharedPreferences file, opened with mode 0,
    * which is private to the app.
    */
   public PlayerBaseLibraryTwin(Context context, String name) {
      this.type = 8;
      this.state = context.getSharedPreferences(name, 0);
   }

   /**
    * Receiver role (type 1); a null receiverType is rejected the same way as a null annotation
    * list, with an IllegalArgumentException naming the parameter.
    */
   public PlayerBaseLibraryTwin(KotlinType2 receiverType) {
      this.type = 1;
      if (receiverType == null) {
         reportReceiverValueNull(0);
         throw null;
      }

      this.state = receiverType;
   }

   // Index 1 and 2 report a null return value, any other index a null constructor argument.
   public static void reportReceiverValueNull(int index) {
      // It always throws: for example, index 0 gives IllegalArgumentException "Argument for
      // @NotNull parameter 'receiverType' of …AbstractReceiverValue.<init> must not be null", and
      // index 1 gives IllegalStateException "@NotNull method …AbstractReceiverValue.getType must
      // not return null".
      String format = index != 1 && index != 2 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            : "@NotNull method %s.%s must not return null";
      // Argument messages take three slots (parameter, class, method) and return-value messages
      // take two (class, method), so the array is sized to fit the chosen format.
      Object[] args = new Object[index != 1 && index != 2 ? 3 : 2];
      if (index != 1 && index != 2) {
         args[0] = "receiverType";
      } else {
         args[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
      }

      if (index != 1) {
         if (index != 2) {
            args[1] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
         } else {
            args[1] = "getOriginal";
         }
      } else {
         args[1] = "getType";
      }

      if (index != 1 && index != 2) {
         args[2] = "<init>";
      }

      String message = String.format(format, args);
      throw index != 1 && index != 2 ? new IllegalArgumentException(message) : new IllegalStateException(message);
   }

   // Index 1 reports a null return value, any other index a null constructor argument.
   public static void reportAnnotatedNull(int index) {
      // It always throws; index 1 yields "@NotNull method …AnnotatedImpl.getAnnotations must not
      // return null" as an IllegalStateException.
      String format = index != 1 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            : "@NotNull method %s.%s must not return null";
      Object[] args = new Object[index != 1 ? 3 : 2];
      if (index != 1) {
         args[0] = "annotations";
      } else {
         args[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
      }

      if (index != 1) {
         args[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
      } else {
         args[1] = "getAnnotations";
      }

      if (index != 1) {
         args[2] = "<init>";
      }

      String message = String.format(format, args);
      throw index != 1 ? new IllegalArgumentException(message) : new IllegalStateException(message);
   }

   /**
    * Overwrites the spec's four-entry colour and position arrays in place and returns the same
    * spec, so any earlier result is changed as well.
    */
   public ShimmerSpec computeGradientStops() {
      ShimmerSpec spec = (ShimmerSpec)this.state;
      int shape = spec.shape;
      int[] colors = spec.colors;
      // A shape other than 1 gives a band that is bright in the middle,
      // base-highlight-highlight-base; shape 1 gives highlight-highlight-base-base, bright at the
      // start.
      if (shape != 1) {
         int baseColor = colors[0] = spec.baseColor;
         colors[2] = colors[1] = spec.highlightColor;
         colors[3] = baseColor;
      } else {
         colors[1] = colors[0] = spec.highlightColor;
         colors[3] = colors[2] = spec.baseColor;
      }

      float[] positions = spec.positions;
      if (shape != 1) {
         // The stops are centred on 0.5 and clamped to [0, 1]; with intensity 0 and dropoff 0.5
         // they come out as 0.25, 0.4995, 0.5005 and 0.75, and the 0.001 offset keeps the two
         // inner stops apart.
         positions[0] = Math.max((1.0F - spec.intensity - spec.dropoff) / 2.0F, 0.0F);
         positions[1] = Math.max((1.0F - spec.intensity - 0.001F) / 2.0F, 0.0F);
         positions[2] = Math.min((spec.intensity + 1.0F + 0.001F) / 2.0F, 1.0F);
         positions[3] = Math.min((spec.intensity + 1.0F + spec.dropoff) / 2.0F, 1.0F);
         return spec;
      } else {
         // With shape 1 the stops grow from 0; with intensity 0.2 and dropoff 0.5 they are 0, 0.2,
         // 0.7 and 1.
         positions[0] = 0.0F;
         positions[1] = Math.min(spec.intensity, 1.0F);
         positions[2] = Math.min(spec.intensity + spec.dropoff, 1.0F);
         positions[3] = 1.0F;
         return spec;
      }
   }

   /**
    * Each attribute is read only when present and falls back to the spec's current value. The
    * first invalid value ends the call with null, and attributes already applied before it stay
    * applied.
    */
   public PlayerBase applyTypedAttributes(TypedArray attributes) {
      if (attributes.hasValue(3)) {
         ((ShimmerSpec)this.state).clipToChildren = attributes.getBoolean(3, ((ShimmerSpec)this.state).clipToChildren);
      }

      if (attributes.hasValue(0)) {
         ((ShimmerSpec)this.state).autoStart = attributes.getBoolean(0, ((ShimmerSpec)this.state).autoStart);
      }

      if (attributes.hasValue(1)) {
         // The alpha is clamped to [0, 1] and put into the top byte, while the mask 16777215
         // (0xFFFFFF) keeps the colour's RGB bits; for example, 0.3 gives (int)76.5 = 76 as alpha.
         float baseAlpha = Math.min(1.0F, Math.max(0.0F, attributes.getFloat(1, 0.3F)));
         ShimmerSpec baseSpec = (ShimmerSpec)this.state;
         baseSpec.baseColor = (int)(baseAlpha * 255.0F) << 24 | baseSpec.baseColor & 16777215;
      }

      if (attributes.hasValue(11)) {
         float highlightAlpha = Math.min(1.0F, Math.max(0.0F, attributes.getFloat(11, 1.0F)));
         ShimmerSpec highlightSpec = (ShimmerSpec)this.state;
         highlightSpec.highlightColor = (int)(highlightAlpha * 255.0F) << 24 | 16777215 & highlightSpec.highlightColor;
      }

      if (attributes.hasValue(7)) {
         // Durations are read as int and widened to long, so the current value is narrowed to int
         // to serve as the default.
         long duration = (long)attributes.getInt(7, (int)((ShimmerSpec)this.state).animationDuration);
         if (duration < 0L) {
            ErrorReporter.illegalArgument(StringBuilderUtils.concat("Given a negative duration: ", duration));
            return null;
         }

         ((ShimmerSpec)this.state).animationDuration = duration;
      }

      if (attributes.hasValue(14)) {
         ((ShimmerSpec)this.state).repeatCount = attributes.getInt(14, ((ShimmerSpec)this.state).repeatCount);
      }

      if (attributes.hasValue(15)) {
         long repeatDelay = (long)attributes.getInt(15, (int)((ShimmerSpec)this.state).repeatDelay);
         if (repeatDelay < 0L) {
            ErrorReporter.illegalArgument(StringBuilderUtils.concat("Given a negative repeat delay: ", repeatDelay));
            return null;
         }

         ((ShimmerSpec)this.state).repeatDelay = repeatDelay;
      }

      if (attributes.hasValue(16)) {
         ((ShimmerSpec)this.state).repeatMode = attributes.getInt(16, ((ShimmerSpec)this.state).repeatMode);
      }

      int value;
      if (attributes.hasValue(5)) {
         value = attributes.getInt(5, ((ShimmerSpec)this.state).direction);
         // Only values 1, 2 and 3 are kept; any other value, for example 7, becomes 0.
         if (value == 1) {
            ((ShimmerSpec)this.state).direction = 1;
         } else if (value == 2) {
            ((ShimmerSpec)this.state).direction = 2;
         } else if (value == 3) {
            ((ShimmerSpec)this.state).direction = 3;
         } else {
            ((ShimmerSpec)this.state).direction = 0;
         }
      }

      if (attributes.hasValue(17)) {
         // Any shape value other than 1 is stored as 0, so computeGradientStops sees exactly two
         // cases.
         value = attributes.getInt(17, ((ShimmerSpec)this.state).shape);
         if (value != 1) {
            ((ShimmerSpec)this.state).shape = 0;
         } else {
            ((ShimmerSpec)this.state).shape = 1;
         }
      }

      if (attributes.hasValue(6)) {
         float dropoff = attributes.getFloat(6, ((ShimmerSpec)this.state).dropoff);
         if (dropoff < 0.0F) {
            ErrorReporter.invalidValue(dropoff, "Given invalid dropoff value: ");
            return null;
         }

         ((ShimmerSpec)this.state).dropoff = dropoff;
      }

      if (attributes.hasValue(9)) {
         // Dimensions are read in whole pixels; a negative result is rejected before the spec
         // changes.
         int width = attributes.getDimensionPixelSize(9, ((ShimmerSpec)this.state).fixedWidth);
         if (width < 0) {
            ErrorReporter.illegalArgument(StringUtils5.concat(width, "Given invalid width: "));
            return null;
         }

         ((ShimmerSpec)this.state).fixedWidth = width;
      }

      if (attributes.hasValue(8)) {
         value = attributes.getDimensionPixelSize(8, ((ShimmerSpec)this.state).fixedHeight);
         if (value < 0) {
            ErrorReporter.illegalArgument(StringUtils5.concat(value, "Given invalid height: "));
            return null;
         }

         ((ShimmerSpec)this.state).fixedHeight = value;
      }

      if (attributes.hasValue(13)) {
         float intensity = attributes.getFloat(13, ((ShimmerSpec)this.state).intensity);
         if (intensity < 0.0F) {
            ErrorReporter.invalidValue(intensity, "Given invalid intensity value: ");
            return null;
         }

         ((ShimmerSpec)this.state).intensity = intensity;
      }

      float ratio;
      if (attributes.hasValue(19)) {
         ratio = attributes.getFloat(19, ((ShimmerSpec)this.state).widthRatio);
         if (ratio < 0.0F) {
            ErrorReporter.invalidValue(ratio, "Given invalid width ratio: ");
            return null;
         }

         ((ShimmerSpec)this.state).widthRatio = ratio;
      }

      if (attributes.hasValue(10)) {
         ratio = attributes.getFloat(10, ((ShimmerSpec)this.state).heightRatio);
         if (ratio < 0.0F) {
            ErrorReporter.invalidValue(ratio, "Given invalid height ratio: ");
            return null;
         }

         ((ShimmerSpec)this.state).heightRatio = ratio;
      }

      if (attributes.hasValue(18)) {
         ((ShimmerSpec)this.state).tilt = attributes.getFloat(18, ((ShimmerSpec)this.state).tilt);
      }

      // A fully valid attribute set ends here, and the result is whatever the subclass's copy of
      // the filled spec is.
      return this.createCopy();
   }

   public abstract PlayerBase createCopy();

   public abstract KeyProto createMediaSource(ByteString2 data) throws ProtoParseException;

   public abstract Function1 createCallback(NodeKey key);

   public abstract void setListener(ReceiveChannel channel);

   /**
    * Every seek in this class ends up here. Index -1 means there is no target item, repeatCurrent
    * means the target is the current item again, and a position of -9223372036854775807L
    * (Long.MIN_VALUE + 1) means the item's default position.
    */
   public abstract void seekInternal(boolean repeatCurrent, int index, int command, long position);

   public abstract void applyAudioConfig(KeyProto key) throws InvalidAlgorithmParameterException;

   public abstract Object createDefaultValue();

   public abstract void attachListener(NodeKey key);

   public abstract void detachListeners();

   public abstract KeyProto applyProcessor(KeyProto key);

   public abstract void releaseResources();

   @Override
   public String toString() {
      // Only the keyframe role (type 3) prints its list, as "values=[…]", or an empty string when
      // the list is empty; every other role uses Object's form.
      switch (this.type) {
         case 3:
            StringBuilder builder = new StringBuilder();
            List values = (List)this.state;
            if (!values.isEmpty()) {
               builder.append("values=");
               builder.append(Arrays.toString(values.toArray()));
            }

            return builder.toString();
         default:
            return super.toString();
      }
   }

   @Override
   public DiskCacheHolder getCurrentTracks() {
      // Throws NullPointerException whenever called, as do the other accessors below that are
      // written as throw null.
      throw null;
   }

   @Override
   public AnalyticsEventHub getMediaMetadata() {
      throw null;
   }

   public Map getCustomProperties() {
      return Collections.EMPTY_MAP;
   }

   @Override
   public LoggerHolder getVideoSize() {
      throw null;
   }

   @Override
   public boolean isSeekingSupported() {
      return true;
   }

   // Seeks to index -1, i.e. reports the command without moving to another item.
   public void ignoreSeek(int command) {
      this.seekInternal(false, -1, command, -9223372036854775807L);
   }

   /**
    * An empty timeline has no next item. Repeat mode 1 is looked up as mode 0, so a mode that
    * would repeat the current item does not count that item as its own successor.
    */
   public boolean hasNextMediaItem() {
      Timeline timeline = this.getCurrentTimeline();
      int index;
      if (timeline.isEmpty()) {
         index = -1;
      } else {
         int current = this.getCurrentMediaItemIndex();
         int repeatMode = this.getRepeatMode();
         if (repeatMode == 1) {
            repeatMode = 0;
         }

         index = timeline.getNextWindowIndex(current, repeatMode, this.getShuffleModeEnabled());
      }

      return index != -1;
   }

   public boolean hasPreviousMediaItem() {
      Timeline timeline = this.getCurrentTimeline();
      int index;
      if (timeline.isEmpty()) {
         index = -1;
      } else {
         int current = this.getCurrentMediaItemIndex();
         int repeatMode = this.getRepeatMode();
         if (repeatMode == 1) {
            repeatMode = 0;
         }

         index = timeline.getPreviousWindowIndex(current, repeatMode, this.getShuffleModeEnabled());
      }

      return index != -1;
   }

   @Override
   public void seekToDefaultPosition() {
      // Seeks within the current item with no position, so seekInternal picks the item's default
      // start.
      this.seekInternal(false, this.getCurrentMediaItemIndex(), 4, -9223372036854775807L);
   }

   @Override
   public void seekToNextMediaItem() {
      Timeline timeline = this.getCurrentTimeline();
      int index;
      if (timeline.isEmpty()) {
         index = -1;
      } else {
         int current = this.getCurrentMediaItemIndex();
         index = this.getRepeatMode();
         if (index == 1) {
            index = 0;
         }

         index = timeline.getNextWindowIndex(current, index, this.getShuffleModeEnabled());
      }

      // There are three outcomes: no next item reports the command only, a lookup that lands back
      // on the current item seeks it with repeatCurrent set, and any other index seeks to that
      // item's default position.
      if (index == -1) {
         this.ignoreSeek(8);
      } else if (index == this.getCurrentMediaItemIndex()) {
         this.seekInternal(true, this.getCurrentMediaItemIndex(), 8, -9223372036854775807L);
      } else {
         this.seekInternal(false, index, 8, -9223372036854775807L);
      }
   }

   @Override
   public void seekToPreviousMediaItem() {
      // Uses command 6, while skipToPrevious reaches the same lookup with command 7, so the
      // subclass can tell the two calls apart.
      this.seekToAdjacentItem(6);
   }

   public void seekToAdjacentItem(int command) {
      Timeline timeline = this.getCurrentTimeline();
      int index;
      if (timeline.isEmpty()) {
         index = -1;
      } else {
         int current = this.getCurrentMediaItemIndex();
         index = this.getRepeatMode();
         if (index == 1) {
            index = 0;
         }

         // Mirrors the next-item lookup, including repeat mode 1 being read as 0, but walks the
         // timeline backwards.
         index = timeline.getPreviousWindowIndex(current, index, this.getShuffleModeEnabled());
      }

      if (index == -1) {
         this.ignoreSeek(command);
      } else if (index == this.getCurrentMediaItemIndex()) {
         this.seekInternal(true, this.getCurrentMediaItemIndex(), command, -9223372036854775807L);
      } else {
         this.seekInternal(false, index, command, -9223372036854775807L);
      }
   }

   @Override
   public void seekToWindow(int index) {
      this.seekInternal(false, index, 10, -9223372036854775807L);
   }

   @Override
   public void seekToWindowPosition(int index, long position) {
      this.seekInternal(false, index, 10, position);
   }

   @Override
   public long getCurrentTimelineDuration() {
      Timeline timeline = this.getCurrentTimeline();
      if (timeline.isEmpty()) {
         return -9223372036854775807L;
      } else {
         // The window's length is stored in microseconds and converted to milliseconds; an empty
         // timeline answers the unset marker instead.
         long durationUs = timeline.getWindow(this.getCurrentMediaItemIndex(), (Window2)this.state, 0L).durationUs;
         return androidx.media3.common.util.Util.usToMs(durationUs);
      }
   }

   @Override
   public long getContentBufferedPosition() {
      Window2 window = (Window2)this.state;
      Timeline timeline = this.getCurrentTimeline();
      if (timeline.isEmpty()) {
         return -9223372036854775807L;
      } else if (timeline.getWindow(this.getCurrentMediaItemIndex(), window, 0L).windowStartTimeMs == -9223372036854775807L) {
         return -9223372036854775807L;
      } else {
         // Gives the wall-clock time, corrected by the window's epoch offset, minus the window
         // start and the content position; for example, now 10000, start 4000 and position 5000
         // give 1000.
         return androidx.media3.common.util.Util.getNowUnixTimeMs(window.elapsedRealtimeEpochOffsetMs) - window.windowStartTimeMs - this.getContentPosition();
      }
   }

   @Override
   public int getBufferedPercentage() {
      // Answers 0 unless command 16 is available; when both values are known, a zero duration
      // counts as fully buffered.
      if (!this.isCommandAvailable(16)) {
         return 0;
      } else {
         long bufferedPosition = this.getBufferedPosition();
         long duration = this.getDuration();
         if (bufferedPosition != -9223372036854775807L && duration != -9223372036854775807L) {
            if (duration == 0L) {
               return 100;
            } else {
               // Takes buffered over duration as a whole percent clamped to 0..100; for example,
               // 30000 of 120000 gives 25.
               return androidx.media3.common.util.Util.constrainValue(androidx.media3.common.util.Util.percentInt(bufferedPosition, duration), 0, 100);
            }
         } else {
            return 0;
         }
      }
   }

   @Override
   public boolean isPlaying() {
      // All three conditions must hold: playback state 3, play-when-ready set, and no suppression
      // reason (0).
      return this.getPlaybackState() == 3 && this.getPlayWhenReady() && this.getPlaybackSuppressionReason() == 0;
   }

   @Override
   public void skipToPrevious() {
      // An empty timeline or a playing ad turns the skip into a reported command with no movement.
      if (!this.getCurrentTimeline().isEmpty() && !this.isPlayingAd()) {
         boolean hasPrevious = this.hasPreviousMediaItem();
         // hasSeekableWindow tests the window's isLive(), and isCurrentMediaItemLive tests its
         // isDynamic flag; when the first holds and the second does not, the skip goes to the
         // previous item if there is one.
         if (this.hasSeekableWindow() && !this.isCurrentMediaItemLive()) {
            if (hasPrevious) {
               this.seekToAdjacentItem(7);
            } else {
               this.ignoreSeek(7);
            }
         } else if (hasPrevious && this.getCurrentPosition() <= this.getMaxSeekToPreviousPosition()) {
            this.seekToAdjacentItem(7);
         } else {
            this.seekInternal(false, this.getCurrentMediaItemIndex(), 7, 0L);
         }
      } else {
         this.ignoreSeek(7);
      }
   }

   @Override
   public void skipToNext() {
      if (!this.getCurrentTimeline().isEmpty() && !this.isPlayingAd()) {
         // The next index is computed again here with the same repeat-mode rule, and command 9 is
         // used for every outcome.
         if (this.hasNextMediaItem()) {
            Timeline timeline = this.getCurrentTimeline();
            int index;
            if (timeline.isEmpty()) {
               index = -1;
            } else {
               int current = this.getCurrentMediaItemIndex();
               index = this.getRepeatMode();
               if (index == 1) {
                  index = 0;
               }

               index = timeline.getNextWindowIndex(current, index, this.getShuffleModeEnabled());
            }

            if (index == -1) {
               this.ignoreSeek(9);
            } else if (index == this.getCurrentMediaItemIndex()) {
               this.seekInternal(true, this.getCurrentMediaItemIndex(), 9, -9223372036854775807L);
            } else {
               this.seekInternal(false, index, 9, -9223372036854775807L);
            }
         } else if (this.hasSeekableWindow() && this.isCurrentMediaItemSeekable()) {
            this.seekInternal(false, this.getCurrentMediaItemIndex(), 9, -9223372036854775807L);
         } else {
            this.ignoreSeek(9);
         }
      } else {
         this.ignoreSeek(9);
      }
   }

   @Override
   public void setMediaItem(MediaItem2 item) {
      // A single item is wrapped in a one-element list and handed to addMediaItems.
      this.addMediaItems(ControllerInfoList.of(item));
   }

   @Override
   public void setMediaItemAt(MediaItem2 item, long position) {
      // Passes start index 0 and the given position along with the one-item list to setMediaItems.
      this.setMediaItems(ControllerInfoList.of(item), 0, position);
   }

   @Override
   public void addMediaItem(int index, MediaItem2 item) {
      // The index is turned into the one-slot range [index, index + 1) for replaceMediaItemRange.
      this.replaceMediaItemRange(index, index + 1, ControllerInfoList.of(item));
   }

   @Override
   public void replaceMediaItem(MediaItem2 item) {
      this.addMediaItems(ControllerInfoList.of(item));
   }

   @Override
   public void appendMediaItems(List items) {
      // Inserting at Integer.MAX_VALUE hands the subclass the largest possible index for the
      // insertion.
      this.insertMediaItems(Integer.MAX_VALUE, items);
   }

   @Override
   public void moveMediaItem(int from, int to) {
      // Moving an item onto itself is skipped; any other move is a one-item range.
      if (from != to) {
         this.moveMediaItems(from, from + 1, to);
      }
   }

   @Override
   public void removeMediaItem(int index) {
      this.removeMediaItems(index, index + 1);
   }

   @Override
   public void removeAllMediaItems() {
      // Removes the range from 0 to Integer.MAX_VALUE, so the subclass gets a range covering every
      // index.
      this.removeMediaItems(0, Integer.MAX_VALUE);
   }

   @Override
   public MediaItem2 getCurrentMediaItem() {
      Timeline timeline = this.getCurrentTimeline();
      if (timeline.isEmpty()) {
         return null;
      } else {
         // Fills the shared scratch window for the current index and reads its item; an empty
         // timeline gives null.
         return timeline.getWindow(this.getCurrentMediaItemIndex(), (Window2)this.state, 0L).mediaItem;
      }
   }

   @Override
   public boolean isCurrentMediaItemLive() {
      Timeline timeline = this.getCurrentTimeline();
      if (timeline.isEmpty()) {
         return false;
      } else {
         return timeline.getWindow(this.getCurrentMediaItemIndex(), (Window2)this.state, 0L).isDynamic;
      }
   }

   @Override
   public boolean isCurrentMediaItemSeekable() {
      Timeline timeline = this.getCurrentTimeline();
      if (timeline.isEmpty()) {
         return false;
      } else {
         return timeline.getWindow(this.getCurrentMediaItemIndex(), (Window2)this.state, 0L).isSeekable;
      }
   }

   @Override
   public void seekTo(long position) {
      this.seekInternal(false, this.getCurrentMediaItemIndex(), 5, position);
   }

   @Override
   public void rewind() {
      // The back increment is subtracted and the target is clamped to [0, duration] when the
      // duration is known; for example, position 4000 with an increment of 10000 lands at 0.
      long offset = -this.getSeekBackIncrement();
      long target = this.getCurrentPosition() + offset;
      long duration = this.getDuration();
      if (duration != -9223372036854775807L) {
         target = Math.min(target, duration);
      }

      target = Math.max(target, 0L);
      this.seekInternal(false, this.getCurrentMediaItemIndex(), 11, target);
   }

   @Override
   public void fastForward() {
      long increment = this.getSeekForwardIncrement();
      // Uses the same clamp going forward; for example, 50000 plus 15000 on a 60000 duration lands
      // at 60000.
      long target = this.getCurrentPosition() + increment;
      long duration = this.getDuration();
      if (duration != -9223372036854775807L) {
         target = Math.min(target, duration);
      }

      target = Math.max(target, 0L);
      this.seekInternal(false, this.getCurrentMediaItemIndex(), 12, target);
   }

   @Override
   public void pause() {
      this.setPlayWhenReady(false);
   }

   @Override
   public void play() {
      this.setPlayWhenReady(true);
   }

   @Override
   public void setPlaybackSpeed(float speed) {
      // Only the speed changes; the pitch of the current parameters is carried over into the new
      // ones.
      PlaybackSpeedParams params = this.getPlaybackParameters();
      this.setPlaybackParameters(new PlaybackSpeedParams(speed, params.pitch));
   }

   @Override
   public boolean isCommandAvailable(int command) {
      // The check is a membership test on the subclass's current command set, so its answer can
      // change between calls.
      return this.getAvailableCommands().contains(command);
   }

   @Override
   public BackgroundScheduler getVideoSurface() {
      throw null;
   }

   @Override
   public Context getContext() {
      throw null;
   }

   @Override
   public KotlinType2 getType() {
      // Receiver role only; a state that has become null is reported as return index 1, which
      // throws IllegalStateException.
      KotlinType2 receiverType = (KotlinType2)this.state;
      if (receiverType == null) {
         reportReceiverValueNull(1);
         throw null;
      }

      return receiverType;
   }

   public void propagateSetup() {
      // Measurement role only; the scheduler is checked by checkInitialized before setup is passed
      // on to it.
      BackgroundScheduler scheduler = ((AppMeasurementImpl)this.state).scheduler;
      AppMeasurementImpl.checkInitialized(scheduler);
      scheduler.propagateSetup();
   }

   @Override
   public AnnotationList getAnnotations() {
      AnnotationList annotations = (AnnotationList)this.state;
      if (annotations == null) {
         reportAnnotatedNull(1);
         throw null;
      }

      return annotations;
   }

   @Override
   public boolean isPlaylistEmpty() {
      // Keyframe role only: the list counts as empty when it has no keyframes, or only one
      // keyframe that has no interpolators.
      List keyframes = (List)this.state;
      return keyframes.isEmpty() || keyframes.size() == 1 && ((Keyframe)keyframes.get(0)).hasNoInterpolators();
   }

   @Override
   public List getPlaylist() {
      return (List)this.state;
   }

   /**
    * Chooses the state for the roles built from a number: type 5 leaves it null, types 7, 9, 10
    * and 13 each get their own object, and any other number, the Player role included, gets a
    * fresh Window2.
    */
   public PlayerBaseLibraryTwin(int type) {
      this.type = type;
      switch (type) {
         case 5:
            break;
         case 7:
            this.state = DocumentAction.CLOSE_READER;
            break;
         case 9:
            this.state = new ShimmerSpec();
            break;
         case 10:
            this.state = new Object();
            break;
         case 13:
            this.state = new ConcurrentHashMap();
            break;
         default:
            this.state = new Window2();
      }
   }

   /**
    * Cache role only. A present value is returned at once; otherwise a new default value is
    * offered with putIfAbsent, and if another thread stored one first, that value is returned and
    * the new one is dropped.
    */
   public Object getOrCreateCachedValue(CacheKey key, SemanticsUtils nodes) {
      ConcurrentHashMap cache = (ConcurrentHashMap)this.state;
      Object cached = cache.get(key);
      if (cached != null) {
         return cached;
      } else {
         Object created = this.createDefaultValue();
         Object existing = cache.putIfAbsent(key, created);
         if (existing == null) {
            // Only the call whose value went into the cache walks the nodes, reading getItem for
            // each node equal to NodeMarkers.DEFAULT.
            int count = nodes.size();

            for (int i = 0; i < count; i++) {
               if (NodeMarkers.DEFAULT.equals(nodes.getNode(i))) {
                  nodes.getItem(i);
               }
            }

            return created;
         } else {
            return existing;
         }
      }
   }

   @Override
   public boolean hasSeekableWindow() {
      Timeline timeline = this.getCurrentTimeline();
      // Answers true only for a non-empty timeline whose current window reports isLive().
      return !timeline.isEmpty() && timeline.getWindow(this.getCurrentMediaItemIndex(), (Window2)this.state, 0L).isLive();
   }
}
