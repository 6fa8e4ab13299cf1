/*
 * Static helpers for Android theme and resource lookups, argument checks, small string and JSON
 * parsing, and a walk of the Compose semantics tree that collects scrollable nodes. The color
 * loaders first ask the XML parser whether the attribute exists in the Android namespace, then
 * read it from the TypedArray. They return an inline color directly and inflate a referenced
 * resource otherwise, with failures logged and turned into fallbacks. The check helpers report bad
 * input through ErrorThrower or ErrorReporter rather than returning a status.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowInsetsController;

import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsProperties;

import androidx.window.core.Bounds;
import com.fullstory.FS;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import org.xmlpull.v1.XmlPullParser;

public abstract class AndroidResourceUtils {
   public static volatile ConfigHolder configHolder;
   public static final int TYPE_FLOAT_MIN = 0;
   public static final int TYPE_SIZE = 9;
   public static final int TYPE_ENUM = 6;
   public static final int TYPE_EXTENDED = 10;
   public static final int TYPE_DIMENSION = 5;
   public static final int TYPE_MAX = 15;

   /**
    * Resolves both light-bar theme attributes into one flag set and applies it to the view's
    * insets controller. A missing attribute or a zero value counts as dark, so a theme with only
    * windowLightStatusBar true gives 8, and one with both true gives 0x18. The caller's TypedValue
    * is reused as scratch and ends up holding the navigation-bar lookup.
    */
   public static final void setLightBarAppearance(Resources.Theme theme, View view, TypedValue value) {
      // 8 = light status bars, 0x10 = light navigation bars
      int appearance;
      if (theme.resolveAttribute(android.R.attr.windowLightStatusBar, value, true) && value.data != 0) {
         appearance = 8;
      } else {
         appearance = 0;
      }

      int flags = theme.resolveAttribute(android.R.attr.windowLightNavigationBar, value, true) && value.data != 0
            ? appearance | 0x10 : appearance;
      WindowInsetsController controller = view.getWindowInsetsController();
      InsetsHelper.applyAppearance(controller, flags);
   }

   public abstract void accept(ScrollHost host);

   public abstract boolean dispatchEvent(AuthException event);

   /**
    * Only emptiness is tested here: a null value throws NullPointerException from length() before
    * the check, so use checkNotNullOrEmpty when null is possible.
    */
   public static final void checkNotEmpty(String value, String name) {
      if (value.length() > 0) {
         return;
      }

      ErrorThrower.throwIllegalArgumentValue("Argument '" + name + "' cannot be empty");
   }

   public static final void checkNotNullOrEmpty(String value, String name) {
      if (value != null && value.length() > 0) {
         return;
      }

      ErrorThrower.throwIllegalArgumentValue("Argument '" + name + "' cannot be null or empty");
   }

   /**
    * Reads the shared initialized flag at call time, so SDK-dependent work must run after
    * initialization has set it.
    */
   public static final void checkSdkInitialized() {
      if (!FacebookSdkState.initialized.get()) {
         throw new SdkNotInitializedException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
      }
   }

   /**
    * With no theme, attributes resolve against resources alone and theme references stay
    * unresolved; with a theme, no default style attribute or resource is applied. The caller owns
    * the returned TypedArray and should recycle it.
    */
   public static TypedArray obtainTypedArray(Resources resources, Resources.Theme theme, AttributeSet set, int[] attrs) {
      if (theme == null) {
         return resources.obtainAttributes(set, attrs);
      }

      return theme.obtainStyledAttributes(set, attrs, 0, 0);
   }

   public static boolean hasAttribute(XmlPullParser parser, String name) {
      // Only attributes in the Android namespace count, so an app-namespace attribute with the
      // same name gives false.
      return parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null;
   }

   /**
    * Blank means empty or whitespace only, so null and "  " both give defaultValue, while " a " is
    * returned unchanged.
    */
   public static final String nonBlankOrDefault(String value, String defaultValue) {
      if (value != null && !StringsKt.isBlank(value)) {
         return value;
      }

      return defaultValue;
   }

   /**
    * Behaves exactly like nonBlankOrDefault.
    */
   public static final String nonBlankOrElse(String value, String fallback) {
      if (value != null && !StringsKt.isBlank(value)) {
         return value;
      }

      return fallback;
   }

   /**
    * Joins values with '+': appending "a" then "b" to an empty builder gives "a+b". An empty value
    * still adds the separator when the builder already has content.
    */
   public static final void appendWithPlus(StringBuilder builder, String value) {
      if (builder.length() > 0) {
         builder.append('+');
      }

      builder.append(value);
   }

   /**
    * Never returns null: an absent attribute, an inflation exception (which is logged) or a null
    * inflation result all give a ComplexColor holding only 0.
    */
   public static ComplexColor createComplexColor(TypedArray array, XmlPullParser parser, Resources.Theme theme, String name, int index) {
      if (hasAttribute(parser, name)) {
         TypedValue value = new TypedValue();
         array.getValue(index, value);
         int type = value.type;
         // Types 28..31 are inline color ints
         if (type >= 28 && type <= 31) {
            return new ComplexColor((Shader) null, (ColorStateList) null, value.data);
         }

         Resources resources = array.getResources();
         int resourceId = array.getResourceId(index, 0);
         ComplexColor color;
         // Any Exception from inflation is caught, so a bad resource falls back to the zero color
         // instead of propagating.
         try {
            color = ComplexColor.inflate(resources, resourceId, theme);
         } catch (Exception e) {
            FS.log_e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
            color = null;
         }

         if (color != null) {
            return color;
         }
      }

      return new ComplexColor((Shader) null, (ColorStateList) null, 0);
   }

   /**
    * Always reads index 1 for the tint, so the array must have been obtained with tint at that
    * position. Returns null when tint is absent or when inflation fails.
    */
   public static ColorStateList createColorStateList(TypedArray array, XmlPullParser parser, Resources.Theme theme) {
      if (hasAttribute(parser, "tint")) {
         TypedValue value = new TypedValue();
         array.getValue(1, value);
         int type = value.type;
         // Type 2 is an unresolved theme attribute
         if (type != 2) {
            if (type >= 28 && type <= 31) {
               return ColorStateList.valueOf(value.data);
            }

            Resources resources = array.getResources();
            int resourceId = array.getResourceId(1, 0);
            ThreadLocal typedValueCache = ColorStateListCompat.typedValueCache;
            try {
               return ColorStateListCompat.inflate(resources, resources.getXml(resourceId), theme);
            } catch (Exception e) {
               FS.log_e("CSLCompat", "Failed to inflate ColorStateList.", e);
               return null;
            }
         }

         // An unresolved theme attribute goes to throwUnsupported, with the index in the message;
         // the null below is reached only if that call returns.
         TypedDispatcher.throwUnsupported(value, "Failed to resolve attribute at index 1: ");
      }

      return null;
   }

   /**
    * Nulls are checked first, and a null element is reported and ends the method. Only a list with
    * no nulls reaches the emptiness check, which throws when the list has no elements.
    */
   public static final void validateRequests(RequestList requests) {
      Iterator iterator = requests.iterator();

      while (iterator.hasNext()) {
         if (iterator.next() == null) {
            ErrorReporter.report("Container 'requests' cannot contain null values");
            return;
         }
      }

      if (!requests.isEmpty()) {
         return;
      }

      ErrorThrower.throwIllegalArgumentValue("Container 'requests' cannot be empty");
   }

   /**
    * A missing "id" key makes get return null, so the next call throws NullPointerException. That
    * and the other two caught types are logged and become a null result; any other exception
    * propagates.
    */
   public static ViewRef parseIdFromJson(JsonObject json) {
      try {
         String id = json.get("id").getAsString();
         return new ViewRef(Objects.requireNonNull(id));
      } catch (IllegalStateException e) {
         ErrorReporter.logError("Unable to parse json into type View", e);
         return null;
      } catch (NumberFormatException e) {
         ErrorReporter.logError("Unable to parse json into type View", e);
         return null;
      } catch (NullPointerException e) {
         ErrorReporter.logError("Unable to parse json into type View", e);
         return null;
      }
   }

   /**
    * All three keys are required; one missing or unparsable value logs the error and returns null
    * rather than a partial result.
    */
   public static LargestContentfulPaintSubparts parseLcpSubParts(JsonObject json) {
      try {
         long loadDelay = json.get("load_delay").getAsLong();
         long loadTime = json.get("load_time").getAsLong();
         long renderDelay = json.get("render_delay").getAsLong();
         return new LargestContentfulPaintSubparts(loadDelay, loadTime, renderDelay);
      } catch (IllegalStateException e) {
         ErrorReporter.logError("Unable to parse json into type LcpSubParts", e);
         return null;
      } catch (NumberFormatException e) {
         ErrorReporter.logError("Unable to parse json into type LcpSubParts", e);
         return null;
      } catch (NullPointerException e) {
         ErrorReporter.logError("Unable to parse json into type LcpSubParts", e);
         return null;
      }
   }

   /**
    * Shifts 0 through 4 up by one, so 2 gives 3 and 4 gives 5; any other value, including a
    * negative one, gives 0.
    */
   public static int mapIndex(int index) {
      switch (index) {
         case 0:
            return 1;
         case 1:
            return 2;
         case 2:
            return 3;
         case 3:
            return 4;
         case 4:
            return 5;
         default:
            return 0;
      }
   }

   /**
    * Depth-first walk below node that uses queue as a stack: taking the last slot means later
    * children are visited first. The starting node itself is never tested.
    */
   public static final void visitSemanticsTree(SemanticsTreeNode node, int depth, CandidateConsumer consumer) {
      NodeQueue queue = new NodeQueue(new SemanticsTreeNode[16]);
      List children = node.getChildren(false, false);

      while (true) {
         // Pushes the pending children; the outer loop is re-entered after each visible,
         // non-scrollable node so that its children join the stack.
         queue.addAllAt(queue.size, children);

         while (true) {
            int size = queue.size;
            if (size == 0) {
               return;
            }

            size--;
            SemanticsTreeNode current = (SemanticsTreeNode) queue.removeAt(size);
            boolean invisible = AppContainer.isInvisible(current);
            SemanticsConfiguration config = current.config;
            // Invisible or disabled nodes are dropped together with their whole subtree, since
            // none of their children are pushed.
            if (!invisible && !config.contains(SemanticsProperties.INSTANCE.getDisabled())) {
               NodeCoordinator coordinator = current.nodeCoordinator();
               if (coordinator == null) {
                  // A visible, enabled node without a coordinator throws instead of being skipped.
                  throw StringBuilderUtil.illegalState("Expected semantics node to have a coordinator.");
               }

               Bounds bounds = ComposeFunctions.toBounds(LayoutCoordinatesKt.a(coordinator, true));
               // Zero-area or inverted bounds also drop the subtree; a node 0 wide fails left <
               // right.
               if (bounds.getLeft() < bounds.getRight() && bounds.getTop() < bounds.getBottom()) {
                  Function2 scrollAction = (Function2) SemanticsConfigurationKt.getOrNull(config, SemanticsActions.e);
                  FloatSupplierHolder scrollRange = (FloatSupplierHolder) SemanticsConfigurationKt.getOrNull(config, SemanticsProperties.w);
                  // A node is a candidate only if it has both a scroll action and a current range
                  // value above 0, read fresh from its supplier.
                  if (scrollAction != null && scrollRange != null && ((Number) scrollRange.supplier.invoke()).floatValue() > 0.0F) {
                     int childDepth = 1 + depth;
                     // A candidate gets depth + 1, and its subtree is searched by recursion at
                     // that depth, so depth counts nested scrollable ancestors. Root, then plain
                     // A, then scrollable B, then scrollable C gives B depth+1 and C depth+2.
                     consumer.invoke(new ScrollCaptureCandidate(current, childDepth, bounds, coordinator));
                     visitSemanticsTree(current, childDepth, consumer);
                     continue;
                  }

                  // Not scrollable: descend into its children instead
                  children = current.getChildren(false, false);
                  break;
               }
            }
         }
      }
   }
}
