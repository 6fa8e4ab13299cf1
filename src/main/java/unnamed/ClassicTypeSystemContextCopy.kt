/*
 * Implements TypeSystemOperations mostly by forwarding each call to ClassicTypeOps, and passes
 * itself along where the helper needs a context (flexible types, supertypes, captured types,
 * argument types). A few members compute their results here instead: the flexible-bound helpers,
 * intersectTypes, constructor equality and the argument-list accessors. The constructor stores a
 * substitution map in primary and an equality callback in secondary, and areEqualTypeConstructors
 * is the member shown reading them back. lowerBoundIfFlexible and upperBoundIfFlexible are the
 * base that hasFlexibleNullability, hasDifferentBoundConstructors and typeConstructorOf build on.
 * newTypeCheckState packages this object with the default refiner and preparer for a type check.
 */
package unnamed

import androidx.viewbinding.ViewBinding
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.collection.LruCache
import androidx.constraintlayout.widget.ConstraintLayout
import com.datadog.android.api.InternalLogger
import com.datadog.android.api.storage.EventBatchWriter
import com.fullstory.FS
import com.google.android.gms.tasks.Task
import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SplashActivity
import com.solvirel.presentation.thumbnail.ThumbnailView
import component.SolvirelImageView
import java.io.File
import java.io.FileWriter
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject

/**
 * kotlin-reflect's ClassicTypeSystemContext role (TypeRef = KotlinTypeMarker, SimpleTypeRef = SimpleTypeMarker,
 * ClassicTypeOps = its DefaultImpls, with the compiler-generated bridges). R8 had merged it with FeatureHelper;
 * its lines were moved here unchanged. A library copy: it stays out of the build (kotlin-reflect is on the class path).
 */
class ClassicTypeSystemContextCopy : TypeSystemOperations {

    /**
     * Set to 1 by the constructor; no member shown here reads it.
     */
    @JvmField
    val kind: Int

    /**
     * The substitution map given to the constructor, possibly null; areEqualTypeConstructors reads
     * it back as a Map from constructor to constructor.
     */
    @JvmField
    var primary: Any? = null

    /**
     * The ConstructorEquality given to the constructor; areEqualTypeConstructors casts it with no
     * null check, so it must still hold a callback when that runs.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Both fields are public vars, so a caller can replace them after construction and change how
     * areEqualTypeConstructors decides.
     */
    constructor(substitutions: HashMap<*, *>?, equality: ConstructorEquality) {
        kind = 1
        primary = substitutions
        secondary = equality
    }

    override fun isAnyConstructor(constructor: TypeConstructorRef): Boolean {
        return ClassicTypeOps.isAnyConstructor(constructor)
    }

    override fun isProjectionNotNull(type: CapturedTypeRef): Boolean {
        return ClassicTypeOps.isProjectionNotNull(type)
    }

    /**
     * Returns the lower bound when the type is flexible and has one; otherwise the type is treated
     * as already simple and returned through asSimpleType.
     */
    override fun lowerBoundIfFlexible(type: TypeRef): SimpleTypeRef {
        val flexible = ClassicTypeOps.asFlexibleType(type)
        if (flexible != null) {
            val lower: SimpleTypeValue? = ClassicTypeOps.lowerBound(flexible)
            if (lower != null) {
                return lower
            }
        }
        // A type that is neither flexible nor simple makes this throw.
        return ClassicTypeOps.asSimpleType(type)!!
    }

    override fun isClassConstructor(constructor: TypeConstructorRef): Boolean {
        return ClassicTypeOps.isClassConstructor(constructor)
    }

    override fun lowerType(type: CapturedTypeRef): TypeRef {
        return ClassicTypeOps.lowerType(type)
    }

    override fun supertypes(constructor: TypeConstructorRef): Collection<*> {
        return ClassicTypeOps.supertypes(constructor)
    }

    /**
     * A rigid type serves as its own argument list, so its argument is read through getArgument; a
     * TypeArgumentList is indexed directly; any other list is reported and null is returned.
     */
    override fun argumentAt(list: TypeArgumentListRef, index: Int): TypeArgumentRef? {
        if (list is RigidTypeRef) {
            return ClassicTypeOps.getArgument(list as TypeRef, index)
        }
        if (list is TypeArgumentList) {
            return list[index] as TypeArgumentRef
        }
        val message = StringBuilder("unknown type argument list type: ").append(list)
        ErrorReporting.failWith(ReflectionAccess.factory.classFor(list.javaClass), message)
        return null
    }

    override fun isDenotable(constructor: TypeConstructorRef): Boolean {
        return ClassicTypeOps.isDenotable(constructor)
    }

    override fun isCommonFinalConstructor(constructor: TypeConstructorRef): Boolean {
        return ClassicTypeOps.isCommonFinalConstructor(constructor)
    }

    override fun typeConstructor(type: SimpleTypeRef): TypeConstructorRef {
        return ClassicTypeOps.typeConstructor(type)
    }

    override fun getArgument(type: TypeRef, index: Int): TypeArgumentRef {
        return ClassicTypeOps.getArgument(type, index)
    }

    override fun captureStatus(type: CapturedTypeRef): CaptureMode {
        return ClassicTypeOps.captureStatus(type)
    }

    /**
     * For a type that is not flexible, both helpers return the same simple type, so the result is
     * false.
     */
    override fun hasFlexibleNullability(type: TypeRef): Boolean {
        // True when only one bound is nullable, e.g. a flexible type whose lower bound is non-null
        // and whose upper bound is nullable.
        return ClassicTypeOps.isMarkedNullable(lowerBoundIfFlexible(type)) !=
            ClassicTypeOps.isMarkedNullable(upperBoundIfFlexible(type))
    }

    /**
     * Like hasFlexibleNullability, this is false for a simple type, since both bound helpers
     * return that same type; only a flexible type whose bounds have different constructors gives
     * true.
     */
    override fun hasDifferentBoundConstructors(type: TypeRef): Boolean {
        return ClassicTypeOps.typeConstructor(lowerBoundIfFlexible(type)) !=
            ClassicTypeOps.typeConstructor(upperBoundIfFlexible(type))
    }

    /**
     * False both when the type is not simple and when it is simple but has no definitely-not-null
     * form.
     */
    override fun isDefinitelyNotNullType(type: TypeRef): Boolean {
        val simple = ClassicTypeOps.asSimpleType(type)
        return (if (simple != null) ClassicTypeOps.asDefinitelyNotNullType(simple) else null) != null
    }

    override fun isMarkedNullable(type: TypeRef): Boolean {
        return ClassicTypeOps.isMarkedNullable(type)
    }

    override fun asSimpleTypeValue(type: KotlinTypeValue): SimpleTypeValue? {
        return ClassicTypeOps.asSimpleType(type)
    }

    /**
     * Does nothing; the type and constructor are ignored.
     */
    override fun registerConstructor(type: SimpleTypeRef, constructor: TypeConstructorRef) {}

    override fun isDefinitelyNotNull(type: SimpleTypeRef): Boolean {
        return ClassicTypeOps.asDefinitelyNotNullType(type) != null
    }

    override fun asArgumentList(type: SimpleTypeRef): TypeArgumentListRef {
        return ClassicTypeOps.asArgumentList(type)
    }

    /**
     * Passes this object as the context for building the flexible type from the two rigid bounds.
     */
    override fun createFlexibleType(lower: RigidTypeRef, upper: RigidTypeRef): UnwrappedTypeValue {
        return ClassicTypeOps.createFlexibleType(this, lower, upper)
    }

    override fun makeDefinitelyNotNullOrNotNull(type: TypeRef): TypeRef {
        return ClassicTypeOps.makeDefinitelyNotNullOrNotNull(this, type)
    }

    override fun isIntegerLiteralType(type: SimpleTypeRef): Boolean {
        return ClassicTypeOps.isIntegerLiteralConstructor(ClassicTypeOps.typeConstructor(type))
    }

    override fun isErrorType(type: TypeRef): Boolean {
        return ClassicTypeOps.isErrorType(type)
    }

    override fun makeNullable(type: TypeRef): TypeRef {
        return ClassicTypeOps.makeNullable(type)
    }

    override fun supertypePolicy(type: SimpleTypeRef): SupertypePolicy {
        return ClassicTypeOps.supertypePolicy(this, type)
    }

    override fun correspondingSupertypes(type: SimpleTypeRef): Collection<*> {
        return ClassicTypeOps.correspondingSupertypes(this, type)
    }

    override fun inspectSimpleType(type: SimpleTypeRef) {
        ClassicTypeOps.inspectSimpleType(type)
    }

    override fun parametersCount(constructor: TypeConstructorRef): Int {
        return ClassicTypeOps.parametersCount(constructor)
    }

    override fun dependsOnConstructor(parameter: TypeParameterRef, constructor: TypeConstructorRef): Boolean {
        return ClassicTypeOps.dependsOnConstructor(parameter, constructor)
    }

    override fun upperBoundIfFlexible(type: TypeRef): SimpleTypeRef {
        val flexible = ClassicTypeOps.asFlexibleType(type)
        if (flexible != null) {
            val upper: SimpleTypeValue? = ClassicTypeOps.upperBound(flexible)
            if (upper != null) {
                return upper
            }
        }
        // Mirrors lowerBoundIfFlexible: the non-null assertion throws for a type that is neither
        // flexible nor simple.
        return ClassicTypeOps.asSimpleType(type)!!
    }

    override fun asCapturedType(type: RigidTypeRef): CapturedTypeRef? {
        return ClassicTypeOps.asCapturedType(this, type)
    }

    override fun intersectTypes(types: ArrayList<*>): TypeRef? {
        val size = types.size
        // An empty list fails and a single type is returned unchanged. Any error type makes the
        // whole result an error type.
        if (size != 0) {
            if (size != 1) {
                val lowerTypes = ArrayList<SimpleTypeValue>(types.size)
                var hasErrorType = false
                var hasFlexibleType = false
                // A single pass collects each member's lower bound (a simple type is its own) and
                // records whether any member is an error type or flexible.
                for (element in types) {
                    val type = element as UnwrappedTypeValue
                    hasErrorType = hasErrorType || TypeChecks.isError(type)
                    val lower: SimpleTypeValue
                    if (type is SimpleTypeValue) {
                        lower = type
                    } else {
                        // A member that is neither simple nor flexible is reported through noMatch
                        // and makes the whole call return null.
                        if (type !is FlexibleTypeValue) {
                            Branches.noMatch()
                            return null
                        }
                        lower = type.lowerBound
                        hasFlexibleType = true
                    }
                    lowerTypes.add(lower)
                }
                if (hasErrorType) {
                    return ErrorTypeFactory.createErrorType(ErrorCategory.INTERSECTION_OF_ERROR_TYPES, types.toString())
                }
                val intersection = TypeIntersection.instance
                // When any member is flexible, the lower bounds and the upper bounds are
                // intersected separately, and the two results become the bounds of a flexible
                // type.
                if (!hasFlexibleType) {
                    return intersection.intersect(lowerTypes)
                }
                // Built in a second pass only when some member was flexible, so the all-simple
                // case intersects one list.
                val upperTypes = ArrayList<SimpleTypeValue>(types.size)
                for (element in types) {
                    upperTypes.add(FlexibleBounds.upperIfFlexible(element as UnwrappedTypeValue))
                }
                return TypeFactories.flexibleType(intersection.intersect(lowerTypes), intersection.intersect(upperTypes))
            }
            // single() is reached only when the size is exactly 1, so it cannot throw here.
            return types.single() as UnwrappedTypeValue
        }
        Failures.failWith("Expected some types")
        return null
    }

    /**
     * Always throws; newTypeCheckState supplies its refiner directly rather than through this
     * method.
     */
    override fun getTypeRefiner(): TypeRefinerRef {
        throw UnsupportedOperationException("Not supported")
    }

    /**
     * Builds a fresh state on each call, with three true flags, this object as the type system,
     * and the shared default refiner and preparer.
     */
    fun newTypeCheckState(): TypeCheckState {
        val preparer = DefaultTypePreparer.instance
        val refiner = DefaultTypeRefiner.instance
        return TypeCheckState(true, true, true, this, refiner, preparer)
    }

    /**
     * Delegates to withNullability with false; makeNullableSimple is the same call with true.
     */
    override fun makeNotNullable(type: SimpleTypeRef): SimpleTypeRef {
        return ClassicTypeOps.withNullability(type, false)
    }

    override fun asTypeArgument(type: TypeRef): TypeArgumentRef {
        return ClassicTypeOps.asTypeArgument(type)
    }

    override fun upperBound(type: FlexibleTypeRef): SimpleTypeRef {
        return ClassicTypeOps.upperBound(type)
    }

    override fun projection(constructor: CapturedTypeConstructorRef): TypeArgumentRef {
        return ClassicTypeOps.projection(constructor)
    }

    override fun lowerBound(type: FlexibleTypeRef): SimpleTypeRef {
        return ClassicTypeOps.lowerBound(type)
    }

    override fun identicalArguments(first: SimpleTypeRef, second: SimpleTypeRef): Boolean {
        return ClassicTypeOps.identicalArguments(first, second)
    }

    override fun getParameter(constructor: TypeConstructorRef, index: Int): TypeParameterRef {
        return ClassicTypeOps.getParameter(constructor, index)
    }

    /**
     * A definitely-not-null type with an original is unwrapped to that original; any other type is
     * returned as it is, cast to RigidTypeRef, which throws ClassCastException for a non-rigid
     * one.
     */
    fun originalIfDefinitelyNotNull(type: SimpleTypeRef): RigidTypeRef {
        val notNullType = ClassicTypeOps.asDefinitelyNotNullType(type)
        if (notNullType != null) {
            val original = notNullType.original
            if (original != null) {
                return original
            }
        }
        return type as RigidTypeRef
    }

    override fun argumentsCount(type: TypeRef): Int {
        return ClassicTypeOps.argumentsCount(type)
    }

    /**
     * Both constructors must be ConcreteTypeConstructor; otherwise the requirement failure is
     * reported and false is returned without reading the fields.
     */
    override fun areEqualTypeConstructors(a: TypeConstructorRef, b: TypeConstructorRef): Boolean {
        if (a !is ConcreteTypeConstructor) {
            Failures.failRequirement("Failed requirement.")
            return false
        }
        if (b !is ConcreteTypeConstructor) {
            Failures.failRequirement("Failed requirement.")
            return false
        }
        // The checks run in order: same constructors, then the equality callback, then the
        // substitution map in either direction. For example, a map from A to B makes A equal to B
        // and B equal to A.
        if (ClassicTypeOps.sameConstructors(a, b)) {
            return true
        }
        // Cast from primary; a null map only skips the substitution step, while the equality
        // callback is still consulted.
        val substitutions = primary as Map<*, *>?
        if ((secondary as ConstructorEquality).areEqual(a, b)) {
            return true
        }
        if (substitutions != null) {
            // Each lookup uses its own constructor as the key and must find a
            // ConcreteTypeConstructor or null; a value of any other type throws
            // ClassCastException.
            val substitutedA = substitutions[a] as ConcreteTypeConstructor?
            val substitutedB = substitutions[b] as ConcreteTypeConstructor?
            if (substitutedA != null && substitutedA == b || substitutedB != null && substitutedB == a) {
                return true
            }
        }
        // Reached when all three checks fail, including when the map has entries for a or b that
        // point elsewhere.
        return false
    }

    /**
     * Only instances of CapturedTypeValue count; other captured types give false.
     */
    override fun isNewCapturedType(type: CapturedTypeRef): Boolean {
        return type is CapturedTypeValue
    }

    /**
     * The definitely-not-null wrapper is removed first, so a captured type wrapped that way still
     * gives true.
     */
    override fun isCapturedType(type: SimpleTypeRef): Boolean {
        val simple = ClassicTypeOps.asSimpleType(type)
        return (if (simple != null) ClassicTypeOps.asCapturedType(this, originalIfDefinitelyNotNull(simple)) else null) != null
    }

    override fun isStarProjection(argument: TypeArgumentRef): Boolean {
        return ClassicTypeOps.isStarProjection(argument)
    }

    override fun isStubType(type: TypeRef): Boolean {
        return type is StubTypeValue
    }

    /**
     * Counts a simple type's arguments, gives a TypeArgumentList its size, and for any other list
     * reports the unknown type and returns 0.
     */
    override fun argumentListSize(list: TypeArgumentListRef): Int {
        if (list is SimpleTypeRef) {
            return ClassicTypeOps.argumentsCount(list as TypeRef)
        }
        if (list is TypeArgumentList) {
            return list.size
        }
        val message = StringBuilder("unknown type argument list type: ").append(list)
        ErrorReporting.failWith(ReflectionAccess.factory.classFor(list.javaClass), message)
        return 0
    }

    override fun inspectArguments(type: SimpleTypeRef) {
        ClassicTypeOps.inspectArguments(type)
    }

    override fun argumentVariance(argument: TypeArgumentRef): VarianceKind {
        return ClassicTypeOps.argumentVariance(argument)
    }

    override fun asFlexibleType(type: TypeRef): FlexibleTypeRef? {
        return ClassicTypeOps.asFlexibleType(type)
    }

    override fun ensureFlexibleType(type: TypeRef) {
        ClassicTypeOps.asFlexibleType(type)
    }

    /**
     * A simple type gives its own constructor; a flexible type gives the constructor of its lower
     * bound, and a type that is neither throws inside lowerBoundIfFlexible.
     */
    override fun typeConstructorOf(type: TypeRef): TypeConstructorRef {
        val simple: SimpleTypeRef? = ClassicTypeOps.asSimpleType(type)
        return ClassicTypeOps.typeConstructor(simple ?: lowerBoundIfFlexible(type))
    }

    override fun typeOfArgument(argument: TypeArgumentRef): TypeRef {
        return ClassicTypeOps.typeOfArgument(this, argument)
    }

    override fun isNothingConstructor(constructor: TypeConstructorRef): Boolean {
        return ClassicTypeOps.isNothingConstructor(constructor)
    }

    override fun capturedConstructor(type: CapturedTypeRef): CapturedTypeConstructorRef {
        return ClassicTypeOps.capturedConstructor(type)
    }

    override fun isIntegerLiteralConstructor(constructor: TypeConstructorRef): Boolean {
        return ClassicTypeOps.isIntegerLiteralConstructor(constructor)
    }

    override fun captureFromArguments(type: SimpleTypeRef): SimpleTypeRef? {
        return ClassicTypeOps.captureFromArguments(type)
    }

    override fun isIntersectionConstructor(constructor: TypeConstructorRef): Boolean {
        return ClassicTypeOps.isIntersectionConstructor(constructor)
    }

    /**
     * True only for a class constructor on a type that is not nullable, so a nullable class type
     * gives false.
     */
    override fun isClassType(type: SimpleTypeRef): Boolean {
        return ClassicTypeOps.isClassConstructor(typeConstructorOf(type)) && !ClassicTypeOps.isNullableSimple(type)
    }

    /**
     * Unlike isClassType, this reads the constructor straight from the simple type, without going
     * through typeConstructorOf.
     */
    override fun isIntersectionType(type: SimpleTypeRef): Boolean {
        return ClassicTypeOps.isIntersectionConstructor(ClassicTypeOps.typeConstructor(type))
    }

    override fun asSimpleType(type: TypeRef): SimpleTypeRef? {
        return ClassicTypeOps.asSimpleType(type)
    }

    override fun getArgumentOrNull(type: SimpleTypeRef, index: Int): TypeArgumentRef? {
        // Out-of-range indexes, negative ones included, return null instead of throwing.
        if (index >= 0 && index < ClassicTypeOps.argumentsCount(type)) {
            return ClassicTypeOps.getArgument(type, index)
        }
        return null
    }

    /**
     * Unwraps a definitely-not-null type before the captured check, as isCapturedType does, and
     * returns the captured type or null.
     */
    override fun asCapturedSimpleType(type: SimpleTypeRef): CapturedTypeRef? {
        return ClassicTypeOps.asCapturedType(this, originalIfDefinitelyNotNull(type))
    }

    override fun parameterVariance(parameter: TypeParameterRef): VarianceKind {
        return ClassicTypeOps.parameterVariance(parameter)
    }

    override fun upperBoundValue(type: FlexibleTypeRef): SimpleTypeValue {
        return ClassicTypeOps.upperBound(type)
    }

    override fun lowerBoundValue(type: FlexibleTypeRef): SimpleTypeValue {
        return ClassicTypeOps.lowerBound(type)
    }

    override fun makeNullableSimple(type: SimpleTypeRef): SimpleTypeValue {
        return ClassicTypeOps.withNullability(type, true)
    }

    companion object {
        /**
         * A non-empty list is wrapped in a new TypeAttributeList each call, so two calls with
         * equal lists give two distinct instances.
         */
        @JvmStatic
        fun collectionOf(list: List<*>): TypeAttributeList {
            // An empty list always maps to the shared EMPTY instance.
            if (list.isEmpty()) {
                return TypeAttributeList.EMPTY
            }
            return TypeAttributeList(list)
        }
    }
}
