/*
 * A reflective callable, annotated member that also exposes its signature as a string.
 */
package unnamed;

public interface SignatureProvider extends ReflectCallable, ReflectAnnotated, ReflectMember {
    String getSignature();
}
