/*
 * Takes a dimension array, multiplies its entries together, and allocates a zeroed float array
 * with that many elements.
 */
package unnamed;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public final class ShapeBuffer {
	public int[] shape;
	public int elementCount;
	public float[] data;

	public ShapeBuffer(int[] ch) {
		this.shape = ch;
		if (ch.length == 0) {
			Logger5.fail("Empty array can't be reduced.");
			throw null;
		} else {
			// Product of all dimensions.
			int accumulator = ch[0];
			int index = 1;
			// For shape {2, 3, 4}, the index runs from 1 to 2 and the product is 2*3*4 = 24. A
			// single dimension skips the loop.
			IntProgression range = new IntRange(1, ch.length - 1, 1);
			int last = range.e;
			int step = range.i;
			boolean hasNext;

			if (step > 0) {
				hasNext = 1 <= last;
			} else {
				hasNext = 1 >= last;
			}

			if (!hasNext) {
				index = last;
			}

			while (hasNext) {
				int next;
				if (index == last) {
					if (!hasNext) {
						ErrorThrower.throwNoSuchElement();
						throw null;
					}

					hasNext = false;
					next = index;
				} else {
					next = index + step;
				}

				accumulator *= ch[index];
				index = next;
			}

			this.elementCount = accumulator;
			// A zero dimension yields an empty array. A negative product from int overflow makes
			// this allocation throw.
			this.data = new float[accumulator];
		}
	}
}
