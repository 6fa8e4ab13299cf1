/*
 * Three segment units. Their ordinal values are 0, 1 and 2 in declaration order.
 */
package unnamed;

public enum SegmentType {
    CHARACTER,
    PAGE,
    MS
}
