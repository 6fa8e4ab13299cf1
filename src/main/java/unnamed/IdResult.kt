package unnamed

/**
 * What the subscription plan list was opened for (AccountRepository.pendingDescriptor, read once by
 * AudioPlayerSink case 26); [DocumentSelection2] is the one for a document ("ForDocument").
 */
abstract class IdResult
