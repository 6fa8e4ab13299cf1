package unnamed

/**
 * Where the reader's jump-back tab sits vertically: centred (TOP keeps the centre bias) or at the
 * offset JumpBackTab computes from its layout (CUSTOM).
 */
enum class VerticalPlacement {
    TOP,
    CUSTOM,
}
