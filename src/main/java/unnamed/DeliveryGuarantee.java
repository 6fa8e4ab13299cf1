/*
 * Three delivery guarantees: at most once, exactly once and at least once.
 */
package unnamed;

public enum DeliveryGuarantee {

	AT_MOST_ONCE,

	EXACTLY_ONCE,

	AT_LEAST_ONCE;
}
