/*
 * Maps a reflected type variable to a TypeParameterDescriptor.
 */
package unnamed;

public interface Transformer2 {
   TypeParameterDescriptor transform(ReflectTypeVariable variable);
}
