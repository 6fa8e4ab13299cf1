/*
 * Builds a KotlinType2 from an ItemMessage, a string and two AnnotationValues.
 */
package unnamed;

public interface RequestFactory2 {
    KotlinType2 create(ItemMessage itemMessage, String str, AnnotationValue annotationValue, AnnotationValue annotationValue2);
}
