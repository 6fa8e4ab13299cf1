package unnamed

import com.solvirel.api.FailureInfo

/**
 * The failed counterpart of SuccessModule: a module page (ViewLoader's views) that could not be
 * loaded, with the API failure behind it when the call reported one (null for other exceptions).
 */
data class ModuleLoadFailure(val error: FailureInfo?)

/** The failure state for an exception caught while loading a module page. */
fun Throwable.asFailure(): ModuleLoadFailure = ModuleLoadFailure((this as? ApiException)?.error)

/** The failure state for the failure an API call reported. */
fun failureOf(error: FailureInfo?): ModuleLoadFailure = ModuleLoadFailure(error)
