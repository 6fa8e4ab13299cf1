/*
 * Each add, remove, union and removeAll leaves the receiver untouched and returns either a new
 * SparseLongSet or the same instance when nothing changes. Window bits are relative to base: low
 * holds offsets 0–63 and high holds offsets 64–127. Adding a value at or above base+128 slides the
 * window up and moves the bits that drop below it into values. Adding a value below base inserts
 * it into values. Iteration yields values, then low bits, then high bits, so entries come out in
 * ascending order while every entry of values lies below base.
 */
package unnamed

/** Sparse long set. Values within `base..base+127` are encoded via two 64-bit
 *  masks (low/high); values below that window are kept in the sorted [values]
 *  array. */
class SparseLongSet(
    val high: Long,
    val low: Long,
    val base: Long,
    val values: LongArray?,
) : Iterable<Long> {

    companion object {
        /**
         * union and removeAll test for this instance by identity as a shortcut; an empty set built
         * some other way still gives correct results, just through the slower paths.
         */
        val EMPTY = SparseLongSet(0L, 0L, 0L, null)
    }

    /**
     * Returns the elements of this that are not in other, either by masking when both share a
     * window and values array or by removing other's elements one at a time.
     */
    fun removeAll(other: SparseLongSet): SparseLongSet {
        if (other === EMPTY) return this
        if (this === EMPTY) return EMPTY

        val otherBase = other.base
        val otherValues = other.values
        val otherLow = other.low
        val otherHigh = other.high

        // Fast path: same window and same values array, so only the masks differ.
        if (other.base == base && other.values == values) {
            // For LongArray, == compares references, so this path needs the very same array
            // object; clearing other's bits is then the whole difference, e.g. low 0b1011 and not
            // 0b0010 gives 0b1001.
            return SparseLongSet(high and otherHigh.inv(), low and otherLow.inv(), base, values)
        }

        var result: SparseLongSet = this

        // Iterate other's values.
        otherValues?.let { arr ->
            for (x in arr) {
                // remove returns this when x is absent, so result only changes for shared
                // elements.
                result = result.remove(x)
            }
        }

        // Iterate low bits.
        val loBits = otherLow
        if (loBits != 0L) {
            for (bit in 0..63) {
                if ((1L shl bit) and loBits != 0L) {
                    // Other's bits are decoded against other's base, which may differ from
                    // result's.
                    result = result.remove(otherBase + bit)
                }
            }
        }

        // Iterate high bits.
        val hiBits = otherHigh
        if (hiBits != 0L) {
            for (bit in 0..63) {
                if ((1L shl bit) and hiBits != 0L) {
                    result = result.remove(otherBase + bit + 64L)
                }
            }
        }

        return result
    }

    /**
     * Values that are not present, including anything above the window, return the same instance.
     */
    fun remove(l: Long): SparseLongSet {
        val offset = l - base
        if (offset >= 0 && offset < 64) {
            val mask = 1L shl offset.toInt()
            if ((low and mask) != 0L) {
                return SparseLongSet(high, low and mask.inv(), base, values)
            }
        } else if (offset >= 64 && offset < 128) {
            val mask = 1L shl (offset.toInt() - 64)
            if ((high and mask) != 0L) {
                return SparseLongSet(high and mask.inv(), low, base, values)
            }
        } else if (offset < 0) {
            val v = values
            if (v != null) {
                // The code treats a non-negative result as the index of l and a negative one as
                // not found.
                val idx = ViewUtils4.binarySearch(v, l)
                if (idx >= 0) {
                    // size is the new length; removing 5 from [3, 5, 9] gives idx 1, copies [3],
                    // then copies 9 into slot 1, giving [3, 9].
                    val size = v.size - 1
                    // When the last entry is removed, values becomes null instead of an empty
                    // array, matching EMPTY and the null checks elsewhere.
                    val newValues = if (size == 0) null else LongArray(size)
                    if (idx > 0) v.copyInto(newValues!!, 0, 0, idx)
                    if (idx < size) v.copyInto(newValues!!, idx, idx + 1, size + 1)
                    return SparseLongSet(high, low, base, newValues)
                }
            }
        }
        return this
    }

    fun contains(l: Long): Boolean {
        val offset = l - base
        return when {
            offset >= 0 && offset < 64 -> (low and (1L shl offset.toInt())) != 0L
            offset >= 64 && offset < 128 -> (high and (1L shl (offset.toInt() - 64))) != 0L
            // Only offsets of 128 or more reach here, and nothing above the window is stored.
            offset > 0 -> false
            else -> {
                val v = values
                v != null && ViewUtils4.binarySearch(v, l) >= 0
            }
        }
    }

    /**
     * The sequence is lazy and rebuilt on each call, so iterating never copies the set.
     */
    override fun iterator(): Iterator<Long> =
        kotlin.sequences.iterator {
            values?.let { arr ->
                for (x in arr) {
                    yield(x)
                }
            }
            if (low != 0L) {
                for (bit in 0..63) {
                    if ((1L shl bit) and low != 0L) {
                        yield(base + bit)
                    }
                }
            }
            if (high != 0L) {
                for (bit in 0..63) {
                    if ((1L shl bit) and high != 0L) {
                        yield(base + bit + 64L)
                    }
                }
            }
        }

    /**
     * Returns a set holding every element of both sets; unchanged inputs are returned directly
     * when either side is EMPTY.
     */
    fun union(other: SparseLongSet): SparseLongSet {
        if (other === EMPTY) return this
        if (this === EMPTY) return other

        // Fast path check: if other's base matches and values match by identity.
        val otherBase = other.base
        val otherValues = other.values
        val otherLow = other.low
        val otherHigh = other.high

        var result: SparseLongSet = this

        if (other.base == base && other.values == values) {
            // Same window and same values array, so OR-ing the masks merges them without adding
            // elements one by one.
            return SparseLongSet(high or otherHigh, low or otherLow, base, values)
        }

        if (values == null) {
            // this has no values below its window: add this's bits into other.
            var chain = other

            val base2 = base
            val lowMask = low
            if (lowMask != 0L) {
                for (bit in 0..63) {
                    if ((1L shl bit) and lowMask != 0L) {
                        chain = chain.add(bit + base2)
                    }
                }
            }
            val hiMask = high
            if (hiMask != 0L) {
                for (bit in 0..63) {
                    if ((1L shl bit) and hiMask != 0L) {
                        chain = chain.add(bit + base2 + 64L)
                    }
                }
            }
            return chain
        }

        // Generic case: iterate other's values.
        otherValues?.let { arr ->
            for (x in arr) {
                // add returns the same instance for duplicates, so values already present cost
                // nothing.
                result = result.add(x)
            }
        }

        val loBits = otherLow
        if (loBits != 0L) {
            for (bit in 0..63) {
                if ((1L shl bit) and loBits != 0L) {
                    result = result.add(bit + otherBase)
                }
            }
        }

        val hiBits = otherHigh
        if (hiBits != 0L) {
            for (bit in 0..63) {
                if ((1L shl bit) and hiBits != 0L) {
                    result = result.add(bit + otherBase + 64L)
                }
            }
        }

        return result
    }

    /**
     * Returns this when l is already present; otherwise returns a new set with l added.
     */
    fun add(l: Long): SparseLongSet {
        val base = this.base  // capture this.base
        val offset = l - base
        var currentLow = low
        var currentHigh = high
        val currentValues = values

        when {
            offset >= 0 && offset < 64 -> {
                val bit = 1L shl offset.toInt()
                if ((currentLow and bit) == 0L) {
                    return SparseLongSet(currentHigh, currentLow or bit, base, currentValues)
                }
            }
            offset >= 64 && offset < 128 -> {
                val bit = 1L shl (offset.toInt() - 64)
                if ((currentHigh and bit) == 0L) {
                    return SparseLongSet(currentHigh or bit, currentLow, base, currentValues)
                }
            }
            offset >= 128 -> {
                // Above the window: slide it up towards l, moving set bits that drop
                // below it into the values list.
                if (!contains(l)) {
                    // The new base is a multiple of 64 chosen so that l ends up inside the window;
                    // for base 0 and l = 200, (201 / 64) * 64 = 192.
                    var newBase = ((l + 1L) / 64L) * 64L
                    // Rounding overflowed: clamp to the highest 64-aligned bound.
                    if (newBase < 0) newBase = 9223372036854775680L

                    var windowBase = base
                    var below: VerticalHistory? = null
                    var newLow = 0L
                    // Each pass moves the window up by 64: the low mask is moved into the list,
                    // and high becomes the next low. The loop stops when the window reaches
                    // newBase or when no high bits remain.
                    while (true) {
                        if (windowBase >= newBase) {
                            newBase = windowBase
                            // The window caught up with newBase, so the current low mask becomes
                            // the new low.
                            newLow = currentLow
                            break
                        }
                        if (currentLow != 0L) {
                            var list = below
                            if (list == null) {
                                if (currentValues != null) {
                                    // Existing values are copied in first; they all lie below the
                                    // old base, so the bits appended after them keep the list
                                    // sorted.
                                    val copied = currentValues.copyOf()
                                    list = VerticalHistory(copied.size)
                                    val index = list.size
                                    if (index < 0) {
                                        CollectionErrors.throwIndexOutOfBounds("")
                                    }
                                    if (copied.isNotEmpty()) {
                                        val required = copied.size + index
                                        val data = list.data
                                        if (data.size < required) {
                                            // Capacity grows to at least the required size and at
                                            // least 1.5 times the old capacity.
                                            list.data = data.copyOf(maxOf(required, data.size * 3 / 2))
                                        }
                                        val content = list.data
                                        val end = list.size
                                        if (index != end) {
                                            content.copyInto(content, copied.size + index, index, end)
                                        }
                                        copied.copyInto(content, index, 0, copied.size)
                                        list.size += copied.size
                                    }
                                } else {
                                    list = VerticalHistory()
                                }
                                below = list
                            }
                            for (bit in 0..63) {
                                if ((1L shl bit) and currentLow != 0L) {
                                    list.add(bit + windowBase)
                                }
                            }
                        }
                        // With no high bits left, newLow stays 0, so the new set's masks start out
                        // empty.
                        if (currentHigh == 0L) break
                        windowBase += 64L
                        currentLow = currentHigh
                        currentHigh = 0L
                    }

                    var newValues = currentValues
                    val collected = below
                    if (collected != null) {
                        val size = collected.size
                        val array = if (size == 0) {
                            null
                        } else {
                            val data = collected.data
                            LongArray(size).also {
                                for (i in 0 until size) {
                                    it[i] = data[i]
                                }
                            }
                        }
                        newValues = array ?: currentValues
                    }

                    // The rebuilt set has l inside its window, so this recursive call takes the
                    // bit-setting branch; for l = 200 and base 192, offset 8 sets bit 8 of low.
                    return SparseLongSet(currentHigh, newLow, newBase, newValues).add(l)
                }
            }
            else -> {
                // Below the window: insert into the sorted values list.
                val vList = currentValues
                if (vList == null) {
                    // The first value below the window becomes a one-element array.
                    return SparseLongSet(currentHigh, currentLow, base, longArrayOf(l))
                }
                val idx = ViewUtils4.binarySearch(vList, l)
                if (idx < 0) {
                    // The negative result encodes the insertion point; inserting 5 into [3, 9]
                    // gives -2, so it goes to index 1, producing [3, 5, 9].
                    val insertionPoint = -(idx + 1)
                    val newSize = vList.size + 1
                    val newList = LongArray(newSize)
                    if (insertionPoint > 0) vList.copyInto(newList, 0, 0, insertionPoint)
                    if (insertionPoint < newSize) vList.copyInto(newList, insertionPoint + 1, insertionPoint, newSize - 1)
                    newList[insertionPoint] = l
                    return SparseLongSet(currentHigh, currentLow, base, newList)
                }
            }
        }

        // Reached when l's bit or array entry already exists.
        return this
    }

    /**
     * Elements appear in iteration order after the default identity string.
     */
    override fun toString(): String =
        "${super.toString()} [${map { it.toString() }.joinToString(", ")}]"
}
