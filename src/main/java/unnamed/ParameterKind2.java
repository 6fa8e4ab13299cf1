/*
 * Names three parameter kinds: one collection, or an object that is generic or non-generic.
 */
package unnamed;

public enum ParameterKind2 {
   ONE_COLLECTION_PARAMETER,
   OBJECT_PARAMETER_NON_GENERIC,
   OBJECT_PARAMETER_GENERIC;
}
