/*
 * Returns a copy of a TextStyle whose unset fields are filled with defaults, so later code can
 * read them without null or unset checks. The first part (textStyle.a) is rebuilt field by field
 * into a new zsf. The second part (textStyle.b) is rebuilt into a new ygc, with its text direction
 * resolved against the layout direction passed in. The third part (textStyle.c) is passed through.
 * The method returns null, after ErrorReporter.fail, only when a direction of 0 or 3 meets a
 * layout direction whose ordinal is neither 0 nor 1.
 */
package unnamed;

import com.google.gson.JsonElement;

import com.google.gson.JsonObject;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.painter.Painter;
import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.text.TextStyle;

/** Library twin, androidx.compose.ui.text TextStyleKt.resolveDefaults: members moved word for word out of UiHelpers.java; kept out of the build. */
public final class TextStyleKt {
    public static final TextStyle mergeTextStyle(TextStyle textStyle, e2a layoutDirection) {
        Object defaultStyle = TextStyle.d;
        zsf s = textStyle.a;
        rpg defaultColor = atf.d;
        rpg color = s.a;
        rpg resolvedColor = color.equals(qpg.a) ? atf.d : color;
        long size = s.b;
        krg[] unitTypes = jrg.b;
        // A size whose bits under the mask 0xff00000000L are all zero counts as unset and takes
        // atf.a. For example, 0x100000010L has a nonzero bit there, so it is kept as it is.
        long resolvedSize = (size & 0xff00000000L) == 0L ? atf.a : size;
        d28 weight = s.c;
        d28 resolvedWeight = weight == null ? d28.A : weight;
        y18 style = s.d;
        int styleValue = style != null ? style.a : 0;
        y18 resolvedStyle = new y18(styleValue);
        z18 synthesis = s.e;
        // With no synthesis set, the value falls back to 65535 rather than to the 0 used for the
        // style above.
        int synthesisValue = synthesis != null ? synthesis.a : 65535;
        z18 resolvedSynthesis = new z18(synthesisValue);
        b18 family = s.f;
        b18 resolvedFamily = family == null ? b18.d : family;
        String str = s.g;
        String featureSettings = str == null ? "" : str;
        long spacing = s.h;
        long resolvedSpacing = (spacing & 0xff00000000L) == 0L ? atf.b : spacing;
        sa1 shift = s.i;
        float fallbackShift = 0.0F;
        float shiftValue;
        if (shift != null) {
            shiftValue = shift.a;
        } else {
            shiftValue = 0.0F;
        }
        // A NaN shift is replaced by 0, whether or not a shift was set, so the new sa1 never holds
        // NaN.
        float resolvedShiftValue = !Float.isNaN(shiftValue) ? shiftValue : fallbackShift;
        sa1 resolvedShift = new sa1(resolvedShiftValue);
        spg transform = s.j;
        spg resolvedTransform = transform == null ? spg.c : transform;
        ika locales = s.k;
        if (locales == null) {
            ika defaultLocales = ika.i;
            locales = hrc.a.u();
        }
        long background = s.l;
        // Unlike size and spacing, the background is tested against the single value 16L, not
        // through a bit mask.
        long resolvedBackground = background == 16L ? atf.c : background;
        wng decoration = s.m;
        wng resolvedDecoration = decoration == null ? wng.b : decoration;
        mbf shadow = s.n;
        mbf resolvedShadow = shadow == null ? mbf.d : shadow;
        // platformSpan gets no default, so a null here stays null in the result.
        yrc platformSpan = s.o;
        fj6 drawStyle = s.p;
        fj6 resolvedDrawStyle = drawStyle == null ? uo7.a : drawStyle;
        zsf spanStyle = new zsf(resolvedColor, resolvedSize, resolvedWeight, resolvedStyle, resolvedSynthesis, resolvedFamily, featureSettings, resolvedSpacing, resolvedShift, resolvedTransform, locales, resolvedBackground, resolvedDecoration, resolvedShadow, platformSpan, resolvedDrawStyle);
        ygc p = textStyle.b;
        int defaultIndex = zgc.b;
        int align = p.a;
        int fallbackDirection = 5;
        // An alignment of 0 counts as unset and becomes 5. fallbackDirection also starts at 5, and
        // that is the result for direction 3 when the layout direction's ordinal is 1.
        if (align == 0) {
            align = 5;
        }
        int direction = p.b;
        // Direction 3 is resolved by the layout direction: ordinal 0 gives 4 and ordinal 1 keeps
        // 5. Any other ordinal reports a failure, and the whole method returns null.
        if (direction == 3) {
            int ordinal = layoutDirection.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    ErrorReporter.fail();
                    return null;
                }
            } else {
                fallbackDirection = 4;
            }
            direction = fallbackDirection;
        } else if (direction == 0) {
            int ordinal = layoutDirection.ordinal();
            if (ordinal == 0) {
                direction = 1;
            } else {
                if (ordinal != 1) {
                    ErrorReporter.fail();
                    return null;
                }
                fallbackDirection = 2;
                direction = fallbackDirection;
            }
        }
        long lineHeight = p.c;
        // Line height uses the same mask test as size, falling back to zgc.a.
        long resolvedLineHeight = (lineHeight & 0xff00000000L) == 0L ? zgc.a : lineHeight;
        wpg indent = p.d;
        wpg resolvedIndent = indent == null ? wpg.c : indent;
        orc platformParagraph = p.e;
        ffa lineHeightStyle = p.f;
        int lineBreak = p.g;
        int resolvedLineBreak = lineBreak == 0 ? zea.b : lineBreak;
        int hyphens = p.h;
        // A hyphens value of 0 counts as unset and becomes 1, just as a line break of 0 becomes
        // zea.b above.
        int resolvedHyphens = hyphens == 0 ? 1 : hyphens;
        uqg motion = p.i;
        uqg resolvedMotion = motion == null ? uqg.c : motion;
        ygc paragraphStyle = new ygc(align, direction, resolvedLineHeight, resolvedIndent, platformParagraph, lineHeightStyle, resolvedLineBreak, resolvedHyphens, resolvedMotion);
        dsc platformTextStyle = textStyle.c;
        // The third part goes into the result unchanged, while both other parts are newly built.
        return new TextStyle(spanStyle, paragraphStyle, platformTextStyle);
    }
}
