package unnamed;

/**
 * A timeline that clips the single window of a wrapped timeline to a start and end position.
 */
public final class ClippingTimeline extends DelegatingTimeline {

  private static final long TIME_UNSET = -9223372036854775807L;

  public final long startUs;
  public final long endUs;
  public final long durationUs;
  public final boolean isFinalWindow;

  /**
   * Creates a clipping timeline for the given timeline, which must have exactly one window.
   *
   * @param timeline The timeline to clip.
   * @param startPositionUs The start position to which the timeline should be clipped.
   * @param endPositionUs The end position to which the timeline should be clipped, or {@link
   *     Long#MIN_VALUE} to clip to the end of the source timeline.
   * @param allowDynamicClippingUpdates Whether a non-zero start is allowed on a window that is
   *     neither seekable nor a placeholder.
   * @throws ClippingException If the clipping cannot be applied as requested.
   */
  public ClippingTimeline(
      MediaTimeline timeline,
      long startPositionUs,
      long endPositionUs,
      boolean allowDynamicClippingUpdates)
      throws ClippingException {
    super(timeline);
    if (endPositionUs != Long.MIN_VALUE && endPositionUs < startPositionUs) {
      throw new ClippingException(startPositionUs, endPositionUs, 2);
    }
    if (timeline.getWindowCount() != 1) {
      throw new ClippingException(0);
    }
    Window2 window = timeline.getWindow(0, new Window2(), 0L);
    startPositionUs = Math.max(0L, startPositionUs);
    if (!allowDynamicClippingUpdates
        && !window.isPlaceholder
        && startPositionUs != 0
        && !window.isSeekable) {
      throw new ClippingException(1);
    }
    endPositionUs = endPositionUs == Long.MIN_VALUE ? window.durationUs : Math.max(0L, endPositionUs);
    if (window.durationUs != TIME_UNSET) {
      if (endPositionUs > window.durationUs) {
        endPositionUs = window.durationUs;
      }
      if (startPositionUs > endPositionUs) {
        startPositionUs = endPositionUs;
      }
    }
    this.startUs = startPositionUs;
    this.endUs = endPositionUs;
    this.durationUs = endPositionUs == TIME_UNSET ? TIME_UNSET : (endPositionUs - startPositionUs);
    this.isFinalWindow =
        window.isDynamic
            && (endPositionUs == TIME_UNSET
                || (window.durationUs != TIME_UNSET && endPositionUs == window.durationUs));
  }

  @Override
  public Window2 getWindow(int windowIndex, Window2 window, long defaultPositionProjectionUs) {
    timeline.getWindow(
        /* windowIndex= */ 0, window, /* defaultPositionProjectionUs= */ 0L);
    window.positionInFirstPeriodUs += startUs;
    window.durationUs = durationUs;
    window.isDynamic = isFinalWindow;
    if (window.defaultPositionUs != TIME_UNSET) {
      window.defaultPositionUs = Math.max(window.defaultPositionUs, startUs);
      window.defaultPositionUs =
          endUs == TIME_UNSET ? window.defaultPositionUs : Math.min(window.defaultPositionUs, endUs);
      window.defaultPositionUs -= startUs;
    }
    long startMs = BundleUtils.usToMs(startUs);
    if (window.presentationStartTimeMs != TIME_UNSET) {
      window.presentationStartTimeMs += startMs;
    }
    if (window.windowStartTimeMs != TIME_UNSET) {
      window.windowStartTimeMs += startMs;
    }
    return window;
  }

  @Override
  public TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
    timeline.getPeriod(/* periodIndex= */ 0, period, setIds);
    long positionInWindowUs = period.positionInWindowUs - startUs;
    long periodDurationUs = durationUs == TIME_UNSET ? TIME_UNSET : durationUs - positionInWindowUs;
    period.set(
        period.id,
        period.uid,
        /* windowIndex= */ 0,
        periodDurationUs,
        positionInWindowUs,
        AdState.NONE,
        /* isPlaceholder= */ false);
    return period;
  }
}
