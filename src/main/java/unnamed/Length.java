/*
 * Two-value enum telling a long length from a short one.
 */
package unnamed;

public enum Length {

	LONG,

	SHORT
}
