package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;
import kotlin.jvm.functions.Function2;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.CompositionLocalMap;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.core.view.ViewCompat;
import com.fullstory.FS;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Pattern;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.ScopeUpdateScope;

/**
 * Library twin (lead decision 10), kept out of the build: static helpers copied from libraries: the Facebook SDK's persisted app-event store (addEntry, copyEntries), Material's AnimatorSetCompat, Media3's FLAC frame reader, Coil's image/bitmap/drawable conversions, Tink's byte helpers (xor, concat), Compose's vector path parser and arc drawing, kotlin's progression last element, kotlinx.coroutines' debug strings, Compose's exclusion rects, Zendesk's configuration lookup, androidx.window's reflection check, Datadog RUM's account/user parsers and two obfuscated SDK builders, moved word for word out of the
 * union class unnamed/CtaButtonAction.java. No app code calls them.
 */
final class CtaButtonActionLibraryTwin {
   /**
    * Reads the persisted store, changes it and writes it back. The method is synchronized on the
    * class, so two calls cannot interleave that sequence. Failures go to su4.a instead of the
    * caller, and while su4.a contains this class the call does nothing.
    */
   public static final synchronized void addEntry(b8 key, m6f state) {
      if (su4.a.contains(CtaButtonAction.class)) {
         return;
      }
      try {
         hoc persisted = DataUtils.S();
         persisted.a(key, state.c());
         DataUtils.Y(persisted);
      } catch (Throwable e) {
         su4.a(CtaButtonAction.class, e);
      }
   }

   /**
    * Adds every entry of collection and writes the store back once, at the end.
    */
   public static final synchronized void copyEntries(pwb collection) {
      if (su4.a.contains(CtaButtonAction.class)) {
         return;
      }
      try {
         collection.getClass();
         hoc persisted = DataUtils.S();
         for (b8 key : (Set<b8>) collection.v()) {
            m6f state;
            // Only the lookup holds collection's lock.
            synchronized (collection) {
               key.getClass();
               state = (m6f) ((HashMap) collection.d).get(key);
            }

            // A missing value aborts the whole copy. The catch passes the exception to su4.a, and
            // nothing is written, including keys handled before this one.
            if (state == null) {
               throw new IllegalStateException("Required value was null.");
            }

            persisted.a(key, state.c());
         }

         DataUtils.Y(persisted);
      } catch (Throwable e) {
         su4.a(CtaButtonAction.class, e);
      }
   }

   /**
    * The children start together. A zero-valued animator, lasting the longest startDelay +
    * duration among them, is inserted first, so the set lasts at least that long. For example,
    * (delay 100, 200) and (0, 250) give 300. The passed list is changed.
    */
   public static void playTogetherWithDelay(AnimatorSet set, ArrayList animators) {
      int size = animators.size();
      long totalDuration = 0L;

      for(int i = 0; i < size; ++i) {
         Animator animator = (Animator)animators.get(i);
         totalDuration = Math.max(totalDuration, animator.getStartDelay() + animator.getDuration());
      }

      ValueAnimator placeholder = ValueAnimator.ofInt(new int[]{0, 0});
      placeholder.setDuration(totalDuration);
      animators.add(0, placeholder);
      set.playTogether(animators);
   }

   /**
    * Maps the 4-bit FLAC block size key to samples per block. Key 1 gives 192; keys 2-5 give 576,
    * 1152, 2304 and 4608; keys 8-15 give 256 up to 32768. Keys 6 and 7 read the size from data,
    * coded as size minus one. Key 0 and every other value give -1.
    */
   public static int getBlockSize(int blockSizeKey, kic data) {
      if (blockSizeKey == 1) {
         return 192;
      } else if (blockSizeKey >= 2 && blockSizeKey <= 5) {
         return 576 << blockSizeKey - 2;
      } else if (blockSizeKey == 6) {
         return data.A() + 1;
      } else if (blockSizeKey == 7) {
         return data.H() + 1;
      } else {
         return blockSizeKey >= 8 && blockSizeKey <= 15 ? 256 << blockSizeKey - 8 : -1;
      }
   }

   /**
    * An anonymous class has an empty simple name, so its full name is used instead. The identity
    * hash is printed as at least seven hex digits, as in "Foo@00a1b2c".
    */
   public static final String describeObject(Object object) {
      String className;
      if (object.getClass().isAnonymousClass()) {
         className = object.getClass().getName();
      } else {
         className = object.getClass().getSimpleName();
      }

      String hash = String.format("%07x", Arrays.copyOf(new Object[]{System.identityHashCode(object)}, 1));
      return "" + className + "@" + hash;
   }

   /**
    * If image wraps a Bitmap whose size and config already match, that same Bitmap is returned and
    * the caller shares it with image. Otherwise image is drawn into a new Bitmap, using ARGB_8888
    * unless the wrapped bitmap has a config.
    */
   public static Bitmap toBitmap(fx8 image) {
      int width = image.c();
      int height = image.getHeight();
      boolean isBitmapImage = image instanceof cf1;
      Bitmap.Config config;
      if (isBitmapImage) {
         config = ((cf1)image).a.getConfig();
      } else {
         config = null;
      }

      if (config == null) {
         config = Bitmap.Config.ARGB_8888;
      }

      if (isBitmapImage) {
         Bitmap source = ((cf1)image).a;
         if (source.getWidth() == width && source.getHeight() == height && source.getConfig() == config) {
            return source;
         }
      }

      Bitmap bitmap = Bitmap.createBitmap(width, height, config);
      Canvas canvas = new Canvas(bitmap);
      image.b(canvas);
      return bitmap;
   }

   /**
    * XORs length bytes and advances the positions of all three buffers. If any buffer has fewer
    * than length bytes remaining, nothing is read or written.
    */
   public static final void xorBuffers(ByteBuffer output, ByteBuffer left, ByteBuffer right, int length) {
      if (length >= 0 && left.remaining() >= length && right.remaining() >= length && output.remaining() >= length) {
         for(int i = 0; i < length; ++i) {
            output.put((byte)(left.get() ^ right.get()));
         }
      } else {
         ErrorReporter.illegalArgument("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
      }
   }

   public static final byte[] xorBytesRange(int leftOffset, int rightOffset, int length, byte[] left, byte[] right) {
      // The bounds are checked as the array size minus length, which does not overflow the way
      // offset + length can.
      if (length >= 0 && left.length - length >= leftOffset && right.length - length >= rightOffset) {
         byte[] result = new byte[length];

         for(int i = 0; i < length; ++i) {
            result[i] = (byte)(left[i + leftOffset] ^ right[i + rightOffset]);
         }

         return result;
      } else {
         ErrorReporter.illegalArgument("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
         return null;
      }
   }

   /**
    * Arrays of unequal length go through ErrorReporter.illegalArgument and return null.
    */
   public static final byte[] xorBytes(byte[] left, byte[] right) {
      if (left.length == right.length) {
         return xorBytesRange(0, 0, left.length, left, right);
      } else {
         ErrorReporter.illegalArgument("The lengths of x and y should match.");
         return null;
      }
   }

   public static final void applyExclusionRects(View view, List rects, boolean flag) {
      view.getClass();
      rects.getClass();
      ExclusionRectsListener listener = new ExclusionRectsListener(rects, flag);
      WeakHashMap viewMap = ViewCompat.a;
      sph.c(view, listener);
   }

   /**
    * An lj6 gives back its wrapped Drawable, and a cf1 gives a new BitmapDrawable over the same
    * Bitmap. Every other image is wrapped in an sx8.
    */
   public static final Drawable toDrawable(fx8 image, Resources resources) {
      if (image instanceof lj6) {
         return ((lj6)image).a;
      } else if (image instanceof cf1) {
         Bitmap bitmap = ((cf1)image).a;
         return new BitmapDrawable(resources, bitmap);
      } else {
         return new sx8(image);
      }
   }

   /**
    * A BitmapDrawable is unwrapped to its Bitmap, so toDrawable(toImage(d)) gives a new
    * BitmapDrawable rather than d.
    */
   public static final fx8 toImage(Drawable drawable) {
      if (drawable instanceof BitmapDrawable) {
         Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
         return new cf1(bitmap);
      } else {
         return new lj6(drawable);
      }
   }

   /**
    * Replays path nodes onto target. It tracks the current point, the subpath start and the last
    * control point so that relative, smooth and closing nodes can be resolved. target must be an
    * ns.
    */
   public static final void applyPathCommands(List nodes, hjc target) {
      ns androidPath = (ns)target;
      Path source = androidPath.a;
      Path path = androidPath.a;
      // The fill type is read before g() and set again afterwards, reduced to EVEN_ODD or WINDING.
      // An inverse fill type comes back as WINDING.
      Path.FillType fillType = source.getFillType();
      Path.FillType evenOdd = Path.FillType.EVEN_ODD;
      int isEvenOdd = fillType == evenOdd ? 1 : 0;
      androidPath.g();
      path.setFillType(isEvenOdd != 1 ? Path.FillType.WINDING : evenOdd);
      gkc previous;
      // previous starts as the first node itself, so a smooth curve at index 0 checks its own
      // flags. An empty list draws nothing.
      if (nodes.isEmpty()) {
         previous = ojc.c;
      } else {
         previous = (gkc)nodes.get(0);
      }

      int size = nodes.size();
      int index = 0;
      float ctrlX = 0.0F;
      float ctrlY = 0.0F;
      float currentX = 0.0F;
      float currentY = 0.0F;
      float subpathStartX = 0.0F;
      float subpathStartY = 0.0F;

      while (index < size) {
         gkc node = (gkc)nodes.get(index);
         if (node instanceof ojc) {
            // Closing moves the current point back to the subpath start, because the next relative
            // node measures from there.
            path.close();
            ctrlX = subpathStartX;
            currentX = ctrlX;
            ctrlY = subpathStartY;
            currentY = ctrlY;
         } else if (node instanceof akc) {
            akc relativeMove = (akc)node;
            float dx = relativeMove.c;
            currentX += dx;
            float dy = relativeMove.d;
            currentY += dy;
            path.rMoveTo(dx, dy);
            // A move starts a new subpath, and its end is where a later close returns to.
            subpathStartX = currentX;
            subpathStartY = currentY;
         } else if (node instanceof sjc) {
            sjc move = (sjc)node;
            currentX = move.c;
            currentY = move.d;
            path.moveTo(currentX, currentY);
            subpathStartY = currentY;
            subpathStartX = currentX;
         } else if (node instanceof zjc) {
            zjc relativeLine = (zjc)node;
            float dy = relativeLine.d;
            float dx = relativeLine.c;
            path.rLineTo(dx, dy);
            currentX += dx;
            currentY += dy;
         } else if (node instanceof rjc) {
            rjc line = (rjc)node;
            currentY = line.d;
            currentX = line.c;
            path.lineTo(currentX, currentY);
         } else if (node instanceof yjc) {
            float dx = ((yjc)node).c;
            path.rLineTo(dx, 0.0F);
            currentX += dx;
         } else if (node instanceof qjc) {
            currentX = ((qjc)node).c;
            path.lineTo(currentX, currentY);
         } else if (node instanceof ekc) {
            float dy = ((ekc)node).c;
            path.rLineTo(0.0F, dy);
            currentY += dy;
         } else if (node instanceof fkc) {
            currentY = ((fkc)node).c;
            path.lineTo(currentX, currentY);
         } else if (node instanceof xjc) {
            xjc relativeCurve = (xjc)node;
            path.rCubicTo(relativeCurve.c, relativeCurve.d, relativeCurve.e, relativeCurve.f, relativeCurve.g, relativeCurve.h);
            ctrlX = relativeCurve.e + currentX;
            ctrlY = relativeCurve.f + currentY;
            currentX += relativeCurve.g;
            currentY += relativeCurve.h;
         } else if (node instanceof pjc) {
            pjc curve = (pjc)node;
            path.cubicTo(curve.c, curve.d, curve.e, curve.f, curve.g, curve.h);
            ctrlX = curve.e;
            ctrlY = curve.f;
            currentX = curve.g;
            currentY = curve.h;
         } else if (node instanceof ckc) {
            float reflectedY;
            float reflectedX;
            // The reflection applies only when previous.a is set; otherwise the offset is (0, 0).
            // For example, current (10, 10) and last control (6, 8) give an offset of (4, 2).
            if (previous.a) {
               reflectedY = currentY - ctrlY;
               reflectedX = currentX - ctrlX;
            } else {
               reflectedX = 0.0F;
               reflectedY = 0.0F;
            }

            ckc relativeReflective = (ckc)node;
            path.rCubicTo(reflectedX, reflectedY, relativeReflective.c, relativeReflective.d, relativeReflective.e, relativeReflective.f);
            ctrlX = relativeReflective.c + currentX;
            ctrlY = relativeReflective.d + currentY;
            currentX += relativeReflective.e;
            currentY += relativeReflective.f;
         } else if (node instanceof ujc) {
            // Absolute reflection uses 2·current − last control, so (10, 10) and (6, 8) give (14,
            // 12). currentX/Y hold that control point only until the end point overwrites them.
            if (previous.a) {
               currentX = currentX * 2.0F - ctrlX;
               currentY = 2.0F * currentY - ctrlY;
            }

            ujc reflective = (ujc)node;
            path.cubicTo(currentX, currentY, reflective.c, reflective.d, reflective.e, reflective.f);
            ctrlX = reflective.c;
            ctrlY = reflective.d;
            currentX = reflective.e;
            currentY = reflective.f;
         } else if (node instanceof bkc) {
            bkc relativeQuad = (bkc)node;
            float endDy = relativeQuad.f;
            float endDx = relativeQuad.e;
            float controlDy = relativeQuad.d;
            float controlDx = relativeQuad.c;
            path.rQuadTo(controlDx, controlDy, endDx, endDy);
            ctrlX = controlDx + currentX;
            ctrlY = controlDy + currentY;
            currentX += endDx;
            currentY += endDy;
         } else if (node instanceof tjc) {
            tjc quad = (tjc)node;
            currentY = quad.f;
            currentX = quad.e;
            ctrlY = quad.d;
            ctrlX = quad.c;
            path.quadTo(ctrlX, ctrlY, currentX, currentY);
         } else if (node instanceof dkc) {
            float reflectedX;
            float reflectedY;
            // Quadratic reflection depends on previous.b rather than previous.a.
            if (previous.b) {
               reflectedX = currentX - ctrlX;
               reflectedY = currentY - ctrlY;
            } else {
               reflectedX = 0.0F;
               reflectedY = 0.0F;
            }

            dkc relativeReflectiveQuad = (dkc)node;
            float dy = relativeReflectiveQuad.d;
            float dx = relativeReflectiveQuad.c;
            path.rQuadTo(reflectedX, reflectedY, dx, dy);
            // The reflected control becomes the last control point, so a chain of smooth
            // quadratics keeps reflecting.
            ctrlX = reflectedX + currentX;
            ctrlY = reflectedY + currentY;
            currentX += dx;
            currentY += dy;
         } else if (node instanceof vjc) {
            if (previous.b) {
               currentX = currentX * 2.0F - ctrlX;
               currentY = 2.0F * currentY - ctrlY;
            }

            vjc reflectiveQuad = (vjc)node;
            float endY = reflectiveQuad.d;
            float endX = reflectiveQuad.c;
            path.quadTo(currentX, currentY, endX, endY);
            ctrlY = currentY;
            currentY = endY;
            ctrlX = currentX;
            currentX = endX;
         } else if (node instanceof wjc) {
            wjc relativeArc = (wjc)node;
            // After an arc, ctrl equals the new current point, so any reflection that follows has
            // a zero offset.
            ctrlX = relativeArc.h + currentX;
            ctrlY = relativeArc.i + currentY;
            addArcTo(androidPath, currentX, currentY, ctrlX, ctrlY, relativeArc.c, relativeArc.d, relativeArc.e, relativeArc.f, relativeArc.g);
            currentX = ctrlX;
            currentY = ctrlY;
         } else {
            if (!(node instanceof njc)) {
               // For an unknown node type, the replay stops after ErrorReporter.unexpectedCase(), and the
               // segments already drawn stay on the path.
               ErrorReporter.unexpectedCase();
               return;
            }

            njc arc = (njc)node;
            ctrlY = arc.i;
            ctrlX = arc.h;
            addArcTo(androidPath, currentX, currentY, ctrlX, ctrlY, arc.c, arc.d, arc.e, arc.f, arc.g);
            currentY = ctrlY;
            currentX = ctrlX;
         }

         index++;
         previous = node;
      }

   }

   /**
    * Bit 8 of defaults replaces keys with js6.d.
    */
   public static LinkedHashMap buildMapWithDefaults(wf5 builder, Map map, String name, Set keys, int defaults) {
      return builder.a(map, name, null, (defaults & 8) != 0 ? js6.d : keys);
   }

   /**
    * Draws an elliptical arc from (x0, y0) to (x1, y1) as a chain of cubic curves, using the SVG
    * end-point form: two radii, an x-axis rotation in degrees, and the large-arc and sweep flags.
    * If both end points coincide, nothing is drawn.
    */
   public static final void addArcTo(hjc target, double x0, double y0, double x1, double y1, double radiusX, double radiusY, double rotationDegrees, boolean largeArc, boolean sweep) {
      double rotation = rotationDegrees / 180.0 * 3.141592653589793;
      double cosRotation = Math.cos(rotation);
      double sinRotation = Math.sin(rotation);
      // The end points are rotated into the ellipse's own axes and divided by the radii. This
      // turns the ellipse into a unit circle, so the center can be found with circle geometry.
      double x0p = (y0 * sinRotation + x0 * cosRotation) / radiusX;
      double y0p = (y0 * cosRotation + -x0 * sinRotation) / radiusY;
      double x1p = (y1 * sinRotation + x1 * cosRotation) / radiusX;
      double y1p = (y1 * cosRotation + -x1 * sinRotation) / radiusY;
      double dx = x0p - x1p;
      double dy = y0p - y1p;
      double midX = (x0p + x1p) / 2.0;
      double midY = (y0p + y1p) / 2.0;
      double distanceSquared = dy * dy + dx * dx;
      if (distanceSquared != 0.0) {
         // The value 1/d - 1/4 is the squared ratio of the midpoint-to-center distance to the
         // chord length. It is negative exactly when the chord is longer than the diameter, 2.
         double discriminant = 1.0 / distanceSquared - 0.25;
         if (discriminant < 0.0) {
            // Radii too small for the end points: scale them up and retry.
            double scale = (float)(Math.sqrt(distanceSquared) / 1.99999);
            // Scaling the radii by sqrt(d)/1.99999 makes the retried normalized chord about
            // 1.99999 long, just under the diameter. The retry therefore gets a non-negative
            // discriminant, and the recursion ends after one step.
            addArcTo(target, x0, y0, x1, y1, radiusX * scale, radiusY * scale, rotationDegrees, largeArc, sweep);
            return;
         }

         double root = Math.sqrt(discriminant);
         double scaledDx = dx * root;
         double scaledDy = root * dy;
         double centerXp;
         double centerYp;
         // Two circles pass through both points. Equal flags take the center on one side of the
         // chord; unequal flags take the center on the other side.
         if (largeArc == sweep) {
            centerXp = midX - scaledDy;
            centerYp = midY + scaledDx;
         } else {
            centerXp = midX + scaledDy;
            centerYp = midY - scaledDx;
         }

         double startAngle = Math.atan2(y0p - centerYp, x0p - centerXp);
         double sweepAngle = Math.atan2(y1p - centerYp, x1p - centerXp) - startAngle;
         // atan2 differences fall in (-2π, 2π). A full turn is added or removed so the sign
         // matches the sweep flag: -π/2 with sweep true becomes 3π/2.
         if (sweep != sweepAngle >= 0.0) {
            if (sweepAngle > 0.0) {
               sweepAngle -= 6.283185307179586;
            } else {
               sweepAngle += 6.283185307179586;
            }
         }

         double scaledCenterX = centerXp * radiusX;
         double scaledCenterY = centerYp * radiusY;
         double centerX = scaledCenterX * cosRotation - scaledCenterY * sinRotation;
         double centerY = scaledCenterY * cosRotation + scaledCenterX * sinRotation;
         // Each cubic spans at most π/4, so a sweep of π gives 4 segments.
         int segments = (int)Math.ceil(Math.abs(sweepAngle * 4.0 / 3.141592653589793));
         double cosTheta = Math.cos(rotation);
         double sinTheta = Math.sin(rotation);
         double cosStart = Math.cos(startAngle);
         double sinStart = Math.sin(startAngle);
         double negRadiusX = -radiusX;
         double negRadiusXCos = negRadiusX * cosTheta;
         double radiusYSin = radiusY * sinTheta;
         double negRadiusXSin = negRadiusX * sinTheta;
         double radiusYCos = radiusY * cosTheta;
         double step = sweepAngle / segments;
         double derivativeX = negRadiusXCos * sinStart - radiusYSin * cosStart;
         int segment = 0;
         double derivativeY = cosStart * radiusYCos + sinStart * negRadiusXSin;

         while (segment < segments) {
            double endAngle = startAngle + step;
            double sinEnd = Math.sin(endAngle);
            double cosEnd = Math.cos(endAngle);
            double endX = radiusX * cosTheta * cosEnd + centerX - radiusYSin * sinEnd;
            double endY = radiusYCos * sinEnd + (radiusX * sinTheta * cosEnd + centerY);
            double endDerivativeX = negRadiusXCos * sinEnd - radiusYSin * cosEnd;
            double endDerivativeY = cosEnd * radiusYCos + sinEnd * negRadiusXSin;
            double delta = endAngle - startAngle;
            double tan = Math.tan(delta / 2.0);
            double sinDelta = Math.sin(delta);
            // alpha turns the end tangents into control-point offsets: sin(δ)(√(4 + 3·tan²(δ/2)) −
            // 1)/3. For δ = π/4 it is about 0.265.
            double alpha = (Math.sqrt(tan * 3.0 * tan + 4.0) - 1.0) * sinDelta / 3.0;
            ((ns)target).a.cubicTo((float)(derivativeX * alpha + x0), (float)(derivativeY * alpha + y0),
                  (float)(endX - alpha * endDerivativeX), (float)(endY - alpha * endDerivativeY), (float)endX, (float)endY);
            // The end of each segment becomes the start of the next, and its tangent is carried
            // forward, so consecutive cubics join without a kink.
            x0 = endX;
            segment++;
            startAngle = endAngle;
            derivativeY = endDerivativeY;
            derivativeX = endDerivativeX;
            y0 = endY;
         }
      }
   }

   /**
    * Returns the last value of the progression from start toward end, in steps of step, that does
    * not pass end. For example, (0, 10, 3) gives 9 and (10, 0, -3) gives 1. If end is not ahead of
    * start in the step's direction, end is returned unchanged.
    */
   public static final int alignToStep(int start, int end, int step) {
      if (step > 0) {
         if (start < end) {
            int endMod = end % step;
            // Java's % keeps the sign of the dividend, so negative remainders are lifted into
            // 0..step-1. For example, (-7) % 3 is -1 and is lifted to 2.
            int endRemainder = endMod < 0 ? endMod + step : endMod;
            int startMod = start % step;
            int difference = (endRemainder - (startMod < 0 ? startMod + step : startMod)) % step;
            return end - (difference < 0 ? difference + step : difference);
         }
      } else {
         if (step >= 0) {
            // A step of zero goes through Logger4.q; the 0 is returned only if that call returns.
            ErrorReporter.illegalArgument("Step is zero.");
            return 0;
         }

         if (start > end) {
            int negatedStep = -step;
            int startMod = start % negatedStep;
            int startRemainder = startMod < 0 ? startMod + negatedStep : startMod;
            int endMod = end % negatedStep;
            int difference = (startRemainder - (endMod < 0 ? endMod + negatedStep : endMod)) % negatedStep;
            return (difference < 0 ? difference + negatedStep : difference) + end;
         }
      }

      return end;
   }

   public static byte[] concatArrays(byte[]... arrays) {
      int total = 0;

      for (byte[] array : arrays) {
         // Comparing total with MAX_VALUE minus the next length catches an overflow before the sum
         // wraps. With no arrays, the result is an empty array.
         if (total > Integer.MAX_VALUE - array.length) {
            ResultCallback7.k("exceeded size limit");
            return null;
         }

         total += array.length;
      }

      byte[] result = new byte[total];
      int offset = 0;

      for (byte[] array : arrays) {
         System.arraycopy(array, 0, result, offset, array.length);
         offset += array.length;
      }

      return result;
   }

   /**
    * Bits 4 and 8 of defaults replace first and second with yk7.O and az9.o; other bits are
    * ignored.
    */
   public static k7h createConfig(boolean flag, yk7 first, az9 second, int defaults) {
      if ((defaults & 4) != 0) {
         first = yk7.O;
      }

      if ((defaults & 8) != 0) {
         second = az9.o;
      }

      return new k7h(flag, true, true, first, second, bz9.e);
   }

   /**
    * Checks whether a FLAC frame header at data's position fits the stream described by
    * streamMetadata. sampleNumberHolder.a is set before the block-size and CRC checks, so it can
    * change even when false is returned.
    */
   public static boolean readFlacFrame(kic data, os7 streamMetadata, int frameStartMarker, ms7 sampleNumberHolder) {
      int frameStartPosition = data.b;
      long frameHeader = data.C();
      // The upper 16 bits are the sync code plus the blocking-strategy bit, so frameStartMarker
      // must carry the expected value of that bit. The low bit then separates fixed (0) from
      // variable (1) block size.
      long marker = frameHeader >>> 16;
      if (marker == frameStartMarker) {
         int blockSizeVariable = (marker & 1L) == 1L ? 1 : 0;
         // The lower 16 bits, from high to low, are: block size key (4 bits), sample rate key (4),
         // channel assignment (4), bits-per-sample key (3), and a reserved bit (1).
         int blockSizeKey = (int)(frameHeader >> 12 & 0xfL);
         int sampleRateKey = (int)(frameHeader >> 8 & 0xfL);
         int channelAssignmentKey = (int)(frameHeader >> 4 & 0xfL);
         int bitsPerSampleKey = (int)(frameHeader >> 1 & 7L);
         int reservedBit = (frameHeader & 1L) == 1L ? 1 : 0;
         // Channel keys 0-7 mean key+1 independent channels. Keys 8-10 are the stereo
         // decorrelation modes and need exactly two channels, and 11-15 are reserved and fail. A
         // bits-per-sample key of 0 defers to the stream info.
         if ((channelAssignmentKey <= 7 ? channelAssignmentKey == streamMetadata.g - 1 : channelAssignmentKey <= 10 && streamMetadata.g == 2)
               && (bitsPerSampleKey == 0 || bitsPerSampleKey == streamMetadata.i) && reservedBit == 0) {
            long sampleNumber;
            try {
               sampleNumber = data.I();
            } catch (NumberFormatException e) {
               return false;
            }

            // With a fixed block size, the coded number counts frames rather than samples, so
            // frame 3 becomes sample 3 * streamMetadata.b.
            if (blockSizeVariable == 0) {
               sampleNumber *= (long)streamMetadata.b;
            }

            long totalSamples = streamMetadata.j;
            // A total of 0 means the stream length is unknown, and no upper bound applies.
            if (totalSamples == 0L || sampleNumber <= totalSamples) {
               sampleNumberHolder.a = sampleNumber;
               int blockSize = getBlockSize(blockSizeKey, data);
               long knownTotalSamples = streamMetadata.j;
               // A block shorter than streamMetadata.a passes only for the last frame or when the
               // total is unknown. With total 10000, sample 9000 and size 1000, 9000 + 1000 is not
               // below 10000, so the frame counts as last.
               if (blockSize != -1
                     && ((knownTotalSamples != 0L && sampleNumber + blockSize < knownTotalSamples ? 0 : 1) != 0 || blockSize >= streamMetadata.a)
                     && blockSize <= streamMetadata.b) {
                  int sampleRate = streamMetadata.e;
                  // Rate key 0 takes the rate from the stream info, and keys 1-11 are fixed codes
                  // compared with streamMetadata.f. Key 12 codes the rate in kHz, 13 in Hz and 14
                  // in tens of Hz; 15 is invalid.
                  if (sampleRateKey != 0) {
                     if (sampleRateKey <= 11) {
                        if (sampleRateKey != streamMetadata.f) {
                           return false;
                        }
                     } else if (sampleRateKey == 12) {
                        if (data.A() * 1000 != sampleRate) {
                           return false;
                        }
                     } else {
                        if (sampleRateKey > 14) {
                           return false;
                        }

                        int rate = data.H();
                        if ((sampleRateKey == 14 ? rate * 10 : rate) != sampleRate) {
                           return false;
                        }
                     }
                  }

                  int expectedCrc = data.A();
                  int position = data.b;
                  byte[] bytes = data.a;
                  // The CRC byte has just been read, so the checksum covers the header from
                  // frameStartPosition up to the byte before it.
                  int end = position - 1;
                  int crc = 0;

                  for(int i = frameStartPosition; i < end; ++i) {
                     // This is a table-driven CRC-8. The 0xff mask lifts negative Java bytes into
                     // 0..255 before the lookup.
                     crc = dlh.m[crc ^ bytes[i] & 0xff];
                  }

                  String utilField = dlh.a;
                  if (expectedCrc == crc) {
                     // When bytes follow the header, the first subframe header is checked too. A
                     // header that only looks valid is still rejected if no valid subframe
                     // follows.
                     if (data.a() != 0) {
                        int subframeHeader = data.j();
                        // In FLAC the top bit of a subframe header is zero padding. A set bit
                        // means this is not a frame start.
                        if ((subframeHeader & 0x80) != 0) {
                           return false;
                        }

                        // The type has six bits: 0 is constant, 1 verbatim, 8-12 fixed predictor
                        // and 32-63 LPC. All other values are reserved.
                        int subframeType = (subframeHeader & 0x7e) >> 1;
                        if (subframeType >= 2 && subframeType <= 7 || subframeType >= 13 && subframeType <= 31) {
                           logInfo("FlacFrameReader", "Ignoring frame where first subframe has a reserved type: " + subframeType);
                           return false;
                        }
                     }

                     return true;
                  }
               }
            }
         }
      }

      return false;
   }

   /**
    * Returns null for a null map, a missing key, or a value that is not an instance of type.
    */
   public static hi4 getConfigFromMap(Class type, Map map) {
      if (map != null && map.containsKey("ZENDESK_CONFIGURATION")) {
         Object value = map.get("ZENDESK_CONFIGURATION");
         if (type.isInstance(value)) {
            return (hi4)value;
         }
      }

      return null;
   }

   public static final boolean runReflectionCheck(String tag, Function0 block) {
      try {
         // Declares the reflection exceptions as thrown so the block's failures can be caught below.
         if (false) {
            throw (ClassNotFoundException) null;
         }
         if (false) {
            throw (NoSuchMethodException) null;
         }
         if (false) {
            throw (NoSuchFieldException) null;
         }
         // A false result logs tag alone. The three reflection exceptions log it with a prefix and
         // also return false. Any other exception reaches the caller.
         boolean result = (Boolean)block.invoke();
         if (!result) {
            FS.log_e("ReflectionGuard", tag);
         }
         return result;
      }
      catch (ClassNotFoundException e) {
         FS.log_e("ReflectionGuard", "ClassNotFound: ".concat(tag));
      }
      catch (NoSuchMethodException e) {
         FS.log_e("ReflectionGuard", "NoSuchMethod: ".concat(tag));
      }
      catch (NoSuchFieldException e) {
         FS.log_e("ReflectionGuard", "NoSuchField: ".concat(tag));
      }
      return false;
   }

   public static jna parseAccount(JsonObject json) {
      try {
         // id is required. A missing field or a null value ends in a caught exception, and null is
         // returned.
         String id = json.get("id").getAsString();
         JsonElement nameVal = json.get("name");
         String name = nameVal != null ? nameVal.getAsString() : null;
         Map customFields = new LinkedHashMap();
         Iterator iterator = ((kga) json.d.entrySet()).iterator();
         while (((jga) iterator).hasNext()) {
            Map.Entry entry = ((jga) iterator).b();
            String[] excludedKeys = jna.d;
            // Every key not in jna.d is kept as a custom field, in the JSON's iteration order.
            if (!bb0.q(entry.getKey(), excludedKeys)) {
               customFields.put(entry.getKey(), entry.getValue());
            }
         }
         return new jna(Objects.requireNonNull(id), name, customFields);
      } catch (IllegalStateException | NullPointerException | NumberFormatException e) {
         ErrorReporter.logParseError("Unable to parse json into type " + "Account", e);
         return null;
      }
   }

   public static y87 parseUser(JsonObject json) {
      try {
         // Unlike parseAccount, every field here is optional and may stay null.
         JsonElement idVal = json.get("id");
         String id = idVal != null ? idVal.getAsString() : null;
         JsonElement nameVal = json.get("name");
         String name = nameVal != null ? nameVal.getAsString() : null;
         JsonElement emailVal = json.get("email");
         String email = emailVal != null ? emailVal.getAsString() : null;
         JsonElement anonymousVal = json.get("anonymous_id");
         String anonymousId = anonymousVal != null ? anonymousVal.getAsString() : null;
         Map customFields = new LinkedHashMap();
         Iterator iterator = ((kga) json.d.entrySet()).iterator();
         while (((jga) iterator).hasNext()) {
            Map.Entry entry = ((jga) iterator).b();
            String[] excludedKeys = y87.f;
            if (!bb0.q(entry.getKey(), excludedKeys)) {
               customFields.put(entry.getKey(), entry.getValue());
            }
         }
         return new y87(id, name, email, anonymousId, customFields);
      } catch (IllegalStateException | NullPointerException | NumberFormatException e) {
         ErrorReporter.logParseError("Unable to parse json into type " + "Usr", e);
         return null;
      }
   }

   /**
    * CtaButtonAction's library supertype and its one abstract member, moved word for word out of
    * CtaButtonAction (us6 and zy9 stand in no file, and none of CtaButtonAction's subclasses implements transform).
    */
   public abstract static class CtaButtonActionSupertype implements us6 {
      public abstract zy9 transform(zy9 value);
   }
}
