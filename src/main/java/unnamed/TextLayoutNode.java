/*
 * Compose modifier node that turns minLines and maxLines into pixel height bounds for its child.
 * On attach it resolves the style against the layout direction, resolves the font into paragraph,
 * and starts observing reads. Changes set dirty and invalidate measurement. measure recomputes the
 * line heights only while dirty, by measuring one and two lines of sample text, then clamps the
 * child's height limits into the incoming constraints.
 */
package unnamed;

public final class TextLayoutNode extends ModifierNode implements LocalConsumer, LayoutModifier, ObserverModifier {
    /**
     * Style as given. resolvedStyle is this style with defaults filled for the current layout
     * direction, and it is null while detached.
     */
    public TextStyle style;
    public int minLines;
    public int maxLines;
    public TextStyle resolvedStyle;
    public CacheValue paragraph;
    /**
     * minHeight and maxHeight hold -1 when there is no bound on that side.
     */
    public int minHeight;
    public int maxHeight;
    /**
     * Set on attach and on every input change, cleared once measure recomputes the heights, and
     * also cleared on detach.
     */
    public boolean dirty;

    /**
     * While resolvedStyle is null, this calls Checks.fail and then
     * DispatchingHandler.throwUnsupported; the null return is reached only if both of them return.
     */
    public final TextStyle requireResolvedStyle() {
        TextStyle textStyle = this.resolvedStyle;
        if (textStyle != null) {
            return textStyle;
        }
        Checks.fail("Resolved style is not set.");
        DispatchingHandler.throwUnsupported();
        return null;
    }

    @Override
    public final void onAttach() {
        final a18 resolver = (a18) LocalReader.currentValueOf(this, ClipPredicate.fontResolverLocal);
        // Must run before the requireResolvedStyle calls below, which fail while it is null.
        this.resolvedStyle = JumpBackInRequest.resolveDefaults(this.style, ArrayUtils2.requireNode(this).layoutDirection);
        final FontFamilyKey b2 = this.requireResolvedStyle().spanStyle.fontFamily;
        FontWeight c = this.requireResolvedStyle().spanStyle.fontWeight;
        if (c == null) {
            c = FontWeight.Normal;
        }
        final FontWeight fontWeight = c;
        final FontStyle d = this.requireResolvedStyle().spanStyle.fontStyle;
        // An unset font style passes 0, and an unset font synthesis passes 65535 to the resolver.
        final int a = (d != null) ? d.value : 0;
        final z18 e = this.requireResolvedStyle().spanStyle.fontSynthesis;
        this.paragraph = ((FontResolver) resolver).resolve(b2, fontWeight, a, (e != null) ? e.a : 65535);
        // Runs TextLayoutCallback of kind 0 under read observation, so a later change to what it
        // reads calls onObservedReadsChanged.
        FlowViewUtils.observeReads(this, new TextLayoutCallback(this, 0));
        this.dirty = true;
    }

    @Override
    public final void onObservedReadsChanged() {
        this.resolvedStyle = JumpBackInRequest.resolveDefaults(this.style, ArrayUtils2.requireNode(this).layoutDirection);
        this.dirty = true;
        AnalyticsMapper.invalidateMeasurement(this);
    }

    @Override
    public final void onDetach() {
        this.resolvedStyle = null;
        this.paragraph = null;
        this.dirty = false;
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    @Override
    public final MeasurePlaceable measure(final LayoutScope layoutScope, final MeasurementSource measurementSource, final long n) {
        if (this.dirty) {
            final TextStyle t0 = this.requireResolvedStyle();
            final a18 resolver = (a18) LocalReader.currentValueOf(this, ClipPredicate.fontResolverLocal);
            // Height of one line, then the extra height each further line adds
            final long measurePacked = TextMeasure.measurePacked(t0, layoutScope, resolver, TextMeasure.sampleText, 1);
            // The low 32 bits of the packed result are taken as the height of one line.
            final int height = (int)(measurePacked & 0xFFFFFFFFL);
            final long measurePacked2 = TextMeasure.measurePacked(t0, layoutScope, resolver, TextMeasure.sampleText + "\n" + TextMeasure.sampleText, 2);
            final int n2 = (int)(measurePacked2 & 0xFFFFFFFFL) - height;
            // With those numbers, minLines 3 gives 20 + 2 * 24 = 68, while minLines 1 means no
            // lower bound.
            this.minHeight = ((this.minLines == 1) ? -1 : (height + (this.minLines - 1) * n2));
            // maxLines of Integer.MAX_VALUE means no upper bound; maxLines 2 gives 44.
            this.maxHeight = ((this.maxLines == Integer.MAX_VALUE) ? -1 : (height + (this.maxLines - 1) * n2));
            this.dirty = false;
        }
        final int minHeight = this.minHeight;
        int i;
        int clamp;
        if (minHeight != -1) {
            // The computed bound is clamped into the parent's min and max height, so it never
            // leaves the incoming constraints.
            clamp = SizeUtils.clamp(minHeight, ConstraintsHelper.minHeight(n), ConstraintsHelper.maxHeight(n));
        }
        else {
            clamp = ConstraintsHelper.minHeight(n);
        }
        final int maxHeight = this.maxHeight;
        if (maxHeight != -1) {
            i = SizeUtils.clamp(maxHeight, ConstraintsHelper.minHeight(n), ConstraintsHelper.maxHeight(n));
        }
        else {
            i = ConstraintsHelper.maxHeight(n);
        }
        // clamp and i are passed to ConstraintsHelper.copy as the new height bounds for measuring
        // the child.
        final Placeable c = measurementSource.measure(ConstraintsHelper.copy(n, 0, 0, clamp, i, 3));
        // The node reports exactly the child's measured size.
        return LayoutScope.layout(layoutScope, c.width, c.height, new MeasureLambda(c, 6));
    }

    @Override
    public final void onMeasureInputsChanged() {
        this.dirty = true;
        AnalyticsMapper.invalidateMeasurement(this);
    }

    @Override
    public final void onInputsReset() {
        if (this.paragraph != null) {
            // Observation restarts only when paragraph is set, which holds between onAttach and
            // onDetach.
            FlowViewUtils.observeReads(this, new TextLayoutCallback(this, 1));
        }
        this.dirty = true;
        AnalyticsMapper.invalidateMeasurement(this);
    }
}
