/*
 * Captures every argument of one text composable call and replays it when invoked with a Composer
 * and an Integer. invoke passes the stored values to TextComposables.render in the same order. It
 * adds the composer and a flags word derived from changedFlags, and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.text.TextStyle;

public final class TextComposableLambda implements Function2 {
    /**
     * color, fontSize, letterSpacing and lineHeight are forwarded as raw longs and are not read
     * here.
     */
    public final long color;
    public final int defaultFlags;
    public final int changedFlags;
    public final nmg fontFamily;
    public final TextStyle style;
    public final AnnotatedString text;
    public final Modifier modifier;
    public final Map inlineContent;
    public final Function1 onTextLayout;
    public final int maxLines;
    public final int minLines;
    public final boolean softWrap;
    public final int overflow;
    public final long fontSize;
    public final long letterSpacing;
    public final long lineHeight;

    /**
     * Parameters follow render's argument order, while fields are declared in another order. When
     * adding a parameter, match it by name, not by position.
     */
    public TextComposableLambda(

            final AnnotatedString text,
            final Modifier modifier,
            final long color,
            final long fontSize,
            final long lineHeight,
            final nmg fontFamily,
            final long letterSpacing,
            final int maxLines,
            final boolean softWrap,
            final int overflow,

            final int minLines,
            final Map inlineContent,
            final Function1 onTextLayout,
            final TextStyle style,
            final int changedFlags,
            final int defaultFlags) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.minLines = minLines;
        this.inlineContent = inlineContent;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object region, final Object imagePainter) {
        // The second argument must be a non-null Integer, since the cast and the getClass call
        // throw otherwise. Its value is not used.
        Composer composer = (Composer) region;
        ((Integer) imagePainter).getClass();
        // Sets the lowest bit of changedFlags before spreading, so render always sees that bit.
        // defaultFlags is passed through unchanged.
        int spreaded = UiHelpers2.spreadBits(changedFlags | 1);
        TextComposables.render(
                text,
                modifier,
                color,
                fontSize,
                lineHeight,
                fontFamily,
                letterSpacing,
                maxLines,
                softWrap,
                overflow,
                minLines,
                inlineContent,
                onTextLayout,
                style,
                composer,
                spreaded,
                defaultFlags);
        return Unit.INSTANCE;
    }
}
