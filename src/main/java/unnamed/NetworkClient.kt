package unnamed

/**
 * A client that runs [NetworkRequest]s for image loading; [CallFactoryNetworkClient] runs them
 * on an OkHttp call factory.
 */
internal interface NetworkClient
