/*
 * Wraps a MeasurementSource and turns a packed constraints value into a fixed Rect. One side of
 * the Rect is an intrinsic measurement of the wrapped source. The other side is the constraint's
 * maximum on the opposite axis, or 32767 when that axis is unbounded. kind selects which enum
 * family the stored bound and axis are cast to, and it is passed to Rect as the third argument.
 * getHandle and the four measurement getters forward to the wrapped source unchanged.
 */
package unnamed;

public final class IntrinsicWrapper implements MeasurementSource {
    public final MeasurementSource measurable;
    /**
     * Which intrinsic to read. For kind 0 it must be a SizeBound, for kind 1 a MeasureBound, and
     * otherwise a LayoutBound; any other type makes the cast in createHandle throw
     * ClassCastException.
     */
    public final Enum intrinsicSize;
    /**
     * Which axis is measured intrinsically. It is cast the same way, per kind, to Dimension,
     * MeasureDimension or LayoutDimension.
     */
    public final Enum dimension;
    /**
     * Any value other than 0 or 1 takes the default branch and behaves as 2.
     */
    public final int kind;

    public IntrinsicWrapper(MeasurementSource measurable, Enum intrinsicSize, Enum dimension, int kind) {
        this.kind = kind;
        // Every branch stores the same three fields, so kind only matters in createHandle.
        switch (kind) {
            case 0:
                this.measurable = measurable;
                this.intrinsicSize = intrinsicSize;
                this.dimension = dimension;
                return;
            case 1:
                this.measurable = measurable;
                this.intrinsicSize = intrinsicSize;
                this.dimension = dimension;
                return;
            default:
                this.measurable = measurable;
                this.intrinsicSize = intrinsicSize;
                this.dimension = dimension;
                return;
        }
    }

    // An unbounded constraint falls back to 32767.
    @Override
    public final MeasuredSize createHandle(long j) {
        // Set by one of the four intrinsic queries on measurable.
        int intrinsic;
        int constraint;
        switch (this.kind) {
            case 0:
                // Width axis: the intrinsic width is requested with maxHeight(j) as the cross
                // size. It uses getLimitFor for Max and getOffsetFor for any other bound.
                if ((Dimension) this.dimension == Dimension.Width) {
                    if ((SizeBound) this.intrinsicSize == SizeBound.Max) {
                        intrinsic = this.measurable.getLimitFor(ConstraintsUtils.maxHeight(j));
                    } else {
                        intrinsic = this.measurable.getOffsetFor(ConstraintsUtils.maxHeight(j));
                    }
                    // Example: if maxHeight is 200 and getLimitFor(200) returns 80, the result is
                    // Rect(80, 200, 0). With an unbounded height the result is Rect(80, 32767, 0).
                    if (ConstraintsUtils.hasBoundedHeight(j)) {
                        constraint = ConstraintsUtils.maxHeight(j);
                    } else {
                        constraint = 32767;
                    }
                    return new Rect(intrinsic, constraint, 0);
                }
                // Height axis mirrors the width case. The intrinsic height is measured against
                // maxWidth(j), using getCountFor for Max or getValueAt otherwise, and the width
                // side comes from the constraint.
                if ((SizeBound) this.intrinsicSize == SizeBound.Max) {
                    intrinsic = this.measurable.getCountFor(ConstraintsUtils.maxWidth(j));
                } else {
                    intrinsic = this.measurable.getValueAt(ConstraintsUtils.maxWidth(j));
                }
                if (ConstraintsUtils.hasBoundedWidth(j)) {
                    constraint = ConstraintsUtils.maxWidth(j);
                } else {
                    constraint = 32767;
                }
                // The argument order is the reverse of the width branch: constraint first,
                // intrinsic second.
                return new Rect(constraint, intrinsic, 0);
            // The same computation using MeasureDimension and MeasureBound, tagging the Rect with
            // 1.
            case 1:
                if ((MeasureDimension) this.dimension == MeasureDimension.Width) {
                    if ((MeasureBound) this.intrinsicSize == MeasureBound.Max) {
                        intrinsic = this.measurable.getLimitFor(ConstraintsUtils.maxHeight(j));
                    } else {
                        intrinsic = this.measurable.getOffsetFor(ConstraintsUtils.maxHeight(j));
                    }
                    if (ConstraintsUtils.hasBoundedHeight(j)) {
                        constraint = ConstraintsUtils.maxHeight(j);
                    } else {
                        constraint = 32767;
                    }
                    return new Rect(intrinsic, constraint, 1);
                }
                if ((MeasureBound) this.intrinsicSize == MeasureBound.Max) {
                    intrinsic = this.measurable.getCountFor(ConstraintsUtils.maxWidth(j));
                } else {
                    intrinsic = this.measurable.getValueAt(ConstraintsUtils.maxWidth(j));
                }
                if (ConstraintsUtils.hasBoundedWidth(j)) {
                    constraint = ConstraintsUtils.maxWidth(j);
                } else {
                    constraint = 32767;
                }
                return new Rect(constraint, intrinsic, 1);
            // The same computation using LayoutDimension and LayoutBound, tagging the Rect with 2
            // for every kind other than 0 and 1.
            default:
                if ((LayoutDimension) this.dimension == LayoutDimension.Width) {
                    if ((LayoutBound) this.intrinsicSize == LayoutBound.Max) {
                        intrinsic = this.measurable.getLimitFor(ConstraintsUtils.maxHeight(j));
                    } else {
                        intrinsic = this.measurable.getOffsetFor(ConstraintsUtils.maxHeight(j));
                    }
                    if (ConstraintsUtils.hasBoundedHeight(j)) {
                        constraint = ConstraintsUtils.maxHeight(j);
                    } else {
                        constraint = 32767;
                    }
                    return new Rect(intrinsic, constraint, 2);
                }
                if ((LayoutBound) this.intrinsicSize == LayoutBound.Max) {
                    intrinsic = this.measurable.getCountFor(ConstraintsUtils.maxWidth(j));
                } else {
                    intrinsic = this.measurable.getValueAt(ConstraintsUtils.maxWidth(j));
                }
                if (ConstraintsUtils.hasBoundedWidth(j)) {
                    constraint = ConstraintsUtils.maxWidth(j);
                } else {
                    constraint = 32767;
                }
                return new Rect(constraint, intrinsic, 2);
        }
    }

    /**
     * This method and the four getters below forward to measurable in every branch, so kind never
     * changes their result.
     */
    @Override
    public final Object getHandle() {
        switch (this.kind) {
            case 0:
                return this.measurable.getHandle();
            case 1:
                return this.measurable.getHandle();
            default:
                return this.measurable.getHandle();
        }
    }

    @Override
    public final int getValueAt(int i) {
        switch (this.kind) {
            case 0:
                return this.measurable.getValueAt(i);
            case 1:
                return this.measurable.getValueAt(i);
            default:
                return this.measurable.getValueAt(i);
        }
    }

    @Override
    public final int getCountFor(int i) {
        switch (this.kind) {
            case 0:
                return this.measurable.getCountFor(i);
            case 1:
                return this.measurable.getCountFor(i);
            default:
                return this.measurable.getCountFor(i);
        }
    }

    @Override
    public final int getOffsetFor(int i) {
        switch (this.kind) {
            case 0:
                return this.measurable.getOffsetFor(i);
            case 1:
                return this.measurable.getOffsetFor(i);
            default:
                return this.measurable.getOffsetFor(i);
        }
    }

    @Override
    public final int getLimitFor(int i) {
        switch (this.kind) {
            case 0:
                return this.measurable.getLimitFor(i);
            case 1:
                return this.measurable.getLimitFor(i);
            default:
                return this.measurable.getLimitFor(i);
        }
    }
}
