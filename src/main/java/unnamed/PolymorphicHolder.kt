package unnamed

import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Path
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.ViewUtils
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.fullstory.FS
import com.solvirel.api.models.Document
import com.solvirel.api.models.UserAccountInfo
import com.solvirel.app.library.CollectionListFragment
import com.solvirel.app.library.LibraryTabFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.viewer.DocumentViewFragment
import com.solvirel.presentation.thumbnail.ThumbnailView
import java.io.IOException
import java.io.InputStreamReader
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds one payload whose meaning depends on [kind]; each callback casts the
 * payload to the type it works with.
 */
class PolymorphicHolder : DeclarationVisitor, SearchController, SlotArrayProvider, ThumbnailClickListener,
    BreadcrumbRegistrar, AnalyticsEventReceiver, PendingOperationsCallback, UserInfoCallback,
    InAppPayloadHandler, TextLayoutListener, OnApplyWindowInsetsListener, ValueConsumer,
    ActionMode.Callback {
    @JvmField
    val kind: Int

    @JvmField
    var payload: Any? = null

    constructor(kind: Int, payload: Any?) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * The flag is not used. The payload stays null until it is assigned, as getInstance does.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    // The payload type depends on the kind.
    constructor(kind: Int) {
        this.kind = kind
        // Any kind not listed here holds an AtomicReference that starts at null.
        when (kind) {
            27 -> {
                payload = ArrayVector(arrayOfNulls<VectorItem>(16))
            }
            10, 12, 14, 15 -> {
                payload = when (kind) {
                    10 -> LinkedHashMap<Any?, Any?>()
                    12 -> ArrayList<Any?>()
                    14 -> LazyFactory.create(DefaultProviders.valueProvider)
                    else -> StateCells.create(InitialState.instance)
                }
            }
            else -> {
                payload = AtomicReference<Any?>(null)
            }
        }
    }

    constructor(context: Context) {
        this.kind = 24
        payload = ContextService(context, null)
    }

    constructor(slots: Array<Slot>) {
        this.kind = 16
        // Copying the array means later changes to the caller's array do not affect this holder.
        // The Slot objects themselves are shared, and each one is reset here: its index becomes
        // its position, its state becomes idle and its owner becomes the empty owner.
        payload = Arrays.copyOf(slots, slots.size)
        var i = 0
        while (i < slots.size) {
            val buttonElement: Slot = slots[i]
            buttonElement.position = i
            val ec = SlotState.idle
            buttonElement.state = ec
            val rig = EmptyOwner.instance
            buttonElement.owner = rig
            i += 1
        }
    }

    constructor(context: Context, listener: GestureDetector.OnGestureListener) {
        this.kind = 22
        payload = GestureDetector(context, listener, null)
    }

    override fun renderClass(descriptor: ClassDecl, data: Any?): Any? {
        val builder = data as StringBuilder
        val renderer = this.payload as DeclarationRenderer
        val options = renderer.options
        val isEnumEntry = descriptor.getKind() == DeclKind.ENUM_ENTRY
        if (!renderer.startFromName()) {
            renderer.renderContextReceivers(descriptor.getContextReceivers(), builder)
            renderer.renderAnnotations(builder, descriptor, null)
            if (!isEnumEntry) {
                renderer.renderVisibility(descriptor.getVisibility(), builder)
            }
            // Modality is left out where it is implied: abstract on an interface and final on a
            // singleton kind.
            if ((descriptor.getKind() != DeclKind.INTERFACE || descriptor.getModality() != ModalityKind.ABSTRACT)
                && (!descriptor.getKind().isSingleton() || descriptor.getModality() != ModalityKind.FINAL)
            ) {
                renderer.renderModality(descriptor.getModality(), builder, DeclarationRenderer.implicitModality(descriptor))
            }
            renderer.renderDeclarationModifiers(descriptor, builder)
            renderer.renderModifier(builder, renderer.modifiers().contains(RenderModifier.INNER) && descriptor.isInner(), "inner")
            renderer.renderModifier(builder, renderer.modifiers().contains(RenderModifier.DATA) && descriptor.isData(), "data")
            renderer.renderModifier(builder, renderer.modifiers().contains(RenderModifier.INLINE) && descriptor.isInline(), "inline")
            renderer.renderModifier(builder, renderer.modifiers().contains(RenderModifier.VALUE) && descriptor.isValue(), "value")
            renderer.renderModifier(builder, renderer.modifiers().contains(RenderModifier.FUN) && descriptor.isFun(), "fun")
            val keyword: String = if (descriptor.isCompanionObject()) {
                "companion object"
            } else {
                // This depends on the order of DeclKind entries. A new entry would reach
                // NoWhenBranchMatchedException.
                when (descriptor.getKind().ordinal) {
                    0 -> "class"
                    1 -> "interface"
                    2 -> "enum class"
                    3 -> "enum entry"
                    4 -> "annotation class"
                    5 -> "object"
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            builder.append(renderer.renderKeyword(keyword))
        }
        if (!DescriptorChecks.isCompanion(descriptor)) {
            if (!renderer.startFromName()) {
                DeclarationRenderer.appendSpaceIfNeeded(builder)
            }
            renderer.renderName(descriptor, builder, true)
        } else {
            if (options.renderCompanionObjectName.value as Boolean) {
                if (renderer.startFromName()) {
                    builder.append("companion object")
                }
                DeclarationRenderer.appendSpaceIfNeeded(builder)
                val container = descriptor.getContainingDeclaration()
                if (container != null) {
                    builder.append("of ")
                    builder.append(renderer.renderNameText(container.getName(), false))
                }
            }
            // The companion's name is printed only when it differs from the default companion
            // name, or in debug mode.
            if (renderer.debugMode() || descriptor.getName() != ReservedNames.defaultCompanion) {
                if (!renderer.startFromName()) {
                    DeclarationRenderer.appendSpaceIfNeeded(builder)
                }
                builder.append(renderer.renderNameText(descriptor.getName(), true))
            }
        }
        // Enum entries get no type parameters, constructor, supertypes or where clause.
        if (!isEnumEntry) {
            val typeParameters = descriptor.getDeclaredTypeParameters()
            renderer.renderTypeParameters(builder, typeParameters, false)
            renderer.renderTypeParameterExtras(descriptor, builder)
            // Singleton kinds never show a primary constructor.
            if (!descriptor.getKind().isSingleton() && (options.renderClassConstructor.value as Boolean)) {
                val primary = descriptor.getPrimaryConstructor()
                if (primary != null) {
                    builder.append(" ")
                    renderer.renderAnnotations(builder, primary, null)
                    renderer.renderVisibility(primary.getVisibility(), builder)
                    builder.append(renderer.renderKeyword("constructor"))
                    renderer.renderValueParameters(builder, primary.getValueParameters(), primary.hasSynthesizedParameterNames())
                }
            }
            if (!(options.withoutSuperTypes.value as Boolean) && !TypeChecks.isNothing(descriptor.getDefaultType())) {
                val supertypes = descriptor.getTypeConstructor().getSupertypes()
                // A lone supertype of Any is implied and is not printed.
                if (!supertypes.isEmpty()
                    && (supertypes.size != 1 || !TypeChecks.isAnyType(supertypes.iterator().next() as TypeRef))
                ) {
                    DeclarationRenderer.appendSpaceIfNeeded(builder)
                    builder.append(": ")
                    supertypes.joinTo(builder, ", ") { renderer.renderType(it as TypeRef) }
                }
            }
            renderer.renderWhereClause(typeParameters, builder)
        }
        return Unit
    }

    override fun resetSearch() {
        val fragment = (this.payload as CollectionListFragment).searchHelper.host as CollectionListFragment
        fragment.listMode = ListMode.SEARCH
        val items = fragment.displayedItems
        items.clear()
        fragment.showItems(items)
    }

    override fun getItems(): Array<Slot> {
        // A new array is returned on every call, so callers can reorder it without touching the
        // stored one.
        val src = this.payload as Array<Slot>
        val result = arrayOfNulls<Slot>(src.size)
        for (i in src.indices) {
            val buttonElement: Slot = src[i]
            result[i] = buttonElement
        }
        return result as Array<Slot>
    }

    override fun renderPackageFragment(fragment: PackageFragmentDecl, data: Any?): Any? {
        val builder = data as StringBuilder
        val renderer = this.payload as DeclarationRenderer
        val packagePath = fragment.packagePath
        builder.append(renderer.renderKeyword("package-fragment"))
        val qualified = packagePath.qualifiedName
        val packageString = renderer.renderFqNameText(NameRendering.renderSegments(QualifiedName.pathSegments(qualified)))
        // An empty package path renders just the keyword, with no trailing space.
        if (packageString.length > 0) {
            builder.append(" ")
            builder.append(packageString)
        }
        if (renderer.options.renderContainingDeclaration()) {
            val target = builder.append(" in ")
            renderer.renderName(fragment.getContainingDeclaration(), target, false)
        }
        return Unit
    }

    fun putEntry(group: IdGroup) {
        val map = this.payload as LinkedHashMap<Long, IdGroup>
        // Groups are keyed by their first sbFid. A group with no sbFids is dropped, and a later
        // group with the same first sbFid never replaces the earlier one.
        if (group.sbFids.size > 0) {
            if (!map.containsKey(group.sbFids[0])) {
                map.put(group.sbFids[0], group)
            }
        }
    }

    override fun renderConstructor(constructor: ConstructorDecl, data: Any?): Any? {
        val isPrimary = constructor.isPrimary
        val builder = data as StringBuilder
        val renderer = this.payload as DeclarationRenderer
        renderer.renderAnnotations(builder, constructor, null)
        val options = renderer.options
        // The constructor visibility of a sealed class is shown only when
        // renderConstructorVisibilityAlways is set.
        val visibilityRendered: Boolean =
            if ((options.renderConstructorVisibilityAlways.value as Boolean)
                || constructor.getConstructedClass().getModality() != ModalityKind.SEALED
            ) {
                renderer.renderVisibility(constructor.getVisibility(), builder)
            } else {
                false
            }
        renderer.renderAdditionalModifiers(constructor, builder)
        // The keyword is omitted only for a primary constructor without rendered visibility.
        val renderKeyword = (options.renderConstructorKeyword.value as Boolean) || !isPrimary || visibilityRendered
        if (renderKeyword) {
            builder.append(renderer.renderKeyword("constructor"))
        }
        val owner = constructor.getContainingClass()
        if (options.renderConstructorNames.value as Boolean) {
            // A space goes before the name only when the keyword was written.
            if (renderKeyword) {
                builder.append(" ")
            }
            renderer.renderName(owner, builder, true)
            renderer.renderTypeParameters(builder, constructor.getTypeParameters(), false)
        }
        renderer.renderValueParameters(builder, constructor.getValueParameters(), constructor.hasSynthesizedParameterNames())
        // A delegation call is added only to a secondary constructor, and only when the primary
        // has at least one parameter with no default value that is not vararg.
        if ((options.renderDelegationCall.value as Boolean) && !isPrimary) {
            val primary = owner.getPrimaryConstructor()
            if (primary != null) {
                val required = primary.getValueParameters().filter {
                    !(it as ValueParam).declaresDefaultValue() && it.varargType == null
                }
                if (!required.isEmpty()) {
                    builder.append(" : ")
                    builder.append(renderer.renderKeyword("this"))
                    builder.append(required.joinToString(", ", "(", ")") { "" })
                }
            }
        }
        if (options.renderConstructorNames.value as Boolean) {
            renderer.renderWhereClause(constructor.getTypeParameters(), builder)
        }
        return Unit
    }

    override fun clearResults() {
        val fragment = (this.payload as CollectionListFragment).searchHelper.host as CollectionListFragment
        val items = fragment.displayedItems
        items.clear()
        fragment.showItems(items)
    }

    fun applyTransforms(path: Path) {
        val list = this.payload as ArrayList<PathTrimSpec?>
        // Specs are applied from last to first, and null or hidden specs are skipped.
        var i = list.size - 1
        while (i >= 0) {
            val transform: PathTrimSpec? = list[i]
            if (transform != null && !transform.hidden) {
                // Start and end are percentages and the offset is in degrees. Example: start 25,
                // end 75 and offset 90 become 0.25, 0.75 and 0.25.
                PathTrimmer.applyTrim(
                    path,
                    transform.start.floatValue() / 100.0F,
                    transform.end.floatValue() / 100.0F,
                    transform.offset.floatValue() / 360.0F
                )
            }
            i += (-1)
        }
    }

    @Throws(IOException::class)
    fun parseAuthError(reader: InputStreamReader): AuthError {
        val holder = this.payload as ErrorAdapterHolder
        val values = (holder.adapter as MapAdapter).fromJson(reader) as Map<String, Any?>

        val err = AuthError(0)
        // "error" wins over "code" when both are present. A missing or null value falls back to
        // the internal unknown-error code.
        var errorNode = (if (values.containsKey("error")) values["error"] else values["code"]) as String?
        if (errorNode == null) {
            errorNode = "a0.sdk.internal_error.unknown"
        }
        err.code = errorNode
        if (!values.containsKey("description")) {
            // Without a "description" key the text comes from "error_description", which may be
            // null. For the two exact messages checked below, a configuration warning is logged
            // and the error is returned as is.
            err.description = values["error_description"] as String?
            if ("invalid_request" == errorNode && ("OIDC conformant clients cannot use /oauth/access_token" == err.getDescription() || "OIDC conformant clients cannot use /oauth/ro" == err.getDescription())) {
                val TAG: String = AuthClient::class.java.getSimpleName()
                FS.log_w(
                    TAG,
                    "Your Auth0 Application is configured as 'OIDC Conformant' but this instance it's not. To authenticate you will need to enable the flag by calling Auth0#setOIDCConformant(true) on the Auth0 instance you used in the setup."
                )
                return err
            }
        } else {
            val descriptionNode: Any? = values["description"]
            if (descriptionNode is String) {
                err.description = descriptionNode
                return err
            }
            // A structured description becomes text only for a password-strength failure. Any
            // other map leaves the description unset.
            if (descriptionNode is Map<*, *> && "invalid_password" == errorNode && "PasswordStrengthError" == values["name"]) {
                val rules = descriptionNode["rules"] as List<Map<String, Any?>>
                val errors: MutableList<String> = ArrayList<String>()
                for (rule: Map<String, Any?> in rules) {
                    // Rules that are already satisfied are left out, and unknown rule codes add
                    // nothing.
                    if (rule["verified"] as Boolean) {
                        continue
                    }
                    val code: String = rule["code"] as String
                    when (code) {
                        "lengthAtLeast" -> {
                            val params = rule["format"] as List<Any?>
                            val message: String = rule["message"] as String
                            // JSON numbers arrive as Double and are cut to Int for the message
                            // format. Example: format [8.0] puts 8 into the message.
                            errors.add(String.format(message, (params[0] as Double).toInt()))
                        }
                        "containsAtLeast", "shouldContain" -> {
                            val items = rule["items"] as List<Map<String, Any?>>
                            val requiredRules: MutableList<String?> = ArrayList<String?>()
                            for (item: Map<String, Any?> in items) {
                                requiredRules.add(item["message"] as String?)
                            }
                            val joinedRules: String = TextUtils.join(", ", requiredRules)
                            var message: String = rule["message"] as String
                            if (rule.containsKey("format")) {
                                val params = rule["format"] as List<Any?>
                                message = String.format(message, (params[0] as Double).toInt(),
                                    (params[1] as Double).toInt())
                            }
                            // Example: message "At least %d of %d types:" with format [3.0, 4.0]
                            // and item messages "lower case" and "digits" gives "At least 3 of 4
                            // types: lower case, digits".
                            errors.add(message + " " + joinedRules)
                        }
                        "identicalChars" -> {
                            val params = rule["format"] as List<Any?>
                            val maxRepetition = params[0] as Double
                            val message2: String = rule["message"] as String
                            errors.add(String.format(message2, maxRepetition.toInt(), params[1]))
                        }
                    }
                }
                // Failing rules are joined with "; ". When no rule fails, the description becomes
                // an empty string.
                err.description = TextUtils.join("; ", errors)
            }
        }
        return err
    }

    fun currentValue(): StoreState {
        val cell = this.payload as StateCell
        return cell.getValue() as StoreState
    }

    fun isTrustedMediaController(controller: ControllerInfo): Boolean {
        val helper: MediaSessionHelper = this.payload as MediaSessionHelper
        val user = controller.remoteUser
        val context: Context = helper.context as Context
        var uid: Int = user.uid
        val packageName: String = user.packageName
        try {
            // A package that is not installed is rejected.
            val applicationInfo = context.getPackageManager()
                .getApplicationInfo(packageName, 0)
            if (applicationInfo == null) {
                return false
            }
            // From API 28 on, the caller's own uid is kept. Below API 28 the uid recorded for the
            // package is used instead.
            if (Build.VERSION.SDK_INT < 28) {
                uid = applicationInfo.uid
            }
        } catch (ignored: PackageManager.NameNotFoundException) {
            Logger.warn("MediaSessionManager", "Package " + packageName + " doesn't exist")
            return false
        }
        // Any one of these grants control: uid 1000, this process's uid, the media-control
        // permission for the caller's pid and uid (0 means granted), or either of the helper's
        // permission checks.
        if (uid != 1000 && uid != android.os.Process.myUid()
            && context.checkPermission("android.permission.MEDIA_CONTENT_CONTROL", user.pid, user.uid) != 0
            && !helper.hasPermission(user, "android.permission.STATUS_BAR_SERVICE")
            && !helper.hasPermission(user, "android.permission.MEDIA_CONTENT_CONTROL")
        ) {
            // Apps with an enabled notification listener may also control sessions.
            val enabledListeners: String? =
                Settings.Secure.getString(helper.contentResolver as ContentResolver, "enabled_notification_listeners")
            if (enabledListeners != null) {
                // The setting holds flattened component names separated by ':'. One entry from the
                // same package is enough, and entries that do not parse are skipped.
                val names = enabledListeners.split(":")
                for (i in names.indices) {
                    val name = ComponentName.unflattenFromString(names[i])
                    if (name != null && name.getPackageName() == packageName) {
                        return true
                    }
                }
                return false
            }
            return false
        }
        return true
    }

    fun flattenToArrays(): IdGroup {
        val entryMap = this.payload as LinkedHashMap<Long, IdGroup>
        val nFidsList: ArrayList<IntArray> = ArrayList<IntArray>()
        val cidsList: ArrayList<LongArray> = ArrayList<LongArray>()
        val swFidsList: ArrayList<LongArray> = ArrayList<LongArray>()
        val sbFidsList: ArrayList<LongArray> = ArrayList<LongArray>()
        // Entries come out in insertion order, so the four concatenated arrays keep matching
        // positions. The first group's nFids come first in nFids, its cids first in cids, and so
        // on.
        for (entry: IdGroup in entryMap.values) {
            nFidsList.add(entry.nFids)
            cidsList.add(entry.cids)
            swFidsList.add(entry.swFids)
            sbFidsList.add(entry.sbFids)
        }
        val nFidsArrays: Array<IntArray> = nFidsList.toTypedArray()
        var length = 0L
        for (fids: IntArray in nFidsArrays) {
            // Sizes are summed as Long so a total past Int.MAX_VALUE fails the check below instead
            // of wrapping. Example: arrays of 3 and 4 elements give 7.
            length += fids.size.toLong()
        }
        val returnValue = length.toInt()
        com.google.common.base.Preconditions.checkArgument(length == returnValue.toLong(),
            "the total number of elements (%s) in the arrays must fit in an int", length)
        val nFids: IntArray = IntArray(returnValue)
        var destPos = 0
        for (fids: IntArray in nFidsArrays) {
            System.arraycopy(fids, 0, nFids, destPos, fids.size)
            destPos += fids.size
        }
        val cids: LongArray = ArrayConcat.concat(cidsList.toTypedArray())
        val swFids: LongArray = ArrayConcat.concat(swFidsList.toTypedArray())
        val sbFids: LongArray = ArrayConcat.concat(sbFidsList.toTypedArray())
        return IdGroup(nFids, cids, swFids, sbFids)
    }

    // Retries until the state swap succeeds; newer versions replace older ones.
    fun updateValue(newValue: StoreState) {
        val cell = this.payload as StateCell
        var current: Any?
        var update: StoreState
        // Kotlin's continue inside do-while jumps straight to the while check with update still
        // equal to current. So a failed-read state, or a stored version at least as new as
        // newValue, is swapped with itself and the loop ends with the cell unchanged. Only a lost
        // race runs the loop again.
        do {
            current = cell.getValue()
            update = current as StoreState
            // Uninitialized and initial states carry no version, so newValue always replaces them.
            if (update !is UninitializedState && update != InitialState.instance) {
                if (update !is VersionedState) {
                    if (update is FailedReadState) {
                        continue
                    }
                    if (update is ClosedState) {
                        ErrorReporter.raise("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        return
                    }
                    throw NoWhenBranchMatchedException()
                }
                // Example: with stored version 5, a newValue of version 5 or 4 keeps the stored
                // state, while version 6 replaces it.
                if (newValue.version <= update.version) {
                    continue
                }
            }
            update = newValue
        } while (!cell.compareAndSet(current, update))
    }

    fun renderFunction(function: FunctionDecl, builder: StringBuilder) {
        val renderer = this.payload as DeclarationRenderer
        val options = renderer.options
        if (!renderer.startFromName()) {
            // omitModifiers drops annotations, visibility, modality and every modifier, but "fun",
            // type parameters and the receiver are still written.
            if (!(options.omitModifiers.value as Boolean)) {
                renderer.renderContextReceivers(function.getContextReceivers(), builder)
                renderer.renderAnnotations(builder, function, null)
                renderer.renderVisibility(function.getVisibility(), builder)
                renderer.renderMemberModality(function, builder)
                if (options.renderFunctionModifiers.value as Boolean) {
                    renderer.renderDeclarationModifiers(function, builder)
                }
                renderer.renderMemberOverride(function, builder)
                if (options.renderFunctionModifiers.value as Boolean) {
                    // Modifiers already present on an overridden function are shown only when requested.
                    val isOperator = function.isOperator()
                        && (function.getOverriddenDescriptors().none { (it as FunctionDecl).isOperator() }
                            || options.renderInheritedModifiers.value as Boolean)
                    val isInfix = function.isInfix()
                        && (function.getOverriddenDescriptors().none { (it as FunctionDecl).isInfix() }
                            || options.renderInheritedModifiers.value as Boolean)
                    renderer.renderModifier(builder, function.isTailrec(), "tailrec")
                    renderer.renderModifier(builder, function.isSuspend(), "suspend")
                    renderer.renderModifier(builder, function.isInline(), "inline")
                    renderer.renderModifier(builder, isInfix, "infix")
                    renderer.renderModifier(builder, isOperator, "operator")
                } else {
                    // Without function modifiers, only suspend is still shown.
                    renderer.renderModifier(builder, function.isSuspend(), "suspend")
                }
                renderer.renderAdditionalModifiers(function, builder)
                if (renderer.debugMode()) {
                    if (function.isHiddenToOvercomeSignatureClash()) {
                        builder.append("/*isHiddenToOvercomeSignatureClash*/ ")
                    }
                    if (function.isHiddenForResolutionEverywhereBesideSupercalls()) {
                        builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ")
                    }
                }
            }
            builder.append(renderer.renderKeyword("fun"))
            builder.append(" ")
            renderer.renderTypeParameters(builder, function.getTypeParameters(), true)
            renderer.renderReceiverType(function, builder)
        }
        renderer.renderName(function, builder, true)
        renderer.renderValueParameters(builder, function.getValueParameters(), function.hasSynthesizedParameterNames())
        renderer.renderReceiverAfterName(function, builder)
        val returnType = function.getReturnType()
        if (!(options.hideReturnType.value as Boolean)) {
            // With renderUnitReturnType off, a Unit return type is omitted. A null return type
            // then falls to the else branch and prints ": [NULL]".
            if (!(options.renderUnitReturnType.value as Boolean) && returnType != null) {
                if (!TypeChecks.isTypeOf(returnType, BuiltinNames.unit)) {
                    builder.append(": ")
                    builder.append(if (returnType == null) "[NULL]" else renderer.renderType(returnType))
                }
            } else {
                builder.append(": ")
                builder.append(if (returnType == null) "[NULL]" else renderer.renderType(returnType))
            }
        }
        renderer.renderWhereClause(function.getTypeParameters(), builder)
    }

    fun renderAccessor(accessor: AccessorDecl, builder: StringBuilder, label: String) {
        val renderer = this.payload as DeclarationRenderer
        // Ordinal 0 prints the modifiers, then "getter for" or "setter for" and the property.
        // Ordinal 1 renders the accessor like a function, and ordinal 2 prints nothing.
        when ((renderer.options.accessorRenderMode.value as AccessorMode).ordinal) {
            0 -> {
                renderer.renderDeclarationModifiers(accessor, builder)
                builder.append(label + " for ")
                DeclarationRenderer.renderValueDecl(renderer, accessor.getCorrespondingProperty(), builder)
            }
            1 -> renderFunction(accessor, builder)
            2 -> return
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onThumbnailSelected(view: ThumbnailView, index: Int) {
        ((this.payload as ThumbnailHost).pageController.value as PageController).selectPage(index)
    }

    override fun renderGetter(getterDecl: GetterDecl, sb: Any?): Any? {
        val getter: GetterDecl = getterDecl
        val builder: StringBuilder = sb as StringBuilder
        renderAccessor(getter, builder, "getter")
        return Unit
    }

    override fun registerReceiver(reporter: CrashReporter?) {
        this.payload = reporter
        // Level 3 is Log.DEBUG, so this line is written only when debug logging is enabled for the
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            FS.log_d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun flushPending() {
        val manager: ApiManager = this.payload as ApiManager
        manager.pendingOperations!!
    }

    override fun onUserInfoChanged(userAccountInfo: UserAccountInfo?) {
        val listener: ViewerAccountListener = this.payload as ViewerAccountListener
        if (userAccountInfo != null) {
            AccountState.update(userAccountInfo)
        }
        // This runs even for null info: the open document is flagged for reload whenever its
        // content is not ready yet.
        val docFragment: DocumentViewFragment? = listener.documentFragment
        if (docFragment != null) {
            docFragment.needsReload = !docFragment.isContentReady()
        }
    }

    override fun handleInAppMessages(response: String?) {
        val manager: InAppMessageManager = this.payload as InAppMessageManager
        // Only a null or empty response reaches onEmptyResponse. Any other response goes to the
        // parser, even malformed JSON.
        if (response != null && response.isNotEmpty()) {
            try {
                val inAppMessages: MutableList<InAppMessage> = ArrayList<InAppMessage>()
                val nodes: JSONArray? = JSONObject(response).optJSONArray("inAppMessages")
                // Without an "inAppMessages" array nothing is synced and the sync time is kept.
                if (nodes != null) {
                    for (i in 0 until nodes.length()) {
                        val message: InAppMessage? = InAppMessage.fromJson(nodes.optJSONObject(i), null)
                        // Entries that fail to parse are dropped, and the rest are synced.
                        if (message != null) {
                            inAppMessages.add(message)
                        }
                    }
                    InAppMessageManager.syncMessages(manager, inAppMessages)
                    // The sync time is recorded only after a successful sync.
                    manager.lastSyncTime = System.currentTimeMillis()
                }
            } catch (e: JSONException) {
                Logger.error("IterableInAppManager", e.toString())
            }
            return
        }
        manager.onEmptyResponse()
    }

    override fun renderValueParameter(parameter: ValueParam, sb: Any?): Any? {
        val builder: StringBuilder = sb as StringBuilder
        val r: DeclarationRenderer = this.payload as DeclarationRenderer
        r.renderValueParameterDecl(parameter, true, builder, true)
        return Unit
    }

    override fun onQueryTextChange(query: String) {
        val fragment: CollectionListFragment = this.payload as CollectionListFragment
        fragment.searchHelper.query(query)
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        val fragment: LibraryTabFragment = this.payload as LibraryTabFragment
        val selected = fragment.selectedDocuments
        val itemId = item.getItemId()
        var handled = true
        if (itemId == R.id.delete) {
            Logger.debug("LibraryFragment", "bulk delete")
            fragment.deleteDocuments(selected)
        } else if (itemId == R.id.addToOrCreateList) {
            // Any crosslinked document blocks the whole add. Returning false leaves the action
            // mode open.
            if (selected.any { (it as Document).isCrosslink() }) {
                Logger.debug("LibraryFragment", "Selected contains crosslinked documents, do not add to list")
                handled = false
            } else {
                Logger.debug("LibraryFragment", "bulk add to list")
                if (!selected.isEmpty()) {
                    ListPickerLauncher(fragment.getActivity()).addDocuments(selected)
                }
            }
        } else if (itemId == R.id.bulkMarkAsFinished) {
            Logger.debug("LibraryFragment", "bulk mark as finished")
            if (!selected.isEmpty()) {
                // Only selected documents still present in the library are updated, and then the
                // library refreshes once.
                val finished = fragment.documents.filter { selected.contains(it as Document) }
                for (document in finished) {
                    fragment.documentActions.setReadingState(2, document as Document)
                }
                fragment.refreshLibrary()
            }
        } else {
            handled = false
        }
        // Every handled action closes the action mode.
        if (handled) {
            val actionMode = fragment.actionMode
            if (actionMode != null) {
                actionMode.finish()
            }
        }
        return handled
    }

    override fun renderProperty(property: PropertyDecl, sb: Any?): Any? {
        val getter: PropertyDecl = property
        val builder: StringBuilder = sb as StringBuilder
        val r: DeclarationRenderer = this.payload as DeclarationRenderer
        r.renderPropertyDecl(getter, builder, true)
        return Unit
    }

    override fun discardPending() {
        val manager: ApiManager = this.payload as ApiManager
        manager.pendingOperations!!
    }

    override fun renderName(module: ModuleDecl, sb: Any?): Any? {
        val getter: ModuleDecl = module
        val builder: StringBuilder = sb as StringBuilder
        builder.append(getter.getName())
        return Unit
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        Logger.info("LibraryFragment", "end edit mode")
        val fragment: LibraryTabFragment = this.payload as LibraryTabFragment
        // Leaving action mode resets the edit state and clears the stored mode before the refresh.
        fragment.currentEditableState = EditState.DEFAULT
        fragment.actionMode = null
        fragment.refreshLibrary()
    }

    override fun submitSearchQuery(query: String) {
        val fragment: CollectionListFragment = this.payload as CollectionListFragment
        fragment.searchHelper.query(query)
    }

    override fun setSearchActive() {
        val fragment: CollectionListFragment = this.payload as CollectionListFragment
        fragment.searchHelper.setActive(true)
    }

    override fun renderSetter(setterDecl: SetterDecl, sb: Any?): Any? {
        val getter: SetterDecl = setterDecl
        val builder: StringBuilder = sb as StringBuilder
        renderAccessor(getter, builder, "setter")
        return Unit
    }

    override fun onThumbnailClick(view: ThumbnailView) {
        val listener: View.OnClickListener? = this.payload as View.OnClickListener?
        if (listener != null) {
            listener.onClick(view)
            return
        }
    }

    override fun updateCollapsedText(view: View, width: Int, height: Int) {
        val clickListener: ExpandableText = this.payload as ExpandableText
        // More than 5 lines shows the toggle (0 is VISIBLE, 8 is GONE). The text is always capped
        // at 5 lines afterwards.
        if (clickListener.textView.getLineCount() > 5) {
            clickListener.toggleView.setVisibility(0)
        } else {
            clickListener.toggleView.setVisibility(8)
        }
        clickListener.textView.setMaxLines(5)
    }

    override fun renderPackageDirective(packageView: PackageViewDecl, sb: Any?): Any? {
        val getter: PackageViewDecl = packageView
        val builder: StringBuilder = sb as StringBuilder
        val r: DeclarationRenderer = this.payload as DeclarationRenderer
        val packagePath = getter.packagePath

        builder.append(r.renderKeyword("package"))

        val qualified = packagePath.qualifiedName
        val packageString: String = r.renderFqNameText(NameRendering.renderSegments(QualifiedName.pathSegments(qualified)))
        if (packageString.length > 0) {
            builder.append(" ")
            builder.append(packageString)
        }

        if (r.options.renderContainingDeclaration()) {
            val target = builder.append(" in context of ")
            r.renderName(getter.module, target, false)
        }
        return Unit
    }

    override fun renderTypeAliasDecl(alias: TypeAliasDecl, sb: Any?): Any? {
        val getter: TypeAliasDecl = alias
        val builder: StringBuilder = sb as StringBuilder
        val r: DeclarationRenderer = this.payload as DeclarationRenderer
        r.renderAnnotations(builder, getter, null)
        val visibility = getter.declaredVisibility
        r.renderVisibility(visibility, builder)
        r.renderDeclarationModifiers(getter, builder)
        builder.append(r.renderKeyword("typealias"))
        builder.append(" ")
        r.renderName(getter, builder, true)
        r.renderTypeParameters(builder, getter.getDeclaredTypeParameters(), false)
        r.renderTypeParameterExtras(getter, builder)
        builder.append(" = ").append(r.renderType(getter.getUnderlyingType()))
        return Unit
    }

    override fun size(): Int {
        val arr = this.payload as Array<Slot>
        return arr.size
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        val fragment: LibraryTabFragment = this.payload as LibraryTabFragment
        // The fragment must be attached, because a null activity throws here.
        val libraryMenu: MenuInflater = fragment.getActivity()!!.getMenuInflater()
        libraryMenu.inflate(R.menu.delete_menu, menu)
        libraryMenu.inflate(R.menu.bulk_mark_as_finished, menu)
        libraryMenu.inflate(R.menu.add_to_or_create_list_menu, menu)
        // A pending refresh runs as soon as the menu is created.
        if (fragment.pendingRefresh) {
            fragment.refreshLibrary()
        }
        return true
    }

    override fun renderTypeAliasDeclOrSub(typeParameter: TypeParamDecl, sb: Any?): Any? {
        val getter: TypeParamDecl = typeParameter
        val builder: StringBuilder = sb as StringBuilder
        val r: DeclarationRenderer = this.payload as DeclarationRenderer
        r.renderName(getter, builder, true)
        return Unit
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        val fragment: LibraryTabFragment = this.payload as LibraryTabFragment
        var docList: List<Document> = fragment.selectedDocuments
        var i = 0
        val size = menu.size()
        while (i < size) {
            val mi: MenuItem = menu.getItem(i)
            if (mi.itemId == R.id.addToOrCreateList) {
                // Adding to a list needs a selection without crosslinked documents.
                val isCrosslinkSelection = docList.any { it.isCrosslink() }
                mi.setEnabled(
                    docList.isNotEmpty() && !isCrosslinkSelection
                )
            } else {
                // Every other item needs at least one selected document.
                mi.setEnabled(docList.isNotEmpty())
            }
            i += 1
        }
        return true
    }

    override fun onApplyWindowInsets(targetView: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (this.kind) {
            4 -> {
                // This is the top inset before adjustment. The insets are rebuilt only if newTop
                // ends up different from it.
                val originalTop = insets.getSystemWindowInsetTop()
                val delegate = this.payload as AppCompatDelegateImpl
                val context = delegate.mContext
                var newTop = insets.getSystemWindowInsetTop()
                val actionModeView = delegate.mActionModeView
                val showStatusGuard: Boolean
                if (actionModeView != null && actionModeView.getLayoutParams() is ViewGroup.MarginLayoutParams) {
                    val modeParams = delegate.mActionModeView.getLayoutParams() as ViewGroup.MarginLayoutParams
                    var changed = true
                    // The bar's margins follow the insets only while the action mode bar is shown.
                    // When it is hidden, its top margin is cleared.
                    if (delegate.mActionModeView.isShown()) {
                        if (delegate.mTempRect1 == null) {
                            delegate.mTempRect1 = Rect()
                            delegate.mTempRect2 = Rect()
                        }
                        val insetsRect = delegate.mTempRect1
                        val localRect = delegate.mTempRect2
                        insetsRect.set(
                            insets.getSystemWindowInsetLeft(),
                            insets.getSystemWindowInsetTop(),
                            insets.getSystemWindowInsetRight(),
                            insets.getSystemWindowInsetBottom()
                        )
                        // After this call, insetsRect holds what the sub-decor leaves unconsumed,
                        // and those values become the bar's margins.
                        ViewUtils.computeFitSystemWindows(delegate.mSubDecor, insetsRect, localRect)
                        val top = insetsRect.top
                        val left = insetsRect.left
                        val right = insetsRect.right
                        val rootInsets = InsetsLookup.getRootWindowInsets(delegate.mSubDecor)
                        val rootLeft = if (rootInsets == null) 0 else rootInsets.getSystemWindowInsetLeft()
                        val rootRight = if (rootInsets == null) 0 else rootInsets.getSystemWindowInsetRight()
                        val marginsChanged: Boolean
                        if (modeParams.topMargin == top && modeParams.leftMargin == left
                            && modeParams.rightMargin == right
                        ) {
                            marginsChanged = false
                        } else {
                            modeParams.topMargin = top
                            modeParams.leftMargin = left
                            modeParams.rightMargin = right
                            marginsChanged = true
                        }
                        // The guard view is created the first time a positive top inset is seen.
                        // Later passes only resize it when its height or side margins differ.
                        if (top > 0 && delegate.mStatusGuard == null) {
                            delegate.mStatusGuard = View(context)
                            delegate.mStatusGuard.setVisibility(8)
                            // -1 is MATCH_PARENT width, and the height equals the bar's top
                            // margin.
                            val guardParams = FrameLayout.LayoutParams(-1, modeParams.topMargin, 51)
                            guardParams.leftMargin = rootLeft
                            guardParams.rightMargin = rootRight
                            delegate.mSubDecor.addView(delegate.mStatusGuard, -1, guardParams)
                        } else {
                            val existingGuard = delegate.mStatusGuard
                            if (existingGuard != null) {
                                val guardParams = existingGuard.getLayoutParams() as ViewGroup.MarginLayoutParams
                                val height = guardParams.height
                                val topMargin = modeParams.topMargin
                                if (height != topMargin || guardParams.leftMargin != rootLeft
                                    || guardParams.rightMargin != rootRight
                                ) {
                                    guardParams.height = topMargin
                                    guardParams.leftMargin = rootLeft
                                    guardParams.rightMargin = rootRight
                                    delegate.mStatusGuard.setLayoutParams(guardParams)
                                }
                            }
                        }
                        val guard = delegate.mStatusGuard
                        val hasGuard = guard != null
                        if (hasGuard && guard.getVisibility() != 0) {
                            val guardView = delegate.mStatusGuard
                            // When bit 0x2000 of the window's system UI visibility is set, the
                            // light guard color is used.
                            guardView.setBackgroundColor(
                                if ((guardView.getWindowSystemUiVisibility() and 0x2000) != 0)
                                    androidx.core.content.ContextCompat.getColor(context, R.color.abc_decor_view_status_guard_light)
                                else
                                    androidx.core.content.ContextCompat.getColor(context, R.color.abc_decor_view_status_guard)
                            )
                        }
                        // Unless the action mode overlays the content, the guard takes the status
                        // bar area, so the top inset is passed on as 0.
                        if (!delegate.mOverlayActionMode && hasGuard) {
                            newTop = 0
                        }
                        showStatusGuard = hasGuard
                        changed = marginsChanged
                    } else if (modeParams.topMargin != 0) {
                        modeParams.topMargin = 0
                        showStatusGuard = false
                    } else {
                        changed = false
                        showStatusGuard = false
                    }
                    if (changed) {
                        delegate.mActionModeView.setLayoutParams(modeParams)
                    }
                } else {
                    showStatusGuard = false
                }
                val statusGuard = delegate.mStatusGuard
                if (statusGuard != null) {
                    // 8 hides the guard (GONE) and 0 shows it.
                    statusGuard.setVisibility(if (!showStatusGuard) 8 else 0)
                }
                var result = insets
                if (originalTop != newTop) {
                    val left = insets.getSystemWindowInsetLeft()
                    val right = insets.getSystemWindowInsetRight()
                    val bottom = insets.getSystemWindowInsetBottom()
                    val sdk = Build.VERSION.SDK_INT
                    // The insets builder is picked by API level, checking the newest level first.
                    val insetsBuilder: InsetsBuilderImpl = if (sdk >= 36) {
                        InsetsBuilderApi36(insets)
                    } else if (sdk >= 35) {
                        InsetsBuilderApi35(insets)
                    } else if (sdk >= 34) {
                        InsetsBuilderApi34(insets)
                    } else if (sdk >= 31) {
                        InsetsBuilderApi31(insets)
                    } else if (sdk >= 30) {
                        InsetsBuilderApi30(insets)
                    } else if (sdk >= 29) {
                        InsetsBuilderApi29(insets)
                    } else {
                        InsetsBuilderBase(insets)
                    }
                    insetsBuilder.setSystemWindowInsets(InsetValues.of(left, newTop, right, bottom))
                    result = insetsBuilder.build()
                }
                return ViewCompat.onApplyWindowInsets(targetView, result)
            }
            else -> {
                val layout = this.payload as CoordinatorLayout
                var result = insets
                // Work runs only when the insets differ from the last ones seen. Equal insets are
                // returned without a layout pass.
                if (!Objects.equals(layout.mLastInsets, insets)) {
                    layout.mLastInsets = insets
                    val drawBackground = insets.getSystemWindowInsetTop() > 0
                    layout.mDrawStatusBarBackground = drawBackground
                    // The layout draws only when it has a status bar background or a background of
                    // its own.
                    layout.setWillNotDraw(if (drawBackground || layout.getBackground() != null) false else true)
                    if (!insets.impl.isConsumed()) {
                        val childCount = layout.getChildCount()
                        for (i in 0 until childCount) {
                            val child = layout.getChildAt(i)
                            // Only children that fit system windows and have a behavior receive
                            // the insets, in child order. The first behavior that consumes them
                            // ends the walk.
                            if (child.getFitsSystemWindows()) {
                                val behavior = (child.getLayoutParams() as ChildLayoutParams).behavior
                                if (behavior != null) {
                                    result = behavior.onApplyWindowInsets(layout, child, result)
                                    if (result.impl.isConsumed()) {
                                        break
                                    }
                                }
                            }
                        }
                    }
                    layout.requestLayout()
                }
                return result
            }
        }
    }

    override fun recordBreadcrumb(bundle: Bundle, event: String) {
        // Breadcrumbs are dropped until a reporter has been registered.
        val component: CrashReporter? = this.payload as CrashReporter?
        if (component != null) {
            try {
                val parametersJson: String = buildEventJson(bundle, event)
                // The message is the event JSON after the "$A$:" prefix. The time sent with it is
                // milliseconds since the reporter's start time.
                val message: String = java.lang.StringBuilder().append("\$A\$:").append(parametersJson).toString()
                val state = component.state
                val elapsed = System.currentTimeMillis() - state.startTime
                (state.workers.worker as TaskQueue).submit(LogMessageTask(state, elapsed, message))
            } catch (e: JSONException) {
                // An event whose values cannot be serialized is skipped with a warning, and the
                // caller does not fail.
                FS.log_w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    override fun renderReceiver(receiver: ReceiverDecl, sb: Any?): Any? {
        val builder: StringBuilder = sb as StringBuilder
        val r: DeclarationRenderer = this.payload as DeclarationRenderer
        DeclarationRenderer.renderValueDecl(r, receiver, builder)
        return Unit
    }

    override fun renderFunctionDecl(t: FunctionDecl, sb: Any?): Any? {
        val builder: StringBuilder = sb as StringBuilder
        renderFunction(t, builder)
        return Unit
    }

    // Delivers the current value, then whatever was queued meanwhile, until the queue stays empty.
    override fun drainQueue(value: Any?) {
        val storage: Emitter = value as Emitter
        val deferredOperationIterator: SourceValue = this.payload as SourceValue
        val nextChain: Any? = deferredOperationIterator.value
        // The caller must set pending before this runs. A second caller that arrives while
        // emitting is true returns here, and its items wait in storage.queued for the running
        // loop.
        synchronized(storage) {
            if (!storage.pending || storage.emitting) {
                return
            }
            storage.pending = false
            // With a null current value nothing is delivered and emitting stays false, but pending
            // is still cleared.
            storage.emitting = nextChain != null
        }
        if (nextChain != null) {
            var firstChain = true
            var queued: List<*>? = null
            var finished = false
            try {
                while (true) {
                    val followingChains = queued
                    if (followingChains != null) {
                        // Null entries in a queued batch are skipped.
                        for (item in followingChains) {
                            if (item != null) {
                                Delivery.emit(storage.subscriber, item)
                            }
                        }
                    }
                    if (firstChain) {
                        Delivery.emit(storage.subscriber, nextChain)
                        firstChain = false
                    }
                    // Producers use the same lock, so taking and clearing the queue here delivers
                    // each batch once. Emitting is switched off only when the queue is found
                    // empty, so no item is left behind.
                    val hasMore: Boolean = synchronized(storage) {
                        val pendingItems = storage.queued
                        queued = pendingItems
                        storage.queued = null
                        if (pendingItems == null) {
                            storage.emitting = false
                            finished = true
                        }
                        pendingItems != null
                    }
                    if (!hasMore) {
                        return
                    }
                }
            } catch (e: Throwable) {
                // If delivery throws, emitting is reset so a later call can deliver again. The
                // finished flag keeps this from running after the loop has already reset it.
                if (!finished) {
                    synchronized(storage) { storage.emitting = false }
                }
                throw e
            }
        }
    }

    companion
    object {
        @JvmField
        @Volatile
        var sharedInstance: PolymorphicHolder? = null

        @JvmField
        val instanceLock: Any = Any()

        @JvmStatic
        fun toAuthError(e: Exception): AuthError {
            // Socket errors, timeouts and unknown hosts become a network failure. A proof error
            // keeps its own message, and anything else becomes a generic error that wraps the
            // cause.
            if (e !is SocketException && e !is SocketTimeoutException) {
                if (e !is UnknownHostException) {
                    return if (e is ProofException) {
                        val message = e.message
                        AuthError(if (message == null) "Error while attaching DPoP proof" else message, e)
                    } else AuthError("Something went wrong", SdkException("Something went wrong", e))
                }
            }
            return AuthError(
                "Failed to execute the network request",
                NetworkFailure("Failed to execute the network request", e)
            )
        }

        @JvmStatic
        fun getInstance(context: Context): PolymorphicHolder {
            val instance: PolymorphicHolder?
            synchronized(instanceLock) {
                // Creation happens under instanceLock, so concurrent first calls share one
                // instance.
                if (sharedInstance == null) {
                    // Only the application context is kept. This instance lives in a static field,
                    // so holding a passed activity would keep that activity alive.
                    val appContext: Context = context.applicationContext
                    val holder = PolymorphicHolder(1, false)
                    val helper = MediaSessionHelper(22, false)
                    helper.context = appContext
                    helper.contentResolver = appContext.contentResolver
                    holder.payload = helper
                    sharedInstance = holder
                }
                instance = sharedInstance
            }
            return instance!!
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun buildEventJson(bundle: Bundle, name: String): String {
            val obj = JSONObject()
            val params = JSONObject()
            // Example: event "view" with bundle key "id" = 1 gives
            // {"name":"view","parameters":{"id":1}}.
            for (key in bundle.keySet()) {
                params.put(key, bundle.get(key))
            }
            obj.put("name", name)
            obj.put("parameters", params)
            return obj.toString()
        }
    }
}
