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

public abstract class UiHelpers {
    public static final void renderStatusChip(Modifier modifier, MutableInteractionSource colorScheme, IconButtonProperties iconButtonProperties, Function0 onClick, Composer composer, int i, int i2) {
        Composer current = composer.startRestartGroup(2049643398);
        int i3 = i2 & 1;
        int i4;
        if (i3 != 0) {
            i4 = i | 6;
        } else {
            i4 = (current.changed(modifier) ? 4 : 2) | i;
        }
        i4 = i4 | 48 | (current.changed(iconButtonProperties) ? 256 : 128);
        if ((i & 3072) == 0) {
            i4 |= current.changedInstance(onClick) ? 2048 : 1024;
        }
        MutableInteractionSource colorScheme2;
        if (current.shouldExecute((i4 & 1171) != 1170, i4 & 1)) {
            if (i3 != 0) {
                modifier = ModifierDefaults.DEFAULT;
            }
            Object f = current.rememberedValue();
            colorScheme2 = (MutableInteractionSource) (f == Composer.Companion.getEmpty() ? StringBuilderUtils.createState(current) : f);
            int icon = iconButtonProperties.getIcon();
            Integer activeIcon = iconButtonProperties.getActiveIcon();
            Painter loadVectorResource = MiscUtils.loadVectorResource(icon, 0, current);
            Painter loadVectorResource2;
            if (activeIcon == null) {
                current.startReplaceGroup(-623215891);
                current.endReplaceGroup();
                loadVectorResource2 = null;
            } else {
                current.startReplaceGroup(-623215890);
                loadVectorResource2 = MiscUtils.loadVectorResource(activeIcon, 0, current);
                current.endReplaceGroup();
            }
            renderChipContent(modifier, loadVectorResource, loadVectorResource2, iconButtonProperties.getIconDescription(), iconButtonProperties.isEnabled(), iconButtonProperties.isActive(), null, null, iconButtonProperties.getButtonType(), colorScheme2, onClick, current, (i4 & 14) | 805306944, (i4 >> 9) & 14);
        } else {
            current.skipToGroupEnd();
            colorScheme2 = colorScheme;
        }
        ScopeUpdateScope r = current.endRestartGroup();
        if (r != null) {
            r.updateScope(new ComposableCallWrapper3(modifier, colorScheme2, iconButtonProperties, onClick, i, i2, 4));
        }
    }

    public static final void renderChipContent(Modifier modifier, Painter basePainter, Painter basePainter2, String str, boolean z, boolean z2, LayoutMeasurer layoutMeasurer, ChipStyle chipStyle, ChipColors chipColors, MutableInteractionSource colorScheme, Function0 onClick, Composer composer, int i, int i2) {
        Composer current = composer.startRestartGroup(226006933);
        int i3;
        if ((i & 6) == 0) {
            i3 = (current.changed(modifier) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= ((i & 64) == 0 ? current.changed(basePainter) : current.changedInstance(basePainter)) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= ((i & 512) == 0 ? current.changed(basePainter2) : current.changedInstance(basePainter2)) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i3 |= current.changed(str) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i3 |= current.changed(z) ? 16384 : 8192;
        }
        if ((196608 & i) == 0) {
            i3 |= current.changed(z2) ? 131072 : 65536;
        }
        int i4 = ((1572864 & i) == 0 ? i3 | 524288 : i3) | 12582912;
        if ((100663296 & i) == 0) {
            i4 |= current.changed(chipColors) ? 67108864 : 33554432;
        }
        if ((805306368 & i) == 0) {
            i4 |= current.changed(colorScheme) ? 536870912 : 268435456;
        }
        int i5;
        if ((i2 & 6) == 0) {
            i5 = i2 | (current.changedInstance(onClick) ? 4 : 2);
        } else {
            i5 = i2;
        }
        ChipStyle chipStyle2;
        LayoutMeasurer layoutMeasurer2;
        if (current.shouldExecute((306783379 & i4) != 306783378 || (i5 & 3) != 2, i4 & 1)) {
            current.startDefaults();
            int i6;
            if ((i & 1) != 0 && !current.getDefaultsInvalid()) {
                current.skipToGroupEnd();
                chipStyle2 = chipStyle;
                i6 = i4 & ~3670016;
                layoutMeasurer2 = layoutMeasurer;
            } else {
                layoutMeasurer2 = LayoutMeasurerDefaults.DEFAULT;
                i6 = i4 & ~3670016;
                chipStyle2 = ChipStyle.STANDARD;
            }
            current.endDefaults();
            ImageUrlBuilder.renderChipBody(modifier, basePainter, basePainter2, str, z, z2, layoutMeasurer2, chipStyle2, chipColors, colorScheme, onClick, current, (i6 & 1879048192) | ((i6 & 14) | 64 | (i6 & 112) | 512 | (i6 & 896) | (i6 & 7168) | (i6 & 57344) | (i6 & 458752) | (i6 & 29360128) | (i6 & 234881024)), i5 & 14, 0);
        } else {
            current.skipToGroupEnd();
            layoutMeasurer2 = layoutMeasurer;
            chipStyle2 = chipStyle;
        }
        ScopeUpdateScope r = current.endRestartGroup();
        if (r != null) {
            r.updateScope(new ChipContentRestartBlock(modifier, basePainter, basePainter2, str, z, z2, layoutMeasurer2, chipStyle2, chipColors, colorScheme, onClick, i, i2));
        }
    }

    public static final ArrayList zipWithPairs(ArrayList arrayList, List list, ParameterOwner owner) {
        arrayList.size();
        list.size();
        ArrayList zip = CollectionsKt.t0(arrayList, list);
        int p = IterableUtils.p(zip, 10);
        ArrayList arrayList2 = new ArrayList(p);
        for (Pair pair : (ArrayList<Pair>) zip) {
            KotlinType2 type = (KotlinType2) pair.d;
            ValueParameterImpl parameter = (ValueParameterImpl) pair.e;
            int index = parameter.index;
            f00 annotations = parameter.getAnnotations();
            fsb name = parameter.getName();
            boolean usesDefault = parameter.usesDefault();
            boolean isCrossinline = parameter.isCrossinline;
            boolean isVararg = parameter.isVararg;
            KotlinType2 varargElementType;
            if (parameter.varargElementType != null) {
                int initMarker = tu5.a_2;
                rib resolver = qu5.c(owner);
                varargElementType = resolver.f().f(type);
            } else {
                varargElementType = null;
            }
            prf source = parameter.getSource();
            arrayList2.add(new ValueParameterImpl(owner, null, index, annotations, name, type, usesDefault, isCrossinline, isVararg, varargElementType, source));
        }
        return arrayList2;
    }

    public static final m4a findEnclosingClass(ClassDescriptor2 classDescriptor2) {
        int initMarker = tu5.a_2;
        Iterator it = classDescriptor2.y0().m().a().iterator();
        m4a result;
        ClassDescriptor2 classDescriptor22;
        while (true) {
            boolean hasNext = it.hasNext();
            result = null;
            if (!hasNext) {
                classDescriptor22 = null;
                break;
            }
            KotlinType2 kotlinType2 = (KotlinType2) it.next();
            if (yw9.y(kotlinType2)) {
                continue;
            }
            n14 declarationDescriptor = kotlinType2.m().m();
            int kindMarker = qu5.a;
            if (qu5.l(declarationDescriptor, a14.CLASS) || qu5.l(declarationDescriptor, a14.ENUM_CLASS)) {
                classDescriptor22 = (ClassDescriptor2) declarationDescriptor;
                break;
            }
        }
        if (classDescriptor22 == null) {
            return null;
        }
        i7b scope = classDescriptor22.w1();
        if (scope instanceof m4a) {
            result = (m4a) scope;
        }
        if (result == null) {
            return findEnclosingClass(classDescriptor22);
        }
        return result;
    }

    public static final TextStyle mergeTextStyle(TextStyle textStyle, e2a layoutDirection) {
        Object defaultStyle = TextStyle.d;
        zsf s = textStyle.a;
        rpg defaultColor = atf.d;
        rpg color = s.a;
        rpg resolvedColor = color.equals(qpg.a) ? atf.d : color;
        long size = s.b;
        krg[] unitTypes = jrg.b;
        long resolvedSize = (size & 0xff00000000L) == 0L ? atf.a : size;
        d28 weight = s.c;
        d28 resolvedWeight = weight == null ? d28.A : weight;
        y18 style = s.d;
        int styleValue = style != null ? style.a : 0;
        y18 resolvedStyle = new y18(styleValue);
        z18 synthesis = s.e;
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
        long resolvedBackground = background == 16L ? atf.c : background;
        wng decoration = s.m;
        wng resolvedDecoration = decoration == null ? wng.b : decoration;
        mbf shadow = s.n;
        mbf resolvedShadow = shadow == null ? mbf.d : shadow;
        yrc platformSpan = s.o;
        fj6 drawStyle = s.p;
        fj6 resolvedDrawStyle = drawStyle == null ? uo7.a : drawStyle;
        zsf spanStyle = new zsf(resolvedColor, resolvedSize, resolvedWeight, resolvedStyle, resolvedSynthesis, resolvedFamily, featureSettings, resolvedSpacing, resolvedShift, resolvedTransform, locales, resolvedBackground, resolvedDecoration, resolvedShadow, platformSpan, resolvedDrawStyle);
        ygc p = textStyle.b;
        int defaultIndex = zgc.b;
        int align = p.a;
        int fallbackDirection = 5;
        if (align == 0) {
            align = 5;
        }
        int direction = p.b;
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
        long resolvedLineHeight = (lineHeight & 0xff00000000L) == 0L ? zgc.a : lineHeight;
        wpg indent = p.d;
        wpg resolvedIndent = indent == null ? wpg.c : indent;
        orc platformParagraph = p.e;
        ffa lineHeightStyle = p.f;
        int lineBreak = p.g;
        int resolvedLineBreak = lineBreak == 0 ? zea.b : lineBreak;
        int hyphens = p.h;
        int resolvedHyphens = hyphens == 0 ? 1 : hyphens;
        uqg motion = p.i;
        uqg resolvedMotion = motion == null ? uqg.c : motion;
        ygc paragraphStyle = new ygc(align, direction, resolvedLineHeight, resolvedIndent, platformParagraph, lineHeightStyle, resolvedLineBreak, resolvedHyphens, resolvedMotion);
        dsc platformTextStyle = textStyle.c;
        return new TextStyle(spanStyle, paragraphStyle, platformTextStyle);
    }

    public static void handleStatus(Status status, Object obj, okg taskCompletionSource) {
        if (status.d <= 0) {
            taskCompletionSource.b(obj);
            return;
        }
        taskCompletionSource.a(status.i != null ? new qzd(status) : new k20(status));
    }

    public abstract void attachThread(EdgeRef edgeRef, java.lang.Thread thread);

    public abstract boolean casEdge(nThread nthread, EdgeRef edgeRef, EdgeRef edgeRef2);

    public abstract boolean casNode(Node node, NodeRef nodeRef, NodeRef nodeRef2);

    public abstract boolean casValue(nThread nthread, Object obj, Object obj2);

    public abstract void connectEdge(EdgeRef edgeRef, EdgeRef edgeRef2);

    public abstract NodeRef createEdge(Node node);

    public abstract EdgeRef createNode(Node node);

    public static final long multiplyFloatPair(long j, long j2) {
        float intBitsToFloat = Float.intBitsToFloat((int) (j >> 32)) * Float.intBitsToFloat((int) (j2 >> 32));
        float intBitsToFloat2 = Float.intBitsToFloat((int) (j & 4294967295L)) * Float.intBitsToFloat((int) (j2 & 4294967295L));
        return (Float.floatToRawIntBits(intBitsToFloat2) & 4294967295L) | (((long) Float.floatToRawIntBits(intBitsToFloat)) << 32);
    }

    public static void attachDrawListener(View view, boolean z, SizeReadyCallback sizeReadyCallback) {
        if (!z) {
            int width = view.getWidth();
            int height = view.getHeight();
            if (width > 0 && height > 0) {
                sizeReadyCallback.onSizeReady(view, width, height);
                return;
            }
        }
        view.getViewTreeObserver().addOnPreDrawListener(new ViewPreDrawListener(view, sizeReadyCallback));
    }

    public static ResourceEventView parseResourceEvent(JsonObject json) {
        try {
            String asString = json.get("").getAsString();
            JsonElement referrer = json.get("referrer");
            String asString2 = referrer != null ? referrer.getAsString() : null;
            String url = json.get("url").getAsString();
            JsonElement nameElement = json.get("name");
            String name = nameElement != null ? nameElement.getAsString() : null;
            return new ResourceEventView(Objects.requireNonNull(asString), asString2, Objects.requireNonNull(url), name);
        } catch (IllegalStateException | NullPointerException | NumberFormatException e) {
            ErrorReporter.logError("Unable to parse json into type ResourceEventView", e);
            return null;
        }
    }

    public static TimestampValue parseTimestamp(JsonObject json) {
        try {
            long timestamp = json.get("timestamp").getAsLong();
            return new TimestampValue(timestamp);
        } catch (IllegalStateException | NullPointerException | NumberFormatException e) {
            ErrorReporter.logError("Unable to parse json into type Fbc", e);
            return null;
        }
    }
}
