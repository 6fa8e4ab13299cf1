package unnamed

/**
 * An experiment the app asks about by its [name]: the groups it knows ([variants]) and the one it
 * takes while the experiments are not loaded or the server's group is none of them ([defaultResult]).
 */
open class ExperimentRequest(
    val name: String,
    val mode: SessionMode,
    val defaultResult: ExperimentResult,
    val variants: List<ExperimentResult>,
)
