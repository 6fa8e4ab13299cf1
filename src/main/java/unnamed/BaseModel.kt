package unnamed

/**
 * Base of the models that the API's JSON answers are parsed into (Gson fills the subclasses'
 * fields). It holds no state of its own; the Int constructor is the form the subclasses call, and
 * its value is not kept.
 */
abstract class BaseModel() {
    constructor(@Suppress("UNUSED_PARAMETER") flags: Int) : this()
}
