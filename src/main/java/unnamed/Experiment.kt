package unnamed

/** A server config (dynamic config) by its [name], with the parameters the app reads from it. */
abstract class Experiment(val name: String) {
    abstract fun parameters(): List<Parameter2>
}
