package unnamed


/**
 * Library twin, left out of the build: androidx.compose.foundation.gestures pointer-input lambdas (tap action, horizontal drag callback).
 * Moved word for word out of the merged switch class LambdaDispatcher3 (kinds 22, 23); no app file constructs these kinds.
 */
class DragGestureDetectorKt(val kind: Int, val target: Any?) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? = when (kind) {
        22 -> {
            val action = target as ClickAction
            input as PointerChange?
            action.invoke()
            Unit
        }
        23 -> {
            val callback = target as DragCallback
            val change = input as PointerChange
            // the upper 32 bits of the packed delta hold the horizontal component
            callback.invoke(change, Float.fromBits((PointerMath.positionDelta(change, false) shr 32).toInt()))
            // The change is consumed only after the callback has seen it.
            change.consume()
            Unit
        }
        // The other kinds stay in LambdaDispatcher3.
        else -> null
    }
}
