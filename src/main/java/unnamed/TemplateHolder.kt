package unnamed

import java.util.TreeMap

/**
 * Stands in for the request signer while it is still being built off the main thread. [template]
 * is set once the native signer is ready; until then, callers wait for the signer library to load
 * (ApiUtils.initLatch) and for the signer to be handed over.
 */
class TemplateHolder : TemplateProcessor {
    @JvmField
    @Volatile
    var template: TemplateProcessor? = null

    private fun signer(): TemplateProcessor {
        ApiUtils.initLatch.await()
        while (true) {
            template?.let { return it }
            java.lang.Thread.`yield`()
        }
    }

    override fun escape(str: String): String = signer().escape(str)

    override fun fillTemplate(str: String, treeMap: TreeMap<*, *>): String = signer().fillTemplate(str, treeMap)
}
