/*
 * Groups four static helpers that share no state: a frame-rate lookup that reduces several keys to
 * one extreme value, a descriptor unwrapper and a write-kind resolver that work as a pair, and a
 * JSON reader for a scroll record. resolveKind calls unwrapInline on a map's key descriptor before
 * it checks the key kind. The other two helpers stand alone. Each is @JvmStatic, so Java callers
 * can reach it without going through the object instance.
 */
package unnamed

import com.google.gson.JsonObject
import java.util.Objects
import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Library twin, kept out of the build: members of the union class
 * DateFormatter (unnamed/DateFormatter.kt, companion) that copy library code, moved here word for
 * word: maxValueOrDefault (Compose UI frame-rate lookup), unwrapInline and resolveKind
 * (kotlinx.serialization json WriteMode: carrierDescriptor / switchMode) and parseScrollDepth
 * (Datadog RUM ViewEvent.Scroll.fromJsonObject). No app file calls them through DateFormatter.
 */
object DateFormatterLibraryMembers {
        @JvmStatic
        fun maxValueOrDefault(
            sliderPlaceable: TextDrawingNode,
            max: Boolean,
            values: Array<FrameRate>,
            f: Float
        ): Float {
            // NaN means that no value has been taken yet. While value is NaN, the next lookup is
            // taken as is. Example with lookups 60, 120 and 90: when max is true, value goes 60,
            // then 120, and stays 120. When max is false, value is 60 and stays 60, because 120 >
            // 60 and 90 > 60 are both true.
            var value = Float.NaN
            for (frameRate in values) {
                val value2 = sliderPlaceable.getOrDefault(frameRate, Float.NaN)
                // Picks the largest value when max is set, the smallest otherwise
                if (java.lang.Float.isNaN(value) || max == (value2 > value)) {
                    value = value2
                }
            }
            // The fallback f is returned when value is still NaN at the end, for example when
            // values is empty.
            if (java.lang.Float.isNaN(value)) {
                return f
            }
            return value
        }

        @JvmStatic
        fun unwrapInline(descriptor: SerialDescriptor, resolver: TypeResolver): SerialDescriptor {
            var result = descriptor
            // A contextual descriptor is returned unchanged. An inline descriptor is replaced by
            // its element 0, recursively, so nested inline wrappers are peeled until a non-inline
            // descriptor is reached.
            if (descriptor.kind == ContextualKind) {
                val qp: KClass<*>? = ContentTypeResolver.capturedKClass(descriptor)
                if (qp != null) {
                    val emptyArguments = CollectionUtils3.EMPTY
                    // resolver must be a ContextualModule on this path, or the cast throws
                    // ClassCastException.
                    val contextualModule = resolver as ContextualModule
                    // The contextual lookup result is not used; the descriptor is returned as is
                    val xp = contextualModule.contextualFactories[qp] as AbstractPolymorphicRegistry3?
                }
            } else if (descriptor.isInline) {
                result = unwrapInline(descriptor.getElementDescriptor(0), resolver)
            }
            return result
        }

        @JvmStatic
        fun resolveKind(
            context: TypeContext,
            serialDescriptor: SerialDescriptor
        ): TypeKind2 {
            // The checks run in order (polymorphic, list, map), and any other kind falls through
            // to OBJ.
            val descK = serialDescriptor.kind
            if (descK is PolymorphicTag) {
                return TypeKind2.POLY_OBJ
            }
            if (descK == CollectionKinds.LIST) {
                return TypeKind2.LIST
            }
            if (descK == CollectionKinds.MAP) {
                val entryDescriptor: SerialDescriptor =
                    unwrapInline(serialDescriptor.getElementDescriptor(0), context.serializersModule)
                val keyK = entryDescriptor.kind
                // Only SectionKind or enum keys are accepted. Any other key kind throws the
                // exception built by AppHelpers3.mapKeyException.
                if (keyK !is SectionKind && keyK != MapKinds.ENUM) {
                    throw AppHelpers3.mapKeyException(entryDescriptor)
                }
                return TypeKind2.MAP
            }
            return TypeKind2.OBJ
        }

        @JvmStatic
        fun parseScrollDepth(json: JsonObject): Scroll? {
            return try {
                val number = json.get("max_depth").getAsNumber()
                val number2 = json.get("max_depth_scroll_top").getAsNumber()
                val number3 = json.get("max_scroll_height").getAsNumber()
                val number4 = json.get("max_scroll_height_time").getAsNumber()
                Scroll(
                    Objects.requireNonNull(number),
                    Objects.requireNonNull(number2),
                    Objects.requireNonNull(number3),
                    Objects.requireNonNull(number4)
                )
            } catch (e: IllegalStateException) {
                // All three caught exception types are logged with the same message and turned
                // into a null result. Exception types not listed here still propagate to the
                // caller.
                ErrorReporter.logError("Unable to parse json into type Scroll", e)
                null
            } catch (e2: NumberFormatException) {
                ErrorReporter.logError("Unable to parse json into type Scroll", e2)
                null
            } catch (e3: NullPointerException) {
                ErrorReporter.logError("Unable to parse json into type Scroll", e3)
                null
            }
        }
}
