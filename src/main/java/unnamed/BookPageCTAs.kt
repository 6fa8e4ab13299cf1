/*
 * Pairs an optional primary and secondary DensityConverter; either may be null.
 */
package unnamed

data class BookPageCTAs(val primary: DensityConverter?, val secondary: DensityConverter?)
