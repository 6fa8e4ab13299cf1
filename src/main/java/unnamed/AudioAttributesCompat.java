/*
 * Holds seven audio attribute values as immutable fields, so they can be read from a platform
 * AudioAttributes, rebuilt into one, or saved to and restored from a Bundle. fromAudioAttributes
 * calls only the getters the running SDK level has and uses the DEFAULT values for the rest.
 * getAudioAttributesCompat applies the same version checks to a builder and caches the result.
 * toBundle writes a key only for a value that differs from DEFAULT, and fromBundle falls back to
 * DEFAULT for each missing key, so a round trip restores every field.
 */
package unnamed;

import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;

public final class AudioAttributesCompat {

  /**
   * Stays null until getAudioAttributesCompat first runs, then holds the built platform object;
   * equals and hashCode ignore it.
   */
  public AudioAttributes platformAttributes;

  public final int contentType;

  public final int flags;

  public final int usage;

  public final int allowedCapturePolicy;

  public final int spatializationBehavior;

  public final boolean contentSpatialized;

  /** Whether the haptic channels are muted. */
  public final boolean areHapticChannelsMuted;

  /**
   * Stores the values exactly as given, with no range checks.
   */
  public AudioAttributesCompat(
      int contentType,
      int flags,
      int usage,
      int allowedCapturePolicy,
      int spatializationBehavior,
      boolean contentSpatialized,
      boolean areHapticChannelsMuted) {
    this.contentType = contentType;
    this.flags = flags;
    this.usage = usage;
    this.allowedCapturePolicy = allowedCapturePolicy;
    this.spatializationBehavior = spatializationBehavior;
    this.contentSpatialized = contentSpatialized;
    this.areHapticChannelsMuted = areHapticChannelsMuted;
  }

  public static AudioAttributesCompat fromAudioAttributes(AudioAttributes audioAttributes) {
    int contentType = audioAttributes.getContentType();
    int flags = audioAttributes.getFlags();
    int usage = audioAttributes.getUsage();
    // Used below SDK 29, where the capture-policy and haptic getters do not exist; they equal
    // DEFAULT's capture policy 1 and muted haptics true.
    int allowedCapturePolicy = 1;
    boolean areHapticChannelsMuted = true;

    if (Build.VERSION.SDK_INT >= 29) {
      allowedCapturePolicy = audioAttributes.getAllowedCapturePolicy();
      areHapticChannelsMuted = audioAttributes.areHapticChannelsMuted();
    }
    // Below SDK 32 these stay 0 and false, the same values DEFAULT holds, because the
    // spatialization getters arrive only at that level.
    int spatializationBehavior = 0;
    boolean contentSpatialized = false;
    if (Build.VERSION.SDK_INT >= 32) {
      spatializationBehavior = audioAttributes.getSpatializationBehavior();
      contentSpatialized = audioAttributes.isContentSpatialized();
    }

    return new AudioAttributesCompat(
        contentType,
        flags,
        usage,
        allowedCapturePolicy,
        spatializationBehavior,
        contentSpatialized,
        areHapticChannelsMuted);
  }

  /** Returns the platform {@link AudioAttributes}, built once and then cached. */
  public AudioAttributes getAudioAttributesCompat() {
    // The seven fields are final, so one build is enough. The version checks match those in
    // fromAudioAttributes, so the builder only gets setters that the running SDK has.
    if (platformAttributes == null) {
      AudioAttributes.Builder builder =
          new AudioAttributes.Builder()
              .setContentType(contentType)
              .setFlags(flags)
              .setUsage(usage);
      if (Build.VERSION.SDK_INT >= 29) {
        Api29.setAllowedCapturePolicy(builder, allowedCapturePolicy);
        Api29.setHapticChannelsMuted(builder, areHapticChannelsMuted);
      }
      if (Build.VERSION.SDK_INT >= 32) {
        Api32.setSpatializationBehavior(builder, spatializationBehavior);
        Api32.setIsContentSpatialized(builder, contentSpatialized);
      }
      platformAttributes = builder.build();
    }
    return platformAttributes;
  }

  static {
    // Read only to initialize dlh.
    String unused = dlh.a;
  }

  /**
   * Bundle keys are the field indexes written in base 36, so they are the strings "0" to "6". They
   * must not change, or fromBundle can no longer read bundles written earlier.
   */
  public static final String FIELD_CONTENT_TYPE = Integer.toString(0, Character.MAX_RADIX);
  public static final String FIELD_FLAGS = Integer.toString(1, Character.MAX_RADIX);
  public static final String FIELD_USAGE = Integer.toString(2, Character.MAX_RADIX);
  public static final String FIELD_ALLOWED_CAPTURE_POLICY =
      Integer.toString(3, Character.MAX_RADIX);
  public static final String FIELD_SPATIALIZATION_BEHAVIOR =
      Integer.toString(4, Character.MAX_RADIX);
  public static final String FIELD_CONTENT_SPATIALIZED = Integer.toString(5, Character.MAX_RADIX);
  public static final String FIELD_ARE_HAPTIC_CHANNELS_MUTED =
      Integer.toString(6, Character.MAX_RADIX);

  /**
   * Skips each value equal to DEFAULT's, so DEFAULT itself gives an empty Bundle. For example,
   * usage 1 is left out, while usage 5 is written under key "2".
   */
  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    if (contentType != DEFAULT.contentType) {
      bundle.putInt(FIELD_CONTENT_TYPE, contentType);
    }
    if (flags != DEFAULT.flags) {
      bundle.putInt(FIELD_FLAGS, flags);
    }
    if (usage != DEFAULT.usage) {
      bundle.putInt(FIELD_USAGE, usage);
    }
    if (allowedCapturePolicy != DEFAULT.allowedCapturePolicy) {
      bundle.putInt(FIELD_ALLOWED_CAPTURE_POLICY, allowedCapturePolicy);
    }

    if (spatializationBehavior != DEFAULT.spatializationBehavior) {
      bundle.putInt(FIELD_SPATIALIZATION_BEHAVIOR, spatializationBehavior);
    }

    if (contentSpatialized != DEFAULT.contentSpatialized) {
      bundle.putBoolean(FIELD_CONTENT_SPATIALIZED, contentSpatialized);
    }

    if (areHapticChannelsMuted != DEFAULT.areHapticChannelsMuted) {
      bundle.putBoolean(FIELD_ARE_HAPTIC_CHANNELS_MUTED, areHapticChannelsMuted);
    }
    return bundle;
  }

  /**
   * Tests containsKey instead of using getInt's zero fallback, because DEFAULT's usage and capture
   * policy are 1. An empty Bundle therefore yields an object equal to DEFAULT.
   */
  public static AudioAttributesCompat fromBundle(Bundle bundle) {
    int contentType =
        bundle.containsKey(FIELD_CONTENT_TYPE)
            ? bundle.getInt(FIELD_CONTENT_TYPE)
            : DEFAULT.contentType;
    int flags = bundle.containsKey(FIELD_FLAGS) ? bundle.getInt(FIELD_FLAGS) : DEFAULT.flags;
    int usage = bundle.containsKey(FIELD_USAGE) ? bundle.getInt(FIELD_USAGE) : DEFAULT.usage;
    int allowedCapturePolicy =
        bundle.containsKey(FIELD_ALLOWED_CAPTURE_POLICY)
            ? bundle.getInt(FIELD_ALLOWED_CAPTURE_POLICY)
            : DEFAULT.allowedCapturePolicy;

    int spatializationBehavior =
        bundle.containsKey(FIELD_SPATIALIZATION_BEHAVIOR)
            ? bundle.getInt(FIELD_SPATIALIZATION_BEHAVIOR)
            : DEFAULT.spatializationBehavior;

    boolean contentSpatialized =
        bundle.containsKey(FIELD_CONTENT_SPATIALIZED)
            ? bundle.getBoolean(FIELD_CONTENT_SPATIALIZED)
            : DEFAULT.contentSpatialized;

    boolean areHapticChannelsMuted =
        bundle.containsKey(FIELD_ARE_HAPTIC_CHANNELS_MUTED)
            ? bundle.getBoolean(FIELD_ARE_HAPTIC_CHANNELS_MUTED)
            : DEFAULT.areHapticChannelsMuted;

    return new AudioAttributesCompat(
        contentType,
        flags,
        usage,
        allowedCapturePolicy,
        spatializationBehavior,
        contentSpatialized,
        areHapticChannelsMuted);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    AudioAttributesCompat other = (AudioAttributesCompat) o;

    return contentType == other.contentType
        && flags == other.flags
        && usage == other.usage
        && allowedCapturePolicy == other.allowedCapturePolicy
        && spatializationBehavior == other.spatializationBehavior
        && contentSpatialized == other.contentSpatialized
        && areHapticChannelsMuted == other.areHapticChannelsMuted;
  }

  @Override
  public int hashCode() {
    // Folds the same seven values that equals compares, with booleans counted as 1 or 0. For
    // DEFAULT, 17 becomes 527, then 16337, then 506448 after usage 1.
    int result = 17;
    result = 31 * result + contentType;
    result = 31 * result + flags;
    result = 31 * result + usage;
    result = 31 * result + allowedCapturePolicy;
    result = 31 * result + spatializationBehavior;
    result = 31 * result + (contentSpatialized ? 1 : 0);
    result = 31 * result + (areHapticChannelsMuted ? 1 : 0);
    return result;
  }

  /**
   * Serves as the baseline for what toBundle leaves out and what fromBundle fills in, and matches
   * the fallbacks fromAudioAttributes uses on older SDKs.
   */
  public static final AudioAttributesCompat DEFAULT =
      new AudioAttributesCompat(
          0, 0, 1, 1, 0, /* contentSpatialized= */ false, /* areHapticChannelsMuted= */ true);
}
