package unnamed

import com.solvirel.api.ApiClient

/**
 * The email address update sent again without waiting for it (as TaskCallback does after a failed
 * users/update_email): the request goes out in the background and its answer is not read.
 */
class UpdateUserEmailAsTransaction {
    fun awaitInvoke(email: String) {
        ApiClient.post(UpdateUserEmail.request(email)).enqueue()
    }
}
