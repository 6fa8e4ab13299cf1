package unnamed

/**
 * Kind of an icon button, which picks its colours; DEFAULT is the plain button. The others are
 * the design system's filled, outline, standard (24/16 dp), rating and filter variants.
 */
enum class IconButtonType {
    DEFAULT,
    FilledPrimary,
    FilledSecondary,
    OutlinePrimary,
    OutlineSecondary,
    Standard24,
    Standard16,
    StandardOutline24,
    StandardOutline16,
    RatingPrimary,
    RatingSecondary,
    Filter,
}
