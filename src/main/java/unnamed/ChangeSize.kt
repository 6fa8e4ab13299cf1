/*
 * Bundles an alignment, a size function and an animation spec, comparing and hashing by those
 * three; clip is not stored but fixed at true.
 */
package unnamed

class ChangeSize(
    val alignment: tk,
    val size: Function1<*, *>,
    val animationSpec: mvf,
) {
    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other is ChangeSize -> {
                alignment == other.alignment && size == other.size && animationSpec == other.animationSpec
            }
            else -> false
        }

    override fun hashCode(): Int {
        var result = alignment.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + animationSpec.hashCode()
        // Mixing in the fixed true keeps the hash matched to the constant clip shown by toString.
        return 31 * result + true.hashCode()
    }

    override fun toString(): String = "ChangeSize(alignment=$alignment, size=$size, animationSpec=$animationSpec, clip=true)"
}
