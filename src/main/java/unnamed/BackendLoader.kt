package unnamed

import com.solvirel.api.NASI

/**
 * Builds the native request signer (it loads the signing library) for SolvirelApp, which runs it
 * off the main thread and hands the result to ApiUtils.backend's holder.
 */
class BackendLoader(private val kind: Int, private val reporter: Assertions2) : () -> TemplateProcessor {
    override fun invoke(): TemplateProcessor = NASI(reporter)
}
