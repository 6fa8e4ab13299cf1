/*
 * Zero-argument function that scans owner.extra, a list of ParagraphIntrinsicInfo, for the largest
 * max intrinsic width and returns it as a boxed Float, or 0 when the list is empty. Both branches
 * pick the same element by the same linear scan. kind 0 asks each MultiParagraphIntrinsics for its
 * width, while every other kind reads the width from its platformIntrinsics field directly.
 */
package unnamed;

import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics;
import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class MaxScoreFunction implements Function0 {
    public final int kind;
    public final DataHolder owner;

    public MaxScoreFunction(DataHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        DataHolder thiz = this.owner;
        // Result used when the list has no elements.
        float defaultScore = 0.0f;
        switch (kind) {
            case 0:
                // extra must hold an ArrayList, or the cast throws.
                ArrayList list = (ArrayList) thiz.extra;
                ParagraphIntrinsicInfo maxObj;
                // An empty list leaves maxObj null, which ends in the 0.0 default below.
                if (list.isEmpty()) {
                    maxObj = null;
                } else {
                    Object maxElem = list.get(0);
                    float maxVal = ((ParagraphIntrinsicInfo) maxElem).intrinsics.getMaxIntrinsicWidth();
                    int lastIndex = list.size() - 1;
                    // A one-element list has lastIndex 0, so the loop is skipped and element 0 is
                    // the answer.
                    if (1 <= lastIndex) {
                        int index = 1;
                        while (true) {
                            Object item = list.get(index);
                            float itemVal = ((ParagraphIntrinsicInfo) item).intrinsics.getMaxIntrinsicWidth();
                            // Only a strictly larger width replaces the current maximum, so ties
                            // keep the earlier element. Widths [40, 90, 90, 20] select index 1.
                            // Float.compare ranks NaN above every number, so a NaN width wins.
                            if (Float.compare(maxVal, itemVal) < 0) {
                                maxElem = item;
                                maxVal = itemVal;
                            }
                            // The loop visits indices 1 through lastIndex inclusive and stops
                            // after the last one.
                            if (index == lastIndex) {
                                break;
                            }
                            ++index;
                        }
                    }
                    maxObj = (ParagraphIntrinsicInfo) maxElem;
                }
                if (maxObj != null) {
                    // The width is read again from the chosen element rather than reusing maxVal.
                    // It gives the same value.
                    float maxIntrinsicWidth = maxObj.intrinsics.getMaxIntrinsicWidth();
                    return Float.valueOf(maxIntrinsicWidth);
                }
                return Float.valueOf(defaultScore);
            // Same scan as kind 0, but widths come from platformIntrinsics instead of the
            // MultiParagraphIntrinsics method.
            default:
                ArrayList list2 = (ArrayList) thiz.extra;
                ParagraphIntrinsicInfo maxObj2;
                if (list2.isEmpty()) {
                    maxObj2 = null;
                } else {
                    Object maxElem2 = list2.get(0);
                    MultiParagraphIntrinsics multiIntrinsics2 = ((ParagraphIntrinsicInfo) maxElem2).intrinsics;
                    float maxVal2 = multiIntrinsics2.platformIntrinsics.getMaxIntrinsicWidth();
                    int lastIndex2 = list2.size() - 1;
                    if (1 <= lastIndex2) {
                        int index2 = 1;
                        while (true) {
                            Object item2 = list2.get(index2);
                            MultiParagraphIntrinsics multiIntrinsics = ((ParagraphIntrinsicInfo) item2).intrinsics;
                            float itemVal2 = multiIntrinsics.platformIntrinsics.getMaxIntrinsicWidth();
                            if (Float.compare(maxVal2, itemVal2) < 0) {
                                maxElem2 = item2;
                                maxVal2 = itemVal2;
                            }
                            if (index2 == lastIndex2) {
                                break;
                            }
                            ++index2;
                        }
                    }
                    maxObj2 = (ParagraphIntrinsicInfo) maxElem2;
                }
                if (maxObj2 != null) {
                    MultiParagraphIntrinsics multiIntrinsics3 = maxObj2.intrinsics;
                    AndroidParagraphIntrinsics androidIntrinsics = multiIntrinsics3.platformIntrinsics;
                    float finalMaxIntrinsicWidth = androidIntrinsics.getMaxIntrinsicWidth();
                    return Float.valueOf(finalMaxIntrinsicWidth);
                }
                return Float.valueOf(defaultScore);
        }
    }
}
