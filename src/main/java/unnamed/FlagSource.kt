package unnamed

/**
 * Where a flag listed on the experimentation screen comes from: a feature gate, a config
 * parameter or an experiment.
 */
enum class FlagSource {
    Gate,
    Config,
    Experiment,
}
