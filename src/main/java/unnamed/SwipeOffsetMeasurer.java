/*
 * Places content next to an anchor by trying fixed candidate positions in order, first for x and
 * then for y, and keeping the first one that fits inside the container. Sizes and offsets travel
 * as longs with the first value in the high 32 bits and the second in the low 32 bits. The
 * container height is enlarged by extraHeight before any fitting. The chosen offset is returned
 * and also reported to onPositioned together with the content size.
 */
package unnamed;

import java.util.List;

public final class SwipeOffsetMeasurer implements Measurer {
    public final UnitConverter density;
    public final int extraHeight;
    public final OffsetState scrollState;
    public final LambdaDispatcher4 onPositioned;
    public final AnchorHorizontalAlignment startAligned;
    public final AnchorHorizontalAlignment endAligned;
    public final WindowHorizontalAlignment startWindowAligned;
    public final WindowHorizontalAlignment endWindowAligned;
    public final Bidirect2 startSpring;
    public final Bidirect2 endSpring;
    public final Overscroll startOverscroll;
    public final Overscroll endOverscroll;

    public SwipeOffsetMeasurer(UnitConverter density, int extraHeight, OffsetState scrollState, LambdaDispatcher4 onPositioned) {
        // 48 dp rounded to pixels through the density; both Overscroll candidates get this margin.
        int edgePadding = density.roundToPx(48.0F);
        this.density = density;
        this.extraHeight = extraHeight;
        this.scrollState = scrollState;
        this.onPositioned = onPositioned;
        startAligned = new AnchorHorizontalAlignment(AlignmentValues.START, AlignmentValues.START);
        endAligned = new AnchorHorizontalAlignment(AlignmentValues.END, AlignmentValues.END);
        startWindowAligned = new WindowHorizontalAlignment(SideAlignments.START);
        endWindowAligned = new WindowHorizontalAlignment(SideAlignments.END);
        startSpring = new Bidirect2(AlignmentValues.TOP, AlignmentValues.BOTTOM);
        endSpring = new Bidirect2(AlignmentValues.BOTTOM, AlignmentValues.TOP);
        startOverscroll = new Overscroll(AlignmentValues.TOP, edgePadding);
        endOverscroll = new Overscroll(AlignmentValues.BOTTOM, edgePadding);
    }

    @Override
    public final long measure(Bounds bounds, long containerSize, LayoutDirectionMode layoutDirection, long contentSize) {
        ValueState state = this.scrollState;
        if (state != null) {
            state.getValue();
        }
        int width = (int) (containerSize >> 32);
        // Only the height grows, e.g. a 1080 by 1920 container with extraHeight 100 becomes 1080
        // by 2020; masking keeps the low half from spreading its sign into the width.
        long adjustedSize = ((long) width << 32) | ((((int) (containerSize & 0xffffffffL)) + extraHeight) & 0xffffffffL);
        int anchorX = (int) (bounds.getPosition() >> 32);
        int containerWidth = (int) (adjustedSize >> 32);
        // An anchor left of the container's horizontal middle picks the start window alignment,
        // otherwise the end one.
        WindowHorizontalAlignment windowAlignment = anchorX < containerWidth / 2 ? startWindowAligned : endWindowAligned;
        HorizontalPositioner[] horizontalCandidates = new HorizontalPositioner[3];
        int y = 0;
        horizontalCandidates[0] = startAligned;
        horizontalCandidates[1] = endAligned;
        horizontalCandidates[2] = windowAlignment;
        List list = ListUtils.listOf(horizontalCandidates);
        int size = list.size();
        int index = 0;
        int x;
        while (true) {
            if (index >= size) {
                x = 0;
                break;
            }
            HorizontalPositioner candidate = (HorizontalPositioner) list.get(index);
            int contentWidth = (int) (contentSize >> 32);
            x = candidate.position(bounds, adjustedSize, contentWidth, layoutDirection);
            // the last candidate is taken even when the content does not fit
            if (index == list.size() - 1 || x >= 0 && contentWidth + x <= containerWidth) {
                break;
            }
            index++;
        }
        int anchorY = (int) (bounds.getPosition() & 0xffffffffL);
        int containerHeight = (int) (adjustedSize & 0xffffffffL);
        // Likewise, an anchor above the vertical middle picks startOverscroll, otherwise
        // endOverscroll.
        Overscroll overscroll = anchorY < containerHeight / 2 ? startOverscroll : endOverscroll;
        List verticalCandidates = ListUtils.listOf(new VerticalPositioner[]{startSpring, endSpring, overscroll});
        int verticalCount = verticalCandidates.size();
        for (int j = 0; j < verticalCount; j++) {
            VerticalPositioner candidate = (VerticalPositioner) verticalCandidates.get(j);
            int contentHeight = (int) (contentSize & 0xffffffffL);
            int candidateY = candidate.position(bounds, adjustedSize, contentHeight);
            // A candidate fits when its y is not negative and y plus the content height stays
            // within the container height; e.g. y 1900 with height 200 in 2020 fails, and the last
            // candidate is taken regardless.
            if (j == verticalCandidates.size() - 1 || candidateY >= 0 && contentHeight + candidateY <= containerHeight) {
                y = candidateY;
                break;
            }
        }
        // Masking y keeps a negative y from overwriting the x held in the high half.
        long combined = ((long) x << 32) | (y & 0xffffffffL);
        // The listener receives the rectangle built from this offset and the content size before
        // the offset is returned.
        onPositioned.invoke(bounds, IntRectUtils.fromOffsetAndSize(combined, contentSize));
        return combined;
    }
}
