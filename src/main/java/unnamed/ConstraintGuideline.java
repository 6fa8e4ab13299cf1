/*
 * Represents a guideline as a widget with one anchor, which the solver places at a fixed distance
 * from the begin side, at a fixed distance from the end side, or at a fraction of the end
 * position. The orientation decides which inherited anchor (K for 1, L otherwise) stands for the
 * whole widget. The constructor and setOrientation point the list T and every slot of S at that
 * anchor. c() adds the constraints to the SolverSystem and V() then reads the solved position
 * back. relativeEnd, set by setGuideBegin, makes the next c() take a one-time fixed-value path.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class ConstraintGuideline extends ConstraintWidget {
    /**
     * -1 means unset. c() reads it only when both guideBegin and guideEnd are -1.
     */
    public float guidePercent = -1.0f;
    /**
     * -1 means unset. When set, it takes precedence over guideEnd and guidePercent in c().
     */
    public int guideBegin = -1;
    /**
     * -1 means unset. c() uses it only when guideBegin is -1.
     */
    public int guideEnd = -1;
    /**
     * Starts as L, which matches the default orientation 0; setOrientation swaps it.
     */
    public ConstraintAnchor anchor = this.L;
    public int orientation = 0;
    /**
     * Set by setGuideBegin and cleared by c() after the fixed-value path runs; both C() and D()
     * return it.
     */
    public boolean relativeEnd = false;

    public ConstraintGuideline() {
        this.T.clear();
        this.T.add(this.anchor);
        int length = this.S.length;
        for (int i = 0; i < length; i++) {
            this.S[i] = this.anchor;
        }
    }

    @Override
    public final boolean C() {
        return this.relativeEnd;
    }

    @Override
    public final boolean D() {
        return this.relativeEnd;
    }

    /**
     * Returns early when W is null. Otherwise it stores the solved anchor value in b0 for
     * orientation 1 or in c0 otherwise, sets the other field to 0, and passes W's extent to O or T
     * depending on orientation.
     */
    @Override
    public final void V(SolverSystem solverSystem, boolean optimize) {
        if (this.W == null) {
            return;
        }
        ConstraintAnchor constraintAnchor = this.anchor;
        solverSystem.getClass();
        // n is the value the solver found for this guide's anchor variable.
        int n = SolverSystem.getObjectVariableValue(constraintAnchor);
        if (this.orientation == 1) {
            this.b0 = n;
            this.c0 = 0;
            O(this.W.m());
            T(0);
            return;
        }
        this.b0 = 0;
        this.c0 = n;
        T(this.W.s());
        O(0);
    }

    /**
     * Adds nothing when W is null. If W is set but is not a WidgetContainer, the cast throws.
     */
    @Override
    public final void c(SolverSystem solverSystem, boolean optimize) {
        WidgetContainer container = (WidgetContainer) this.W;
        if (container == null) {
            return;
        }
        // Any orientation other than 0 uses container anchors k(2)/k(4) and wrap-content slot
        // V[0]. Orientation 0 switches below to k(3)/k(5) and slot V[1].
        ConstraintAnchor beginAnchor = container.k(2);
        ConstraintAnchor endAnchor = container.k(4);
        ConstraintWidget parent = this.W;
        ConstraintSizeMode wrapContent = ConstraintSizeMode.WRAP_CONTENT;
        boolean parentWrapContent = parent != null && parent.V[0] == wrapContent;
        if (this.orientation == 0) {
            beginAnchor = container.k(3);
            endAnchor = container.k(5);
            ConstraintWidget parent2 = this.W;
            parentWrapContent = parent2 != null && parent2.V[1] == wrapContent;
        }
        if (this.relativeEnd) {
            ConstraintAnchor constraintAnchor = this.anchor;
            // Taken only when the anchor's c flag is set. Otherwise relativeEnd stays true and the
            // offset branches below run.
            if (constraintAnchor.c) {
                ItemRecord guide = solverSystem.createObjectVariable(constraintAnchor);
                // Pins the guide to anchor.d(). With wrap content, the guide is still kept between
                // the container's begin and end anchors.
                solverSystem.addFixedValue(guide, this.anchor.d());
                if (this.guideBegin != -1) {
                    if (parentWrapContent) {
                        solverSystem.addGreaterThan(solverSystem.createObjectVariable(endAnchor), guide, 0, 5);
                    }
                } else if (this.guideEnd != -1 && parentWrapContent) {
                    ItemRecord parentEnd = solverSystem.createObjectVariable(endAnchor);
                    solverSystem.addGreaterThan(guide, solverSystem.createObjectVariable(beginAnchor), 0, 5);
                    solverSystem.addGreaterThan(parentEnd, guide, 0, 5);
                }
                // Cleared so that this fixed-value path runs only once per setGuideBegin call.
                this.relativeEnd = false;
                return;
            }
        }
        if (this.guideBegin != -1) {
            ItemRecord guide = solverSystem.createObjectVariable(this.anchor);
            // Offsets use strength 8 and the wrap-content bounds use 5. For example, guideBegin 40
            // places the guide at begin + 40.
            solverSystem.addEquality(guide, solverSystem.createObjectVariable(beginAnchor), this.guideBegin, 8);
            if (parentWrapContent) {
                solverSystem.addGreaterThan(solverSystem.createObjectVariable(endAnchor), guide, 0, 5);
            }
        } else if (this.guideEnd != -1) {
            ItemRecord guide = solverSystem.createObjectVariable(this.anchor);
            ItemRecord parentEnd = solverSystem.createObjectVariable(endAnchor);
            // The offset is negated; for example, guideEnd 40 places the guide at end - 40.
            solverSystem.addEquality(guide, parentEnd, -this.guideEnd, 8);
            // Without wrap content, the end-offset case adds no bounds.
            if (!parentWrapContent) {
                return;
            }
            solverSystem.addGreaterThan(guide, solverSystem.createObjectVariable(beginAnchor), 0, 5);
            solverSystem.addGreaterThan(parentEnd, guide, 0, 5);
        } else if (this.guidePercent != -1.0f) {
            ItemRecord guide = solverSystem.createObjectVariable(this.anchor);
            ItemRecord parentEnd = solverSystem.createObjectVariable(endAnchor);
            float percent = this.guidePercent;
            // The row gets -1 on the guide and the percent on the end variable (for example 0.25),
            // which ties the guide to that fraction of the end position.
            SolverRow row = solverSystem.createRow();
            row.variables.put(guide, -1.0f);
            row.variables.put(parentEnd, percent);
            solverSystem.addConstraint(row);
        }
    }

    @Override
    public final boolean d() {
        return true;
    }

    /**
     * Copies another guideline's offsets, percent and orientation after the base copy; the cast
     * throws for any other widget type. relativeEnd is not copied.
     */
    @Override
    public final void h(ConstraintWidget constraintWidget, HashMap map) {
        super.h(constraintWidget, map);
        ConstraintGuideline constraintGuideline = (ConstraintGuideline) constraintWidget;
        this.guidePercent = constraintGuideline.guidePercent;
        this.guideBegin = constraintGuideline.guideBegin;
        this.guideEnd = constraintGuideline.guideEnd;
        setOrientation(constraintGuideline.orientation);
    }

    /**
     * Returns the guide's anchor only for types that match the orientation: types 1 and 3 when
     * orientation is 1, types 2 and 4 when it is 0. Every other combination returns null.
     */
    @Override
    public final ConstraintAnchor k(int i) {
        int type = AnalyticsTracker3.ordinal(i);
        if (type != 1) {
            if (type == 2) {
                if (this.orientation == 0) {
                    return this.anchor;
                }
                return null;
            } else if (type != 3) {
                if (type == 4 && this.orientation == 0) {
                    return this.anchor;
                }
                return null;
            }
        }
        if (this.orientation == 1) {
            return this.anchor;
        }
        return null;
    }

    /**
     * Stores the value on the anchor through l and sets relativeEnd; the guideBegin field is not
     * changed.
     */
    public final void setGuideBegin(int value) {
        ConstraintAnchor constraintAnchor = this.anchor;
        constraintAnchor.l(value);
        this.relativeEnd = true;
    }

    /**
     * Does nothing when the orientation is unchanged. Otherwise it switches anchors and points T
     * and every slot of S at the new one.
     */
    public final void setOrientation(int orientation) {
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        ArrayList list = this.T;
        list.clear();
        // Any value other than 1 selects L, the same as 0.
        if (this.orientation == 1) {
            this.anchor = this.K;
        } else {
            this.anchor = this.L;
        }
        list.add(this.anchor);
        ConstraintAnchor[] anchors = this.S;
        int length = anchors.length;
        for (int i = 0; i < length; i++) {
            anchors[i] = this.anchor;
        }
    }
}
