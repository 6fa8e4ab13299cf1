package unnamed

/** A parameter [name] of the config [experiment]; [key] names it across configs. */
sealed class Parameter2(val experiment: Experiment, val name: String) {
    fun key(): String = "${experiment.name}.$name"
}

class BooleanParameter(experiment: Experiment, name: String, val defaultValue: Boolean) : Parameter2(experiment, name)

class IntParameter(experiment: Experiment, name: String, val defaultValue: Int) : Parameter2(experiment, name)
