package unnamed

/** The running application, as registered in [HostRegistry]. */
interface AppHost
