/*
 * Stores a fixed set of arguments for one of two text composables and repeats that call whenever
 * it is invoked with a Composer. The constructor used sets the variant: the first one sets 0 and
 * leads to TextWithStyle, and the second sets 1 and leads to PaintedText. Both branches pass the
 * stored fields in the same order. The Integer second argument is unboxed but its value is not
 * used.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper4 implements Function2 {
    // Selects which composable is invoked
    public final int variant;
    /**
     * Passed unchanged as the third argument to either composable.
     */
    public final int defaultMask;
    public final Modifier modifier;
    public final long containerColor;
    public final long contentColor;
    public final float horizontalPadding;
    public final float verticalPadding;
    public final ElementSource elementSource;
    public final SlotContent leadingContent;
    public final Function2 content;
    public final SlotContent trailingContent;
    public final int changed;

    /**
     * Constructor for variant 0. Its parameter order differs from the second constructor's: here
     * ElementSource comes third and verticalPadding ninth. The floats share one type and so do the
     * longs, so a swapped call still compiles.
     */
    public ComposeLambdaWrapper4(int defaultMask, Modifier modifier, ElementSource elementSource, long containerColor, long contentColor, float horizontalPadding, SlotContent leadingContent, Function2 content, float verticalPadding, SlotContent trailingContent, int changed) {
        this.variant = 0;
        this.defaultMask = defaultMask;
        this.modifier = modifier;
        this.elementSource = elementSource;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.horizontalPadding = horizontalPadding;
        this.leadingContent = leadingContent;
        this.content = content;
        this.verticalPadding = verticalPadding;
        this.trailingContent = trailingContent;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // A null or non-Integer second argument makes the unboxing on the next line throw.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The lowest bit of changed is set before spreadBits runs; for example, a stored 6
                // becomes 7.
                TextComposables.TextWithStyle(this.horizontalPadding, this.verticalPadding, this.defaultMask, UiHelpers2.spreadBits(this.changed | 1), this.containerColor, this.contentColor, this.leadingContent, this.trailingContent, this.elementSource, composer, this.modifier, this.content);
                return Unit.INSTANCE;
            // Any variant other than 0 comes here, and only the second constructor, which stores
            // 1, produces one.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                TextComposables.PaintedText(this.horizontalPadding, this.verticalPadding, this.defaultMask, UiHelpers2.spreadBits(this.changed | 1), this.containerColor, this.contentColor, this.leadingContent, this.trailingContent, this.elementSource, composer2, this.modifier, this.content);
                return Unit.INSTANCE;
        }
    }

    /**
     * Constructor for variant 1. Here the two colors, then both paddings, then ElementSource come
     * right after the modifier.
     */
    public ComposeLambdaWrapper4(int defaultMask, Modifier modifier, long containerColor, long contentColor, float horizontalPadding, float verticalPadding, ElementSource elementSource, SlotContent leadingContent, Function2 content, SlotContent trailingContent, int changed) {
        this.variant = 1;
        this.defaultMask = defaultMask;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.elementSource = elementSource;
        this.leadingContent = leadingContent;
        this.content = content;
        this.trailingContent = trailingContent;
        this.changed = changed;
    }
}
