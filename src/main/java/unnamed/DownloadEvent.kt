package unnamed

/**
 * The outcome of loading a module list, as a screen's events flow carries it: ModuleListSuccess
 * (the page of modules loaded) or Failure3 (the error it failed with). Only the type is read; the
 * subclasses carry the values.
 */
abstract class DownloadEvent
