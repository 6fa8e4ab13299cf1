package unnamed

/**
 * The outcome of loading one module: ModuleSuccess carries a library documents module,
 * SuccessModule2 a loaded module list.
 */
abstract class ModuleResult
