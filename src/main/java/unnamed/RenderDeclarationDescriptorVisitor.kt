/*
 * Renders declarations as text into a StringBuilder, with one visitor method for each kind of
 * declaration. Each method gets the StringBuilder as its untyped data argument and a
 * DeclarationRenderer as payload. Each method casts both, then appends keywords, modifiers, names,
 * type parameters, value parameters and types in source order, and leaves the formatting of each
 * fragment to the renderer and its options. Boolean options, read through `.value as Boolean`,
 * decide what is left out, and startFromName skips everything written before the name. Getters,
 * setters and function declarations all go through renderAccessor or renderFunction, so they share
 * one function layout.
 */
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
 * Twin of kotlin-reflect's DescriptorRendererImpl.RenderDeclarationDescriptorVisitor (payload is the renderer); nothing in the app calls it.
 * Moved word for word out of PolymorphicHolder; a library twin that stays out of the build.
 */
class RenderDeclarationDescriptorVisitor : DeclarationVisitor {
    /**
     * Appends in a fixed order: context receivers, annotations, visibility, modality, modifiers
     * and the keyword. Then comes the name or the companion wording, and last, for
     * non-enum-entries, the type parameters, primary constructor, supertypes and where clause.
     * Every step writes into the one builder passed as data.
     */
    override fun renderClass(descriptor: ClassDecl, data: Any?): Any? {
        // Every visitor method here assumes data is a StringBuilder; any other value makes this
        // cast throw ClassCastException.
        val builder = data as StringBuilder
        // payload is read on each call and must hold a DeclarationRenderer, or this cast throws.
        val renderer = this.payload as DeclarationRenderer
        val options = renderer.options
        // Computed once and reused twice: it suppresses visibility below and skips the whole type
        // part after the name.
        val isEnumEntry = descriptor.getKind() == DeclKind.ENUM_ENTRY
        // With startFromName set, nothing before the name is written, so the output for a class
        // starts at its name.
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
                // The third argument is the modality implied for this descriptor, taken from
                // DeclarationRenderer.implicitModality. An open class or an abstract class still
                // reaches this call.
                renderer.renderModality(descriptor.getModality(), builder, DeclarationRenderer.implicitModality(descriptor))
            }
            renderer.renderDeclarationModifiers(descriptor, builder)
            // Each modifier is printed only when the renderer's modifier set contains it and the
            // descriptor has it. For example, a data class whose modifier set lacks DATA gets no
            // "data".
            renderer.renderModifier(builder, renderer.modifiers().contains(RenderModifier.INNER) && descriptor.isInner(), "inner")
            renderer.renderModifier(builder, renderer.modifiers().contains(RenderModifier.DATA) && descriptor.isData(), "data")
            renderer.renderModifier(builder, renderer.modifiers().contains(RenderModifier.INLINE) && descriptor.isInline(), "inline")
            renderer.renderModifier(builder, renderer.modifiers().contains(RenderModifier.VALUE) && descriptor.isValue(), "value")
            renderer.renderModifier(builder, renderer.modifiers().contains(RenderModifier.FUN) && descriptor.isFun(), "fun")
            // A companion object always gets "companion object", whatever its kind's ordinal would
            // select.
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
        // Chooses between the two name paths: a normal declaration prints its own name, and a
        // companion gets the companion wording.
        if (!DescriptorChecks.isCompanion(descriptor)) {
            if (!renderer.startFromName()) {
                // Under startFromName nothing was appended above, so no separating space is added
                // before the name.
                DeclarationRenderer.appendSpaceIfNeeded(builder)
            }
            renderer.renderName(descriptor, builder, true)
        } else {
            // With this option, a companion inside class Foo ends up with "of Foo" after the
            // keyword.
            if (options.renderCompanionObjectName.value as Boolean) {
                if (renderer.startFromName()) {
                    // Under startFromName the keyword block above was skipped, so "companion
                    // object" is written here instead.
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
            // Fetched once because the same list feeds the where clause at the end.
            val typeParameters = descriptor.getDeclaredTypeParameters()
            renderer.renderTypeParameters(builder, typeParameters, false)
            renderer.renderTypeParameterExtras(descriptor, builder)
            // Singleton kinds never show a primary constructor.
            if (!descriptor.getKind().isSingleton() && (options.renderClassConstructor.value as Boolean)) {
                // A null primary constructor adds nothing, not even the leading space.
                val primary = descriptor.getPrimaryConstructor()
                if (primary != null) {
                    // Separates the name or type parameters from the constructor's annotations and
                    // visibility.
                    builder.append(" ")
                    renderer.renderAnnotations(builder, primary, null)
                    renderer.renderVisibility(primary.getVisibility(), builder)
                    builder.append(renderer.renderKeyword("constructor"))
                    renderer.renderValueParameters(builder, primary.getValueParameters(), primary.hasSynthesizedParameterNames())
                }
            }
            // withoutSuperTypes drops the whole supertype clause, and so does a declaration whose
            // default type is Nothing.
            if (!(options.withoutSuperTypes.value as Boolean) && !TypeChecks.isNothing(descriptor.getDefaultType())) {
                val supertypes = descriptor.getTypeConstructor().getSupertypes()
                // A lone supertype of Any is implied and is not printed.
                if (!supertypes.isEmpty()
                    && (supertypes.size != 1 || !TypeChecks.isAnyType(supertypes.iterator().next() as TypeRef))
                ) {
                    DeclarationRenderer.appendSpaceIfNeeded(builder)
                    builder.append(": ")
                    // Each supertype is rendered through renderType and joined with ", ", so
                    // supertypes A and B give ": A, B".
                    supertypes.joinTo(builder, ", ") { renderer.renderType(it as TypeRef) }
                }
            }
            // Written last, so constraints on the type parameters follow the whole header.
            renderer.renderWhereClause(typeParameters, builder)
        }
        return Unit
    }

    /**
     * Writes "package-fragment", the package path if it is not empty, and, when the option is set,
     * " in " followed by the containing declaration.
     */
    override fun renderPackageFragment(fragment: PackageFragmentDecl, data: Any?): Any? {
        val builder = data as StringBuilder
        val renderer = this.payload as DeclarationRenderer
        val packagePath = fragment.packagePath
        builder.append(renderer.renderKeyword("package-fragment"))
        val qualified = packagePath.qualifiedName
        // The qualified name is split into path segments, the segments are rendered by
        // NameRendering.renderSegments, and the joined text goes through renderFqNameText.
        val packageString = renderer.renderFqNameText(NameRendering.renderSegments(QualifiedName.pathSegments(qualified)))
        // An empty package path renders just the keyword, with no trailing space.
        if (packageString.length > 0) {
            builder.append(" ")
            builder.append(packageString)
        }
        if (renderer.options.renderContainingDeclaration()) {
            // StringBuilder.append returns the same builder, so target is builder and the name
            // lands right after " in ".
            val target = builder.append(" in ")
            renderer.renderName(fragment.getContainingDeclaration(), target, false)
        }
        return Unit
    }

    /**
     * Appends annotations, visibility when it applies, additional modifiers, the keyword, an
     * optional name with type parameters, the value parameters, an optional delegation call and a
     * where clause.
     */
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
                // Its Boolean result is kept as visibilityRendered, which in turn decides whether
                // the keyword is written.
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
        // The containing class serves twice: as the rendered name and as the source of the primary
        // constructor for the delegation call.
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
                // Keeps only the parameters that a delegating call would have to pass: those with
                // no default value that are not vararg.
                val required = primary.getValueParameters().filter {
                    !(it as ValueParam).declaresDefaultValue() && it.varargType == null
                }
                if (!required.isEmpty()) {
                    builder.append(" : ")
                    builder.append(renderer.renderKeyword("this"))
                    // Every parameter maps to an empty string, so only the argument count shows.
                    // Two required parameters give " : this(, )", and one gives " : this()".
                    builder.append(required.joinToString(", ", "(", ")") { "" })
                }
            }
        }
        // Paired with the name branch above: type parameters, and so their where clause, appear
        // only when constructor names are rendered.
        if (options.renderConstructorNames.value as Boolean) {
            renderer.renderWhereClause(constructor.getTypeParameters(), builder)
        }
        return Unit
    }

    /**
     * Shared by renderFunctionDecl and by accessor mode 1, so accessors rendered as functions get
     * exactly this layout.
     */
    fun renderFunction(function: FunctionDecl, builder: StringBuilder) {
        val renderer = this.payload as DeclarationRenderer
        val options = renderer.options
        // Under startFromName everything up to the name is skipped, including "fun", the type
        // parameters and the receiver.
        if (!renderer.startFromName()) {
            // omitModifiers drops annotations, visibility, modality and every modifier, but "fun",
            // type parameters and the receiver are still written.
            if (!(options.omitModifiers.value as Boolean)) {
                renderer.renderContextReceivers(function.getContextReceivers(), builder)
                renderer.renderAnnotations(builder, function, null)
                renderer.renderVisibility(function.getVisibility(), builder)
                // Uses the member-specific modality and override helpers rather than the plain
                // renderModality used for classes.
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
                    // For example, an infix function that overrides another infix function gets no
                    // "infix" unless renderInheritedModifiers is set.
                    val isInfix = function.isInfix()
                        && (function.getOverriddenDescriptors().none { (it as FunctionDecl).isInfix() }
                            || options.renderInheritedModifiers.value as Boolean)
                    // Output order of these flags is fixed: tailrec, suspend, inline, infix,
                    // operator.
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
                // In debug mode two hiding flags appear as inline comment markers, each followed
                // by a space.
                if (renderer.debugMode()) {
                    if (function.isHiddenToOvercomeSignatureClash()) {
                        builder.append("/*isHiddenToOvercomeSignatureClash*/ ")
                    }
                    if (function.isHiddenForResolutionEverywhereBesideSupercalls()) {
                        builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ")
                    }
                }
            }
            // Type parameters come before the receiver, in the shape "fun <T> T.name(...)".
            builder.append(renderer.renderKeyword("fun"))
            builder.append(" ")
            renderer.renderTypeParameters(builder, function.getTypeParameters(), true)
            renderer.renderReceiverType(function, builder)
        }
        renderer.renderName(function, builder, true)
        renderer.renderValueParameters(builder, function.getValueParameters(), function.hasSynthesizedParameterNames())
        renderer.renderReceiverAfterName(function, builder)
        val returnType = function.getReturnType()
        // hideReturnType drops the whole ": Type" part, whatever the other options say.
        if (!(options.hideReturnType.value as Boolean)) {
            // With renderUnitReturnType off, a Unit return type is omitted. A null return type
            // then falls to the else branch and prints ": [NULL]".
            if (!(options.renderUnitReturnType.value as Boolean) && returnType != null) {
                // With renderUnitReturnType off, a Unit return writes nothing and an Int return
                // writes ": Int". With it on, the type is always written.
                if (!TypeChecks.isTypeOf(returnType, BuiltinNames.unit)) {
                    builder.append(": ")
                    builder.append(if (returnType == null) "[NULL]" else renderer.renderType(returnType))
                }
            } else {
                builder.append(": ")
                builder.append(if (returnType == null) "[NULL]" else renderer.renderType(returnType))
            }
        }
        // Written last, after the return type, as in the class and constructor paths.
        renderer.renderWhereClause(function.getTypeParameters(), builder)
    }

    /**
     * label comes from the caller, "getter" or "setter", and is used only by mode 0.
     */
    fun renderAccessor(accessor: AccessorDecl, builder: StringBuilder, label: String) {
        val renderer = this.payload as DeclarationRenderer
        // Ordinal 0 prints the modifiers, then "getter for" or "setter for" and the property.
        // Ordinal 1 renders the accessor like a function, and ordinal 2 prints nothing.
        when ((renderer.options.accessorRenderMode.value as AccessorMode).ordinal) {
            0 -> {
                renderer.renderDeclarationModifiers(accessor, builder)
                // For a getter this appends "getter for ", and the property itself follows through
                // renderValueDecl.
                builder.append(label + " for ")
                DeclarationRenderer.renderValueDecl(renderer, accessor.getCorrespondingProperty(), builder)
            }
            1 -> renderFunction(accessor, builder)
            // Returns without appending anything to the builder.
            2 -> return
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun renderGetter(getterDecl: GetterDecl, sb: Any?): Any? {
        val getter: GetterDecl = getterDecl
        val builder: StringBuilder = sb as StringBuilder
        renderAccessor(getter, builder, "getter")
        return Unit
    }

    override fun renderValueParameter(parameter: ValueParam, sb: Any?): Any? {
        val builder: StringBuilder = sb as StringBuilder
        val r: DeclarationRenderer = this.payload as DeclarationRenderer
        // Both flags are passed as true; how they affect the output is decided by
        // renderValueParameterDecl.
        r.renderValueParameterDecl(parameter, true, builder, true)
        return Unit
    }

    override fun renderProperty(property: PropertyDecl, sb: Any?): Any? {
        val getter: PropertyDecl = property
        val builder: StringBuilder = sb as StringBuilder
        val r: DeclarationRenderer = this.payload as DeclarationRenderer
        r.renderPropertyDecl(getter, builder, true)
        return Unit
    }

    override fun renderName(module: ModuleDecl, sb: Any?): Any? {
        val getter: ModuleDecl = module
        val builder: StringBuilder = sb as StringBuilder
        // The module name is appended directly, without going through the renderer's name
        // rendering.
        builder.append(getter.getName())
        return Unit
    }

    override fun renderSetter(setterDecl: SetterDecl, sb: Any?): Any? {
        val getter: SetterDecl = setterDecl
        val builder: StringBuilder = sb as StringBuilder
        renderAccessor(getter, builder, "setter")
        return Unit
    }

    /**
     * Follows renderPackageFragment, but uses the keyword "package", and its context is the
     * module, written after " in context of ".
     */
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
            // target is the same builder, so the module name follows " in context of ".
            r.renderName(getter.module, target, false)
        }
        return Unit
    }

    /**
     * Appends annotations, declared visibility, modifiers, "typealias", the name and type
     * parameters, then " = " and the rendered underlying type. Unlike the class path, no where
     * clause is written.
     */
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

    /**
     * Only the type parameter's name is written here.
     */
    override fun renderTypeAliasDeclOrSub(typeParameter: TypeParamDecl, sb: Any?): Any? {
        val getter: TypeParamDecl = typeParameter
        val builder: StringBuilder = sb as StringBuilder
        val r: DeclarationRenderer = this.payload as DeclarationRenderer
        r.renderName(getter, builder, true)
        return Unit
    }

    override fun renderReceiver(receiver: ReceiverDecl, sb: Any?): Any? {
        val builder: StringBuilder = sb as StringBuilder
        val r: DeclarationRenderer = this.payload as DeclarationRenderer
        // Uses the same renderValueDecl helper that accessor mode 0 uses for the property.
        DeclarationRenderer.renderValueDecl(r, receiver, builder)
        return Unit
    }

    /**
     * Delegates to renderFunction, so function declarations and accessors in mode 1 render alike.
     */
    override fun renderFunctionDecl(t: FunctionDecl, sb: Any?): Any? {
        val builder: StringBuilder = sb as StringBuilder
        renderFunction(t, builder)
        return Unit
    }
}
