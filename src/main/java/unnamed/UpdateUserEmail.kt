package unnamed

import com.solvirel.api.ApiClient

/**
 * Gives the signed-in account the email address it lacks (users/update_email, as
 * EmailPromptDialogFragment posts it). The server's error status (ApiStatus.ERROR_STATUS) comes
 * back as a [Result.Failure] with its message; any other failure is a [Result.GenericFailure].
 */
class UpdateUserEmail {

    sealed class Result {
        object Success : Result()
        class Failure(val cause: String?) : Result()
        object GenericFailure : Result()
    }

    /** Posts [email] and waits for the answer (blocking: the caller runs it off the main thread). */
    fun awaitInvoke(email: String): Result {
        val failure = ApiClient.post(request(email)).execute().failure ?: return Result.Success
        val status = failure.data
        return if (status != null && status.code == ApiStatus.ERROR_STATUS) Result.Failure(status.message) else Result.GenericFailure
    }

    companion object {
        /** The request EmailPromptDialogFragment posts: users/update_email with the address as "email". */
        fun request(email: String) = ApiRequest3("users/update_email", Void::class.java, false).apply { addParam(email, "email") }
    }
}
