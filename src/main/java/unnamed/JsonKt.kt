/*
 * Creates a configured JSON instance from the default format. The default settings are copied into
 * a mutable builder, a caller's block edits the builder, and a new settings object is built from
 * the result. The serializers module is then checked entry by entry: contextual providers,
 * polymorphic subclass serializers, and default serializer and deserializer providers. A failed
 * indent check or polymorphic check reports through Errors.fail or ErrorBuilder.raise and yields
 * null instead of an instance. Other unexpected entries surface as cast or when-branch exceptions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import com.google.gson.JsonObject
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.Updater
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.BadParcelableException
import android.os.Build
import android.os.Debug
import android.os.Parcel
import android.os.Parcelable
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.view.View
import android.view.ViewAnimationUtils
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import com.fullstory.FS
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.date.SurveyLogicDateCondition
import com.talsano.surveys.entities.survey.surveyLogic.display.DateDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.DisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.FormDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.MatrixDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.MultipleChoiceDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.RangeDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.SingleChoiceDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.TextDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.form.SurveyLogicFormCondition
import com.talsano.surveys.entities.survey.surveyLogic.matrix.SurveyLogicMatrixCondition
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyLogicMultipleCondition
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyLogicRangeCondition
import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyLogicSingleCondition
import com.talsano.surveys.entities.survey.surveyLogic.text.SurveyLogicTextCondition
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Objects
import java.util.Scanner
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Library twin, kept out of the build: kotlinx.serialization's Json { } builder, moved word for word out of the
 * union class unnamed/AnalyticsMapper.kt (companion statics). No app code calls them.
 */
class JsonKt {
    companion object {
        @JvmStatic
        fun buildJson(configure: Function1<JsonSettingsBuilder, Unit>): ConfiguredJson? {
            // All starting values come from JsonFormat.DEFAULT and nothing carries over between
            // calls, so each call starts from the same defaults.
            val base = JsonFormat.DEFAULT
            val builder = JsonSettingsBuilder()
            val settings = base.settings
            builder.encodeDefaults = settings.encodeDefaults
            builder.ignoreUnknownKeys = settings.ignoreUnknownKeys
            builder.isLenient = settings.isLenient
            // Indent, discriminator, discriminator mode, explicit nulls and case-insensitive enums
            // are taken from the base settings before configure runs. They are never read back
            // from builder. Only encodeDefaults, isLenient, ignoreUnknownKeys and
            // serializersModule pick up what configure sets.
            val indent = settings.prettyPrintIndent
            val discriminator = settings.classDiscriminator
            val discriminatorMode = settings.classDiscriminatorMode
            val explicitNulls = settings.explicitNulls
            builder.serializersModule = base.serializersModule
            val caseInsensitive = settings.decodeEnumsCaseInsensitive
            // configure runs once, after every field it may change already holds its default, so a
            // block that sets nothing leaves those fields equal to the defaults.
            configure.invoke(builder)
            // The base indent must be exactly four spaces. Anything else goes to Errors.fail and
            // returns null.
            if (indent == "    ") {
                // Mind the argument order when editing: explicitNulls is passed before
                // discriminatorMode here, the reverse of the order in which they were read above.
                val newSettings = JsonSettings(
                    builder.encodeDefaults, builder.isLenient, builder.ignoreUnknownKeys,
                    indent, discriminator, explicitNulls, discriminatorMode, caseInsensitive
                )
                val module = builder.serializersModule
                // The instance is created before the module checks but is returned only if all of
                // them pass.
                val json = ConfiguredJson(newSettings, module)
                // An empty module skips every registration check below.
                if (module != EmptyModules.EMPTY) {
                    // Any mode other than NONE turns on the stricter kind check for subclass
                    // serializers below.
                    val checkDiscriminator = newSettings.classDiscriminatorMode != DiscriminatorMode.NONE
                    // A non-empty module that is not a MapBackedModule fails this cast with
                    // ClassCastException.
                    val serialModule = module as MapBackedModule
                    for (entry in serialModule.contextualProviders.entries) {
                        // A value that is not a ContextualEntry fails the cast first. One that is
                        // a ContextualEntry but neither of the two kinds throws
                        // NoWhenBranchMatchedException.
                        when (entry.value as ContextualEntry) {
                            // Argless contextual providers need no further check here
                            is ArglessEntry -> continue
                            is ParameterizedEntry -> continue
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    // Outer entries map a base class to an inner map from subclass key to
                    // serializer. Every inner pair is checked in map order, and the first
                    // rejection stops the whole build.
                    for (entry in serialModule.polymorphicSerializers.entries) {
                        for (subEntry in (entry.value as Map<*, *>).entries) {
                            val subClass = subEntry.key as TypeKey
                            val serializer: Serializer = subEntry.value as TypedSerializer
                            val kind = serializer.getDescriptor().kind()
                            // A polymorphic or contextual subclass serializer is always rejected.
                            // When the discriminator mode is not NONE, list, map, primitive and
                            // enum kinds are rejected as well.
                            if (kind !is PolymorphicKindType && kind != ContextualKinds.CONTEXTUAL) {
                                // Worked cases: a LIST serializer passes here with mode NONE but
                                // reaches the raise below with any other mode. A kind outside
                                // those four that is neither polymorphic nor contextual passes in
                                // either mode.
                                if (!checkDiscriminator ||
                                    kind != StructureKinds.LIST && kind != StructureKinds.MAP &&
                                    kind !is PrimitiveKindType && kind !is EnumKindType
                                ) {
                                    continue
                                }
                                ErrorBuilder.raise(
                                    "Serializer for ", subClass.displayName(), " of kind ", kind,
                                    " cannot be serialized polymorphically with class discriminator."
                                )
                                // If raise returns, the build ends with null and no later entries
                                // are checked.
                                return null
                            }
                            ErrorBuilder.raise(
                                "Serializer for ", subClass.displayName(),
                                " can't be registered as a subclass for polymorphic serialization because its kind ",
                                kind,
                                " is not concrete. To work with multiple hierarchies, register it as a base class."
                            )
                            return null
                        }
                    }
                    // Default providers must be one-argument functions
                    for (entry in serialModule.defaultSerializerProviders.entries) {
                        // A value of another type fails the cast with ClassCastException. Nothing
                        // is invoked, so no provider runs during the build.
                        @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
                        val provider = entry.value as (Any?) -> Any?
                    }
                    for (entry in serialModule.defaultDeserializerProviders.entries) {
                        @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
                        val provider = entry.value as (Any?) -> Any?
                    }
                }
                // Reached directly for an empty module, or after every check above has passed.
                return json
            }
            // Any base indent other than four spaces ends here, and if fail returns, the caller
            // gets null.
            Errors.fail("Indent should not be specified when default printing mode is used")
            return null
        }
    }
}
