/*
 * Immutable result pair of distance and velocity coefficients that is compared, hashed and printed
 * by value.
 */
package unnamed;

public final class mr {
	public final float distanceCoefficient;
	public final float velocityCoefficient;

	public mr(float newDistanceCoefficient, float newVelocityCoefficient) {
		this.distanceCoefficient = newDistanceCoefficient;
		this.velocityCoefficient = newVelocityCoefficient;
	}

	@Override
	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		} else if (!(object instanceof mr)) {
			return false;
		} else {
			mr other = (mr) object;
			// Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
			// Float.hashCode follows the same rule, so equal objects hash alike.
			return Float.compare(this.distanceCoefficient, other.distanceCoefficient) != 0 ? false : Float.compare(this.velocityCoefficient, other.velocityCoefficient) == 0;
		}
	}

	@Override
	public final int hashCode() {
		int hash = Float.hashCode(this.distanceCoefficient);
		return hash * 31 + Float.hashCode(this.velocityCoefficient);
	}

	@Override
	public final String toString() {
		return TextFormat.appendAndFinish(new StringBuilder("FlingResult(distanceCoefficient=").append(this.distanceCoefficient).append(", velocityCoefficient="), this.velocityCoefficient, ')');
	}
}
