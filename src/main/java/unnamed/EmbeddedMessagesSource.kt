package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The embedded messages (the in-app messaging service's placement messages, as the placements show
 * them: [Announcement2] and other [GeneralUtils]) received for the account, all placements together;
 * a message's placement is its getDurationMillis() (Announcement2 answers placementId). Empty until
 * messages arrive. AccountRepository.embeddedMessagesSource; CaseToObserveEmbeddedMessages
 * (ViewCaseHandler 0) follows it.
 */
object EmbeddedMessagesSource {
    val messages = MutableStateFlow<List<GeneralUtils>>(emptyList())
}

/** The embedded messages received for the account (CaseToObserveEmbeddedMessages). */
val AccountRepository.embeddedMessagesSource: EmbeddedMessagesSource
    get() = EmbeddedMessagesSource
