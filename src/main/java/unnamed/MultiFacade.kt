package unnamed

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.view.View

import androidx.media3.extractor.TrackOutput
import com.fullstory.FS
import com.solvirel.api.models.legacy.UserLegacy
import com.talsano.surveys.entities.survey.surveyLogic.form.SurveyLogicFormGroup
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyLogicRangeCondition
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic

import java.security.Provider
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import java.util.regex.Pattern

import javax.crypto.Mac

class MultiFacade(@JvmField val kind: Int) :
    RequestFactory2,
    Initializer,
    Validator,
    AccessGate,
    kotlin.coroutines.f,
    Transformer,
    ProducerParent,
    DecoderProvider,
    ViewFilter2,
    Toggleable,
    ExtractorOutput,
    TypefaceProvider,
    FontLoaderImpl,
    Releasable {
    override fun init(context: Context) {}

    override val isActive: Boolean
        get() = false

    override suspend fun computeAnimation(
        animation: AnimatedTarget,
        animationDurationMillis: Float,
        minBrightness: Float,
        easing: Function1<Float, EasingAdd>
    ): FloatWithAfter {
        val clampedMax = clampFloat(
            0.0f,
            minBrightness,
            28
        )

        return animateFloat(
            animation,
            animationDurationMillis,
            clampedMax,
            CoroutineRunner2.dispatcher,
            easing
        )
    }

    override fun createSystemTypeface(baseline: Color3, weight: FontWeight, style: Int): Typeface {
        // Groups weights by hundreds, e.g. 450 gives 4 and "sans-serif". 600 and 700 use the plain
        // family, and weights of 1100 and above fall to the default.
        val mappedFamily = when (weight.weight / 100) {
            0, 1 -> "sans-serif-thin"
            2, 3 -> "sans-serif-light"
            4 -> "sans-serif"
            5 -> "sans-serif-medium"
            6, 7 -> "sans-serif"
            8, 9, 10 -> "sans-serif-black"
            else -> "sans-serif"
        }
        var typeface: Typeface? = null
        // Every branch above yields a non-empty name, so this check always passes.
        if (mappedFamily.length != 0) {
            val candidate = createTypeface(mappedFamily, weight, style)
            // a family the system does not know falls back to the default typeface
            if (candidate != FS.typefaceCreateDerived(Typeface.DEFAULT, computeFlags(weight, style)) &&
                candidate != createTypeface(null, weight, style)
            ) {
                typeface = candidate
            }
        }
        return typeface ?: createTypeface("sans-serif", weight, style)
    }

    override fun createTypefaceForStyle(weight: FontWeight, style: Int): Typeface {
        return createTypeface(null, weight, style)
    }

    override fun release() {}

    override fun isFileCountBelowLimit(): Boolean {
        synchronized(DirectoryFileCheck.lock) {
            // Post-increment: after a refresh the counter restarts at 0, so the directory is
            // listed again on every 31st call, or once 30 seconds of uptime have passed. Calls in
            // between return the cached answer.
            val shouldUpdate = DirectoryFileCheck.callCount++ >= 30 ||
                    SystemClock.uptimeMillis() > DirectoryFileCheck.lastCheck + 30_000L
            if (shouldUpdate) {
                DirectoryFileCheck.callCount = 0
                DirectoryFileCheck.lastCheck = SystemClock.uptimeMillis()
                DirectoryFileCheck.isUnderLimit =
                    (DirectoryFileCheck.directory.list() ?: arrayOf<String>()).size < 800
            }
            return DirectoryFileCheck.isUnderLimit
        }
    }

    override fun setup(config: SetupConfig, context: Context) {}

    override fun handleCallback(manifest: DownloadManifest) {}

    override fun accepts(size: SizedCache2): Boolean {
        // A side that is not a PixelSize2 counts as unbounded and passes. Both sides must be
        // strictly above 100, so exactly 100 is rejected.
        val leftPixels = (size.left as? PixelSize2)?.pixels ?: Int.MAX_VALUE

        if (leftPixels > 100) {
            val rightPixels = (size.right as? PixelSize2)?.pixels ?: Int.MAX_VALUE

            if (rightPixels > 100) {
                return true
            }
        }
        return false
    }

    override fun allow(descriptor: ClassDescriptor2, visibility: ModuleVisibility): Boolean {
        return true
    }

    override fun isValid(user: UserLegacy): Boolean {
        return user.isPrimaryContributionTypePublication
    }

    /**
     * A null provider lets Mac choose from the installed providers. An unavailable algorithm
     * throws NoSuchAlgorithmException.
     */
    override fun getMacInstance(algorithm: String, provider: Provider?): Any {
        return if (null == provider) {
            Mac.getInstance(algorithm)
        } else {
            Mac.getInstance(algorithm, provider)
        }
    }

    override fun transform(derivedType: Any?): Any? {
        // Kind 14 discards the value. Every other kind calls ComponentRegistry.shared.get() and
        // returns the input unchanged.
        return when (kind) {
            14 -> null
            else -> {
                ComponentRegistry.shared.get()
                derivedType
            }
        }
    }

    fun isMetadataMime(format: AudioTrackInfo): Boolean {
        val mimeType = format.mimeType
        // This list must match the types createDecoder handles.
        return "application/id3" == mimeType ||
                "application/x-emsg" == mimeType ||
                "application/x-scte35" == mimeType ||
                "application/x-icy" == mimeType ||
                "application/vnd.dvb.ait" == mimeType
    }

    fun createDecoder(format: AudioTrackInfo): AudioDecoder? {
        val mimeType = format.mimeType

        mimeType?.also {
            when (it) {
                "application/id3" -> {
                    return Id3Decoder(null)
                }

                "application/x-emsg" -> {
                    return MetadataDecoder(1)
                }

                "application/x-scte35" -> {
                    return Scte35Decoder()
                }

                "application/x-icy" -> {
                    return IcyDecoder()
                }

                "application/vnd.dvb.ait" -> {
                    return MetadataDecoder(0)
                }
            }
        }

        // A null MIME type also ends here.
        ErrorReporter.error("Attempted to create decoder for unsupported MIME type: $mimeType")
        return null
    }

    override fun createTrackOutput(trackId: Int, trackType: Int): TrackOutput {
        return DefaultTrackOutput()
    }

    fun normalizeValueToSum(bundle: Bundle?) {
        if (!SingletonRegistry.blocked.contains(this)) {
            try {
                // A null bundle throws here and ends in handleError, so neither key is written.
                bundle!!.getString("_valueToSum")?.also { toSum ->
                    val numberToSum = try {
                        // Takes only the first number-like run in the text, so "Total: 1,234.50
                        // USD" yields "1,234.50". Text with no digits becomes 0.0.
                        val matches = Pattern.compile(
                            "[-+]*\\d+([.,]\\d+)*([.,]\\d+)?",
                            Pattern.MULTILINE
                        ).matcher(toSum)

                        if (matches.find()) {
                            val numberString = matches.group(0)

                            // The application's configuration locale decides how ',' and '.' are
                            // read. If reading it fails or gives null, the default locale is used.
                            // With a US locale, "1,234.50" parses to 1234.5.
                            val locale = try {
                                AppExecutors.application().resources.configuration.locale
                            } catch (ignored: Exception) {
                                null
                            } ?: Locale.getDefault()

                            NumberFormat.getNumberInstance(locale).parse(numberString).toDouble()
                        } else {
                            0.0
                        }
                    } catch (ignored: ParseException) {
                        0.0
                    }
                    bundle.putDouble("_valueToSum", numberToSum)
                }
                // Written whether or not "_valueToSum" was present.
                bundle.putString("_is_fb_codeless", "1")
            } catch (t: Throwable) {
                SingletonRegistry.handleError(this, t)
            }
        }
    }

    override fun create(
        message: ItemMessage,
        flexibleId: String,
        lowerBound: AnnotationValue,
        upperBound: AnnotationValue
    ): KotlinType2 =
        if (flexibleId == "kotlin.jvm.PlatformType") {
            // Without the flexible flag, the bounds are combined by unionTypes instead.
            if (message.hasFlag(FlagSet.flexible))
                FlexibleTypeImpl(lowerBound, upperBound)
            else
                ComponentGallery.unionTypes(
                    lowerBound,
                    upperBound
                )
        } else {
            ErrorTypes.createErrorType(
                TypeErrorKind.ERROR_FLEXIBLE_TYPE,
                flexibleId,
                "$lowerBound",
                "$upperBound"
            )
        }

    companion object {
        @JvmField
        var sharedInstance: MultiFacade? = null

        @JvmField
        val INSTANCE_0 = MultiFacade(0)

        @JvmField
        val INSTANCE_1 = MultiFacade(1)

        @JvmField
        val INSTANCE_2 = MultiFacade(2)

        @JvmField
        val INSTANCE_3 = MultiFacade(3)

        @JvmField
        val INSTANCE_4 = MultiFacade(4)

        @JvmField
        val INSTANCE_5 = MultiFacade(5)

        @JvmField
        val INSTANCE_6 = MultiFacade(6)

        @JvmField
        val legacyHolder = ErrorThrower(14)

        @JvmField
        val INSTANCE_29 = MultiFacade(29)

        /**
         * A linked set keeps entry order and drops duplicates. For example, ("a", "x", "x") gives
         * {"a.x"}.
         */
        @JvmStatic
        fun withPrefix(prefix: String, vararg entries: String) =
            linkedSetOf(*entries.map { "$prefix.$it" }.toTypedArray())

        @JvmStatic
        fun javaLangNames(name: String, vararg entries: String) =
            withPrefix("java/lang/$name", *entries)

        @JvmStatic
        fun javaUtilNames(name: String, vararg entries: String) =
            withPrefix("java/util/$name", *entries)

        /**
         * Packs four values into 15-bit slots at bit offsets 0, 15, 30 and 45; each input is
         * masked first, so 0x8001 is stored as 1. The sign bit is always set, so a packed result
         * is always negative. Example: (1, 2, 3, 4) gives 1 | 2 shl 15 | 3 shl 30 | 4 shl 45 |
         * Long.MIN_VALUE.
         */
        @JvmStatic
        fun packFourFifteenBit(first: Int, second: Int, third: Int, fourth: Int): Long =
            (first and 0x7FFF).toLong() or
                    ((second and 0x7FFF).toLong() shl 15) or
                    ((third and 0x7FFF).toLong() shl 30) or
                    ((fourth and 0x7FFF).toLong() shl 45) or
                    Long.MIN_VALUE

        /**
         * Index 0 to 3 reads back the first to fourth argument of packFourFifteenBit.
         */
        @JvmStatic
        fun extractFifteenBit(index: Int, packed: Long): Int =
            ((packed shr ((index * 15))) and (0x7FFF).toLong()).toInt()

        @JvmStatic
        fun findMatchingGoTo(
            currentSelectedOption: Long?,
            rules: List<SurveyPointRangeLogic>
        ): Long? {
            // Rules are tested in the order set by SortComparator(21). The goTo of the first match
            // is returned, and null if none match.
            return rules.sortedWith(SortComparator(21)).firstOrNull { rule ->
                when (currentSelectedOption) {
                    // With no selection, only a HAS_ANY_VALUE rule can match.
                    null -> rule.condition == SurveyLogicRangeCondition.HAS_ANY_VALUE
                    else -> {
                        // branch index of the condition (-1 when absent), as assigned by the compiled when-mapping
                        val condition = rule.condition
                        val conditionCase = if (condition == null) {
                            -1
                        } else {
                            SurveyLogicSwitchMap.`$SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$range$SurveyLogicRangeCondition`[condition.ordinal]
                        }
                        when (conditionCase) {
                            -1 -> false

                            1 -> rule.values.contains(
                                currentSelectedOption
                            )

                            2 -> !rule.values.contains(
                                currentSelectedOption
                            )

                            3 -> {
                                // Needs exactly two values, read as an inclusive range. If the
                                // first value is larger than the second, the range is empty and
                                // never matches.
                                if (rule.values.size == 2) {
                                    kotlin.ranges.LongRange(
                                        rule.values[0],
                                        rule.values[1]
                                    ).contains(currentSelectedOption)
                                } else false
                            }

                            4 -> true

                            else -> {
                                // An unmapped condition makes the whole lookup return null, not
                                // just this rule fail.
                                ErrorReporter.fail()
                                return null
                            }
                        }
                    }
                }
            }?.goTo
        }

        @JvmStatic
        fun matchesSurveyGroup(
            answerValues: ArrayList<Pair<Long, String?>>,
            group: SurveyLogicFormGroup
        ): Boolean {
            // A group with no condition never matches.
            if (group.condition == null) return false
            // branch index of the condition (-1 when absent), as assigned by the compiled when-mapping
            val condition = group.condition
            val conditionCase = if (condition == null) {
                -1
            } else {
                SurveyLogicSwitchMap.`$SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$form$SurveyLogicFormCondition`[condition.ordinal]
            }
            when (conditionCase) {
                1 -> {
                    // answers that hold non-blank text
                    if (group.fieldOperator == null) return false
                    val fieldOperator = group.fieldOperator
                    val operatorCase = if (fieldOperator == null) {
                        -1
                    } else {
                        SurveyLogicSwitchMap.`$SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$SurveyLogicOperator`[fieldOperator.ordinal]
                    }
                    // Operator case 1 is satisfied by any one listed field. Operator case 2,
                    // below, requires every listed field.
                    if (operatorCase == 1) {
                        val fields = group.fields
                        // An empty field list never matches.
                        if (fields != null && fields.isEmpty()) return false
                        for (fieldId in fields) {
                            val answer = answerValues.firstOrNull { it.first == fieldId }
                            if (answer != null) {
                                val text = answer.second
                                if (text != null && !text.isBlank()) return true
                            }
                        }
                        return false
                    }
                    if (operatorCase != 2) {
                        ErrorReporter.fail()
                        return false
                    }
                    // Under operator case 2, an empty field list is rejected, and a missing answer
                    // fails the group.
                    if (group.fields.isEmpty()) return false
                    val fields = group.fields
                    if (fields == null || !fields.isEmpty()) {
                        for (fieldId in fields) {
                            val answer = answerValues.firstOrNull { it.first == fieldId }
                            val text = answer?.second
                            if (answer == null || text == null || text.isBlank()) return false
                        }
                    }
                }

                2 -> {
                    // answers that hold blank text
                    if (group.fieldOperator == null) return false
                    val fieldOperator = group.fieldOperator
                    val operatorCase = if (fieldOperator == null) {
                        -1
                    } else {
                        SurveyLogicSwitchMap.`$SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$SurveyLogicOperator`[fieldOperator.ordinal]
                    }
                    if (operatorCase == 1) {
                        val fields = group.fields
                        if (fields != null && fields.isEmpty()) return false
                        for (fieldId in fields) {
                            val answer = answerValues.firstOrNull { it.first == fieldId }
                            if (answer != null) {
                                val text = answer.second
                                if (text != null && text.isBlank()) return true
                            }
                        }
                        return false
                    }
                    if (operatorCase != 2) {
                        ErrorReporter.fail()
                        return false
                    }
                    if (group.fields.isEmpty()) return false
                    val fields = group.fields
                    if (fields == null || !fields.isEmpty()) {
                        for (fieldId in fields) {
                            val answer = answerValues.firstOrNull { it.first == fieldId }
                            val text = answer?.second
                            if (answer == null || text == null || !text.isBlank()) return false
                        }
                    }
                }

                3 -> {
                    // answers that are present at all; a field id of -1 matches anything
                    val fields = group.fields
                    if (fields == null || !fields.isEmpty()) {
                        for (fieldId in fields) {
                            // A listed id of -1 matches before the operator is even checked.
                            if (fieldId == -1L) return true
                        }
                    }
                    if (group.fieldOperator == null) return false
                    val fieldOperator = group.fieldOperator
                    val operatorCase = if (fieldOperator == null) {
                        -1
                    } else {
                        SurveyLogicSwitchMap.`$SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$SurveyLogicOperator`[fieldOperator.ordinal]
                    }
                    if (operatorCase == 1) {
                        val selectedFields = group.fields
                        if (selectedFields != null && selectedFields.isEmpty()) return false
                        for (fieldId in selectedFields) {
                            val answer = answerValues.firstOrNull { it.first == fieldId }
                            if (answer != null) return true
                        }
                        return false
                    }
                    if (operatorCase != 2) {
                        ErrorReporter.fail()
                        return false
                    }
                    if (group.fields.isEmpty()) return false
                    val selectedFields = group.fields
                    if (selectedFields == null || !selectedFields.isEmpty()) {
                        for (fieldId in selectedFields) {
                            val answer = answerValues.firstOrNull { it.first == fieldId }
                            if (answer == null) return false
                        }
                    }
                }

                else -> {
                    ErrorReporter.fail()
                    return false
                }
            }
            // Reached only by the all-fields operator after every listed field passed.
            return true
        }

        @JvmStatic
        fun logImplicitEvent(record: QueryRecord, view: View?, hostView: View) {
            // Skipped entirely while this class is blocked. Any failure goes to handleError and
            // does not reach the caller.
            if (!SingletonRegistry.blocked.contains(MultiFacade::class.java)) {
                try {
                    val logEventName = record.name
                    val bundle = FlexLayoutHelper.sorter.buildBundle(record, view, hostView)
                    // The value is normalized before the bundle is handed to the executor, so the
                    // queued task sees the parsed double.
                    INSTANCE_0.normalizeValueToSum(bundle)
                    AppExecutors.executor().execute(TaskRunnable2(26, logEventName, bundle))
                } catch (t: Throwable) {
                    SingletonRegistry.handleError(MultiFacade::class.java, t)
                }
            }
        }

        /**
         * Each name becomes a constructor signature, e.g. "I" gives "<init>(I)V".
         */
        @JvmStatic
        fun toInitSignatures(vararg names: String) =
            Array(names.size) { index ->
                "<init>(${names[index]})V"
            }

        @JvmStatic
        fun createTypeface(
            fontFamilyName: String?,
            weight: FontWeight,
            style: Int
        ): Typeface {
            // A normal style and weight with no family name returns Typeface.DEFAULT directly,
            // without computing flags.
            if (style == Typeface.NORMAL && weight == FontWeight.Normal &&
                (fontFamilyName == null || fontFamilyName.length == 0)
            ) {
                return Typeface.DEFAULT
            }
            val flags = computeFlags(weight, style)
            if (fontFamilyName != null && fontFamilyName.length != 0) {
                return Typeface.create(fontFamilyName, flags)
            }
            return Typeface.defaultFromStyle(flags)
        }

        /**
         * Looks up the billing classes and methods by name. If any one of them is absent, returns
         * null.
         */
        @JvmStatic
        fun loadBillingSkuParams(): ApiClient? {
            val skuDetailsParamsClass = ContentTypeResolver.findClass(
                "com.android.billingclient.api.SkuDetailsParams"
            ) ?: return null

            val builderClass = ContentTypeResolver.findClass(
                "com.android.billingclient.api.SkuDetailsParams\$Builder"
            ) ?: return null

            val newBuilder = ContentTypeResolver.findMethod(
                skuDetailsParamsClass, "newBuilder"
            ) ?: return null

            val setType = ContentTypeResolver.findMethod(
                builderClass,
                "setType",
                String::class.java
            ) ?: return null

            val setSkusList = ContentTypeResolver.findMethod(
                builderClass,
                "setSkusList",
                MutableList::class.java
            ) ?: return null

            val build = ContentTypeResolver.findMethod(
                builderClass,
                "build"
            ) ?: return null

            val client = ApiClient(
                skuDetailsParamsClass,
                builderClass,
                newBuilder,
                setType,
                setSkusList,
                build,
                0
            )
            // The client is stored and then read back, with each step separately guarded. While
            // ApiClient is blocked, this returns null even though a client was built.
            if (!SingletonRegistry.blocked.contains(ApiClient::class.java)) {
                try {
                    ApiClient.instance = client
                } catch (t: Throwable) {
                    SingletonRegistry.handleError(ApiClient::class.java, t)
                }
            }
            var result: ApiClient? = null
            if (!SingletonRegistry.blocked.contains(ApiClient::class.java)) {
                try {
                    result = ApiClient.instance
                } catch (t: Throwable) {
                    SingletonRegistry.handleError(ApiClient::class.java, t)
                }
            }
            return result
        }
    }
}
