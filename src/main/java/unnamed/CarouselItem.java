/*
 * Joins ThumbnailData and Labeled into one type without adding any members.
 */
package unnamed;

public interface CarouselItem extends ThumbnailData, Labeled {
}
