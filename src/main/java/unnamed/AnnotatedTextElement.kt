/*
 * Carries the settings for an annotated-text node. create() builds a fresh TextFieldOwner from all
 * eleven constructor properties. update() copies only the properties that differ onto an existing
 * owner and sorts each difference into a text, layout, callback or draw change. It refreshes the
 * owner's paragraphCache when any of the first three changed, and it triggers refresh, remeasure
 * or redraw only while the owner is attached. equals compares callbacks by identity, so a new
 * lambda instance makes two elements unequal.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString

class AnnotatedTextElement(
    val text: AnnotatedString,
    val textStyle: TextStyling,
    val resolver: TypefaceResolver,
    val onTextLayout: Function1<*, *>?,
    val overflow: Int,
    val softWrap: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val placeholders: List<*>?,
    val onClick: Function1<*, *>?,
    val onLongClick: Function1<*, *>?
) : NodeElement() {
    override fun create(): TextFieldOwner {
        val node = TextFieldOwner()
        node.text = text
        node.textStyle = textStyle
        node.resolver = resolver
        node.onTextLayout = onTextLayout
        node.overflow = overflow
        node.softWrap = softWrap
        node.maxLines = maxLines
        node.minLines = minLines
        node.placeholders = placeholders
        node.onClick = onClick
        node.onLongClick = onLongClick
        return node
    }

    /**
     * Returns false for any other type. All other properties are compared with ==, while the three
     * callbacks must be the very same instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AnnotatedTextElement) {
            return false
        }
        return text == other.text && textStyle == other.textStyle && placeholders == other.placeholders &&
                resolver == other.resolver && onTextLayout === other.onTextLayout &&
                onLongClick === other.onLongClick && overflow == other.overflow && softWrap == other.softWrap &&
                maxLines == other.maxLines && minLines == other.minLines && onClick === other.onClick
    }

    override fun update(node: ElementNode) {
        val owner = node as TextFieldOwner
        val previousStyle = owner.textStyle
        var callbacksChanged = false
        val style = this.textStyle
        // A style that is the same instance is never a draw change. Otherwise only the span
        // styles' draw attributes are compared, so a difference that affects layout alone leaves
        // drawChanged false.
        val drawChanged = if (style !== previousStyle) {
            !style.spanStyle.hasSameDrawAs(previousStyle.spanStyle)
        } else {
            false
        }
        val sameText = owner.text.text == this.text.text
        val sameSpans = owner.text.d == this.text.d
        // textChanged is true when either the plain string or the second compared field of the
        // annotated string differs. In both cases the whole AnnotatedString is replaced.
        val textChanged = !(sameText && sameSpans)
        if (textChanged) {
            owner.text = this.text
        }
        // The cached layout is dropped only when the plain string itself changed, not when only
        // the other compared field did.
        if (!sameText) {
            owner.cachedLayout = null
        }
        // This compares against the owner's old style before the next line overwrites it. Swapping
        // the two lines would always report no layout change from the style.
        var layoutChanged = !owner.textStyle.hasSameLayoutAs(style)
        owner.textStyle = style
        if (owner.placeholders != this.placeholders) {
            owner.placeholders = this.placeholders
            layoutChanged = true
        }
        if (owner.minLines != this.minLines) {
            owner.minLines = this.minLines
            layoutChanged = true
        }
        if (owner.maxLines != this.maxLines) {
            owner.maxLines = this.maxLines
            layoutChanged = true
        }
        if (owner.softWrap != this.softWrap) {
            owner.softWrap = this.softWrap
            layoutChanged = true
        }
        if (owner.resolver != this.resolver) {
            owner.resolver = this.resolver
            layoutChanged = true
        }
        if (owner.overflow != this.overflow) {
            owner.overflow = this.overflow
            layoutChanged = true
        }
        // Callbacks are compared by reference, matching equals. A change here is not a layout
        // change, but it still pushes every value into paragraphCache below.
        if (owner.onTextLayout !== this.onTextLayout) {
            owner.onTextLayout = this.onTextLayout
            callbacksChanged = true
        }
        if (owner.onClick !== this.onClick) {
            owner.onClick = this.onClick
            callbacksChanged = true
        }
        if (owner.onLongClick !== this.onLongClick) {
            owner.onLongClick = this.onLongClick
            callbacksChanged = true
        }
        if (textChanged || layoutChanged || callbacksChanged) {
            val stringFormatter = owner.paragraphCache
            val annotatedString = owner.text
            val textStyle2 = owner.textStyle
            val resolver2 = owner.resolver
            val overflow2 = owner.overflow
            val softWrap2 = owner.softWrap
            val maxLines2 = owner.maxLines
            val minLines2 = owner.minLines
            val list = owner.placeholders
            stringFormatter.text = annotatedString
            // This is evaluated before style is reassigned, so it compares against the cache's
            // previous style.
            val sameLayout = textStyle2.hasSameLayoutAs(stringFormatter.style)
            stringFormatter.style = textStyle2
            if (!sameLayout) {
                // A style change that affects layout shifts dirtyFlags once more before the
                // unconditional shift below. Starting from 1, this gives 4, then 16 or 2 = 18,
                // against 6 without it.
                stringFormatter.dirtyFlags = stringFormatter.dirtyFlags shl 2
                stringFormatter.paragraph = null
                stringFormatter.intrinsicCache = null
                stringFormatter.lastWidth = -1
                stringFormatter.lastHeight = -1
            }
            stringFormatter.resolver = resolver2
            stringFormatter.overflow = overflow2
            stringFormatter.softWrap = softWrap2
            stringFormatter.maxLines = maxLines2
            stringFormatter.minLines = minLines2
            stringFormatter.placeholders = list
            stringFormatter.dirtyFlags = (stringFormatter.dirtyFlags shl 2) or 2L
            stringFormatter.paragraph = null
            stringFormatter.intrinsicCache = null
            stringFormatter.lastWidth = -1
            stringFormatter.lastHeight = -1
        }
        // Detached owners only store the new values, and no invalidation call is made for them.
        if (owner.attached) {
            // && binds tighter than ||, so any text change refreshes. A draw-only change refreshes
            // only when pendingLayout is non-null.
            if (textChanged || drawChanged && owner.pendingLayout != null) {
                NodeRefresh.refresh(owner)
            }
            if (textChanged || layoutChanged || callbacksChanged) {
                PasswordStrength.remeasure(owner)
                ComposeDirtier.markDirty(owner)
            }
            if (drawChanged) {
                ComposeDirtier.markDirty(owner)
            }
        }
    }

    /**
     * Folds in every field that equals compares, multiplying the running value by 31 between
     * steps. Absent callbacks and absent placeholders contribute 0.
     */
    override fun hashCode(): Int {
        var result = text.hashCode() * 31
        result = StyleHash.mix(textStyle, result, 31)
        result = (resolver.hashCode() + result) * 31
        result = (result + (onTextLayout?.hashCode() ?: 0)) * 31
        result = ((HashUtils.mixBoolean(StringUtils5.mixInt(overflow, result, 31), 31, softWrap) + maxLines) * 31 + minLines) * 31
        result = (result + (placeholders?.hashCode() ?: 0)) * 31
        // 29791 == 31 * 31 * 31
        result = (result + (onClick?.hashCode() ?: 0)) * 29791
        return result + (onLongClick?.hashCode() ?: 0)
    }
}
