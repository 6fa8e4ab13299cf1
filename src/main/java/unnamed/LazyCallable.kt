/*
 * Acts as a KCallable whose real target comes from a supplied function and is looked up only on
 * first use; every call and property forwards to that target.
 */
package unnamed

import kotlin.reflect.KCallable
import kotlin.reflect.KParameter
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KVisibility

abstract class LazyCallable(callable: () -> KCallable<Any?>) : KCallable<Any?> {

	/**
	 * PUBLICATION mode may run the function more than once when threads race on first access, but
	 * all of them then see the first stored result.
	 */
	val delegate = lazy(LazyThreadSafetyMode.PUBLICATION, callable)

	val callable: KCallable<Any?> get() = delegate.value

	override fun call(vararg args: Any?): Any? = callable.call(*args)

	override fun callBy(args: Map<KParameter, Any?>): Any? = callable.callBy(args)

	/**
	 * Comparing or hashing resolves the target.
	 */
	override fun equals(other: Any?): Boolean = callable == other

	override fun hashCode(): Int = callable.hashCode()

	override val annotations: List<Annotation> get() = callable.annotations
	override val name: String get() = callable.name
	override val parameters: List<KParameter> get() = callable.parameters
	override val returnType: KType get() = callable.returnType
	override val typeParameters: List<KTypeParameter> get() = callable.typeParameters
	override val visibility: KVisibility? get() = callable.visibility
	override val isAbstract: Boolean get() = callable.isAbstract
	override val isFinal: Boolean get() = callable.isFinal
	override val isOpen: Boolean get() = callable.isOpen

	override fun toString(): String = callable.toString()
}
