/*
 * Sizes three tiers of items, small, medium and large, to fill a given space, and picks the best
 * mix of tier counts. The constructor clamps the small size, stretches or shrinks it within its
 * bounds to absorb leftover space, solves the large size so the total fits with medium at the
 * midpoint of small and large, shifts up to ten percent of the medium space between medium and
 * large toward the requested large size, then scores the result. findBest tries every count
 * combination and keeps the cheapest.
 */
package unnamed;

public final class LayoutArrangement
{
    public final int largeCount;
    public final int priority;
    public int smallCount;
    public float smallSize;
    public int mediumCount;
    public float mediumSize;
    public float largeSize;
    /**
     * Priority times the gap between the requested and the solved large size, or Float.MAX_VALUE
     * when the sizes fail the ordering check.
     */
    public final float cost;
    
    public LayoutArrangement(final int priority, final float targetSmallSize, final float minSmallSize, final float maxSmallSize, final int smallCount, final float mediumSize, final int mediumCount, final float largeSize, final int largeCount, final float availableSpace) {
        this.priority = priority;
        this.smallSize = MathUtils.clamp(targetSmallSize, minSmallSize, maxSmallSize);
        this.smallCount = smallCount;
        this.mediumSize = mediumSize;
        this.mediumCount = mediumCount;
        this.largeSize = largeSize;
        this.largeCount = largeCount;
        // Space left after placing every item at its current size: positive means room to spare,
        // negative means overflow.
        final float remainingSpace = availableSpace - (this.smallSize * this.smallCount + (mediumSize * mediumCount + largeSize * largeCount));
        if (smallCount > 0 && remainingSpace > 0.0f) {
            // Spare space is spread over the small items but never past maxSmallSize; for example
            // 30 spare over 3 items with 5 headroom adds 5, not 10.
            this.smallSize += Math.min(remainingSpace / smallCount, maxSmallSize - this.smallSize);
        }
        else if (smallCount > 0 && remainingSpace < 0.0f) {
            // Overflow shrinks the small items the same way, but never below minSmallSize.
            this.smallSize += Math.max(remainingSpace / smallCount, minSmallSize - this.smallSize);
        }
        this.smallSize = ((this.smallCount > 0) ? this.smallSize : 0.0f);
        // Solves space = smallCount*s + mediumCount*(s+L)/2 + largeCount*L for L. Example: space
        // 100, 2 small of size 10, 2 medium and 1 large give (100 - 3*10) / 2 = 35, so medium
        // becomes 22.5 and 20 + 45 + 35 = 100.
        final float solvedLargeSize = (availableSpace - ((float)this.smallCount + (float)mediumCount / 2.0f) * ((this.smallCount > 0) ? this.smallSize : 0.0f)) / ((float)mediumCount / 2.0f + (float)largeCount);
        this.largeSize = solvedLargeSize;
        this.mediumSize = (this.smallSize + this.largeSize) / 2.0f;
        // Compared with the requested largeSize parameter, not the field that was just solved.
        if (this.mediumCount > 0 && solvedLargeSize != largeSize) {
            final float largeDelta = (largeSize - this.largeSize) * largeCount;
            // At most ten percent of the total medium space moves, and never more than the whole
            // large gap; a positive delta means the requested large size was bigger, so large
            // grows while medium shrinks.
            final float adjustment = Math.min(Math.abs(largeDelta), 0.1f * this.mediumSize * this.mediumCount);
            if (largeDelta > 0.0f) {
                this.mediumSize -= adjustment / this.mediumCount;
                this.largeSize += adjustment / largeCount;
            }
            else {
                this.mediumSize += adjustment / this.mediumCount;
                this.largeSize -= adjustment / largeCount;
            }
        }
        // Sizes must grow from small to medium to large, otherwise the arrangement is unusable.
        final float arrangementCost;
        if (largeCount > 0 && this.smallCount > 0 && this.mediumCount > 0) {
            if (this.largeSize > this.mediumSize && this.mediumSize > this.smallSize) {
                arrangementCost = this.priority * Math.abs(largeSize - this.largeSize);
            }
            else {
                arrangementCost = Float.MAX_VALUE;
            }
        }
        else if (largeCount <= 0 || this.smallCount <= 0 || this.largeSize > this.smallSize) {
            arrangementCost = this.priority * Math.abs(largeSize - this.largeSize);
        }
        else {
            arrangementCost = Float.MAX_VALUE;
        }
        this.cost = arrangementCost;
    }
    
    /**
     * Tries each large, medium and small count in nested order, numbering the tries from 1 as
     * their priority, so a later combination costs more for the same size gap. A zero cost ends
     * the search at once, and a tie keeps the earlier candidate. The result is null only when a
     * count array is empty, and a candidate costing Float.MAX_VALUE is still returned when nothing
     * beats it.
     */
    public static LayoutArrangement findBest(final float availableSpace, final float targetSmallSize, final float minSmallSize, final float maxSmallSize, final int[] smallCounts, final float mediumSize, final int[] mediumCounts, final float largeSize, final int[] largeCounts) {
        LayoutArrangement best = null;
        int priority = 1;
        for (final int largeCount : largeCounts) {
            for (final int mediumCount : mediumCounts) {
                for (final int smallCount : smallCounts) {
                    final LayoutArrangement candidate = new LayoutArrangement(priority, targetSmallSize, minSmallSize, maxSmallSize, smallCount, mediumSize, mediumCount, largeSize, largeCount, availableSpace);
                    final float cost = candidate.cost;
                    if (best == null || cost < best.cost) {
                        if (cost == 0.0f) {
                            return candidate;
                        }
                        best = candidate;
                    }
                    ++priority;
                }
            }
        }
        return best;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Arrangement [priority=");
        sb.append(this.priority);
        sb.append(", smallCount=");
        sb.append(this.smallCount);
        sb.append(", smallSize=");
        sb.append(this.smallSize);
        sb.append(", mediumCount=");
        sb.append(this.mediumCount);
        sb.append(", mediumSize=");
        sb.append(this.mediumSize);
        sb.append(", largeCount=");
        sb.append(this.largeCount);
        sb.append(", largeSize=");
        sb.append(this.largeSize);
        sb.append(", cost=");
        sb.append(this.cost);
        sb.append("]");
        return sb.toString();
    }
}
