package unnamed

/**
 * The app's holder of the account repository and the audio player controller that the book-page
 * opening flow reads (of the shapes found under this name, the one whose readers
 * read the most members: ReferrerFetchCoroutine reads accountRepository and audioPlayerController,
 * and the fetchBookPage/load frames LoadBookPageContinuation/SuspendLoadContinuation belong to the
 * same flow, added with it).
 *
 * ConfigHolder4, ReaderMenuViewModel, ListItemViewModel, ThrottledViewModel and ReaderViewModel2
 * hold one (built by AppComponent) and read nothing of it.
 *
 * Other shapes under the same name are not this class: Firebase's component container
 * (com.google.firebase.components.ComponentContainer: DispatchingHandler, TypedDispatcher, Logs),
 * Updater's lazily created future (fetchLatest) and Tink's proto key serialization
 * (XChaCha20Poly1305ProtoSerialization).
 */
class DependencyContainer(
    val accountRepository: AccountRepository,
    val audioPlayerController: AudioPlayerController,
)
