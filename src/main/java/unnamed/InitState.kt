package unnamed

/**
 * Where the experimentation SDK's start-up stands: not started, starting, ready (flags are read
 * from it) or failed (defaults are used).
 */
enum class InitState {
    Idle,
    Initializing,
    Ready,
    Failed,
}
