package unnamed

import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.os.Trace
import android.text.TextUtils
import android.view.Surface
import androidx.datastore.core.FileStorage
import com.datadog.android.api.InternalLogger
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.solvirel.api.models.Document
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.matrix.SurveyPointMatrixSettings
import com.talsano.surveys.entities.survey.questions.question.multiple.SurveyPointMultipleSettings
import com.talsano.surveys.entities.survey.questions.question.single.SurveyPointSingleSettings
import java.io.File
import java.io.IOException
import java.nio.file.attribute.FileAttribute
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject
import com.google.gson.JsonObject
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonArray

class DefaultSettingsTransform(
    @JvmField val kind: Int
) : PairEquivalence, ViewModelFactoryLookup, SettingsTransform, IdentityTransform, ErrorRecovery,
    DocumentValidator, StringResolver, StringConsumer, CodecAdapterFactory, LabeledCounter {
    companion object {
        @JvmField
        val ZERO = DefaultSettingsTransform(0)

        @JvmField
        val ONE = DefaultSettingsTransform(1)

        @JvmField
        val TWO = DefaultSettingsTransform(2)

        @JvmField
        val FIVE = DefaultSettingsTransform(5)

        @JvmField
        val SEVEN = DefaultSettingsTransform(7)

        @JvmField
        val EIGHT = DefaultSettingsTransform(8)

        @JvmField
        val TWENTY_NINE = DefaultSettingsTransform(29)

        @JvmStatic
        fun signatureEntry(
            name: String,
            signature: String,
            ownerName: String,
            memberName: String
        ): SignatureEntry {
            // Makes sure the registry is initialized first.
            SignatureRegistry.entries
            return SignatureEntry(name, NameParser.parse(signature), ownerName, memberName)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(configuration: CodecConfiguration): MediaCodec {
            // The trace section covers codec creation only; configuration and start get their own
            // sections in createAdapter.
            val name = (configuration.codecInfo as CodecInfo).name
            Trace.beginSection("createCodec:$name")
            val mediaCodec = MediaCodec.createByCodecName(name)
            Trace.endSection()
            return mediaCodec
        }

        /**
         * Uses a shared-process coordinator when the native counter library is available,
         * otherwise a local one.
         */
        @JvmStatic
        fun createDataStore(
            serializer: StoreSerializer,
            corruptionHandler: CorruptionHandler,
            scope: StoreScope,
            produceFile: () -> Any?
        ): DataStoreImpl {
            val migrations = EmptyMigrations.INSTANCE
            // The shared coordinator is used only when the native library loads; a missing library
            // or a denied load falls back to a local coordinator.
            try {
                System.loadLibrary("datastore_shared_counter")
            } catch (e: UnsatisfiedLinkError) {
                val storage = FileStorage(serializer, LocalCoordinatorProducer(25), produceFile)
                val initializers = listOf(MigrationInitializer(migrations, null, 1))
                return DataStoreImpl(storage, initializers, corruptionHandler, scope)
            } catch (e: SecurityException) {
                val storage = FileStorage(serializer, LocalCoordinatorProducer(25), produceFile)
                val initializers = listOf(MigrationInitializer(migrations, null, 1))
                return DataStoreImpl(storage, initializers, corruptionHandler, scope)
            }
            return DataStoreImpl(
                FileStorage(serializer, SharedCoordinatorProducer(2, scope), produceFile),
                listOf(MigrationInitializer(migrations, null, 1)),
                corruptionHandler,
                scope
            )
        }

        @JvmStatic
        fun defaultSettings(timeProvider: TimeProvider): SettingsResult {
            val sessionLimits = SessionLimits(8, 13)
            val featureFlags = FeatureFlags(true, false, false)
            // Expires one hour after the current time (3,600,000 ms).
            val expiration = System.currentTimeMillis() + 3600000L
            return SettingsResult(expiration, sessionLimits, featureFlags, 10.0, 1.2, 60)
        }

        /**
         * Applies the qualifiers to a simple type and its arguments; null means nothing changed.
         */
        @JvmStatic
        fun enhanceSimpleType(
            type: SimpleType,
            qualifiers: QualifierProvider,
            index: Int,
            position: TypeComponentPosition,
            isBoundOfRaw: Boolean,
            isSuperTypesEnhancement: Boolean
        ): EnhancementResult? {
            val inflexible = TypeComponentPosition.INFLEXIBLE
            val shouldEnhanceArguments = !(isSuperTypesEnhancement && isBoundOfRaw)
            // An inflexible type without arguments has nothing to enhance and takes a single slot.
            if (position == inflexible && type.arguments().isEmpty()) {
                return EnhancementResult(null, 1, false)
            }
            val descriptor = type.typeConstructor().declarationDescriptor()
                ?: return EnhancementResult(null, 1, false)
            val effective = qualifiers.invoke(index) as TypeQualifiers
            var enhancedClassifier: ClassifierDescriptor? = null
            // Inflexible positions never change the classifier or the nullability.
            if (position != inflexible && descriptor is ClassDescriptor) {
                // A read-only qualifier maps a mutable collection only on the lower flexible
                // bound; a mutable qualifier maps a read-only one only on the upper bound.
                if (effective.mutability == MutabilityQualifier.READ_ONLY &&
                    position == TypeComponentPosition.FLEXIBLE_LOWER &&
                    CollectionClassMap.mutableToReadOnly.containsKey(DescriptorNames.fqName(descriptor))
                ) {
                    val readOnlyName = CollectionClassMap.mutableToReadOnly[DescriptorNames.fqName(descriptor)]
                    if (readOnlyName == null) {
                        ErrorMessages.throwFor(descriptor, "Given class ", " is not a mutable collection")
                        return null
                    }
                    enhancedClassifier = DescriptorUtils.module(descriptor).builtIns().classByFqName(readOnlyName)
                } else if (effective.mutability == MutabilityQualifier.MUTABLE &&
                    position == TypeComponentPosition.FLEXIBLE_UPPER &&
                    CollectionClassMap.readOnlyToMutable.containsKey(DescriptorNames.fqName(descriptor))
                ) {
                    enhancedClassifier = CollectionMutability.toMutable(descriptor)
                }
            }
            val enhancedNullability: Boolean? = if (position != inflexible) {
                when (effective.nullability) {
                    NullabilityQualifier.NULLABLE -> true
                    NullabilityQualifier.NOT_NULL -> false
                    else -> null
                }
            } else {
                null
            }
            val typeConstructor = enhancedClassifier?.typeConstructor() ?: type.typeConstructor()
            // Qualifiers are indexed in pre-order: the type takes slot index and its arguments
            // follow from index + 1. For a type at 0 with two plain arguments, they read slots 1
            // and 2, and subtreeSize comes out as 3.
            var globalArgIndex = index + 1
            val arguments = type.arguments()
            val parameters = typeConstructor.getParameters()
            val argumentIterator = arguments.iterator()
            val parameterIterator = parameters.iterator()
            val enhancedArguments = ArrayList<TypeProjection?>(
                Math.min(CollectionSizes.sizeOrDefault(arguments, 10), CollectionSizes.sizeOrDefault(parameters, 10))
            )
            while (argumentIterator.hasNext() && parameterIterator.hasNext()) {
                val argument = argumentIterator.next()
                val parameter = parameterIterator.next()
                // With arguments left alone for a raw bound in a supertype, the slot counter does
                // not advance, so subtreeSize stays 1.
                val enhanced: SizedTypeResult = if (!shouldEnhanceArguments) {
                    SizedTypeResult(0, 15, null)
                } else if (!argument.isStarProjection()) {
                    enhanceType(argument.type().unwrap(), qualifiers, globalArgIndex, isSuperTypesEnhancement)!!
                } else if ((qualifiers.invoke(globalArgIndex) as TypeQualifiers).nullability ==
                    NullabilityQualifier.FORCE_FLEXIBILITY
                ) {
                    // A star projection forced flexible becomes a flexible type from its not-null
                    // lower bound to its nullable upper bound.
                    val unwrapped = argument.type().unwrap()
                    SizedTypeResult(
                        1,
                        15,
                        TypeFactory.flexibleType(
                            CommonHelpers.lowerBound(unwrapped).withNullability(false),
                            CommonHelpers.upperBound(unwrapped).withNullability(true)
                        )
                    )
                } else {
                    // A star projection still takes one qualifier slot even though it is left
                    // unchanged.
                    SizedTypeResult(1, 15, null)
                }
                // Skipping the argument's whole subtree keeps the next argument on its own
                // qualifier slot even when the argument has nested arguments.
                globalArgIndex += enhanced.subtreeSize
                val enhancedType = enhanced.type as KotlinType?
                val projection: TypeProjection? = if (enhancedType != null) {
                    ProjectionFactory.create(enhancedType, argument.projectionKind(), parameter)
                } else if (enhancedClassifier != null && !argument.isStarProjection()) {
                    ProjectionFactory.create(argument.type(), argument.projectionKind(), parameter)
                } else if (enhancedClassifier != null) {
                    StarProjections.of(parameter)
                } else {
                    null
                }
                enhancedArguments.add(projection)
            }
            val subtreeSize = globalArgIndex - index
            // Nothing changed, but subtreeSize is still returned so the caller can move past this
            // type's slots.
            if (enhancedClassifier == null && enhancedNullability == null) {
                if (enhancedArguments.all { it == null }) {
                    return EnhancementResult(null, subtreeSize, false)
                }
            }
            val annotationParts = ArrayUtils.nonNullList(
                arrayOf<Annotations?>(
                    type.getAnnotations(),
                    if (enhancedClassifier == null) null else EnhancedAnnotations.mutability,
                    if (enhancedNullability == null) null else EnhancedAnnotations.nullability
                )
            )
            val size = annotationParts.size
            if (size != 0) {
                val attributes = TypeAttributeUtils.toAttributes(
                    if (size != 1) CompositeAnnotations(1, annotationParts.toList()) else annotationParts.single()
                )
                val typeArguments = type.arguments()
                val enhancedIterator = enhancedArguments.iterator()
                val originalIterator = typeArguments.iterator()
                val mergedArguments = ArrayList<TypeProjection>(
                    Math.min(
                        CollectionSizes.sizeOrDefault(enhancedArguments, 10),
                        CollectionSizes.sizeOrDefault(typeArguments, 10)
                    )
                )
                while (enhancedIterator.hasNext() && originalIterator.hasNext()) {
                    val enhancedArgument = enhancedIterator.next()
                    val original = originalIterator.next()
                    // A null entry means the argument was not enhanced, so the original projection
                    // is kept in its place.
                    mergedArguments.add(enhancedArgument ?: original)
                }
                val enhancedType = TypeFactory.simpleType(
                    attributes,
                    typeConstructor,
                    mergedArguments,
                    enhancedNullability ?: type.isMarkedNullable()
                )
                val result: SimpleType =
                    if (effective.definitelyNotNull) NotNullTypeWrapper(enhancedType) else enhancedType
                // The result counts as warning-only just when a nullability change came from a
                // qualifier marked for warnings.
                val forWarnings = enhancedNullability != null && effective.isNullabilityForWarning
                return EnhancementResult(result, subtreeSize, forWarnings)
            }
            Logger.fatal("At least one Annotations object expected")
            return null
        }

        /**
         * Enhances a flexible or simple type; the result carries the enhanced type or null.
         */
        @JvmStatic
        fun enhanceType(
            type: UnwrappedType,
            qualifiers: QualifierProvider,
            index: Int,
            isSuperTypesEnhancement: Boolean
        ): SizedTypeResult? {
            var enhanced: UnwrappedType? = null
            if (ErrorTypes.isError(type)) {
                // Error types are never enhanced and take one slot.
                return SizedTypeResult(1, 15, null)
            }
            if (type is FlexibleType) {
                val isRaw = type is RawType
                val upperBound = type.upperBound
                val lowerBound = type.lowerBound
                // Both bounds read the same qualifier slots, so the subtree size is taken from the
                // lower bound only.
                val lowerResult = enhanceSimpleType(
                    lowerBound, qualifiers, index, TypeComponentPosition.FLEXIBLE_LOWER, isRaw, isSuperTypesEnhancement
                )!!
                val lower = lowerResult.type as SimpleType?
                val upperResult = enhanceSimpleType(
                    type.upperBound, qualifiers, index, TypeComponentPosition.FLEXIBLE_UPPER, isRaw, isSuperTypesEnhancement
                )!!
                val upper = upperResult.type as SimpleType?
                if (lower != null || upper != null) {
                    // Changes that are not warning-only replace the bounds; otherwise the original
                    // type is kept and the change is attached through wrapEnhancement.
                    if (!lowerResult.forWarnings && !upperResult.forWarnings) {
                        enhanced = if (isRaw) {
                            RawType(lower ?: lowerBound, upper ?: upperBound)
                        } else {
                            TypeFactory.flexibleType(lower ?: lowerBound, upper ?: upperBound)
                        }
                    } else {
                        val enhancement: UnwrappedType =
                            if (upper != null) TypeFactory.flexibleType(lower ?: upper, upper) else lower!!
                        enhanced = Enhancements.wrapEnhancement(type, enhancement)
                    }
                }
                return SizedTypeResult(lowerResult.subtreeSize, 15, enhanced)
            }
            if (type is SimpleType) {
                val result = enhanceSimpleType(
                    type, qualifiers, index, TypeComponentPosition.INFLEXIBLE, false, isSuperTypesEnhancement
                )!!
                val simple = result.type as SimpleType?
                val enhancedType = if (result.forWarnings) Enhancements.wrapEnhancement(type, simple) else simple
                return SizedTypeResult(result.subtreeSize, 15, enhancedType)
            }
            WhenBranches.unmatched()
            return null
        }

        @JvmStatic
        fun sourceStateForKey(key: String): SourceStates? {
            // The first entry with a matching key wins; no match gives null.
            return SourceStates.ENTRIES.firstOrNull {
                it.key == key
            }
        }

        @JvmStatic
        fun ensureParentDirectory(file: File) {
            val parent: File? = file.parentFile
            if (parent != null) {
                // Only a plain file named "firebaseSessions" in the parent's place is deleted to
                // make room for the directory.
                if (parent.exists() && !parent.isDirectory && parent.name == "firebaseSessions") {
                    if (!parent.delete()) {
                        Log2.i(Messages.describe(parent, "Failed to delete conflicting file: "))
                        return
                    }
                }
                if (parent.isDirectory.not()) {
                    // From API 26 a failure to create the directory is thrown as an IOException;
                    // on older versions it is only logged.
                    if (Build.VERSION.SDK_INT >= 26) {
                        try {
                            FileAndNotificationUtils.createDirectories(
                                parent.toPath(),
                                arrayOf<FileAttribute<*>>()
                            )
                        } catch (e: Exception) {
                            throw IOException(Messages.describe(parent, "Failed to create directory: "), e)
                        }
                    } else if (!parent.mkdirs() && !parent.isDirectory) {
                        Log2.i(Messages.describe(parent, "Failed to create directory: "))
                    }
                }
            }
        }

        @JvmStatic
        fun toJsonElements(map: LinkedHashMap<String, Any?>, w: InternalLogger): LinkedHashMap<String, JsonElement> {
            val map2 = LinkedHashMap<String, JsonElement>()
            // An entry whose value fails to convert is logged and left out; the others keep their
            // order.
            for (entry in map.entries) {
                try {
                    map2[entry.key] = toJsonElement(entry.value)
                } catch (e: Exception) {
                    w.log(InternalLogger.Level.ERROR, ListUtils.of(arrayOf(InternalLogger.Target.USER, InternalLogger.Target.TELEMETRY)), EntryMessage(entry, 2), e)
                }
            }
            return map2
        }

        @JvmStatic
        fun orderedAnswers(point: SurveyQuestionSurveyPoint): List<*> {
            val settings: SurveyQuestionPointSettings? = point.settings

            if (point.answers.isEmpty()) {
                return point.answers
            }

            var shouldRandomize = false
            var exceptLastElement = false

            // Any other settings type, or no settings, leaves the answers in their given order.
            if (settings is SurveyPointSingleSettings) {
                shouldRandomize = settings.randomizeAnswers ?: false
                exceptLastElement = settings.randomizeExceptLast ?: false
            }
            if (settings is SurveyPointMultipleSettings) {
                shouldRandomize = settings.randomizeAnswers ?: false
                exceptLastElement = settings.randomizeExceptLast ?: false
            }
            if (settings is SurveyPointMatrixSettings) {
                shouldRandomize = settings.randomizeAnswers ?: false
                exceptLastElement = settings.randomizeExceptLast ?: false
            }

            if (shouldRandomize != true) {
                return point.answers
            }

            // Shuffling a copy leaves point.answers in its original order.
            val shuffeledAnswers = ArrayList(point.answers)
            // With except-last set, the last answer stays pinned at the end and only the ones
            // before it are shuffled; a single answer comes back unchanged.
            if (exceptLastElement == true) {
                // Remove last element
                shuffeledAnswers.removeAt(shuffeledAnswers.size - 1)
            }

            // Shuffle
            AnswerShuffler.INSTANCE.invoke(shuffeledAnswers)

            // Add Last element
            if (exceptLastElement == true) {
                shuffeledAnswers.add(point.answers.last())
            }

            return shuffeledAnswers
        }

        @JvmStatic
        fun toJsonElement(o: Any?): JsonElement {
            // All three null forms map to the single JsonNull instance.
            return if (o == CommonHelpers.NULL_VALUE || o == null || o == JsonNull.INSTANCE) {
                JsonNull.INSTANCE
            } else if (o is Boolean) {
                JsonPrimitive(o)
            } else if (o is Int) {
                JsonPrimitive(o as Number)
            } else if (o is Long) {
                JsonPrimitive(o as Number)
            } else if (o is Float) {
                JsonPrimitive(o as Number)
            } else if (o is Double) {
                JsonPrimitive(o as Number)
            } else if (o is String) {
                JsonPrimitive(o)
            } else if (o is Date) {
                JsonPrimitive(o.time)
            } else if (o is JsonArray) {
                o
            } else if (o is Iterable<*>) {
                val array = JsonArray()
                for (item in o) {
                    array.add(toJsonElement(item))
                }
                array
            } else if (o is Map<*, *>) {
                val jsonObject = JsonObject()
                for ((key, value) in o.entries) {
                    // Keys become strings through toString(), so two keys with the same text
                    // collapse to the last value.
                    jsonObject.add(key.toString(), toJsonElement(value))
                }
                jsonObject
            } else if (o is JsonObject) {
                o
            } else if (o is JsonPrimitive) {
                o
            } else if (o is JSONObject) {
                val jsonObject = JsonObject()
                val keys = o.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    jsonObject.add(key, toJsonElement(o.get(key)))
                }
                jsonObject
            } else if (o is JSONArray) {
                val array = JsonArray()
                for (i in 0 until o.length()) {
                    array.add(toJsonElement(o.get(i)))
                }
                array
            } else {
                JsonPrimitive(o.toString())
            }
        }

        @JvmStatic
        fun buildRequestBundle(
            applicationId: String,
            events: List<AppEvent>,
            eventType: Int
        ): Bundle? {
            if (CrashShieldHandler.isObjectCrashing(DefaultSettingsTransform::class.java)) {
                return null
            }

            try {
                val bundle = Bundle()
                // eventType 1 is sent as an install event; any other value is sent as custom
                // events.
                val event = if (eventType == 1) "MOBILE_APP_INSTALL" else "CUSTOM_APP_EVENTS"
                bundle.putString("event", event)
                bundle.putString("app_id", applicationId)
                // Only eventType 2 attaches the event list; any other type returns the bundle with
                // just the event name and app id.
                if (2 != eventType) {
                    return bundle
                }
                val custom_events: JSONArray? = ZERO.buildCustomEvents(applicationId, events)
                // An empty list after filtering yields null instead of a bundle, and so does any
                // failure or a disabled class.
                if (custom_events!!.length() != 0) {
                    bundle.putString("custom_events", custom_events.toString())
                    return bundle
                }
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, DefaultSettingsTransform::class.java)
                return null
            }
            return null
        }
    }

    override fun parse(
        timeProvider: TimeProvider,
        json: JSONObject
    ): SettingsResult {
        return defaultSettings(timeProvider)
    }

    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): CodecAdapter {
        var codec: MediaCodec? = null
        try {
            codec = createCodec(configuration)
            Trace.beginSection("configureCodec")
            val surface = configuration.surface as Surface?
            // Without a surface, configure the codec detached when the codec supports it.
            val flags = if (surface == null && (configuration.codecInfo as CodecInfo).detachedSurfaceSupported &&
                Build.VERSION.SDK_INT >= 35
            ) 8 else 0
            codec.configure(
                configuration.mediaFormat as MediaFormat?,
                surface,
                configuration.crypto as MediaCrypto?,
                flags
            )
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            return SyncCodecAdapter(codec, configuration.extra as CodecExtra?)
        } catch (e: IOException) {
            // The codec is released before the exception propagates so a failed configure or start
            // does not keep the codec open.
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    override fun recover(o: Any?): Any? {
        when (kind) {
            // Instances of kind 21, made by the ScopeOwner constructor, map any error to an empty
            // OptionalValue without logging.
            21 -> {
                o as Throwable
                return OptionalValue(null)
            }
            else -> {
                val e = o as Throwable
                // Errors of type KnownFailure are not logged; any error still yields EmptyValue.
                if (e !is KnownFailure) {
                    ErrorLog.log("unknown error", e)
                }
                return EmptyValue.INSTANCE
            }
        }
    }

    /**
     * No two values are ever equivalent, so every comparison counts as a change.
     */
    override fun areEquivalent(a: Any?, b: Any?): Boolean {
        return false
    }

    override fun hasFactory(c: Class<*>): Boolean {
        return GeneratedMessage::class.java.isAssignableFrom(c)
    }

    /**
     * Any failure to get the message info is logged and yields null, as does a class that is not a
     * GeneratedMessage.
     */
    override fun findFactory(c: Class<*>): MessageInfo? {
        if (GeneratedMessage::class.java.isAssignableFrom(c)) {
            return try {
                GeneratedMessage.defaultInstance(c.asSubclass(GeneratedMessage::class.java))
                    .dynamicMethod(3) as MessageInfo?
            } catch (e: Exception) {
                ErrorReporter.error("Unable to get message info for ${c.name}", e)
                null
            }
        } else {
            Logger.error("Unsupported message type: ${c.name}")
            return null
        }
    }

    fun buildCustomEvents(applicationId: String, events: List<AppEvent>): JSONArray? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }

        return try {
            val jSONArray = JSONArray()
            // Preprocessing runs on a copy, so the caller's list is not modified.
            val eventList = events.toMutableList()
            EventPreprocessor.process(eventList)
            // If the settings query fails or returns null, implicit events stay disallowed and are
            // dropped.
            var implicitAllowed = false
            if (!disabled.contains(this)) {
                try {
                    val settings = SettingsQuery.query(applicationId, false)
                    if (settings != null) {
                        implicitAllowed = settings.implicitAllowed
                    }
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, this)
                }
            }
            for (event in eventList) {
                // Implicit events are only sent when the app settings allow them.
                if (event.isImplicit && !implicitAllowed) {
                    continue
                }
                jSONArray.put(event.json)
            }
            jSONArray
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
            null
        }
    }

    override fun accept(value: String) {

    }

    override fun resolve(key: String, defaultValue: String): String? {
        return null
    }

    override fun count(): Int {
        return 0
    }

    override fun label(): String {
        return ""
    }

    /**
     * The object must be a Document; it is valid only with a blurb whose title and description are
     * both non-empty.
     */
    override fun isValid(obj: Any?): Boolean {
        val document = obj as Document
        return document.editorialBlurb != null && !TextUtils.isEmpty(document.editorialBlurb!!
            .title) && !TextUtils.isEmpty(
            document.editorialBlurb!!.description
        )
    }

    override fun toString(): String {
        // Only kinds 5 and 16 have a custom name.
        return when (kind) {
            5 -> "NeverEqualPolicy"
            16 -> "IdentityFunction"
            else -> super.toString()
        }
    }

    override fun apply(o: Any?): Any? {
        return o
    }

    /**
     * This constructor ignores its arguments and only sets kind 10.
     */
    constructor(
        repository: SourceRepository,
        monitor: ConnectLinkStateMonitor,
        limits: SessionLimits?,
        manager: BackgroundManager
    ) : this(10)

    constructor(
        owner: ScopeOwner
    ) : this(21)
}
