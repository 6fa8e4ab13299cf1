/*
 * Bridges a constraint solver and measurable layout items. The solver calls measure for each
 * widget, which turns the widget's sizing behaviours into min and max constraints and measures the
 * companion item. It then coerces the size to the widget's match-constraint bounds and remeasures
 * if that changed anything. Placeables from measureWidget are kept in measuredWidgets and read
 * back for size and baseline. The last width, height and baseline for each widget id are cached,
 * so the next pass can tell whether the other side stayed stable. The constructor builds the root
 * container and wires itself in as its measurer.
 */
package unnamed;

import com.fullstory.FS;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;

/**
 * A {@link WidgetMeasurer} that measures the widgets of a {@link WidgetContainer} through their
 * measurables.
 */
public final class ConstraintLayoutMeasurer implements WidgetMeasurer {

    /** The container whose widgets are measured. */
    public final WidgetContainer layout;

    /** Placeables of the measured widgets, keyed by their companion widget. */
    public LinkedHashMap measuredWidgets;

    /**
     * Results of previous measures, keyed by widget id, as arrays of width, height and baseline.
     */
    public final LinkedHashMap cachedMeasures;
    public final LinkedHashMap pendingMeasures;

    /**
     * Holds the root incoming constraints and the baseline bookkeeping that measure reads.
     */
    public final ConstraintState measurer;

    // Reused arrays for the resolved minimum and maximum sizes.
    public final int[] horizontalDims;
    public final int[] verticalDims;

    /**
     * Sets up an empty root container by hand, including chain arrays of four entries each, before
     * registering this object as the measurer of both the container and its dependency graph.
     */
    public ConstraintLayoutMeasurer(UnitConverter density) {
        WidgetContainer container = new WidgetContainer(0, 0);
        container.children = new ArrayList<>();
        container.basicMeasureSolver = new MeasureSolver(container);
        WidgetDependencyGraph dependencyGraph = container.dependencyGraph = new WidgetDependencyGraph(container);
        container.measurer = null;
        container.isRtl = false;
        container.system = new EquationSystem();
        container.horizontalChainsSize = 0;
        container.verticalChainsSize = 0;
        container.verticalChainsArray = new ChainInfo[4];
        container.horizontalChainsArray = new ChainInfo[4];
        container.optimizationLevel = 257;
        container.widthMeasuredTooSmall = false;
        container.heightMeasuredTooSmall = false;
        container.verticalWrapMin = null;
        container.horizontalWrapMin = null;
        container.verticalWrapMax = null;
        container.horizontalWrapMax = null;
        container.widgetsToAdd = new HashSet<>();
        container.measure = new MeasureState();
        // The container and its dependency graph both call back into this object, so the same
        // instance is stored in each.
        container.measurer = this;
        dependencyGraph.measurer = this;
        layout = container;
        measuredWidgets = new LinkedHashMap<>();
        cachedMeasures = new LinkedHashMap<>();
        pendingMeasures = new LinkedHashMap<>();
        measurer = new ConstraintState(density);
        horizontalDims = new int[2];
        verticalDims = new int[2];
    }

    /**
     * Writes the minimum and maximum size for one side of a widget into {@code out}.
     */
    public static void resolveDimension(SizeBehaviour behaviour, int dimension, int matchConstraintDefault,
            int measureStrategy, boolean otherSideStable, boolean resolved, int rootMaxSize, int[] out) {
        // Dispatches on the ordinal. Ordinal 0 pins both bounds to dimension, 1 allows 0 to
        // rootMaxSize, 2 is the conditional case below, 3 pins both bounds to rootMaxSize, and any
        // other value throws.
        int ordinal = behaviour.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new IllegalStateException((behaviour + " is not supported").toString());
                    }
                    out[0] = rootMaxSize;
                    out[1] = rootMaxSize;
                    return;
                }
                boolean useDimension;
                // The given dimension becomes an exact size when the side is resolved or the
                // strategy is 2. With strategy 1 it also does, unless matchConstraintDefault is 1
                // and the other side is unstable. In every remaining case the side is free from 0
                // to rootMaxSize. For example, unresolved with strategy 1, default 1 and an
                // unstable other side gives {0, rootMaxSize}.
                if (!resolved && (measureStrategy != 1 && measureStrategy != 2
                        || measureStrategy != 2 && matchConstraintDefault == 1 && !otherSideStable)) {
                    useDimension = false;
                } else {
                    useDimension = true;
                }
                out[0] = useDimension ? dimension : 0;
                out[1] = !useDimension ? rootMaxSize : dimension;
                return;
            }
            out[0] = 0;
            out[1] = rootMaxSize;
            return;
        }
        out[0] = dimension;
        out[1] = dimension;
    }

    @Override
    public final void onMeasuresDone() {}

    /**
     * Measures a widget and stores its measured size and baseline in {@code measure}.
     */
    @Override
    public final void measure(LayoutWidget constraintWidget, MeasureState measure) {
        Integer zero = 0;
        String key = constraintWidget.stringId;
        LinkedHashMap cachedMeasures = this.cachedMeasures;
        Integer[] cached = (Integer[]) cachedMeasures.get(key);
        SizeBehaviour horizontalBehaviour = measure.horizontalBehaviour;
        int horizontalDimension = measure.horizontalDimension;
        int matchDefaultWidth = constraintWidget.matchConstraintDefaultWidth;
        int measureStrategy = measure.measureStrategy;
        // The other side counts as stable when the cached height from the last pass equals the
        // current height. With no cache entry 0 is compared, so a widget of height 0 counts as
        // stable.
        boolean heightStable = (cached != null ? cached[1].intValue() : 0) == constraintWidget.getHeight();
        boolean resolvedHorizontally = constraintWidget.isResolvedHorizontally();
        ConstraintState state = this.measurer;
        resolveDimension(horizontalBehaviour, horizontalDimension, matchDefaultWidth, measureStrategy, heightStable,
                resolvedHorizontally, MeasureSpecUtils.getMaxWidth(state.rootIncomingConstraints), this.horizontalDims);
        // The vertical side uses the cached width in the same way.
        resolveDimension(measure.verticalBehaviour, measure.verticalDimension, constraintWidget.matchConstraintDefaultHeight,
                measure.measureStrategy, (cached != null ? cached[0].intValue() : 0) == constraintWidget.getWidth(),
                constraintWidget.isResolvedVertically(), MeasureSpecUtils.getMaxHeight(state.rootIncomingConstraints),
                this.verticalDims);
        int[] horizontal = this.horizontalDims;
        int minWidth = horizontal[0];
        int maxWidth = horizontal[1];
        int[] vertical = this.verticalDims;
        // Packs the horizontal and vertical min/max pairs that were just resolved into the reused
        // arrays.
        long constraints = ConstraintFactory.create(minWidth, maxWidth, vertical[0], vertical[1]);
        int strategy = measure.measureStrategy;
        measuring: {
            // Strategies 1 and 2 always measure. Other strategies skip only when both sides match
            // the case described below.
            if (strategy != 1 && strategy != 2) {
                SizeBehaviour behaviour = measure.horizontalBehaviour;
                SizeBehaviour matchConstraint = SizeBehaviour.MATCH_CONSTRAINT;
                // Widgets sized only by their constraints are not measured here.
                if (behaviour == matchConstraint && constraintWidget.matchConstraintDefaultWidth == 0
                        && measure.verticalBehaviour == matchConstraint && constraintWidget.matchConstraintDefaultHeight == 0) {
                    // Skipping leaves measuredWidgets without a fresh placeable from this call, so
                    // a previous placeable, or the widget's own size, is reported below.
                    break measuring;
                }
            }
            long size = measureWidget(constraintWidget, constraints);
            constraintWidget.measureRequested = false;
            int measuredWidth = (int) (size >> 32);
            Integer widthValue = measuredWidth;
            int matchMinWidth = constraintWidget.matchConstraintMinWidth;
            Integer minWidthValue = matchMinWidth;
            Integer lowerWidth = matchMinWidth <= 0 ? null : minWidthValue;
            int matchMaxWidth = constraintWidget.matchConstraintMaxWidth;
            Integer maxWidthValue = matchMaxWidth;
            int coercedWidth = ((Number) Ranges.coerceIn(widthValue, lowerWidth, matchMaxWidth > 0 ? maxWidthValue : null)).intValue();
            int measuredHeight = (int) (size & 0xffffffffL);
            Integer heightValue = measuredHeight;
            int matchMinHeight = constraintWidget.matchConstraintMinHeight;
            Integer minHeightValue = matchMinHeight;
            Integer lowerHeight = matchMinHeight <= 0 ? null : minHeightValue;
            int matchMaxHeight = constraintWidget.matchConstraintMaxHeight;
            Integer maxHeightValue = matchMaxHeight;
            int coercedHeight = ((Number) Ranges.coerceIn(heightValue, lowerHeight, matchMaxHeight > 0 ? maxHeightValue : null)).intValue();
            boolean remeasure;
            // If coercion changed the width, the width is fixed to the coerced value while the
            // height bounds are kept. The height is handled the same way, so both sides can be
            // pinned before the single remeasure.
            if (coercedWidth != measuredWidth) {
                constraints = ConstraintFactory.create(coercedWidth, coercedWidth,
                        MeasureSpecUtils.getMinHeight(constraints), MeasureSpecUtils.getMaxHeight(constraints));
                remeasure = true;
            } else {
                remeasure = false;
            }
            if (coercedHeight != measuredHeight) {
                constraints = ConstraintFactory.create(MeasureSpecUtils.getMinWidth(constraints),
                        MeasureSpecUtils.getMaxWidth(constraints), coercedHeight, coercedHeight);
                remeasure = true;
            }
            if (remeasure) {
                // The remeasure's return value is not read here. For a measurable companion, its
                // placeable replaces the first one in measuredWidgets.
                measureWidget(constraintWidget, constraints);
                constraintWidget.measureRequested = false;
            }
        }
        PlacedItem placeable = (PlacedItem) measuredWidgets.get(constraintWidget.companionWidget);
        // Size comes from the stored placeable when there is one, and otherwise from the widget
        // itself, for example for virtual widgets, which store no placeable.
        measure.measuredWidth = placeable != null ? placeable.width : constraintWidget.getWidth();
        measure.measuredHeight = placeable != null ? placeable.height : constraintWidget.getHeight();
        int baseline;
        if (placeable != null) {
            ArrayList baselineNeededWidgets = state.baselineNeededWidgets;
            // The list of widgets that need a baseline is rebuilt from the baselineNeeded ids only
            // when it is marked dirty, then reused on later calls. Ids whose reference has no
            // widget are dropped.
            if (state.baselineNeededDirty) {
                baselineNeededWidgets.clear();
                for (Object id : state.baselineNeeded) {
                    LayoutWidget widget = ((WidgetReference) state.references.get(id)).getWidget();
                    if (widget != null) {
                        baselineNeededWidgets.add(widget);
                    }
                }
                state.baselineNeededDirty = false;
            }
            if (baselineNeededWidgets.contains(constraintWidget)) {
                baseline = placeable.alignmentLinePosition(AlignmentLines.FIRST_BASELINE);
            } else {
                // Integer.MIN_VALUE marks "no baseline" and drives measuredHasBaseline below.
                baseline = Integer.MIN_VALUE;
            }
        } else {
            baseline = Integer.MIN_VALUE;
        }
        measure.measuredHasBaseline = baseline != Integer.MIN_VALUE;
        measure.measuredBaseline = baseline;
        // The cache entry is created once per id and then overwritten in place, so later passes
        // read this call's width, height and baseline.
        Object entry = cachedMeasures.get(key);
        if (entry == null) {
            entry = new Integer[]{zero, zero, Integer.MIN_VALUE};
            cachedMeasures.put(key, entry);
        }
        Integer[] cachedEntry = (Integer[]) entry;
        cachedEntry[0] = measure.measuredWidth;
        cachedEntry[1] = measure.measuredHeight;
        cachedEntry[2] = measure.measuredBaseline;
        // The solver needs another pass when the measured size differs from the requested
        // dimension on either side.
        measure.measuredNeedsSolverPass = measure.measuredWidth != measure.horizontalDimension
                || measure.measuredHeight != measure.verticalDimension;
    }

    /**
     * Measures a widget with the given constraints and returns its width in the upper and its
     * height in the lower 32 bits.
     */
    public final long measureWidget(LayoutWidget constraintWidget, long constraints) {
        Object companion = constraintWidget.companionWidget;
        String id = constraintWidget.stringId;
        // Virtual widgets are measured through view-style modes derived from the constraints
        // rather than through a placeable.
        if (constraintWidget instanceof VirtualWidget) {
            boolean fixedWidth = MeasureSpecUtils.hasFixedWidth(constraints);
            // 1073741824 is an exact size, Integer.MIN_VALUE an upper bound and 0 no limit.
            int heightMode = Integer.MIN_VALUE;
            // Width mode prefers exact over bounded over unbounded. Height is chosen the same way
            // below, starting from the bounded default.
            int widthMode = fixedWidth ? 1073741824 : MeasureSpecUtils.hasBoundedWidth(constraints) ? Integer.MIN_VALUE : 0;
            if (MeasureSpecUtils.hasFixedHeight(constraints)) {
                heightMode = 1073741824;
            } else if (!MeasureSpecUtils.hasBoundedHeight(constraints)) {
                heightMode = 0;
            }
            VirtualWidget virtualWidget = (VirtualWidget) constraintWidget;
            virtualWidget.measureWithModes(widthMode, MeasureSpecUtils.getMaxWidth(constraints), heightMode,
                    MeasureSpecUtils.getMaxHeight(constraints));
            int width = virtualWidget.measuredWidth;
            // Height is masked to 32 bits so a negative value cannot spill into the upper half.
            // For example, width 100 and height 40 pack to (100 << 32) | 40.
            return virtualWidget.measuredHeight & 0xffffffffL | (long) width << 32;
        }
        if (companion instanceof MeasurableItem) {
            PlacedItem placeable = ((MeasurableItem) companion).measure(constraints);
            // The placeable is stored by companion so measure can read its size and baseline
            // afterwards.
            measuredWidgets.put(companion, placeable);
            int width = placeable.width;
            return placeable.height & 0xffffffffL | (long) width << 32;
        }
        // A widget with neither kind of target logs a warning and reports a size of 0 by 0.
        FS.log_w("CCL", "Nothing to measure for widget: " + id);
        return 0L;
    }
}
