package unnamed

/**
 * The Int list that UiHelpers2.readIntList returns (a big-endian count, then that many Ints).
 * Nothing in the tree reads it yet: it only holds the values it was built with.
 */
class IntListValue(val values: IntArray)
