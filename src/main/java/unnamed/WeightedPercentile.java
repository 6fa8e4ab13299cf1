/*
 * Keeps a capped set of weighted samples and answers weighted percentile queries over them.
 * addSample trims total weight back to maxWeight by shrinking or removing whichever sample sorts
 * first under SIZE_COMPARATOR, while getPercentile sorts by WEIGHT_COMPARATOR. sortMode records
 * the current order, so the list is re-sorted only when switching between adding and querying.
 * Removed samples go to a five-slot pool for reuse.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public final class WeightedPercentile {
    public static final IndexedComparator SIZE_COMPARATOR = new IndexedComparator(29);
    public static final SortComparator2 WEIGHT_COMPARATOR = new SortComparator2(0);

    // Instance fields
    public final int maxWeight;
    public final WeightedSample[] pool;
    public final ArrayList samples;

    public int poolSize;
    public int nextIndex;
    public int totalWeight;
    public int sortMode;

    public WeightedPercentile(int maxWeight) {
        this.maxWeight = maxWeight;
        this.pool = new WeightedSample[5];
        this.samples = new ArrayList<>();
        // -1 means no order yet, so the first call of either kind sorts.
        this.sortMode = -1;
    }

    public final void addSample(int weight, float value) {
        ArrayList samples = this.samples;

        if (this.sortMode != 1) {
            Collections.sort(samples, SIZE_COMPARATOR);
            this.sortMode = 1;
        }

        WeightedSample sample;

        if (this.poolSize > 0) {
            WeightedSample[] pool = this.pool;
            int newPoolSize = this.poolSize - 1;
            this.poolSize = newPoolSize;
            sample = pool[newPoolSize];
        } else {
            sample = new WeightedSample();
        }

        sample.id = this.nextIndex++;
        sample.weight = weight;
        sample.value = value;

        samples.add(sample);
        this.totalWeight += weight;

        int excessWeight;
        WeightedSample oldestSample;

        while (true) {
            if (this.totalWeight <= this.maxWeight) {
                return;
            }

            excessWeight = this.totalWeight - this.maxWeight;
            oldestSample = (WeightedSample) samples.get(0);

            // Trim example: maxWeight 10, total 12, excess 2. A first sample of weight 4 shrinks
            // to 2 and the loop ends at 10; one of weight 2 is removed instead, also leaving 10.
            if (oldestSample.weight <= excessWeight) {
                this.totalWeight -= oldestSample.weight;
                samples.remove(0);

                if (this.poolSize < 5) {
                    this.poolSize += 1;
                    this.pool[this.poolSize - 1] = oldestSample;
                }
            } else {
                oldestSample.weight -= excessWeight;
                this.totalWeight -= excessWeight;
            }
        }
    }

    public final float getPercentile(float percentile) {
        ArrayList samples = this.samples;

        if (this.sortMode != 0) {
            Collections.sort(samples, WEIGHT_COMPARATOR);
            this.sortMode = 0;
        }

        // percentile is a fraction: sorted weights 2, 3, 5 with percentile 0.5 give target 5,
        // first reached at the second sample, whose value is returned.
        float target = percentile * this.totalWeight;
        int cumulativeWeight = 0;

        for (int i = 0; i < samples.size(); i++) {
            WeightedSample sample = (WeightedSample) samples.get(i);
            cumulativeWeight += sample.weight;

            if (cumulativeWeight >= target) {
                return sample.value;
            }
        }

        // If no cumulative weight reaches the target, such as for a percentile above 1, the last
        // sample's value is returned; an empty list gives NaN.
        return samples.isEmpty() ? Float.NaN : ((WeightedSample) StringBuilderUtils.getFromEnd(1, samples)).value;
    }
}
