/*
 * Static wrappers that each forward to a single newer platform call. They build a grapheme-cluster
 * segment finder for text measured with a paint, cast an object to SegmentFinder, set a
 * pending-intent background start mode, give an AudioTrack builder a context, add visible line
 * bounds to a cursor anchor builder, and create a device context. noOp does nothing.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Context;
import android.media.AudioTrack;
import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;
import android.view.inputmethod.CursorAnchorInfo;

/**
 * Thin wrappers around newer platform APIs.
 */
public abstract class ApiCompat2 {

    public static GraphemeClusterSegmentFinder graphemeSegmentFinder(CharSequence charSequence, TextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(charSequence, textPaint);
    }

    /**
     * The cast is unchecked here, so an object that is not a SegmentFinder throws
     * ClassCastException, and null comes back as null.
     */
    public static SegmentFinder toSegmentFinder(Object segmentFinder) {
        return (SegmentFinder) segmentFinder;
    }

    public static void noOp() {}

    public static void setBackgroundStartMode(ActivityOptions activityOptions, int mode) {
        activityOptions.setPendingIntentBackgroundActivityStartMode(mode);
    }

    public static void setBuilderContext(AudioTrack.Builder builder, Context context) {
        builder.setContext(context);
    }

    public static void addLineBounds(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }

    /**
     * The int named flags is passed as the single argument of createDeviceContext, which the
     * platform reads as a device id.
     */
    public static Context deviceContext(int flags, Context context) {
        return context.createDeviceContext(flags);
    }
}
