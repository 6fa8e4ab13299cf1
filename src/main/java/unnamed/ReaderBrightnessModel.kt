package unnamed

/**
 * The model of the brightness setting in the reader's display options (ReaderDisplayOption). Nothing in the
 * tree reads its values yet (its binder is not part of it), so it carries none.
 */
class ReaderBrightnessModel
