/*
 * Static helpers for a survey screen. View helpers style option text by selection and render HTML
 * so that bold, italic and bold-italic runs use supplied fonts; geometry helpers give the screen
 * width and test whether a path or an ellipse contains a point; resolveLabel may swap a class
 * descriptor for a named one; three JSON parsers build small records and, on any caught parse
 * failure, log it and return null.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.compose.ui.geometry.Rect;

import com.solvirel.app.reader0.R;
import com.talsano.surveys.entities.survey.theme.ColorScheme;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class SurveyViewUtils {
    public static boolean enabled;
    public static boolean initialized;
    public static long timeoutMs = 30000L;
    public static int retryCount = 3;

    public static final void applyOptionTextStyle(TextView $this$applyOptionTextStyle, boolean selected, ColorScheme colorScheme, DiskCacheHolder typefaceProvider) {
        // setTextAppearance runs first because it also applies the style's text color and
        // typeface, which the following calls then override with the weight-specific typeface and
        // the scheme's answer color.
        if (selected) {
            $this$applyOptionTextStyle.setTextAppearance(R.style.Widget_Talsano_QuestionOption_Text_Micro_Selected);
            Context context = $this$applyOptionTextStyle.getContext();
            $this$applyOptionTextStyle.setTypeface(typefaceProvider.getTypeface(context, SurveyFontWeight.SEMIBOLD));
        } else {
            $this$applyOptionTextStyle.setTextAppearance(R.style.Widget_Talsano_QuestionOption_Text_Micro);
            Context context2 = $this$applyOptionTextStyle.getContext();
            $this$applyOptionTextStyle.setTypeface(typefaceProvider.getTypeface(context2, SurveyFontWeight.MEDIUM));
        }
        $this$applyOptionTextStyle.setTextColor(colorScheme.getAnswer());
    }

    public static final int getScreenWidth(WindowManager windowManager) {
        // API 30 and later read the current window bounds; older versions use the default
        // display's size.
        if (Build.VERSION.SDK_INT >= 30) {
            return windowManager.getCurrentWindowMetrics().getBounds().width();
        }
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        return point.x;
    }

    public static final boolean pathContainsPoint(PathShapes $this$pathContainsPoint, float x, float y) {
        // A square 0.01 wide centred on the point, e.g. (10, 20) gives 9.995 to 10.005 across and
        // 19.995 to 20.005 down.
        Rect touch = new Rect(x - 0.005f, y - 0.005f, x + 0.005f, y + 0.005f);
        PathHolder path = PathFactory.newPathWrapper();
        PathShapes.addRect(path, touch);
        PathHolder touchPath = PathFactory.newPathWrapper();
        // op with mode 1 writes the combination of the receiver and the square into touchPath; the
        // point counts as contained exactly when that result is not empty.
        touchPath.op($this$pathContainsPoint, path, 1);
        boolean empty = touchPath.path.isEmpty();
        touchPath.reset();
        path.reset();
        return !empty;
    }

    // The two radii are packed as float bits in the high and low halves of radii.
    public static final boolean isInsideEllipse(float x, float y, float centerX, float centerY, long radii) {
        float dx = x - centerX;
        float dy = y - centerY;
        float radiusX = Float.intBitsToFloat((int) (radii >> 32));
        float radiusY = Float.intBitsToFloat((int) (radii & 0xffffffffL));
        // The high half is the X radius and the low half the Y radius; a point on the edge counts
        // as inside. E.g. centre (0, 0), radii 2 and 1, point (1, 0.5): 0.25 + 0.25 = 0.5, so
        // true.
        return dy * dy / (radiusY * radiusY) + dx * dx / (radiusX * radiusX) <= 1.0f;
    }

    public static final Object resolveLabel(Object obj, boolean z) {
        // Only when z is set and obj is a ClassTypeDescriptor with a provider is obj swapped for a
        // NamedTypeDescriptor built from the provider's resolved name; otherwise obj returns
        // unchanged.
        if (z) {
            PrimitiveTypeDescriptors primitiveTypeDescriptors = (PrimitiveTypeDescriptors) obj;
            if (primitiveTypeDescriptors instanceof ClassTypeDescriptor) {
                DescriptorProvider provider = ((ClassTypeDescriptor) primitiveTypeDescriptors).provider;
                if (provider != null) {
                    QualifiedName fqName = provider.fqName;
                    if (fqName == null) {
                        DescriptorProvider.reportNull(15);
                        throw null;
                    }
                    String name = NameResolver.resolve(fqName).asString();
                    obj = new NamedTypeDescriptor(name);
                }
            }
        }
        return obj;
    }

    public static final void setHtmlWithStyles(TextView $this$setHtmlWithStyles, String text, SurveyFonts fonts) {
        boolean z = true;
        if (StringsKt.isBlank(text)) {
            z = false;
        }
        // Blank text hides the view with visibility 8 and other text shows it with 0; the parsed
        // text is set either way.
        $this$setHtmlWithStyles.setVisibility(!z ? 8 : 0);
        Spanned html = (Spanned) Html.fromHtml(text, 0);
        if (html.length() != 0 && fonts != null) {
            SpannableString styled = new SpannableString(html);
            StyleSpan[] originalStyleSpans = (StyleSpan[]) styled.getSpans(0, styled.length(), StyleSpan.class);
            Integer[] objArr = new Integer[2];
            objArr[0] = 0;
            objArr[1] = Integer.valueOf(styled.length());
            // Every span start and end, plus 0 and the text end, go into a set so repeated
            // positions collapse; e.g. "a<b>bc</b>d" yields 0, 4, 1, 3.
            Set<Integer> set = SetFactory.newLinkedHashSet(objArr);
            for (StyleSpan span : originalStyleSpans) {
                set.add(Integer.valueOf(styled.getSpanStart(span)));
                set.add(Integer.valueOf(styled.getSpanEnd(span)));
            }
            List boundaries = CollectionsKt.g0(set);
            // The old style spans are removed so the custom typefaces replace the plain styles
            // instead of stacking on them.
            for (StyleSpan span : originalStyleSpans) {
                styled.removeSpan(span);
            }
            // Neighbouring boundaries form segments, so n boundaries give n-1 segments; boundaries
            // 0, 1, 3, 4 give 0-1, 1-3 and 3-4.
            int length = boundaries.size() - 1;
            int i = 0;
            while (i < length) {
                int segmentStart = ((Number) boundaries.get(i)).intValue();
                i++;
                int segmentEnd = ((Number) boundaries.get(i)).intValue();
                boolean isBold = false;
                boolean isItalic = false;
                // Spans were removed from the copy, so positions come from the original text.
                for (StyleSpan span : originalStyleSpans) {
                    int spanStart = html.getSpanStart(span);
                    int spanEnd = html.getSpanEnd(span);
                    // A flag is set only when a single span covers the whole segment; style 1
                    // means bold, 2 italic.
                    if (spanStart <= segmentStart && spanEnd >= segmentEnd) {
                        switch (span.getStyle()) {
                            case 1:
                                isBold = true;
                                break;
                            case 2:
                                isItalic = true;
                                break;
                        }
                    }
                }
                // Segments with neither flag get no typeface span.
                if (isBold && isItalic) {
                    styled.setSpan(new CustomTypefaceSpan(fonts.boldItalic, 0), segmentStart, segmentEnd, 33);
                } else if (isBold) {
                    styled.setSpan(new CustomTypefaceSpan(fonts.bold, 0), segmentStart, segmentEnd, 33);
                } else if (isItalic) {
                    styled.setSpan(new CustomTypefaceSpan(fonts.italic, 0), segmentStart, segmentEnd, 33);
                }
            }
            html = styled;
        }
        $this$setHtmlWithStyles.setText((CharSequence) html);
        $this$setHtmlWithStyles.setClickable(true);
        $this$setHtmlWithStyles.setLinksClickable(true);
        $this$setHtmlWithStyles.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static final void bindTarget(V3SettingsTransform $this$bindTarget, ValueEncoder obj, TargetValue target, Name serializer) {
        String currentTag = ((TargetValueImpl) target).info.entry.name;
        serializer.asString();
    }

    public static SharedCallbacks parseVersion(JsonObject parseJson) {
        try {
            // A version other than 2 throws inside the try, so it takes the same path as a missing
            // or unreadable field: log, then null. On success only SharedCallbacks(26) is built.
            if (parseJson.get("format_version").getAsLong() != 2) {
                throw new IllegalStateException("Check failed.");
            }
        } catch (IllegalStateException | NumberFormatException | NullPointerException e) {
            ErrorReporter.logError("Unable to parse json into type Dd", e);
            return null;
        }
        return new SharedCallbacks(26);
    }

    public static Viewport parseViewport(JsonObject parseJson) {
        try {
            Number q = parseJson.get("width").getAsNumber();
            Number q2 = parseJson.get("height").getAsNumber();
            // Both width and height must be present; a missing key ends in the catch, which logs
            // and returns null.
            return new Viewport((Number) Objects.requireNonNull(q), (Number) Objects.requireNonNull(q2));
        } catch (IllegalStateException | NumberFormatException | NullPointerException e) {
            ErrorReporter.logError("Unable to parse json into type Viewport", e);
            return null;
        }
    }

    public static Frustration parseFrustration(JsonObject parseJson) {
        try {
            return new Frustration(parseJson.get("count").getAsLong());
        } catch (IllegalStateException | NumberFormatException | NullPointerException e) {
            ErrorReporter.logError("Unable to parse json into type Frustration", e);
            return null;
        }
    }
}
