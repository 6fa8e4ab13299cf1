@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import com.google.gson.JsonObject

import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize

import androidx.compose.ui.Alignment

import androidx.compose.runtime.Updater

import androidx.compose.foundation.layout.Arrangement

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.inputmethodservice.InputMethodService
import android.media.Image
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.util.DisplayMetrics
import android.util.Size
import android.util.SizeF
import android.view.View
import androidx.compose.animation.core.SnapSpec
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import com.fullstory.FS
import com.solvirel.app.reader0.R
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.Arrays
import java.util.Locale
import java.util.Objects
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

abstract class GeneralUtils {
    constructor()

    constructor(ignored: Int)

    abstract fun getTitle(): String

    abstract fun getSubtitle(): String

    abstract fun getDurationMillis(): Long

    abstract fun setValue(value: String)

    companion object {
        @JvmField
        var enabled = true

        @JvmField
        val EMPTY_INT_ARRAY = IntArray(0)

        @JvmField
        val EMPTY_LONG_ARRAY = LongArray(0)

        @JvmField
        val EMPTY_OBJECT_ARRAY: Array<Any?> = arrayOfNulls(0)

        @JvmField
        val cachePool: ObjectCache = ObjectCache(24)

        @JvmField
        val EMPTY_TYPE_ARRAY: Array<Type> = arrayOf()

        @JvmStatic
        fun javaFieldOf(property: ReflectProperty): Field? {
            val cached = ReflectionBridge.kotlinProperty(property)

            return cached?.javaField()
        }

        @JvmStatic
        fun javaMethodOf(function: ReflectFunction): Method? {
            val member: Member? = ReflectionBridge.kotlinFunction(function)?.caller()?.member()
            // A member that is not a Method, such as a constructor, gives null.
            return if (member is Method) member else null
        }

        @JvmStatic
        fun getName(names: NameSource, index: Int): SymbolName {
            return SymbolName.guess(names.getString(index))
        }

        @JvmStatic
        fun getClassId(names: NameSource, index: Int): ClassIdentifier {
            return ClassIdentifiers.fromString(names.getClassName(index), names.isLocalClassName(index))
        }

        @JvmStatic
        fun getParameterUpperBound(index: Int, instance: ParameterizedType): Type {
            val argsMap = instance.actualTypeArguments
            if (index < 0 || index >= argsMap.size) {
                throw IllegalArgumentException(
                    TextUtil.builderOf(index, "Index ", " not in range [0,")
                        .append(argsMap.size).append(") for ").append(instance).toString())
            }
            val arg = argsMap[index]
            // A wildcard answers with its first upper bound. For example, List<? extends Number>
            // gives Number, and ? super Integer gives Object.
            return if (arg is WildcardType) {
                arg.upperBounds[0]
            } else {
                arg
            }
        }

        @JvmStatic
        fun getRawType(type: Type): Class<*>? {
            Objects.requireNonNull(type, "type == null")
            if (type is Class<*>) {
                return type
            }
            if (type is ParameterizedType) {
                val rawType = type.rawType
                if (rawType is Class<*>) {
                    return rawType
                }
                ErrorReporter.fail()
                return null
            }
            if (type is GenericArrayType) {
                // A generic array maps to the array class of its component's raw class, so
                // List<String>[] gives List[].
                val componentClass = getRawType(type.genericComponentType)
                // The array class of the component type
                return java.lang.reflect.Array.newInstance(componentClass, 0).javaClass
            }
            if (type is TypeVariable<*>) {
                return Any::class.java
            }
            if (type is WildcardType) {
                return getRawType(type.upperBounds[0])
            }
            ErrorThrower.throwIllegalArgumentAppend(
                StringBuilder("Expected a Class, ParameterizedType, or GenericArrayType, but <").append(type),
                "> is of type ",
                type.javaClass.name
            )
            return null
        }

        @JvmStatic
        fun getMapSupertype(type: Type, rawClass: Class<*>): Type? {
            if (Map::class.java.isAssignableFrom(rawClass)) {
                // rawClass must implement Map. The Map supertype is located first, and its type
                // variables are then resolved against type.
                return resolveTypeVariable(type, rawClass, getGenericSupertype(type, rawClass, Map::class.java))
            }
            ErrorReporter.fail()
            return null
        }

        @JvmStatic
        fun hasUnresolvableType(type: Type?): Boolean {
            if (type is Class<*>) {
                return false
            }
            if (type is ParameterizedType) {
                val arguments = type.actualTypeArguments
                for (argument in arguments) {
                    if (hasUnresolvableType(argument)) {
                        return true
                    }
                }
                return false
            }
            if (type is GenericArrayType) {
                return hasUnresolvableType(type.genericComponentType)
            }
            // Any type variable or wildcard, even nested inside parameterized arguments or array
            // components, makes the whole type unresolvable. A plain Class never does.
            if (type is TypeVariable<*>) {
                return true
            }
            if (type is WildcardType) {
                return true
            }
            ErrorThrower.throwIllegalArgumentConcat(
                "Expected a Class, ParameterizedType, or GenericArrayType, but <",
                type, "> is of type ", type?.javaClass?.name ?: "null")
            return false
        }

        @JvmStatic
        fun isAnnotationPresent(annotations: Array<Annotation>, classToCompare: Class<*>): Boolean {
            for (annotation: Annotation in annotations) {
                // isInstance also matches subclasses and annotation proxies of classToCompare.
                if (classToCompare.isInstance(annotation)) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isDestroyedOrFinishing(activity: Activity): Boolean {
            return activity.isDestroyed || activity.isFinishing
        }

        @JvmStatic
        fun methodError(
            method: Method,
            cause: Exception?,
            message: String,
            vararg args: Any?
        ): IllegalArgumentException {
            // The message is formatted first, and the declaring class and method are then
            // appended. For example, "bad %s" with "x" gives "bad x\n    for method Api.get".
            val s = String.format(message, *args)
            return IllegalArgumentException(
                MiscUtil.builderOf(s, "\n    for method ")
                    .append(method.declaringClass.simpleName).append(".").append(method.name).toString(), cause
            )
        }

        @JvmStatic
        fun parameterError(method: Method, index: Int, message: String, vararg args: Any?): IllegalArgumentException {
            // The parameter name is appended in parentheses before formatting, as in "missing
            // value (id)".
            return methodError(method, null,
                message + " (" + ParameterNames.instance.nameOf(method, index) + ")",
                *args)
        }

        @JvmStatic
        fun parameterError(method: Method, cause: Exception?, index: Int, message: String, vararg args: Any?): IllegalArgumentException {
            return methodError(method, cause,
                message + " (" + ParameterNames.instance.nameOf(method, index) + ")",
                *args)
        }

        @JvmStatic
        fun performBlocking(
            db: TaskExecutor,
            inTransaction: Boolean,
            isCoroutineScope: Boolean,
            method: Function1<*, *>
        ): Any? {
            db.acquire()
            val contextHolder = db.transactionContextHolder
            if (db.isOpen() && !db.isInTransaction()) {
                val holderValue = contextHolder.get() as CoroutineContext?
                if (holderValue?.get(ContextDelegate.Key)
                    != null
                ) {
                    ErrorReporter.log((("Cannot access database on a different coroutine context " +
                            "inherited from a suspending transaction.")))
                    return null
                }
            }
            // Runs under the held context when one exists, otherwise under an empty context.
            val outerContext = contextHolder.get() as CoroutineContext?
            var context: CoroutineContext = EmptyCoroutineContext
            if (outerContext != null) {
                context = outerContext
            }
            return RuntimeHelpers.runBlockingTask(
                LaunchWhenLambda(
                    context, db, isCoroutineScope, inTransaction,
                    method, null
                )
            )
        }

        @JvmStatic
        suspend fun performSuspending(
            db: TaskExecutor,
            inTransaction: Boolean,
            v: Boolean,
            method: Function1<*, *>
        ): Any? {
            // Only an open write-ahead-logging database already in a transaction runs the block
            // through runInTransaction. Every other case switches to the context chosen by
            // getTransactionContext.
            val isWriteAheadLoggingAndTransactionEnabled = (db.isOpen() && db.isWriteAheadLogging()
                    && db.isInTransaction())
            return if (isWriteAheadLoggingAndTransactionEnabled) {
                db.runInTransaction(
                    inTransaction, DrmLicenseCoroutine(v, inTransaction, db, null, method, 1)
                )
            } else {
                val transactionContext = getTransactionContext(db, v)
                PlaybackRequester.runWithContext(transactionContext,
                    WidevineLicenseRefreshCoroutine(null, db, inTransaction, v, method))
            }
        }

        /** Replaces type variables in [candidate] with the arguments [type] supplies for them. */
        @JvmStatic
        fun resolveTypeVariable(type: Type, rawClass: Class<*>, candidate: Type?): Type? {
            var current: Type? = candidate
            // Follows chains of type variables until the result is no longer a variable. A
            // variable declared by a method or constructor, or one whose declaring class is
            // reached only as a raw supertype, is returned unresolved.
            while (current is TypeVariable<*>) {
                val variable: TypeVariable<*> = current
                val rawclass = variable.genericDeclaration as? Class<*>

                var resolved: Type? = null
                if (rawclass != null) {
                    val resolvedType = getGenericSupertype(type, rawClass, rawclass)
                    if (resolvedType is ParameterizedType) {
                        val typeVariables = rawclass.typeParameters
                        for (i in typeVariables.indices) {
                            if (variable == typeVariables[i]) {
                                resolved = resolvedType.actualTypeArguments[i]
                                break
                            }
                        }
                        // The variable's declaring class did not list it among its own type
                        // parameters.
                        if (resolved == null) {
                            ErrorThrower.throwNotFound()
                            return null
                        }
                    }
                }

                if (resolved == null) {
                    resolved = variable
                }
                if (resolved === variable) {
                    return resolved
                }
                current = resolved
            }

            if (current is Class<*> && current.isArray) {
                val original = current.componentType
                val componentType = resolveTypeVariable(type, rawClass, original)
                return if (original === componentType) {
                    current
                } else {
                    GenericArrayTypeImpl(1, componentType)
                }
            }

            if (current is GenericArrayType) {
                val original = current.genericComponentType
                val componentType = resolveTypeVariable(type, rawClass, original)
                return if (original === componentType) {
                    current
                } else {
                    GenericArrayTypeImpl(1, componentType)
                }
            }

            if (current is ParameterizedType) {
                val original = current
                val ownerType = original.ownerType
                val newOwnerType = resolveTypeVariable(type, rawClass, ownerType)
                var changed = newOwnerType !== ownerType
                var args: Array<Type?> = original.actualTypeArguments
                val length = args.size
                for (i in 0 until length) {
                    val resolvedTypeArgument = resolveTypeVariable(type, rawClass, args[i])
                    if (resolvedTypeArgument !== args[i]) {
                        // Clones the argument array before the first write, so the original type's
                        // array is never modified. A type whose arguments all resolve to
                        // themselves comes back as the same instance.
                        if (!changed) {
                            args = args.clone()
                            changed = true
                        }
                        args[i] = resolvedTypeArgument
                    }
                }

                return if (changed) (
                        ParameterizedTypeImpl(newOwnerType,
                            original.rawType, args)) else original
            }

            if (current is WildcardType) {
                val original = current
                val lowerBounds = original.lowerBounds
                val upperBounds = original.upperBounds

                // A wildcard with a lower bound (? super X) keeps Object as its upper bound when
                // rebuilt. Otherwise only the single upper bound is resolved.
                if (lowerBounds.size == 1) {
                    val lowerBound =
                        resolveTypeVariable(type, rawClass, lowerBounds[0])
                    if (lowerBound !== lowerBounds[0]) {
                        return WildcardTypeImpl(
                            arrayOf<Type?>(Any::class.java), arrayOf<Type?>(lowerBound), 1
                        )
                    }
                } else if (upperBounds.size == 1) {
                    val upperBound =
                        resolveTypeVariable(type, rawClass, upperBounds[0])
                    if (upperBound !== upperBounds[0]) {
                        return WildcardTypeImpl(
                            arrayOf<Type?>(upperBound), EMPTY_TYPE_ARRAY, 1
                        )
                    }
                }
                return original
            }

            return current
        }

        @JvmStatic
        fun throwIfFatal(throwable: Throwable?) {
            // Rethrows VM errors, ThreadDeath and linkage errors. Any other throwable, or null,
            // returns normally for the caller to handle.
            if (throwable is VirtualMachineError) {
                throw throwable
            }
            if (throwable is ThreadDeath) {
                throw throwable
            }
            if (throwable is LinkageError) {
                throw throwable
            }
        }

        /** Bit 1 of [defaults] clears [isForAnnotationParameter], bit 2 keeps it raw, bit 4 drops [upperBound]. */
        @JvmStatic
        fun toAttributes(
            usage: TypeUsageKind,
            isForAnnotationParameter: Boolean,
            upperBound: LazyUpperBoundsTypeParameter?,
            defaults: Int
        ): JavaTypeAttributes {
            val forAnnotation = if ((defaults and 1) != 0) false else isForAnnotationParameter
            // isRaw is true unless bit 2 is set. For example, defaults = 5 gives forAnnotation
            // false, isRaw true and no upper bound, while defaults = 2 gives isRaw false and keeps
            // both arguments.
            val isRaw = (defaults and 2) == 0
            var defaultUpperBound = upperBound
            if ((defaults and 4) != 0) defaultUpperBound = null
            val upperBounds = if (defaultUpperBound != null) SetUtil.of(defaultUpperBound) else null
            return JavaTypeAttributes(usage, isRaw, forAnnotation, upperBounds, 34)
        }

        @JvmStatic
        fun contentDescriptionRes(type: ContentCategory): Int {
            // Depends on ContentCategory's declaration order. Reordering that enum silently changes
            // the returned string.
            when (type.ordinal) {
                0 -> return R.string.content_description_document_type_book_series
                1 -> return R.string.content_description_document_type_book
                2 -> return R.string.content_description_document_type_audiobook_series
                3 -> return R.string.content_description_document_type_audiobook
                4 -> return R.string.content_description_document_type_sheet_music
                5 -> return R.string.content_description_document_type_issue
                6 -> return R.string.content_description_document_type_podcast_episode
                7 -> return R.string.content_description_document_type_document
                else -> {
                    ErrorReporter.noWhenBranchMatched()
                    return 0
                }
            }
        }

        @JvmStatic
        fun typeToString(type: Type): String {
            if (type is Class<*>) {
                // A Class prints its binary name, such as java.lang.String, rather than toString's
                // "class java.lang.String" form.
                return type.name
            }
            return type.toString()
        }

        @JvmStatic
        fun boxIfPrimitive(type: Class<*>): Class<*> {
            if (type == Int::class.javaPrimitiveType) {
                return Int::class.javaObjectType
            }
            if (type == Float::class.javaPrimitiveType) {
                return Float::class.javaObjectType
            }
            if (type == Byte::class.javaPrimitiveType) {
                return Byte::class.javaObjectType
            }
            if (type == Double::class.javaPrimitiveType) {
                return Double::class.javaObjectType
            }
            if (type == Long::class.javaPrimitiveType) {
                return Long::class.javaObjectType
            }
            if (type == Char::class.javaPrimitiveType) {
                return Char::class.javaObjectType
            }
            if (type == Boolean::class.javaPrimitiveType) {
                return Boolean::class.javaObjectType
            }
            if (type == Short::class.javaPrimitiveType) {
                return Short::class.javaObjectType
            }
            // void maps to Void. Non-primitive types come back unchanged.
            return if (type == Void.TYPE) Void::class.java else type
        }

        /**
         * Wraps [e] when credential-encrypted storage is still locked, which is detected by
         * failing to create a sibling file in [file].
         */
        @JvmStatic
        fun wrapDirectBootException(file: String?, e: FileNotFoundException): Exception {
            var ceDirAvailable = false
            try {
                // Any reflection or invoke failure leaves ceDirAvailable false and is attached to
                // e as suppressed, so the file probe still runs.
                val method = Class.forName("android.os.SystemProperties").getMethod(
                    "get",
                    String::class.java, String::class.java
                )
                var userId: Int
                try {
                    // The current user id is read as the first int the UserHandle writes to a
                    // parcel. Failure falls back to user 0.
                    val parcel = Parcel.obtain()
                    android.os.Process.myUserHandle().writeToParcel(parcel, 0)
                    parcel.setDataPosition(0)
                    userId = parcel.readInt()
                } catch (t: Throwable) {
                    FS.log_d(
                        "DirectBootExceptionUtil",
                        ("Error when reading current user id." +
                                " Selected default user id `0`.")
                    )
                    userId = 0
                }
                ceDirAvailable = (method.invoke(null,
                    "sys.user.$userId.ce_available", "false") as String) == "true"
            } catch (t: Throwable) {
                ExceptionUtil.addSuppressed(e, t)
            }
            // e comes back unchanged when credential-encrypted storage reports available or no
            // directory is given.
            if (ceDirAvailable || file == null) {
                return e
            }
            val pageTestFile = File(file, "siblingTestFile.txt")
            if (pageTestFile.exists()) {
                pageTestFile.delete()
            }
            // Only an IOException from creating the probe file marks storage as locked. The
            // finally block removes the probe either way.
            try {
                pageTestFile.createNewFile()
            } catch (unused: IOException) {
                return DirectBootException(e)
            } finally {
                pageTestFile.delete()
            }
            return e
        }

        @JvmStatic
        fun coloredColumn(modifier: Modifier, content: ComposableContent, composer: Composer, changed: Int) {
            val comp = composer.startRestartGroup(-162864327)
            val dirty = changed or 6
            var resultModifier = modifier
            if (comp.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                val color = (comp.consume(ThemeProvider.ThemeColorsLocal) as LocalColors).background
                val fillWidth = SizeModifiers.FILL_MAX_WIDTH
                val colorChanged = comp.changed(color)
                var drawBlock = comp.rememberedValue()
                // The drawing lambda is recreated only when the theme background color changes.
                if (colorChanged || drawBlock === Composer.Empty) {
                    drawBlock = ColorDrawLambda(color, 5)
                    comp.updateRememberedValue(drawBlock)
                }
                val drawnModifier = DrawModifiers.drawBehind(fillWidth, drawBlock as Function1<*, *>)
                val measurePolicy = ColumnLayout.measurePolicy(Arrangement.Top, Alignment.Start, comp, 0)
                val keyHash = comp.compositeKeyHashCode.hashCode()
                val localMap = comp.currentCompositionLocalMap
                val materialized = comp.materialize(drawnModifier)
                val factory = ComposeUiNode.Constructor
                if (comp.applier == null) {
                    ComposeSupport.invalidApplier()
                }
                comp.startReusableNode()
                if (comp.inserting) {
                    comp.createNode(factory)
                } else {
                    comp.useNode()
                }
                Updater<ComposeUiNode>(comp).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(comp).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(comp).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(comp).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(comp).set(materialized, ComposeUiNode.SetModifier)
                content.invoke(comp, 6)
                comp.endNode()
                resultModifier = Modifier
            } else {
                comp.skipToGroupEnd()
            }
            comp.endRestartGroup()?.updateScope(ContainerRestart(resultModifier, content, changed, 0))
        }

        @JvmStatic
        fun checkboxImpl(
            enabled: Boolean,
            state: ToggleableState,
            modifier: Modifier,
            colors: CheckColors,
            checkmarkStroke: StrokeStyle,
            outlineStroke: StrokeStyle,
            composer: Composer,
            changed: Int,
        ) {
            val comp = composer.startRestartGroup(-891330208)
            var dirty = if ((changed and 6) == 0) (if (comp.changed(enabled)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (comp.changed(state.ordinal)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (comp.changed(modifier)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (comp.changed(colors)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (comp.changedInstance(checkmarkStroke)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (comp.changedInstance(outlineStroke)) 131072 else 65536)
            }
            // The second argument is false only when every parameter slot reads as unchanged
            // (value 2 in its 3-bit slot) and bit 0 is clear.
            if (comp.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
                val transition = Transitions.update(state, null, comp, (dirty shr 3) and 0xe, 2)
                val targetHolder = transition.targetStateHolder
                var spec: AnimSpec = ComposeSupport.motionSpec(MotionToken.DefaultSpatial, comp)
                val converter = VectorConverters.FLOAT
                val current = transition.currentState() as ToggleableState
                comp.startReplaceGroup(-768316570)
                val currentOrdinal = current.ordinal
                var targetCenter = 0.0f
                val initialCheck: Float
                // ToggleableState declares On, Off, Indeterminate in that order. The checkmark
                // draw fraction is 1 for On and Indeterminate and 0 for Off.
                if (currentOrdinal != 0) {
                    if (currentOrdinal == 1) {
                        initialCheck = 0.0f
                    } else {
                        if (currentOrdinal != 2) {
                            ErrorReporter.noWhenBranchMatched()
                            return
                        }
                        initialCheck = 1.0f
                    }
                } else {
                    initialCheck = 1.0f
                }
                comp.endReplaceGroup()
                val target = targetHolder.value as ToggleableState
                comp.startReplaceGroup(-768316570)
                val targetOrdinal = target.ordinal
                val targetCheck: Float
                if (targetOrdinal != 0) {
                    if (targetOrdinal == 1) {
                        targetCheck = 0.0f
                    } else {
                        if (targetOrdinal != 2) {
                            ErrorReporter.noWhenBranchMatched()
                            return
                        }
                        targetCheck = 1.0f
                    }
                } else {
                    targetCheck = 1.0f
                }
                comp.endReplaceGroup()
                val segment = transition.segment()
                comp.startReplaceGroup(1780794470)
                val initialState = segment.initialState
                val off = ToggleableState.Off
                // Moving from a checked or indeterminate state to Off uses SnapSpec rather than
                // the motion spec. Every other transition animates with the motion spec.
                val checkSpec: AnimSpec = if (initialState === off || segment.targetState !== off) spec else SnapSpec(100)
                comp.endReplaceGroup()
                val checkDrawFraction = Transitions.animateValue(transition, initialCheck, targetCheck, checkSpec, converter, comp, 0)
                val currentForCenter = transition.currentState() as ToggleableState
                comp.startReplaceGroup(1840054703)
                val centerOrdinal = currentForCenter.ordinal
                val initialCenter: Float
                // The center gravitation is 1 only for Indeterminate, pulling the mark into a
                // centered dash. On and Off both use 0.
                if (centerOrdinal != 0 && centerOrdinal != 1) {
                    if (centerOrdinal != 2) {
                        ErrorReporter.noWhenBranchMatched()
                        return
                    }
                    initialCenter = 1.0f
                } else {
                    initialCenter = 0.0f
                }
                comp.endReplaceGroup()
                val targetForCenter = targetHolder.value as ToggleableState
                comp.startReplaceGroup(1840054703)
                val targetCenterOrdinal = targetForCenter.ordinal
                if (targetCenterOrdinal != 0 && targetCenterOrdinal != 1) {
                    if (targetCenterOrdinal != 2) {
                        ErrorReporter.noWhenBranchMatched()
                        return
                    }
                    targetCenter = 1.0f
                }
                comp.endReplaceGroup()
                val centerSegment = transition.segment()
                comp.startReplaceGroup(630790831)
                // Leaving Off uses the default spec, and entering Off snaps. Moves between On and
                // Indeterminate keep the motion spec.
                if (centerSegment.initialState === off) {
                    spec = AnimationSpecs.defaultSpec()
                } else if (centerSegment.targetState === off) {
                    spec = SnapSpec(100)
                }
                comp.endReplaceGroup()
                val checkCenterGravitation = Transitions.animateValue(transition, initialCenter, targetCenter, spec, converter, comp, 0)
                var cache = comp.rememberedValue()
                val empty = Composer.Empty
                if (cache === empty) {
                    cache = CheckDrawingCache()
                    comp.updateRememberedValue(cache)
                }
                val drawingCache = cache as CheckDrawingCache
                val checkColor = ColorAnimations.animateColor(
                    if (state == off) colors.uncheckedCheckmarkColor else colors.checkedCheckmarkColor,
                    CheckColors.colorAnimationSpec(state, comp), null, comp, 0, 12)
                val boxColor: Long
                // When enabled, On and Indeterminate share the checked box color. When disabled,
                // each of the three states has its own color.
                if (enabled) {
                    val ordinal = state.ordinal
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            boxColor = colors.uncheckedBoxColor
                        } else {
                            if (ordinal != 2) {
                                ErrorReporter.noWhenBranchMatched()
                                return
                            }
                            boxColor = colors.checkedBoxColor
                        }
                    } else {
                        boxColor = colors.checkedBoxColor
                    }
                } else {
                    val ordinal = state.ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                ErrorReporter.noWhenBranchMatched()
                                return
                            }
                            boxColor = colors.disabledIndeterminateBoxColor
                        } else {
                            boxColor = colors.disabledUncheckedBoxColor
                        }
                    } else {
                        boxColor = colors.disabledCheckedBoxColor
                    }
                }
                val boxColorState: ColorState
                // Disabled colors are not animated. They are only kept current through
                // rememberUpdated, so a switch to disabled changes color at once.
                if (enabled) {
                    comp.startReplaceGroup(496051715)
                    boxColorState = ColorAnimations.animateColor(boxColor, CheckColors.colorAnimationSpec(state, comp), null, comp, 0, 12)
                    comp.endReplaceGroup()
                } else {
                    comp.startReplaceGroup(496141925)
                    boxColorState = RuntimeHelpers.rememberUpdated(ColorValue(boxColor), comp)
                    comp.endReplaceGroup()
                }
                val borderColor: Long
                if (enabled) {
                    val ordinal = state.ordinal
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            borderColor = colors.uncheckedBorderColor
                        } else {
                            if (ordinal != 2) {
                                ErrorReporter.noWhenBranchMatched()
                                return
                            }
                            borderColor = colors.checkedBorderColor
                        }
                    } else {
                        borderColor = colors.checkedBorderColor
                    }
                } else {
                    val ordinal = state.ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                ErrorReporter.noWhenBranchMatched()
                                return
                            }
                            borderColor = colors.disabledIndeterminateBorderColor
                        } else {
                            borderColor = colors.disabledUncheckedBorderColor
                        }
                    } else {
                        borderColor = colors.disabledBorderColor
                    }
                }
                val borderColorState: ColorState
                if (enabled) {
                    comp.startReplaceGroup(633231558)
                    borderColorState = ColorAnimations.animateColor(borderColor, CheckColors.colorAnimationSpec(state, comp), null, comp, 0, 12)
                    comp.endReplaceGroup()
                } else {
                    comp.startReplaceGroup(633321768)
                    borderColorState = RuntimeHelpers.rememberUpdated(ColorValue(borderColor), comp)
                    comp.endReplaceGroup()
                }
                // The box is centered and forced to 20 dp whatever constraints the incoming
                // modifier brings.
                val sized = SizeModifiers.requiredSize(SizeModifiers.wrapContentSize(modifier, Alignment.Center), 20.0f)
                val invalid = comp.changed(boxColorState) or comp.changed(borderColorState) or
                        comp.changedInstance(outlineStroke) or comp.changed(checkColor) or
                        comp.changed(checkDrawFraction) or comp.changed(checkCenterGravitation) or
                        comp.changedInstance(checkmarkStroke)
                var drawBlock = comp.rememberedValue()
                // The draw lambda is rebuilt whenever any animated value, color state or stroke
                // instance changes. The drawing cache is remembered once and reused across
                // rebuilds.
                if (invalid || drawBlock === empty) {
                    val lambda = CheckboxDrawLambda(boxColorState, borderColorState, outlineStroke, checkColor,
                        checkDrawFraction, checkCenterGravitation, checkmarkStroke, drawingCache)
                    comp.updateRememberedValue(lambda)
                    drawBlock = lambda
                }
                ComposeUtil.canvas(sized, drawBlock as Function1<*, *>, comp, 0)
            } else {
                comp.skipToGroupEnd()
            }
            comp.endRestartGroup()?.updateScope(
                CheckboxRestart(enabled, state, modifier, colors, checkmarkStroke, outlineStroke, changed))
        }

        @JvmStatic
        fun button(
            modifier: Modifier,
            interactionSource: MutableInteractionSource?,
            model: ButtonModel,
            textStyle: TextStyleSpec?,
            onClick: Function0<*>,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            val comp = composer.startRestartGroup(649061346)
            val modifierDefault = defaults and 1
            val dirty: Int
            var resultModifier: Modifier
            if (modifierDefault != 0) {
                dirty = changed or 6
                resultModifier = modifier
            } else if ((changed and 6) == 0) {
                resultModifier = modifier
                dirty = (if (comp.changed(modifier)) 4 else 2) or changed
            } else {
                resultModifier = modifier
                dirty = changed
            }
            var dirty1 = dirty or 0x30
            if ((changed and 0x180) == 0) {
                dirty1 = dirty1 or (if (comp.changed(model)) 256 else 128)
            }
            val styleDefault = defaults and 8
            var dirty2 = if (styleDefault != 0) {
                dirty1 or 0xc00
            } else {
                dirty1 or (if (comp.changed(textStyle)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty2 = dirty2 or (if (comp.changedInstance(onClick)) 16384 else 8192)
            }
            val resultStyle: TextStyleSpec?
            val resultSource: MutableInteractionSource?
            if (comp.shouldExecute((dirty2 and 0x2493) != 9362, dirty2 and 1)) {
                if (modifierDefault != 0) {
                    resultModifier = Modifier
                }
                val cached = comp.rememberedValue()
                resultSource = (if (cached === Composer.Empty) MiscUtil.newInteractionSource(comp) else cached) as MutableInteractionSource?
                var endPainter: IconPainter? = null
                // Bit 8 of defaults means the style was not supplied, and null is passed on.
                resultStyle = if (styleDefault != 0) null else textStyle
                val text = model.text
                val startIcon = model.startIcon
                val startPainter: IconPainter?
                if (startIcon == null) {
                    // Each branch uses its own group key, so gaining or losing an icon replaces
                    // the group instead of reusing slots laid out for the other branch.
                    comp.startReplaceGroup(244203775)
                    comp.endReplaceGroup()
                    startPainter = null
                } else {
                    comp.startReplaceGroup(244203776)
                    startPainter = Painters.painterResource(startIcon.toInt(), 0, comp)
                    comp.endReplaceGroup()
                }
                val endIcon = model.endIcon
                if (endIcon == null) {
                    comp.startReplaceGroup(244281151)
                } else {
                    comp.startReplaceGroup(244281152)
                    endPainter = Painters.painterResource(endIcon.toInt(), 0, comp)
                }
                comp.endReplaceGroup()
                buttonContent(resultModifier, text, startPainter, endPainter, model.enabled, model.loading,
                    model.destructive, model.size, resultStyle, resultSource, onClick, comp,
                    (dirty2 and 0xe) or 0x1200 or ((dirty2 shl 15) and 0xe000000) or 0x30000000,
                    (dirty2 shr 12) and 0xe)
            } else {
                comp.skipToGroupEnd()
                resultStyle = textStyle
                resultSource = interactionSource
            }
            comp.endRestartGroup()?.updateScope(
                ButtonRestart(resultModifier, resultSource, model, resultStyle, onClick, changed, defaults))
        }

        @JvmStatic
        fun buttonContent(
            modifier: Modifier,
            text: String?,
            startIcon: IconPainter?,
            endIcon: IconPainter?,
            enabled: Boolean,
            loading: Boolean,
            destructive: Boolean,
            size: ButtonSize?,
            textStyle: TextStyleSpec?,
            interactionSource: MutableInteractionSource?,
            onClick: Function0<*>,
            composer: Composer,
            changed: Int,
            changed1: Int,
        ) {
            val comp = composer.startRestartGroup(-1836617372)
            var dirty = if ((changed and 6) == 0) (if (comp.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (comp.changed(text)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // Bit 0x200 of the caller's flags switches the start icon check from equality to
                // instance identity. Bit 0x1000 does the same for the end icon.
                dirty = dirty or (if (if ((changed and 0x200) == 0) comp.changed(startIcon) else comp.changedInstance(startIcon)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (if ((changed and 0x1000) == 0) comp.changed(endIcon) else comp.changedInstance(endIcon)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (comp.changed(enabled)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (comp.changed(loading)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (comp.changed(destructive)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (comp.changed(size)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (comp.changed(textStyle)) 67108864 else 33554432)
            }
            if ((0x30000000 and changed) == 0) {
                dirty = dirty or (if (comp.changed(interactionSource)) 536870912 else 268435456)
            }
            val dirty1 = if ((changed1 and 6) == 0) {
                changed1 or (if (!comp.changedInstance(onClick)) 2 else 4)
            } else {
                changed1
            }
            if (comp.shouldExecute((dirty and 0x12492493) != 306783378 || (dirty1 and 3) != 2, dirty and 1)) {
                // Destructive buttons use the filled destructive style. All others use plain
                // filled.
                val style = if (destructive) ButtonStyle.FILLED_DESTRUCTIVE else ButtonStyle.FILLED
                val shifted = dirty shl 3
                BaseButtons.button(modifier, text, startIcon, endIcon, null, enabled, loading, size, textStyle, style,
                    null, interactionSource, onClick, comp,
                    (dirty and 0x380) or ((dirty and 0x7e) or 0x200) or 0x1000 or (dirty and 0x1c00) or
                            (shifted and 0x70000) or (shifted and 0x380000) or (0x1c00000 and dirty) or (0xe000000 and dirty),
                    ((dirty1 shl 6) and 0x380) or ((dirty shr 24) and 0x70), 1040)
            } else {
                comp.skipToGroupEnd()
            }
            comp.endRestartGroup()?.updateScope(
                ButtonContentRestart(modifier, text, startIcon, endIcon, enabled, loading, destructive, size,
                    textStyle, interactionSource, onClick, changed, changed1))
        }

        @JvmStatic
        fun createImageBitmap(width: Int, height: Int, configKind: Int): BitmapImage {
            val colorSpace = androidx.compose.ui.graphics.colorspace.ColorSpaces.Srgb
            val config = BitmapConfigs.toBitmapConfig(configKind)
            val bitmap: Bitmap
            // API 26 and above pass an sRGB color space. Older releases cannot take one, so alpha
            // is switched on explicitly.
            if (Build.VERSION.SDK_INT >= 26) {
                bitmap = BitmapsApi26.createBitmap(width, height, BitmapConfigs.toBitmapConfig(configKind),
                    ColorSpaceConverter.toFrameworkColorSpace(colorSpace))
            } else {
                bitmap = Bitmap.createBitmap(null as DisplayMetrics?, width, height, config)
                bitmap.setHasAlpha(true)
            }
            return BitmapImage(bitmap)
        }

        @JvmStatic
        fun loadingSpinner(
            modifier: Modifier,
            size: SpinnerSize?,
            color: Long,
            durationMillis: Int,
            composer: Composer,
            changed: Int,
        ) {
            val comp = composer.startRestartGroup(-2080226507)
            val dirty = changed or 6 or (if (comp.changed(size?.ordinal ?: -1)) 32 else 16) or
                    (if (comp.changed(color)) 256 else 128) or 0xc00
            var duration = durationMillis
            val resultModifier: Modifier
            if (comp.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                // Rotates 0 to 360 degrees linearly every 2000 ms and repeats forever.
                val rotation = InfiniteAnimations.animateFloat(
                    InfiniteAnimations.rememberTransition(comp, 0, "Infinite Transition"), 0.0f, 360.0f,
                    AnimationSpecs.infiniteRepeatable(AnimationSpecs.tween(2000, Easings.LINEAR, 2), 6),
                    "Rotate Animation", comp, 29112, 0)
                // The gradient brush, running from fully transparent to color, is rebuilt only
                // when the color slot is flagged as changed.
                val colorChanged = if ((dirty and 0x380) == 256) 1 else 0
                var cached = comp.rememberedValue()
                val empty = Composer.Empty
                if (colorChanged != 0 || cached === empty) {
                    val stops = arrayOfNulls<ColorValue>(2)
                    val transparentColor = ColorValue.withAlpha(0.0f, color)
                    stops[0] = ColorValue(transparentColor)
                    stops[1] = ColorValue(color)
                    val list = ListUtil.listOf(stops)
                    val brush = GradientBrush(list)
                    comp.updateRememberedValue(brush)
                    cached = brush
                }
                val brush = cached as BrushSpec
                var noOp = comp.rememberedValue()
                if (noOp === empty) {
                    noOp = NoOpLambda(23)
                    comp.updateRememberedValue(noOp)
                }
                val progress = noOp as Function0<*>
                // A null size throws here.
                val diameter = size!!.diameter
                val base = Modifier
                val sized = SizeModifiers.size(base, diameter)
                val angle = (rotation.valueState.value as Number).toFloat()
                // The graphics layer is added only while the angle is non-zero.
                val rotated = if (angle != 0.0f) GraphicsLayers.graphicsLayer(sized, 0.0f, angle, null, 524031) else sized
                val strokeWidth = size.strokeWidth
                val shape = RoundShapes.CIRCLE
                val bordered = rotated.then(BorderElement(strokeWidth, brush, shape))
                val transparent = ColorValue.TRANSPARENT
                ProgressIndicators.circular(progress, bordered, transparent, 0.0f, transparent, 0, 0.0f, comp, 3462, 96)
                duration = 2000
                resultModifier = base
            } else {
                comp.skipToGroupEnd()
                resultModifier = modifier
            }
            comp.endRestartGroup()?.updateScope(SpinnerRestart(resultModifier, size, color, duration, changed))
        }

        @JvmStatic
        fun createTextLayout(
            text: String,
            style: TextStyleSpec,
            constraints: Long,
            density: DensityHelper,
            fontResolver: FontResolver,
            spans: EmptyItemList?,
            maxLines: Int,
            defaults: Int,
        ): TextLayoutHolder {
            // Bit 0x20 of defaults means spans were not supplied and the empty list is used.
            val spanList = if ((defaults and 0x20) != 0) EmptyItemList.INSTANCE else spans
            val empty = EmptyItemList.INSTANCE
            return TextLayoutHolder(TextLayoutParams(text, style, spanList, empty, fontResolver, density), maxLines, 1, constraints)
        }

        @JvmStatic
        fun playerSettingsScreen(
            modifier: Modifier,
            state: PlayerSettingsState,
            events: SettingsEvents,
            onAction: Function1<*, *>,
            onEvent: Function1<*, *>,
            composer: Composer,
            changed: Int,
        ) {
            val comp = composer.startRestartGroup(911836278)
            val dirty = changed or 6 or (if (comp.changed(state)) 32 else 16) or
                    (if (comp.changedInstance(events)) 256 else 128) or
                    (if (comp.changedInstance(onAction)) 2048 else 1024)
            val resultModifier: Modifier
            if (comp.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
                var scope = comp.rememberedValue()
                val empty = Composer.Empty
                if (scope === empty) {
                    scope = ComposeUtil.createCoroutineScope(EmptyCoroutineContext, comp)
                    comp.updateRememberedValue(scope)
                }
                val coroutineScope = scope as ScopeHandle
                var host = comp.rememberedValue()
                if (host === empty) {
                    host = MessageHostState()
                    comp.updateRememberedValue(host)
                }
                val hostState = host as MessageHostState
                val scopeChanged = comp.changedInstance(coroutineScope)
                var handler = comp.rememberedValue()
                if (scopeChanged || handler === empty) {
                    handler = SettingsEventHandler(coroutineScope, onEvent, hostState, 24)
                    comp.updateRememberedValue(handler)
                }
                EventEffects.collect(events, handler as Function1<*, *>, comp, (dirty shr 6) and 0xe)
                // The back handler is recreated only when the onAction slot is flagged as changed.
                val actionChanged = if ((dirty and 0x1c00) != 2048) 0 else 1
                var back = comp.rememberedValue()
                if (actionChanged != 0 || back === empty) {
                    back = BackHandlerLambda(onAction, 17)
                    comp.updateRememberedValue(back)
                }
                BackHandlers.handle(back as Function0<*>, null, comp, 0)
                val available = state.availableSettings
                val downloadOnWifiOnly = state.downloadOnWifiOnly
                val streamOnWifiOnly = state.streamOnWifiOnly
                val autoplayPodcasts = state.autoplayPodcasts
                val settingsChanged = comp.changed(available) or comp.changed(autoplayPodcasts) or
                        comp.changed(streamOnWifiOnly) or comp.changed(downloadOnWifiOnly)
                var items = comp.rememberedValue()
                if (settingsChanged || items === empty) {
                    items = buildList {
                        val autoplay = PlayerSetting.AUTOPLAY_PODCASTS
                        if (available.contains(autoplay)) {
                            add(PlayerSettingItem(autoplay, R.string.player_settings_autoplay_podcasts,
                                R.string.player_settings_autoplay_podcasts_description, autoplayPodcasts))
                        }
                        val streamWifi = PlayerSetting.STREAM_ON_WIFI_ONLY
                        if (available.contains(streamWifi)) {
                            add(PlayerSettingItem(streamWifi, R.string.player_settings_stream_wifi_only,
                                R.string.player_settings_stream_wifi_only_description, streamOnWifiOnly))
                        }
                        val downloadWifi = PlayerSetting.DOWNLOAD_ON_WIFI_ONLY
                        if (available.contains(downloadWifi)) {
                            add(PlayerSettingItem(downloadWifi, R.string.player_settings_download_wifi_only,
                                R.string.player_settings_download_wifi_only_description, downloadOnWifiOnly))
                        }
                    }
                    comp.updateRememberedValue(items)
                }
                val list = items as List<*>
                // Items appear in a fixed order (autoplay, stream, download), and each is included
                // only if available lists it. The list is rebuilt only when one of those four
                // inputs changes.
                val topBar = rememberComposableLambda(353276466, true, SettingsTopBar(state, onAction, 6), comp)
                val messageHost = rememberComposableLambda(862055280, true, MessageHost(22, hostState), comp)
                val content = rememberComposableLambda(-828018617, true, SettingsList(available, onAction, state, list, 4), comp)
                val base = Modifier
                ScaffoldLayout.scaffold(base, topBar, null, messageHost, null, 0, 0L, 0L, null, content, comp, 805309494, 500)
                resultModifier = base
            } else {
                comp.skipToGroupEnd()
                resultModifier = modifier
            }
            comp.endRestartGroup()?.updateScope(
                SettingsRestart(resultModifier, state, events, onAction, onEvent, changed, 10))
        }

        @JvmStatic
        fun triStateCheckbox(
            state: ToggleableState,
            onClick: (() -> Unit)?,
            checkmarkStroke: StrokeStyle,
            outlineStroke: StrokeStyle,
            modifier: Modifier,
            enabled: Boolean,
            colors: CheckColors,
            interactionSource: MutableInteractionSource?,
            composer: Composer,
            changed: Int,
        ) {
            val comp = composer.startRestartGroup(-406243761)
            var dirty = if ((changed and 6) == 0) (if (comp.changed(state.ordinal)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (comp.changedInstance(onClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (comp.changedInstance(checkmarkStroke)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (comp.changedInstance(outlineStroke)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (comp.changed(modifier)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (comp.changed(enabled)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (comp.changed(colors)) 1048576 else 524288)
            }
            val dirty2 = if ((0xc00000 and changed) == 0) {
                dirty or (if (comp.changed(interactionSource)) 8388608 else 4194304)
            } else {
                dirty
            }
            if (comp.shouldExecute((0x492493 and dirty2) != 4793490, dirty2 and 1)) {
                comp.startDefaults()
                if ((changed and 1) != 0 && !comp.defaultsInvalid) {
                    comp.skipToGroupEnd()
                }
                comp.endDefaults()
                var base: Modifier = Modifier
                // A null onClick yields a display-only checkbox. It then has no toggle semantics,
                // no ripple and no minimum interactive size, and only the 2 dp padding is applied.
                val toggleModifier = if (onClick != null) {
                    base.triStateToggleable(state, interactionSource,
                        Ripples.create(CheckboxDimens.STATE_LAYER_SIZE / 2.0f, 4, 0L, false), enabled,
                        Role.Checkbox, onClick)
                } else {
                    base
                }
                if (onClick != null) {
                    base = InteractiveSizeModifier.INSTANCE
                }
                val padded = Paddings.padding(modifier.then(base).then(toggleModifier), 2.0f)
                val shifted = dirty2 shl 6
                checkboxImpl(enabled, state, padded, colors, checkmarkStroke, outlineStroke, comp,
                    ((dirty2 shr 15) and 0xe) or ((dirty2 shl 3) and 0x70) or ((dirty2 shr 9) and 0x1c00) or
                            (0xe000 and shifted) or (shifted and 0x70000))
            } else {
                comp.skipToGroupEnd()
            }
            comp.endRestartGroup()?.updateScope(
                TriStateCheckboxRestart(state, onClick, checkmarkStroke, outlineStroke, modifier, enabled, colors,
                    interactionSource, changed))
        }

        @JvmStatic
        fun triStateCheckbox(
            state: ToggleableState,
            onClick: (() -> Unit)?,
            modifier: Modifier,
            enabled: Boolean,
            colors: CheckColors,
            interactionSource: MutableInteractionSource?,
            composer: Composer,
            changed: Int,
        ) {
            val comp = composer.startRestartGroup(-1608358065)
            var dirty = if ((changed and 6) == 0) (if (comp.changed(state.ordinal)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (comp.changedInstance(onClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (comp.changed(modifier)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (comp.changed(enabled)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (comp.changed(colors)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (comp.changed(interactionSource)) 131072 else 65536)
            }
            if (comp.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
                comp.startDefaults()
                if ((changed and 1) != 0 && !comp.defaultsInvalid) {
                    comp.skipToGroupEnd()
                }
                comp.endDefaults()
                // Both strokes are 2 dp converted to pixels and floored. At density 2.625 this is
                // 5.25, which becomes 5 px.
                val strokeWidth = Math.floor(
                    (comp.consume(UiLocals.DENSITY) as DensityHelper).toPx(2.0f).toDouble()).toFloat()
                val checkmarkStroke = StrokeStyle(strokeWidth, 0.0f, 2, 0, 26)
                val outlineStroke = StrokeStyle(strokeWidth, 0.0f, 0, 0, 30)
                val shifted = dirty shl 6
                triStateCheckbox(state, onClick, checkmarkStroke, outlineStroke, modifier, enabled, colors,
                    interactionSource, comp,
                    (dirty and 0x7e) or (0xe000 and shifted) or (0x70000 and shifted) or (0x380000 and shifted) or
                            (shifted and 0x1c00000))
            } else {
                comp.skipToGroupEnd()
            }
            comp.endRestartGroup()?.updateScope(
                CheckboxRestart(state, onClick, modifier, enabled, colors, interactionSource, changed))
        }

        /** Converts an RGBA_8888 [image] into an ARGB_8888 bitmap. */
        @JvmStatic
        fun imageToBitmap(image: Image): Bitmap {
            val planes = image.planes
            val plane = planes[0]
            val width = image.width
            val pixelCount = image.height * width
            val pixels = IntArray(pixelCount)
            plane.buffer.asIntBuffer().get(pixels)
            // The low byte of each int goes first to ColorMath.color, followed by bits 8, 16 and
            // 24. This needs a single tightly packed plane: any row padding shifts later rows. A
            // buffer with fewer than width * height ints throws BufferUnderflowException.
            for (index in 0 until pixelCount) {
                val pixel = pixels[index]
                pixels[index] = ColorMath.toArgb(
                    ColorMath.color(pixel and 0xff, (pixel shr 8) and 0xff, (pixel shr 16) and 0xff, (pixel shr 24) and 0xff))
            }
            return Bitmap.createBitmap(pixels, image.width, image.height, Bitmap.Config.ARGB_8888)
        }

        /** Returns the index of [value] among the first [size] entries, or the inverted insertion point. */
        @JvmStatic
        fun binarySearch(size: Int, value: Int, array: IntArray): Int {
            var high = size - 1
            var low = 0
            while (low <= high) {
                // ushr keeps the midpoint correct even if low + high overflows Int.
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                    continue
                }
                if (midValue <= value) {
                    return mid
                }
                high = mid - 1
            }
            // When the value is absent, this returns -(insertion point) - 1. For example,
            // searching 4 in [1, 3, 5] returns -3, and size 0 always returns -1. Entries must be
            // sorted ascending, and with duplicates any matching index may be returned.
            return low.inv()
        }

        /** Returns the index of [value] among the first [size] entries, or the inverted insertion point. */
        @JvmStatic
        fun binarySearch(array: LongArray, size: Int, value: Long): Int {
            var high = size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                    continue
                }
                if (midValue <= value) {
                    return mid
                }
                high = mid - 1
            }
            return low.inv()
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle? {
            val bundle = Bundle(pairs.size)
            for (pair in pairs) {
                val key = pair.first
                val value = pair.second
                // A null value is stored as a null String under its key.
                if (value == null) {
                    bundle.putString(key, null)
                } else if (value is Boolean) {
                    bundle.putBoolean(key, value)
                } else if (value is Byte) {
                    bundle.putByte(key, value)
                } else if (value is Char) {
                    bundle.putChar(key, value)
                } else if (value is Double) {
                    bundle.putDouble(key, value)
                } else if (value is Float) {
                    bundle.putFloat(key, value)
                } else if (value is Int) {
                    bundle.putInt(key, value)
                } else if (value is Long) {
                    bundle.putLong(key, value)
                } else if (value is Short) {
                    bundle.putShort(key, value)
                } else if (value is Bundle) {
                    bundle.putBundle(key, value)
                } else if (value is CharSequence) {
                    bundle.putCharSequence(key, value)
                } else if (value is Parcelable) {
                    bundle.putParcelable(key, value)
                } else if (value is BooleanArray) {
                    bundle.putBooleanArray(key, value)
                } else if (value is ByteArray) {
                    bundle.putByteArray(key, value)
                } else if (value is CharArray) {
                    bundle.putCharArray(key, value)
                } else if (value is DoubleArray) {
                    bundle.putDoubleArray(key, value)
                } else if (value is FloatArray) {
                    bundle.putFloatArray(key, value)
                } else if (value is IntArray) {
                    bundle.putIntArray(key, value)
                } else if (value is LongArray) {
                    bundle.putLongArray(key, value)
                } else if (value is ShortArray) {
                    bundle.putShortArray(key, value)
                } else if (value is Array<*>) {
                    // For object arrays the component type decides. Parcelable comes first, then
                    // String, then CharSequence, then Serializable.
                    val componentType = value.javaClass.componentType!!
                    if (Parcelable::class.java.isAssignableFrom(componentType)) {
                        bundle.putParcelableArray(key, value as Array<Parcelable>)
                    } else if (String::class.java.isAssignableFrom(componentType)) {
                        bundle.putStringArray(key, value as Array<String>)
                    } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
                        bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(componentType)) {
                            ErrorReporter.logIllegalValue("Illegal value array type ", componentType.canonicalName, " for key \"", key, 34)
                            // One unsupported value discards the whole bundle, including entries
                            // already added, and null is returned.
                            return null
                        }
                        bundle.putSerializable(key, value as Serializable)
                    }
                } else if (value is Serializable) {
                    bundle.putSerializable(key, value)
                } else if (value is IBinder) {
                    bundle.putBinder(key, value)
                } else if (value is Size) {
                    bundle.putSize(key, value)
                } else {
                    if (value !is SizeF) {
                        ErrorReporter.logIllegalValue("Illegal value type ", value.javaClass.canonicalName, " for key \"", key, 34)
                        return null
                    }
                    bundle.putSizeF(key, value)
                }
            }
            return bundle
        }

        /** Computes the window size in pixels and dp for the window hosting [view]. */
        @JvmStatic
        fun computeWindowSize(view: View): WindowSize {
            val context = view.context
            var unwrapped: Context? = context
            // Walks the ContextWrapper chain until it reaches an Activity, InputMethodService or
            // Application. A context that is not a wrapper, or a wrapper with a null base context,
            // ends the walk with null, and the configuration's screen dp size is used instead.
            while (true) {
                if (unwrapped is ContextWrapper) {
                    if (unwrapped is Activity || unwrapped is InputMethodService
                        || unwrapped is Application) {
                        break
                    }
                    val wrapper: ContextWrapper = unwrapped
                    if (wrapper.baseContext != null) {
                        unwrapped = wrapper.baseContext
                        continue
                    }
                }
                unwrapped = null
                break
            }
            if (unwrapped != null) {
                val config = WindowMetricsDefaults.CONFIG
                val wrapper = unwrapped as ContextWrapper
                val sdk = Build.VERSION.SDK_INT
                // API 34 and above, API 30 to 33, and older releases each use their own metrics
                // source. All three measure the unwrapped context.
                val bounds = (if (sdk >= 34) WindowMetricsApi34.INSTANCE
                    else if (sdk >= 30) WindowMetricsApi30.INSTANCE
                    else WindowMetricsLegacy.INSTANCE).computeCurrentMetrics(wrapper, config.densityCompat).bounds
                val width = bounds.toRect().width()
                // The packed size holds width in the high 32 bits and height in the low 32 bits.
                // For example, 1080 x 2400 px packs as (1080L shl 32) or 2400.
                val pixelSize = (bounds.toRect().height().toLong() and 0xffffffffL) or (width.toLong() shl 32)
                val dpSize = Densities.of(unwrapped).toDpSize(SizeConversions.toSize(pixelSize))
                return WindowSize(pixelSize, dpSize)
            }
            val configuration = context.resources.configuration
            val density = Densities.of(context)
            val dpSize = DpSizes.of(configuration.screenWidthDp, configuration.screenHeightDp)
            val size = density.toSize(dpSize)
            // The density conversion returns two floats packed the same way, width high and height
            // low. Each is truncated to whole pixels before repacking, so 392.7 px becomes 392.
            val width = Float.fromBits((size shr 32).toInt()).toInt()
            val pixelSize = (Float.fromBits((size and 0xffffffffL).toInt()).toInt().toLong() and 0xffffffffL) or
                    (width.toLong() shl 32)
            return WindowSize(pixelSize, dpSize)
        }

        @JvmStatic
        fun checkNonNegative(value: Long, name: String) {
            if (value < 0L) {
                // For example, checkNonNegative(-1, "count") fails with "count (-1) must be >= 0".
                throw IllegalArgumentException("$name ($value) must be >= 0")
            }
        }

        @JvmStatic
        fun checkNotPrimitive(type: Type) {
            if (type is Class<*> && type.isPrimitive) {
                ErrorReporter.fail()
            }
        }

        @JvmStatic
        fun checkRoundingUnnecessary(condition: Boolean) {
            if (!condition) {
                throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
            }
        }

        /** Builds the abstract invoke function of [functionClass] from its leading in-variant type parameters. */
        @JvmStatic
        fun createInvokeFunction(functionClass: FunctionClassInfo, isSuspend: Boolean): InvokeFunction {
            val typeParameters = functionClass.typeParameters
            val result = InvokeFunction(functionClass, null, 1, isSuspend)
            val receiver = functionClass.receiverParameter()
            val empty = EmptyItemList.INSTANCE
            val leading = ArrayList<Any?>()
            val iterator = typeParameters.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                // Only the leading IN-variance type parameters become value parameters, and the
                // first one with any other variance ends the list. The last type parameter is the
                // return type, so an empty list throws at last().
                if ((next as TypeParam).variance() != VarianceKind.IN_VARIANCE) {
                    break
                }
                leading.add(next)
            }
            val indexed = leading.withIndex()
            val valueParameters = ArrayList<ValueParam>(CollectionSizes.sizeOrDefault(indexed, 10))
            val indexedIterator = indexed.iterator()
            while (indexedIterator.hasNext()) {
                val value = indexedIterator.next()
                val index = value.index
                val parameter = value.value as TypeParam
                val name = parameter.getName().asString()
                val parameterName: String
                // T is named instance and E is named receiver. Any other name is lowercased with
                // Locale.ROOT so the result does not depend on the device locale.
                if (name == "T") {
                    parameterName = "instance"
                } else if (name == "E") {
                    parameterName = "receiver"
                } else {
                    parameterName = name.lowercase(Locale.ROOT)
                }
                valueParameters.add(ValueParam(result, null, index, AnnotationSet.EMPTY, SymbolName.identifier(parameterName),
                    Objects.requireNonNull(parameter.defaultType()), false, false, false, null, SourceRef.NONE))
            }
            result.initialize(null, receiver, empty, empty, valueParameters,
                (typeParameters.last() as TypeParam).defaultType(), ModalityKind.ABSTRACT, VisibilityKind.DEFAULT)
            result.hasSynthesizedNames = true
            return result
        }

        /** Drops every trigger Room created to keep FTS content tables in sync. */
        @JvmStatic
        fun dropFtsSyncTriggers(connection: SqlConnection) {
            // All names are collected and the query statement is closed before any DROP runs, so
            // the schema is never changed while sqlite_master is being read.
            val triggers = buildList {
                connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
                    while (statement.step()) {
                        add(statement.getText(0))
                    }
                }
            }
            val iterator = triggers.listIterator(0)
            while (true) {
                if (!iterator.hasNext()) {
                    return
                }
                val name = iterator.next() as String
                // The prefix match is case-sensitive. Other triggers are left in place.
                if (name.startsWith("room_fts_content_sync_", false)) {
                    SqlExecutor.execSQL(connection, "DROP TRIGGER IF EXISTS " + name)
                }
            }
        }

        @JvmStatic
        fun typesEqual(a: Type?, b: Type?): Boolean {
            if (a === b) {
                return true
            }
            if (a is Class<*>) {
                return a == b
            }
            if (a is ParameterizedType) {
                if (b !is ParameterizedType) {
                    return false
                }
                val ownerA = a.ownerType
                val ownerB = b.ownerType
                // Owners may both be null, as for top-level classes. Arguments and bounds are
                // compared with their own equals, not by recursing into typesEqual.
                val ownersEqual = ownerA === ownerB || (ownerA != null && ownerA == ownerB)
                val rawEqual = a.rawType == b.rawType
                val argsEqual = Arrays.equals(a.actualTypeArguments, b.actualTypeArguments)
                return ownersEqual && rawEqual && argsEqual
            }
            if (a is GenericArrayType) {
                if (b !is GenericArrayType) {
                    return false
                }
                return typesEqual(a.genericComponentType, b.genericComponentType)
            }
            if (a is WildcardType) {
                if (b !is WildcardType) {
                    return false
                }
                return Arrays.equals(a.upperBounds, b.upperBounds) && Arrays.equals(a.lowerBounds, b.lowerBounds)
            }
            if (a is TypeVariable<*>) {
                if (b !is TypeVariable<*>) {
                    return false
                }
                // Two type variables are equal only when they come from the very same declaration
                // and share a name.
                if (a.genericDeclaration === b.genericDeclaration && a.name == b.name) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        suspend fun getTransactionContext(db: TaskExecutor, z: Boolean): CoroutineContext {
            val transactionDispatcher = coroutineContext[ContextDelegate.Key]?.delegate
            return when {
                db.isOpen() -> {
                    // A dispatcher found in the caller's context wins. Without one, z selects the
                    // database's transaction context.
                    if (transactionDispatcher != null) {
                        db.coroutineScope.coroutineContext + transactionDispatcher
                    } else if (z) {
                        db.transactionContext
                    } else {
                        db.coroutineScope.coroutineContext
                    }
                }

                else -> db.coroutineScope.coroutineContext + (transactionDispatcher ?: EmptyCoroutineContext)
            }
        }

        /** Returns the generic form of [toResolve] as a supertype of [rawType], whose generic form is [type]. */
        @JvmStatic
        fun getGenericSupertype(type: Type?, rawType: Class<*>, toResolve: Class<*>): Type? {
            if (toResolve == rawType) {
                return type
            }
            // Searches the directly implemented interfaces first, then the superclass chain. If
            // toResolve is not found, the raw class itself is returned. For example, rawType
            // ArrayList with toResolve List yields the generic interface List<E>.
            if (toResolve.isInterface) {
                val interfaces = rawType.interfaces
                val length = interfaces.size
                for (i in 0 until length) {
                    val candidate = interfaces[i]
                    if (candidate == toResolve) {
                        return rawType.genericInterfaces[i]
                    }
                    if (toResolve.isAssignableFrom(candidate)) {
                        return getGenericSupertype(rawType.genericInterfaces[i], interfaces[i], toResolve)
                    }
                }
            }
            if (!rawType.isInterface) {
                var current: Class<*> = rawType
                while (current != Any::class.java) {
                    val superclass = current.superclass
                    if (superclass == toResolve) {
                        return current.genericSuperclass
                    }
                    if (toResolve.isAssignableFrom(superclass)) {
                        return getGenericSupertype(current.genericSuperclass, superclass, toResolve)
                    }
                    current = superclass
                }
            }
            return toResolve
        }

        @JvmStatic
        fun parseMeta(json: JsonObject): CrashMeta? {
            try {
                // Every field is optional, and an absent key yields null. Only state,
                // number-format and null-pointer failures are reported and turned into a null
                // result.
                val codeType = json.get("code_type")?.asString
                val parentProcess = json.get("parent_process")?.asString
                val incidentIdentifier = json.get("incident_identifier")?.asString
                val process = json.get("process")?.asString
                val exceptionType = json.get("exception_type")?.asString
                val exceptionCodes = json.get("exception_codes")?.asString
                val path = json.get("path")?.asString
                return CrashMeta(codeType, parentProcess, incidentIdentifier, process, exceptionType, exceptionCodes, path)
            } catch (e: IllegalStateException) {
                ErrorReporter.reportParseError("Unable to parse json into type Meta", e)
                return null
            } catch (e: NumberFormatException) {
                ErrorReporter.reportParseError("Unable to parse json into type Meta", e)
                return null
            } catch (e: NullPointerException) {
                ErrorReporter.reportParseError("Unable to parse json into type Meta", e)
                return null
            }
        }

        @JvmStatic
        fun parseProvider(json: JsonObject): ProviderInfo? {
            try {
                val domain = json.get("domain")?.asString
                val name = json.get("name")?.asString
                val typeNode = json.get("type")
                // A missing or null "type" leaves type as 0. A value matching none of the 14
                // entries throws NoSuchElementException, which none of the catch clauses handle.
                var type = 0
                if (typeNode != null) {
                    val typeValue = typeNode.asString
                    if (typeValue != null) {
                        val values = EnumValues.values(14)
                        val length = values.size
                        while (true) {
                            if (type >= length) {
                                throw NoSuchElementException("Array contains no element matching the predicate.")
                            }
                            val candidate = values[type]
                            if (ProviderTypes.toJson(candidate) == typeValue) {
                                type = candidate
                                break
                            }
                            type++
                        }
                    }
                }
                return ProviderInfo(domain, name, type)
            } catch (e: IllegalStateException) {
                ErrorReporter.reportParseError("Unable to parse json into type Provider", e)
                return null
            } catch (e: NumberFormatException) {
                ErrorReporter.reportParseError("Unable to parse json into type Provider", e)
                return null
            } catch (e: NullPointerException) {
                ErrorReporter.reportParseError("Unable to parse json into type Provider", e)
                return null
            }
        }
    }
}
