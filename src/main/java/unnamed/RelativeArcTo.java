/*
 * Value object for a relative arc step. Its seven final fields are set once in the constructor,
 * and tag 3 is passed to the PageAction base. equals, hashCode and toString are all built from
 * those same seven fields.
 */
package unnamed;

public final class RelativeArcTo extends PageAction {
    public final boolean isMoreThanHalf;
    public final boolean isPositiveArc;
    public final float arcStartDx;
    public final float arcStartDy;
    public final float horizontalEllipseRadius;
    public final float theta;
    public final float verticalEllipseRadius;

    public RelativeArcTo(float horizontalEllipseRadius, float verticalEllipseRadius, float theta, boolean isMoreThanHalf, boolean isPositiveArc, float arcStartDx, float arcStartDy) {
        super(3);
        this.horizontalEllipseRadius = horizontalEllipseRadius;
        this.verticalEllipseRadius = verticalEllipseRadius;
        this.theta = theta;
        this.isMoreThanHalf = isMoreThanHalf;
        this.isPositiveArc = isPositiveArc;
        this.arcStartDx = arcStartDx;
        this.arcStartDy = arcStartDy;
    }

    /**
     * Floats are compared with Float.compare, so NaN equals NaN and 0.0f differs from -0.0f. This
     * matches Float.hashCode, keeping equal objects' hashes equal. Fields are checked in
     * declaration order, and the first mismatch returns false.
     */
    @Override
    public final boolean equals(Object other) {
        boolean z = true;
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelativeArcTo)) {
            return false;
        }
        RelativeArcTo r1 = (RelativeArcTo) other;
        if (Float.compare(this.horizontalEllipseRadius, r1.horizontalEllipseRadius) != 0) {
            return false;
        }
        if (Float.compare(this.verticalEllipseRadius, r1.verticalEllipseRadius) != 0) {
            return false;
        }
        if (Float.compare(this.theta, r1.theta) != 0) {
            return false;
        }
        if (this.isMoreThanHalf != r1.isMoreThanHalf) {
            return false;
        }
        if (this.isPositiveArc != r1.isPositiveArc) {
            return false;
        }
        if (Float.compare(this.arcStartDx, r1.arcStartDx) != 0) {
            return false;
        }
        if (Float.compare(this.arcStartDy, r1.arcStartDy) != 0) {
            return false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // The helpers fold the fields from the innermost call outward, in declaration order from
        // horizontalEllipseRadius through arcStartDx, each with factor 31. The hash of arcStartDy
        // is added last. Any field added to equals must also be added here.
        return Float.hashCode(this.arcStartDy) + StringUtils3.addFloatHash(HashUtils.addBooleanHash(HashUtils.addBooleanHash(StringUtils3.addFloatHash(StringUtils3.addFloatHash(Float.hashCode(this.horizontalEllipseRadius) * 31, this.verticalEllipseRadius, 31), this.theta, 31), 31, this.isMoreThanHalf), 31, this.isPositiveArc), this.arcStartDx, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RelativeArcTo(horizontalEllipseRadius=");
        sb.append(this.horizontalEllipseRadius);
        sb.append(", verticalEllipseRadius=");
        sb.append(this.verticalEllipseRadius);
        sb.append(", theta=");
        sb.append(this.theta);
        sb.append(", isMoreThanHalf=");
        sb.append(this.isMoreThanHalf);
        sb.append(", isPositiveArc=");
        sb.append(this.isPositiveArc);
        sb.append(", arcStartDx=");
        sb.append(this.arcStartDx);
        sb.append(", arcStartDy=");
        // The last value and the closing parenthesis go through appendAndFinish, which produces
        // the finished string.
        return TextFormat.appendAndFinish(sb, this.arcStartDy, ')');
    }
}
