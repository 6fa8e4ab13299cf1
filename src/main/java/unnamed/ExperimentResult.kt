package unnamed

/** A group of an experiment, by the group name the server gives it. */
open class ExperimentResult(val groupName: String)
