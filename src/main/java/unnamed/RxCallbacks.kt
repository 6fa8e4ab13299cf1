package unnamed

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

/**
 * The RxJava callbacks SolvirelApp installs, told apart by [kind]: 4 is the global handler of
 * errors no observer could take (RxJavaPlugins); 5 keeps the account states that carry a session
 * (a signed-in user); 6 notes each sign-in; 3 and 7 report a failure of the account-state streams.
 */
class RxCallbacks(private val kind: Int) : Consumer<Any>, Predicate<Any> {
    override fun accept(value: Any) {
        when (kind) {
            4 -> {
                val error = value as Throwable
                val cause = if (error is UndeliverableException && error.cause != null) error.cause else error
                Logger.error("RxJava", "Error with no observer to receive it", cause)
            }
            6 -> Logger.info("SolvirelApp", "User signed in")
            else -> Logger.error("SolvirelApp", "Account state stream failed", value as Throwable)
        }
    }

    override fun test(value: Any): Boolean = value is OptionalValue && value.isPresent()
}
