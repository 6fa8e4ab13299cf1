/*
 * Reads a class's Kotlin metadata header from its runtime annotations and pairs it with the class,
 * or returns null when no usable header is found. Each declared annotation is matched by its fully
 * qualified name. The metadata and serialized-IR annotations each get a reader built on one shared
 * MetadataHolder. Other annotations are looked up in HEADER_KINDS unless IGNORE_OLD_METADATA is
 * set. After the loop the holder's version is checked against the newest supported one, and its
 * fields become a KotlinClassHeader.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.material3.Typography
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Updater
import androidx.compose.runtime.ScopeUpdateScope
import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Base64
import android.util.Log
import android.view.Display
import android.view.RoundedCorner
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composeRuntimeError
import androidx.compose.runtime.composer.gapbuffer.GapAnchor
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.fullstory.FS
import com.google.android.material.appbar.AppBarLayout
import com.solvirel.app.reader0.R
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Objects
import kotlinx.serialization.descriptors.SerialDescriptor
import com.google.gson.JsonObject

/**
 * Library twin, left out of the build: kotlin-reflect ReflectKotlinClass.create (reading a class's @Metadata header).
 * Moved word for word out of the union class AppHelpers3 (its companion); no app code calls these members.
 */
class ReflectKotlinClass {
    companion object {
        fun readKotlinMetadata(clazz: Class<*>): KotlinClassMetadata? {
            // Every holder field is reset before the annotations are read, so a field stays null
            // (or 0 for extraInt) when no annotation supplies it.
            val visitor = MetadataHolder()
            visitor.metadataVersion = null
            visitor.extraString = null
            visitor.extraInt = 0
            visitor.data = null
            visitor.strings = null
            visitor.incompatibleData = null
            visitor.headerKind = null
            visitor.serializedIr = null
            for (annotation in clazz.declaredAnnotations) {
                val annotationClass = ClassMappings.javaClassOf(ClassMappings.annotationClass(annotation))
                val classId = ClassIds.classIdOf(annotationClass)
                val fqName = classId.asSingleFqName()
                // Each chosen reader is built on the same holder, so whatever it takes from its
                // annotation ends up in the header built after the loop.
                val argumentVisitor: AnnotationArgumentVisitor? = if (fqName == MetadataNames.METADATA) {
                    MetadataArgumentsReader(9, visitor)
                } else if (fqName == MetadataNames.SERIALIZED_IR) {
                    SerializedIrReader(visitor)
                } else if (!MetadataHolder.IGNORE_OLD_METADATA && visitor.headerKind == null) {
                    val kind = MetadataHolder.HEADER_KINDS[classId] as HeaderKind?
                    if (kind != null) {
                        visitor.headerKind = kind
                        OldMetadataReader(6, visitor)
                    } else {
                        null
                    }
                } else {
                    null
                }
                // Annotations with no reader are passed over.
                if (argumentVisitor != null) {
                    ReflectionUtils.visitAnnotation(argumentVisitor, annotation, annotationClass)
                }
            }
            val header: KotlinClassHeader? = run headerBlock@{
                val metadataVersion = visitor.metadataVersion
                // Without a header kind or a metadata version there is no header, and the method
                // returns null.
                if (visitor.headerKind == null || metadataVersion == null) {
                    return@headerBlock null
                }
                // When extraInt has the 8 bit set the version uses strict semantics and limit
                // stays at INSTANCE; otherwise INSTANCE_NEXT is compared and becomes the limit if
                // it is newer.
                val isStrict = (visitor.extraInt and 8) != 0
                val version = JvmMetadataVersion(isStrict, metadataVersion)
                var limit: MetadataVersion = JvmMetadataVersion.INSTANCE
                val latest: MetadataVersion = if (version.isStrictSemantics) limit else JvmMetadataVersion.INSTANCE_NEXT
                val latestMajor = latest.major
                val limitMajor = limit.major
                // limit ends as the newer of the two versions, comparing major first and minor
                // only when the majors are equal.
                if (latestMajor > limitMajor || latestMajor >= limitMajor && latest.minor > limit.minor) {
                    limit = latest
                }
                val minor = version.minor
                val major = version.major
                // Versions 1.0 and 0.x are treated as incompatible; otherwise compatible unless newer than the limit.
                var isCompatible = false
                // With a limit of 2.1, for example, a version 2.1 or 2.0 is compatible, while 2.2
                // or 3.0 is not because it is newer than the limit.
                if ((major != 1 || minor != 0) && major != 0) {
                    val currentMajor = limit.major
                    isCompatible = !(major > currentMajor || major >= currentMajor && minor > limit.minor)
                }
                if (!isCompatible) {
                    // An incompatible header keeps its data only as incompatibleData, leaving data
                    // null.
                    visitor.incompatibleData = visitor.data
                    visitor.data = null
                } else {
                    val kind = visitor.headerKind
                    // A compatible class, file facade or multifile class part with no data yields
                    // no header at all; the other kinds may lack data.
                    if ((kind == HeaderKind.CLASS || kind == HeaderKind.FILE_FACADE || kind == HeaderKind.MULTIFILE_CLASS_PART) &&
                        visitor.data == null
                    ) {
                        return@headerBlock null
                    }
                }
                val serializedIr = visitor.serializedIr
                if (serializedIr != null) {
                    BitEncoding.decodeBytes(serializedIr)
                }
                // The header carries the kind, the computed version and the holder's remaining
                // fields as they stand after the checks above.
                KotlinClassHeader(
                    visitor.headerKind,
                    version,
                    visitor.data,
                    visitor.incompatibleData,
                    visitor.strings,
                    visitor.extraString,
                    visitor.extraInt
                )
            }
            // A null header means the class has no usable Kotlin metadata; otherwise the result
            // pairs the class with its header.
            if (header == null) {
                return null
            }
            return KotlinClassMetadata(clazz, header)
        }
    }
}
