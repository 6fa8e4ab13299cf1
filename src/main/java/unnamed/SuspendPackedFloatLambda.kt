package unnamed

class SuspendPackedFloatLambda(
    private val viewModel: ScaleViewModel,
    private val firstFloat: Float,
    private val secondFloat: Float
) {
    /**
     * Masking stops sign extension of the second float's bits, which would otherwise overwrite the
     * first float's half.
     */
    suspend operator fun invoke() {
        // Both floats travel as one Long: the first in the high 32 bits, the second in the low 32 bits.
        viewModel.scaleMapper.dispatch(
            packedValue = (firstFloat.toRawBits().toLong() shl 32) or (secondFloat.toRawBits()
                .toLong() and 0xFFFFFFFFL)
        )
    }
}
