/*
 * Draws a text cursor over composable content. invoke has only a default branch, so every mode
 * first draws the content and then, when the progress of second's timer, used as alpha, is
 * nonzero, a vertical line at the cursor offset, reading first as PackedSize, second as
 * StateHolder7, third as DensityHelper, fourth as SelectionState2 and fifth as DrawStyle2. The
 * typed constructor fixes mode 4 and stores the scroller position in first.
 */
package unnamed;


import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MultiModeLambda implements Function1 {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public MultiModeLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    public MultiModeLambda(StateHolder7 stateHolder7, DensityHelper density, PackedSize textFieldScrollerPosition, SelectionState2 textLayoutResultProvider, DrawStyle2 cursorStyle) {
        this.mode = 4;
        this.second = stateHolder7;
        this.third = density;
        this.first = textFieldScrollerPosition;
        this.fourth = textLayoutResultProvider;
        this.fifth = cursorStyle;
    }

    @Override
    public final Object invoke(Object p1) {
        boolean z = false;
        TextLayoutCache textLayoutCache = null;
        switch (this.mode) {
            default: {
                ContentDrawScope p14 = (ContentDrawScope) p1;
                p14.drawContent();
                float alpha = ((StateHolder7) this.second).timer.progress();
                if (alpha != 0.0f) {
                    long selection = ((PackedSize) this.first).selection;
                    int zero = TextRangeUtils.ZERO;
                    // The high 32 bits of the packed selection, passed through third's convert,
                    // give the offset whose bounds place the cursor; with no layout result an
                    // empty rect at the origin is used.
                    int cursorIndex = ((DensityHelper) this.third).convert((int) (selection >> 32));
                    Indicator currentResult = ((SelectionState2) this.fourth).getResult();
                    Rect cursorRect = currentResult != null ? currentResult.layout.getBoundsForOffset(cursorIndex) : new Rect(0.0f, 0.0f, 0.0f, 0.0f);
                    // Width is the floor of d0(2.0f), never below 1.
                    float cursorWidth = (float) Math.floor((double) p14.d0(2.0f));
                    if (cursorWidth < 1.0f) {
                        cursorWidth = 1.0f;
                    }
                    float cursorWidthOffset = cursorWidth / 2.0f;
                    float cursorX = cursorRect.getLeft() + cursorWidthOffset;
                    long drawSize = p14.b();
                    // Keeps the cursor centre at least half a width inside both edges of the draw
                    // area, whose width is the float in the high 32 bits of b(); with width 3 and
                    // a 100-wide area, a left edge of 99 gives 100.5, clamped to 98.5. The lower
                    // bound comes last, so it wins in an area narrower than the cursor.
                    float cursorXEnd = Float.intBitsToFloat((int) (drawSize >> 32)) - cursorWidthOffset;
                    if (cursorX > cursorXEnd) {
                        cursorX = cursorXEnd;
                    }
                    if (cursorX < cursorWidthOffset) {
                        cursorX = cursorWidthOffset;
                    }
                    // Odd widths are centred on a half pixel, even widths on a whole pixel
                    if (((int) cursorWidth) % 2 == 1) {
                        cursorX = (float) Math.floor((double) cursorX) + 0.5f;
                    } else {
                        cursorX = (float) Math.rint((double) cursorX);
                    }
                    DrawStyle2 style = (DrawStyle2) this.fifth;
                    // x goes in the high 32 bits and the y value in the low 32 bits of each packed
                    // point; the bottom point uses the rect's d field.
                    long cursorTopPosition = (((long) Float.floatToRawIntBits(cursorX)) << 32) | (((long) Float.floatToRawIntBits(cursorRect.getTop())) & 4294967295L);
                    long cursorBottomPosition = (((long) Float.floatToRawIntBits(cursorX)) << 32) | (((long) Float.floatToRawIntBits(cursorRect.d)) & 4294967295L);
                    p14.a0(style, cursorTopPosition, cursorBottomPosition, cursorWidth, alpha);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
