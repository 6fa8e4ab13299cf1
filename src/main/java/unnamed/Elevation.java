/*
 * An immutable value holding six ElevationValue levels, compared, hashed and printed field by
 * field in level order.
 */
package unnamed;

public final class Elevation {

    public final ElevationValue level1;
    public final ElevationValue level2;

    public final ElevationValue level3;
    /**
     * level5 is declared before level4, but the constructor and every method use the numeric order
     * 1 to 6, so the declaration order has no effect.
     */
    public final ElevationValue level5;
    public final ElevationValue level4;
    public final ElevationValue level6;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Elevation)) {
            return false;
        }
        Elevation elevation = (Elevation) obj;
        // Each field is dereferenced, so none may be null. equals and hashCode cover exactly the
        // same six fields, which keeps equal objects' hashes equal.
        return this.level1.equals(elevation.level1) && this.level2.equals(elevation.level2) && this.level3.equals(elevation.level3) && this.level4.equals(elevation.level4) && this.level5.equals(elevation.level5) && this.level6.equals(elevation.level6);
    }

    @Override
    public final String toString() {
        return "Elevation(level1=" + this.level1 + ", level2=" + this.level2 + ", level3=" + this.level3 + ", level4=" + this.level4 + ", level5=" + this.level5 + ", level6=" + this.level6 + ")";
    }

    @Override
    public final int hashCode() {
        // Folds the hashes as ((h1 × 31 + h2) × 31 + h3)…, so swapping two levels usually changes
        // the result. Int overflow simply wraps around.
        return (((((((((this.level1.hashCode() * 31) + this.level2.hashCode()) * 31) + this.level3.hashCode()) * 31) + this.level4.hashCode()) * 31) + this.level5.hashCode()) * 31) + this.level6.hashCode();
    }

    public Elevation(ElevationValue level1, ElevationValue level2, ElevationValue level3, ElevationValue level4, ElevationValue level5, ElevationValue level6) {
        this.level1 = level1;
        this.level2 = level2;
        this.level3 = level3;
        this.level4 = level4;
        this.level5 = level5;
        this.level6 = level6;
    }
}
