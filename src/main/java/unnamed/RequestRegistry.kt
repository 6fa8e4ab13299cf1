package unnamed

/** The app-wide registry API requests are tracked in; one instance is shared through [ApiUtils]. */
class RequestRegistry
