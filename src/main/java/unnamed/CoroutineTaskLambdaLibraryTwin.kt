package unnamed

/**
 * Library twin, left out of the build: the case of the merged suspend-task class
 * CoroutineTaskLambda that only library code builds, moved word for word - case 20, the Compose
 * (Material tab row) indicator animation that PairedMeasurePolicy launches on an Animatable
 * (ProgressAnimation, itself a copy of Compose's Animatable). No app file constructs it.
 */
class CoroutineTaskLambdaLibraryTwin(
    private val caseIndex: Int,
    var target: Any? = null,
    var number: Int = 0,
    var itemId: Int = 0,
    var owner: Any? = null,
) {
    constructor(target: Any?, itemId: Int, owner: Any?, completion: kotlin.coroutines.Continuation<*>?, caseIndex: Int) :
        this(caseIndex, target = target, itemId = itemId, owner = owner)

    suspend fun runCase(receiver: Any? = null): Any? = when (caseIndex) {
        20 -> animateProgress(
            animation = target as ProgressAnimation,
            docId = itemId,
            propertyProvider = owner as PropertyProvider,
        )
        else -> Unit
    }

    private suspend fun animateProgress(animation: ProgressAnimation, docId: Int, propertyProvider: PropertyProvider) {
        animation.animate(docId, propertyProvider.properties)
    }
}
