/*
 * Random permutation of 0..n-1 kept together with its inverse. insertRandom grows it into a new,
 * larger permutation without changing this one. Each result gets a fresh Random seeded from the
 * previous one, so a chain of insertions is reproducible from the first seed.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

public final class RandomPermutation {
    public final int[] values;
    public final Random random;
    /**
     * inverse[v] is the position of value v within values.
     */
    public final int[] inverse;

    public RandomPermutation() {
        this(new Random());
    }

    public RandomPermutation(Random random) {
        this(new int[0], random);
    }

    public RandomPermutation(int[] values, Random random) {
        this.values = values;
        this.random = random;
        this.inverse = new int[values.length];
        int counter = 0;
        while (true) {
            int[] current = this.values;
            if (counter < current.length) {
                // Each value must lie in 0..length-1, or this throws
                // ArrayIndexOutOfBoundsException.
                this.inverse[current[counter]] = counter;
                counter++;
            } else {
                return;
            }
        }
    }

    // Inserts numChars new values starting at startSymbol at random positions, shifting existing values >= startSymbol.
    public final RandomPermutation insertRandom(int startSymbol, int numChars) {
        int[] insertIndexes = new int[numChars];
        int[] insertedValues = new int[numChars];
        int[] current = this.values;
        Random random = this.random;
        int counter = 0;
        while (counter < numChars) {
            // Gap indexes range over 0..length inclusive and may repeat, so several new values can
            // share one gap. A gap of length means after every old value.
            insertIndexes[counter] = random.nextInt(current.length + 1);
            int it = counter + 1;
            int randomCharIndex = random.nextInt(it);
            // Inside-out shuffle: slot counter takes the value from a random earlier slot, which
            // then gets counter + startSymbol. This yields a uniform random order of
            // startSymbol..startSymbol+numChars-1.
            insertedValues[counter] = insertedValues[randomCharIndex];
            insertedValues[randomCharIndex] = counter + startSymbol;
            counter = it;
        }
        Arrays.sort(insertIndexes);
        int[] result = new int[current.length + numChars];
        int insIndex = 0;
        int origIndex = 0;
        for (int outIndex = 0; outIndex < current.length + numChars; outIndex++) {
            // A new value is placed while the next sorted gap equals the number of old values
            // consumed so far. Example: values [1, 0], startSymbol 1, numChars 1, gap 1. First 1
            // shifts to 2, then 1 is inserted, then 0 is copied, giving [2, 1, 0].
            if (insIndex < numChars && origIndex == insertIndexes[insIndex]) {
                result[outIndex] = insertedValues[insIndex];
                insIndex++;
            } else {
                int value = current[origIndex];
                origIndex++;
                result[outIndex] = value;
                // Shifting old values at or above startSymbol by numChars keeps them distinct from
                // the inserted range.
                if (value >= startSymbol) {
                    result[outIndex] = value + numChars;
                }
            }
        }
        return new RandomPermutation(result, new Random(random.nextLong()));
    }
}
