/*
 * Filters integer kind masks: the constructor clears each exclude's a() bits from the given mask,
 * and acceptsKind tests a kind for a shared bit. The companion defines single-bit constants and
 * ready-made filters, then reads its own public static fields by reflection to build name tables
 * that toString uses to print a mask.
 */
package unnamed

import java.lang.reflect.Modifier

class DescriptorKindFilter(
    kindMask: Int,
    val excludes: List<eu5>,
) {
    val kindMask: Int

    /**
     * Example: mask 7 with one exclude whose a() is 2 leaves 5.
     */
    init {
        var mask = kindMask
        excludes.forEach { exclude ->
            mask = mask.and(exclude.a().inv())
        }
        this.kindMask = mask
    }

    /**
     * One overlapping bit is enough, so kind 0 is never accepted.
     */
    fun acceptsKind(kind: Int): Boolean = kindMask.and(kind) != 0

    constructor(kindMask: Int) : this(kindMask, emptyList())

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is DescriptorKindFilter -> false
            excludes != other.excludes -> false
            kindMask != other.kindMask -> false
            else -> true
        }

    override fun hashCode(): Int = 31 * excludes.hashCode() + kindMask

    override fun toString(): String {
        // An exact match with a named filter wins, so 63 prints m; otherwise names of accepted
        // single-bit fields are joined, so 3 gives e and f.
        val maskName = filterNames.find { it.a == kindMask }?.b ?: kindFlagNames
                .mapNotNull { if (acceptsKind(it.a)) it.b else null }
                .joinToString(" | ")
        return "DescriptorKindFilter($maskName, $excludes)"
    }

    // The public static field names below are read back by reflection to describe masks in toString.
    companion object {
        @JvmField
        var d = 1

        @JvmField
        val e = d

        @JvmField
        val f = e.shl(1)

        @JvmField
        val g = e.shl(2)

        @JvmField
        val h = e.shl(3)

        @JvmField
        val i = e.shl(4)

        @JvmField
        val j = e.shl(5)

        /**
         * Runs after e copied d's value 1, so e through j stay 1 to 32 while d ends as 128.
         */
        init {
            d = e.shl(7)
        }

        @JvmField
        val k = e.shl(6) - 1

        @JvmField
        val l = e.or(f).or(g)

        @JvmField
        val m = DescriptorKindFilter(k)

        @JvmField
        val n = DescriptorKindFilter(i.or(j))

        /**
         * These filters are kept in no field, so filterNames never lists them.
         */
        init {
            DescriptorKindFilter(e)
            DescriptorKindFilter(f)
            DescriptorKindFilter(g)
        }

        @JvmField
        val o = DescriptorKindFilter(l)

        init {
            DescriptorKindFilter(h)
        }

        @JvmField
        val p = DescriptorKindFilter(i)

        @JvmField
        val q = DescriptorKindFilter(j)

        init {
            DescriptorKindFilter(f.or(i).or(j))
        }

        // Names of the static filter fields, paired with their masks.
        @JvmField
        val filterNames: ArrayList<fu5> = DescriptorKindFilter::class.java.fields
            .filter { Modifier.isStatic(it.modifiers) }
            .mapNotNullTo(ArrayList()) { field ->
                val filter = field.get(null) as? DescriptorKindFilter
                // Non-filter fields, including both lists (still null while this runs), are
                // skipped.
                if (filter != null) fu5(filter.kindMask, field.name) else null
            }

        // Names of the static int fields holding a single bit (or zero).
        @JvmField
        val kindFlagNames: ArrayList<fu5> = DescriptorKindFilter::class.java.fields
            .filter { Modifier.isStatic(it.modifiers) }
            .filter { it.type == Int::class.javaPrimitiveType }
            .mapNotNullTo(ArrayList()) { field ->
                val value = field.get(null) as Int
                // Only zero and single-bit values satisfy x == -x and x, so d and e through j
                // qualify while k (63) and l (7) do not.
                if (value == (-value).and(value)) fu5(value, field.name) else null
            }
    }
}
