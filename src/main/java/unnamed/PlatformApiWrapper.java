/*
 * Static one-call wrappers around Android graphics, text-shaping, job-scheduling, scroll-capture,
 * surface and media-metrics APIs; each method forwards its arguments to one platform call and
 * returns its result unchanged.
 */
package unnamed;

import android.app.job.JobInfo;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;
import android.media.metrics.LogSessionId;
import android.view.AttachedSurfaceControl;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.SurfaceControl;

import androidx.compose.ui.platform.AndroidComposeView;

public abstract class PlatformApiWrapper {
   public static RenderEffect createOffsetRenderEffect() {
      // Both offsets are zero, so the effect shifts nothing.
      return RenderEffect.createOffsetEffect(0f, 0f);
   }

   public static Font.Builder newFontBuilder(Font font) {
      return new Font.Builder(font);
   }

   public static Font getFirstFont(PositionedGlyphs builder) {
      // Reads the font of glyph 0, so the run must hold at least one glyph.
      return builder.getFont(0);
   }

   public static PositionedGlyphs shapeSpace(Paint paint) {
      // Shapes a single space: the text and context ranges both span index 0 to 1, the origin is
      // 0,0 and the direction is left-to-right, using the paint's current font settings.
      return TextRunShaper.shapeTextRun(" ", 0, 1, 0, 1, 0.0f, 0.0f, false, paint);
   }

   public static ScrollCaptureTarget newScrollCaptureTarget(AndroidComposeView androidComposeView,
                                                            Rect scrollBarBounds,
                                                            Point positionInWindow,
                                                            ScrollCaptureCallback callback) {
      return new ScrollCaptureTarget(androidComposeView, scrollBarBounds, positionInWindow, callback);
   }

   public static void setExpedited(JobInfo.Builder builder) {
      // The builder is changed in place and nothing is returned.
      builder.setExpedited(true);
   }

   public static void setRenderEffect(RenderNode renderNode, RenderEffect renderEffect) {
      renderNode.setRenderEffect(renderEffect);
   }

   public static void applyTransactionOnDraw(AttachedSurfaceControl control,
                                             SurfaceControl.Transaction transaction) {
      // The transaction is applied with the next frame drawn for this control, not immediately.
      control.applyTransactionOnDraw(transaction);
   }

   public static boolean isLogSessionNone(LogSessionId logSessionId) {
      // True only for the platform's shared no-session id.
      return logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE);
   }
}
