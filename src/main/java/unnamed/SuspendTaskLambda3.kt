/*
 * Packs many separate two-argument suspend bodies into one continuation class and picks the body
 * by the integer variant fixed at construction. invoke calls create to build a fresh instance with
 * the same captured value and target, then runs invokeSuspend, which switches first on variant and
 * then on label. label records where a body stopped: it is set just before each call that may
 * return the COROUTINE_SUSPENDED marker, so the next resume enters the matching branch. value also
 * holds data that must survive a suspension, or the item passed to invoke. Some bodies build
 * further instances of this class as collectors, as variant 10 does with variant 9 and variant 26
 * with variant 25.
 */
package unnamed

import android.content.Context
import android.net.Uri

import androidx.recyclerview.widget.LinearLayoutManager

import com.solvirel.app.features.DevSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow

/**
 * Raised when invokeSuspend meets a label that the current variant never assigns.
 */
private const val RESUME_ERROR = "call to 'resume' before 'invoke' with coroutine"

/** Several suspend lambdas merged into one class; [variant] selects the body that runs. */
class SuspendTaskLambda3 : ieg, (Any?, Any?) -> Any? {
    /**
     * Fixed at construction and copied into every instance that create builds; any number that
     * create does not list falls to the final branch and becomes 29.
     */
    @JvmField val variant: Int
    /**
     * First captured argument for most variants; for 9, 11, 19, 25, 28 and the final body it is
     * the first argument passed to invoke instead, and several bodies reuse it to keep a local
     * across a suspension, then set it back to null.
     */
    @JvmField var value: Any? = null
    /**
     * Resume point of the state machine, 0 on the first run and raised just before each call that
     * may suspend; variant 24 never suspends and keeps a scroll position here instead.
     */
    @JvmField var label: Int = 0
    /**
     * Second captured argument, or the only one for single-object variants; each body casts it
     * back to the type that create expects.
     */
    @JvmField val target: Any?

    constructor(context: Context, i: Int, startedPage: LinearLayoutManager, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 24
        value = context
        label = i
        target = startedPage
    }

    /**
     * Captures a single object and leaves value null until create copies the invoke argument into
     * it for the variants that read one.
     */
    constructor(target: Any?, completion: Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.target = target
    }

    /**
     * Captures two objects; both are cast back to concrete types in create and invokeSuspend, so a
     * mismatched pair fails with ClassCastException at that point.
     */
    constructor(value: Any?, target: Any?, completion: Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.value = value
        this.target = target
    }

    /**
     * Returns a new instance with the same variant and captured data, so each invoke starts at
     * label 0 with state of its own; obj is the first invoke argument and completion is the
     * caller's continuation.
     */
    override fun create(obj: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val continuation = completion as Continuation<Any?>
        // Each branch repeats the casts its body relies on, so a wrong argument type fails here,
        // before the body starts.
        when (variant) {
            0 -> return SuspendTaskLambda3(value as FollowStateHolder, target as FollowViewModel, continuation, 0)
            1 -> return SuspendTaskLambda3(target as FollowViewModel, continuation, 1)
            2 -> return SuspendTaskLambda3(value as PageViewModel, target as Int?, continuation, 2)
            3 -> return SuspendTaskLambda3(value as ContentLoader, target as ContentRequest, continuation, 3)
            4 -> return SuspendTaskLambda3(value as DocumentViewModel, target as DocumentScreen, continuation, 4)
            5 -> return SuspendTaskLambda3(value as InterestsRepository, target as Array<Interest>, continuation, 5)
            6 -> return SuspendTaskLambda3(value as JavaDataStorage, target as Function1<*, *>, continuation, 6)
            7 -> return SuspendTaskLambda3(value as JavaDataStorage, target as d1d, continuation, 7)
            // 8 (the jump-back history load) moved to ViewModelTask kind 8, which JumpBackDocumentFetchAction builds.
            9 -> {
                // Bodies 9, 11, 19, 25, 28 and the final one read the emitted item from value, so
                // obj is stored on the copy before it runs.
                val task = SuspendTaskLambda3(target as hyg, continuation, 9)
                task.value = obj
                return task
            }
            10 -> return SuspendTaskLambda3(value as upb, target as hyg, continuation, 10)
            11 -> {
                val task = SuspendTaskLambda3(target as DocumentModulesViewModel, continuation, 11)
                task.value = obj
                return task
            }
            12 -> return SuspendTaskLambda3(value as String, target as DocumentModulesViewModel, continuation, 12)
            13 -> return SuspendTaskLambda3(value as CollectionViewModel, target as ArrayList<*>, continuation, 13)
            14 -> return SuspendTaskLambda3(value as TaskCase, target as TaskArgs, continuation, 14)
            15 -> return SuspendTaskLambda3(value as EventCase, target as EventArgs, continuation, 15)
            16 -> return SuspendTaskLambda3(value as LauncherSource, target as ActivityLauncher, continuation, 16)
            17 -> return SuspendTaskLambda3(value as BookPageViewModel, target as VolumeItem, continuation, 17)
            18 -> return SuspendTaskLambda3(value as LibraryEmptyViewModel, target as LibraryFilter, continuation, 18)
            19 -> {
                val task = SuspendTaskLambda3(target as ContributorModulesViewModel, continuation, 19)
                task.value = obj
                return task
            }
            20 -> return SuspendTaskLambda3(value as String, target as ContributorModulesViewModel, continuation, 20)
            21 -> return SuspendTaskLambda3(value as LatestViewModel, target as ArrayList<*>, continuation, 21)
            22 -> return SuspendTaskLambda3(value as PendingResult, target, continuation, 22)
            23 -> return SuspendTaskLambda3(value as UriViewModel, target as Uri, continuation, 23)
            // Passing label back as i keeps the scroll position, because body 24 never changes
            // label.
            24 -> return SuspendTaskLambda3(value as Context, label, target as LinearLayoutManager, continuation)
            25 -> {
                val task = SuspendTaskLambda3(target as BaseScreen, continuation, 25)
                task.value = obj
                return task
            }
            26 -> return SuspendTaskLambda3(target as BaseScreen, continuation, 26)
            27 -> return SuspendTaskLambda3(value as qxf, target as ProgressListener, continuation, 27)
            28 -> {
                val task = SuspendTaskLambda3(target as IndicatorAnimator, continuation, 28)
                task.value = obj
                return task
            }
            else -> {
                // Any variant not matched above lands here and becomes 29; value gets obj, which
                // that body reads as the response.
                val task = SuspendTaskLambda3(target as qwb, continuation, 29)
                task.value = obj
                return task
            }
        }
    }

    /**
     * Every call builds a fresh copy through create and runs it from label 0 with Unit as the
     * result; p2 must be a Continuation, or the cast throws.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            // For 16 and 27 the body only starts its work, and the caller always gets the
            // suspension marker, whatever the body returned.
            16, 27 -> {
                (create(p1, p2 as Continuation<*>) as SuspendTaskLambda3).invokeSuspend(Unit)
                return xt4.COROUTINE_SUSPENDED
            }
            else -> return (create(p1, p2 as Continuation<*>) as SuspendTaskLambda3).invokeSuspend(Unit)
        }
    }

    /**
     * On resume, result carries the outcome of the call that suspended; each inner when on label
     * picks the branch to continue from, and any other label reports RESUME_ERROR and returns
     * null.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (variant) {
            // Passes the holder's followState and a FollowStateCollector bound to the view model
            // to jv4.t, finishing with Unit either directly or after a resume at label 1.
            0 -> {
                val suspended = xt4.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        t3e.K(result)
                        val followState = (value as FollowStateHolder).followState
                        val viewModel = target as FollowViewModel
                        val collector = FollowStateCollector(viewModel, null, 1)
                        label = 1
                        if (jv4.t(followState, collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> t3e.K(result)
                    else -> {
                        Errors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                return Unit
            }
            // Two steps: it first takes a value from the follow state through jv4.C, then runs the
            // toggle use case with a request for that item's id; label 2 only finishes.
            1 -> {
                val suspended = xt4.COROUTINE_SUSPENDED
                val toggleCase: ToggleFollowItemCase
                val first: Any?
                when (label) {
                    0 -> {
                        t3e.K(result)
                        val viewModel = target as FollowViewModel
                        toggleCase = viewModel.caseToToggleFollowItem
                        val followState = (viewModel.stateHolder() as FollowStateHolder).followState
                        // Locals do not survive a suspension, so toggleCase is kept in value and
                        // read back in the label 1 branch.
                        value = toggleCase
                        label = 1
                        first = jv4.C(followState, this)
                        if (first === suspended) {
                            return suspended
                        }
                    }
                    // Resumed with the follow state that jv4.C produced in result.
                    1 -> {
                        toggleCase = value as ToggleFollowItemCase
                        t3e.K(result)
                        first = result
                    }
                    // Resumed after the toggle use case has finished; nothing is left to do.
                    2 -> {
                        t3e.K(result)
                        return Unit
                    }
                    else -> {
                        Errors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                // Reached either straight from label 0 or after a resume at 1; first must be a
                // FollowState, or the cast throws.
                val itemId = (first as FollowState).itemId
                val source = FollowSource.ACCOUNT_PAGE
                val request = ToggleFollowRequest(itemId)
                // value is cleared before the second suspension, because the stored case is no
                // longer read.
                value = null
                label = 2
                if (UseCases.execute(toggleCase, request, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            // Dispatches a PageAction carrying the page number, which may be null, to the view
            // model's action store.
            2 -> {
                val suspended = xt4.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        t3e.K(result)
                        // actionDispatcher.value must already hold an ActionStore when this body
                        // starts, or the cast fails.
                        val dispatcher = (value as PageViewModel).actionDispatcher.value as ActionStore
                        val page = target as Int?
                        val action = PageAction(page)
                        label = 1
                        if (dispatcher.dispatch(action, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> t3e.K(result)
                    else -> {
                        Errors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                return Unit
            }
            // Runs ContentLoader.load with the captured request and finishes with Unit.
            3 -> {
                val suspended = xt4.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        t3e.K(result)
                        val loader = value as ContentLoader
                        val request = target as ContentRequest
                        label = 1
                        if (ContentLoader.load(loader, request, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> t3e.K(result)
                    else -> {
                        Errors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                return Unit
            }
            // Sets the header before anything can suspend, then passes the screen's updates and a
            // collector bound to the view model to jv4.t; a resume at label 1 skips the header.
            4 -> {
                val screen = target as DocumentScreen
                val viewModel = value as DocumentViewModel
                val suspended = xt4.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        t3e.K(result)
                        val headerData = viewModel.headerData
                        val document = screen.document
                        // The header model comes from the document's three labels plus its image.
                        headerData.j(
                            HeaderModels.create(
                                document.primaryLabel,
                                document.secondaryLabel,
                                document.tertiaryLabel,
                                DocumentInfoExt.imageOf(document)
                            )
                        )
                        val updates = screen.updates
                        val collector = DocumentUpdateCollector(viewModel, null, 6)
                        label = 1
                        if (jv4.t(updates, collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> t3e.K(result)
                    else -> {
                        Errors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                return Unit
            }
            // Maps every interest to its Room model, optionally logs the list, then hands a write
            // task for the DAO's database to lqi.P.
            5 -> {
                val suspended = xt4.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        t3e.K(result)
                        val store = (value as InterestsRepository).store
                        val interests = target as Array<Interest>
                        // Sized to the input; an empty array gives an empty list, and the write
                        // task is still started.
                        val roomModels = ArrayList<Any?>(interests.size)
                        for (interest in interests) {
                            roomModels.add(InterestMapper.toRoomModel(interest))
                        }
                        label = 1
                        val roomStore = store as RoomInterestsStore
                        // Logs only when the logRoomQueries developer flag is on, and the message
                        // includes the whole mapped list.
                        if (DevSettings.Features.logRoomQueries.isOn()) {
                            val message = "Saving interests $roomModels"
                            Logger.logDebug("RoomDatabase", message)
                        }
                        val dao = roomStore.dao
                        lqi.P(dao.database, false, true, InterestsWriteTask(dao, roomModels, 5))
                        val outcome: Any = Unit
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> t3e.K(result)
                    else -> {
                        Errors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                return Unit
            }
            // Applies the captured transform to the preference store while guarding against nested
            // edits with the shared editing flag, and returns the resulting preferences cast to
            // f1d.
            6 -> {
                val storage = value as JavaDataStorage
                val editing = storage.editing
                val suspended = xt4.COROUTINE_SUSPENDED
                var edited: Any? = null
                when (label) {
                    0 -> {
                        t3e.K(result)
                        val current = editing.get()
                        val inEdit = true
                        // When editing is already true this is a nested edit: it reports through
                        // Errors.illegalState and returns null without touching the flag.
                        if (current == inEdit) {
                            Errors.illegalState("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
                            return null
                        }
                        // Set before the store call and reset after the final cast and in every
                        // catch, so a failed edit does not leave the flag at true.
                        editing.set(inEdit)
                        try {
                            val dataStore = storage.dataStore
                            val transform = target as Function1<*, *>
                            val editLambda = PreferencesEditLambda(transform, null, 3)
                            label = 1
                            edited = i8i.o(dataStore, editLambda, this)
                            // While this body is suspended the flag stays true, so another edit on
                            // the same storage that runs this check is rejected.
                            if (edited === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            editing.set(false)
                            throw e
                        }
                    }
                    1 -> {
                        try {
                            t3e.K(result)
                            edited = result
                        } catch (e: Throwable) {
                            editing.set(false)
                            throw e
                        }
                    }
                    else -> {
                        Errors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                // The cast is guarded as well, so a result of the wrong type still clears the flag
                // before the exception propagates.
                val preferences = try {
                    edited as f1d?
                } catch (e: Throwable) {
                    editing.set(false)
                    throw e
                }
                editing.set(false)
                return preferences
            }
            // Reads the first preferences value through jv4.F and looks up the captured key,
            // returning -1L when the preferences or the stored entry is null.
            7 -> {
                val suspended = xt4.COROUTINE_SUSPENDED
                val first: Any?
                when (label) {
                    0 -> {
                        t3e.K(result)
                        val data = (value as JavaDataStorage).dataStore.data
                        label = 1
                        first = jv4.F(data, this)
                        if (first === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        t3e.K(result)
                        first = result
                    }
                    else -> {
                        Errors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                val preferences = first as f1d?
                if (preferences != null) {
                    // For example, a key that was never written gives null from b, so the body
                    // returns -1L.
                    val stored = preferences.b(target as d1d)
                    if (stored != null) {
                        return stored
                    }
                }
                return -1L
            }
            // 8: moved to ViewModelTask kind 8.
            9 -> {
                // Handles one interaction: e2d, qi6 or nr8 call state.b with UserInput priority
                // and may suspend; f2d, ri6 or or8 call dismiss; any other value, including null,
                // is ignored.
                val state = target as hyg
                val suspended = xt4.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        t3e.K(result)
                        val interaction = value as r79?
                        if (interaction !is e2d && interaction !is qi6 && interaction !is nr8) {
                            if (interaction is f2d || interaction is ri6 || interaction is or8) {
                                state.dismiss()
                            }
                        } else {
                            val priority = jrb.UserInput
                            label = 1
                            if (state.b(priority, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> t3e.K(result)
                    else -> {
                        Errors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                return Unit
            }
            // Passes the a field of vpb to jv4.t with a variant 9 instance as the collector, so
            // each item goes through the body above against the same state.
            10 -> {
                val suspended = xt4.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        t3e.K(result)
                        val interactions = (value as vpb).a
                        val state = target as hyg
                        // Built with a null completion; its invoke copies it through create with
                        // the caller's continuation for every call and stores the item in value.
                        val collector = SuspendTaskLambda3(state, null, 9)
                        label = 1
                        if (jv4.t(interactions, collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> t3e.K(result)
                    else -> {
                        Errors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                return Unit
            }
            11 -> {
                // value holds the invoke argument here, read as a scope and handed to the
                // ModuleEventsCollector.
                val scope = value as vt4?
                val suspended = xt4.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        t3e.K(result)
                        val viewModel = target as DocumentModulesViewModel
                        val store = viewModel.store
                        val collector = ModuleEventsCollector(viewModel, scope, null, 13)
                        // Cleared before suspending, since the collector already holds the scope.
                        value = null
                        label = 1
                        if (store.collect(collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> t3e.K(result)
                    else -> {
                        Errors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                return Unit
            }
            12 -> {
                // Filters the current page's modules by the query and emits ModulesLoaded to the
                // store's events; a blank query emits an empty list with the page title, or with a
                // null title when there is no page.
                val viewModel = target as DocumentModulesViewModel
                val query = value as String
                val suspended = xt4.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        t3e.K(result)
                        val blank = query.isBlank()
                        val page = viewModel.page
                        var content: ModuleListContent? = null
                        // For example, a query of only spaces counts as blank, so nothing is
                        // searched and an empty list is emitted even when page is null.
                        if (blank) {
                            var title: String? = null
                            if (page != null) {
                                title = page.pageTitle()
                            }
                            content = ModuleListContent(emptyList(), title)
                        } else if (page != null) {
                            val title = page.pageTitle()
                            val items: List<Any?>
                            if (query.isBlank()) {
                                items = emptyList()
                            } else {
                                val matches = ArrayList<Any?>()
                                for (module in page.modules()) {
                                    // Only DocumentModuleItem entries can match; modules of any
                                    // other type are left out of the result.
                                    if (module is DocumentModuleItem) {
                                        val document = module.document
                                        // Matching ignores case and tries the title, then the
                                        // author name, then the summary; the query "sea" matches
                                        // the title "The Sea" without checking the author.
                                        if (!document.title.contains(query, true)) {
                                            val authorName = document.author()?.name
                                            val authorMatches = if (authorName != null) {
                                                authorName.contains(query, true)
                                            } else {
                                                false
                                            }
                                            if (!authorMatches) {
                                                val summary = document.summary()
                                                // If the author name and the summary are both null,
                                                // only the title can match.
                                                if (summary == null || !summary.contains(query, true)) {
                                                    continue
                                                }
                                            }
                                        }
                                        matches.add(module)
                                    }
                                }
                                items = matches
                            }
                            content = ModuleListContent(items, title)
                        }
                        if (content != null) {
                            val events = viewModel.store.events
                            val loaded = ModulesLoaded(content)
                            label = 1
                            if (events.emit(loaded, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> t3e.K(result)
                    else -> {
                        Errors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                return Unit
            }
            // Dispatches a CollectionAction holding the captured list to the collection view
            // model's action store.
            13 -> {
                val suspended = xt4.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        t3e.K(result)
                        val dispatcher = (value as CollectionViewModel).actionDispatcher.value as ActionStore
                        val items = target as ArrayList<*>
                        val action = CollectionAction(items)
                        label = 1
                        if (dispatcher.dispatch(action, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> t3e.K(result)
                    else -> {
                        Errors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                return Unit
            }
            // Runs the captured task use case with its arguments through UseCases.execute.
            14 -> {
                val suspended = xt4.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        t3e.K(result)
                        val taskCase = value as TaskCase
                        val args = target as TaskArgs
                        label = 1
                        if (UseCases.execute(taskCase, args, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> t3e.K(result)
                    else -> {
                        Errors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                return Unit
            }
            // Same shape as 14, for the event use case and its arguments.
            15 -> {
                val suspended = xt4.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        t3e.K(result)
                        val eventCase = value as EventCase
                        val args = target as EventArgs
                        label = 1
                        if (UseCases.execute(eventCase, args, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> t3e.K(result)
                    else -> {
                        Errors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                return Unit
            }
            // Starts LaunchCollector.collect and returns the suspension marker at once, whatever
            // collect returned; a resume at label 1 goes to Unreachable.fail, so this body never
            // completes normally.
            16 -> {
                val suspended = xt4.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        t3e.K(result)
                        val source = value as LauncherSource
                        val launcher = target as ActivityLauncher
                        label = 1
                        LaunchCollector.collect(source, launcher, this)
                        return suspended
                    }
                    1 -> {
                        t3e.K(result)
                        Unreachable.fail()
                    }
                    else -> Errors.illegalState(RESUME_ERROR)
                }
                return null
            }
            // Builds an OpenEpubRequest from the volume's document id and position and runs the
            // navigate-to-reader use case.
            17 -> {
                val suspended = xt4.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        t3e.K(result)
                        val navigate = (value as BookPageViewModel).caseToNavigateToEpubReader
                        val volume = target as VolumeItem
                        val documentId = volume.documentId
                        val position = volume.position
                        val referrer = Referrer.REFERRER_BOOKPAGE_VOLUMES
                        val request = OpenEpubRequest(documentId, position)
                        label = 1
                        if (UseCases.execute(navigate, request, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> t3e.K(result)
                    else -> {
                        Errors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                return Unit
            }
            18 -> {
                val suspended = xt4.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        t3e.K(result)
                        val navigate = (value as LibraryEmptyViewModel).caseToNavigateToHome
                        // Maps by enum order: 0 EVERYTHING, 1 BOOKS, 2 AUDIOBOOKS, 3 DOCUMENTS, 4
                        // PODCASTS; any later ordinal gives null, which is still sent, and
                        // reordering LibraryFilter changes this mapping.
                        val contentType = when ((target as LibraryFilter).ordinal) {
                            0 -> ContentType.EVERYTHING
                            1 -> ContentType.BOOKS
                            2 -> ContentType.AUDIOBOOKS
                            3 -> ContentType.DOCUMENTS
                            4 -> ContentType.PODCASTS
                            else -> null
                        }
                        val source = NavigationSource.LIBRARY_EMPTY_STATE
                        val request = NavigateHomeRequest(contentType, source)
                        label = 1
                        if (UseCases.execute(navigate, request, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> t3e.K(result)
                    else -> {
                        Errors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                return Unit
            }
            19 -> {
                // Same as 11 for contributor pages; the collector is built with 14 instead of 13.
                val scope = value as vt4?
                val suspended = xt4.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        t3e.K(result)
                        val viewModel = target as ContributorModulesViewModel
                        val store = viewModel.store
                        val collector = ModuleEventsCollector(viewModel, scope, null, 14)
                        value = null
                        label = 1
                        if (store.collect(collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> t3e.K(result)
                    else -> {
                        Errors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                return Unit
            }
            20 -> {
                // Same flow as 12, but a module matches when a single contributor, or any entry in
                // a contributor list, has the query in its name or details, ignoring case.
                val viewModel = target as ContributorModulesViewModel
                val query = value as String
                val suspended = xt4.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        t3e.K(result)
                        val blank = query.isBlank()
                        val page = viewModel.page
                        var content: ModuleListContent? = null
                        if (blank) {
                            var title: String? = null
                            if (page != null) {
                                title = page.pageTitle()
                            }
                            content = ModuleListContent(emptyList(), title)
                        } else if (page != null) {
                            val title = page.pageTitle()
                            val items: List<Any?>
                            if (query.isBlank()) {
                                items = emptyList()
                            } else {
                                val matches = ArrayList<Any?>()
                                for (module in page.modules()) {
                                    var matched = false
                                    if (module is ContributorModuleItem) {
                                        val contributor = module.contributor
                                        if (contributor.name().contains(query, true) || contributor.details().contains(query, true)) {
                                            matched = true
                                        }
                                    }
                                    // Checked only when the single-contributor test did not match;
                                    // the cast expects every entry to be ContributorData.
                                    if (!matched && module is ContributorsModuleItem) {
                                        val contributors = module.contributors as List<ContributorData>
                                        matched = contributors.any {
                                            it.name().contains(query, true) || it.details().contains(query, true)
                                        }
                                    }
                                    // For example, "ann" keeps a list module holding "Joanna" even
                                    // if all its other entries fail the test.
                                    if (matched) {
                                        matches.add(module)
                                    }
                                }
                                items = matches
                            }
                            content = ModuleListContent(items, title)
                        }
                        if (content != null) {
                            val events = viewModel.store.events
                            val loaded = ModulesLoaded(content)
                            label = 1
                            if (events.emit(loaded, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> t3e.K(result)
                    else -> {
                        Errors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                return Unit
            }
            // Sends the captured list to the navigate-to-latest use case.
            21 -> {
                val suspended = xt4.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        t3e.K(result)
                        val navigate = (value as LatestViewModel).caseToNavigateToLatest
                        val items = target as ArrayList<*>
                        val request = NavigateLatestRequest(items)
                        label = 1
                        if (UseCases.execute(navigate, request, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> t3e.K(result)
                    else -> {
                        Errors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                return Unit
            }
            22 -> {
                // Waits for the pending signal through awaitReady, then delivers target to it.
                val pending = value as PendingResult
                val suspended = xt4.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        t3e.K(result)
                        val signal = pending.signal
                        label = 1
                        if (signal.awaitReady(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> t3e.K(result)
                    else -> {
                        Errors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                // Reached after the label 0 and label 1 branches alike; the illegal-label path
                // returns before it.
                pending.signal.deliver(target)
                return Unit
            }
            // Forwards the captured Uri to the view model's handler.
            23 -> {
                val suspended = xt4.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        t3e.K(result)
                        val handler = (value as UriViewModel).handler
                        val uri = target as Uri
                        label = 1
                        if (handler.handle(uri, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> t3e.K(result)
                    else -> {
                        Errors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                return Unit
            }
            // Runs once without suspending and targets the item after the stored position: a
            // position of 3 scrolls to 4.
            24 -> {
                t3e.K(result)
                val context = value as Context
                val scroller = OffsetSmoothScroller(context, 1)
                // Here label carries the position handed to the constructor
                scroller.setTargetPosition(label + 1)
                (target as LinearLayoutManager).startSmoothScroll(scroller)
                return Unit
            }
            25 -> {
                // ModulesLoaded shows the content, sets the title and marks LOADED or EMPTY;
                // ModulesLoading and ModulesRefreshing change nothing; ModulesFailed maps its
                // reason to an error state; any other event, null included, throws
                // UnexpectedStateException.
                val viewModel = target as BaseScreen
                val loadState = viewModel.loadState
                val event = value as ModuleEvent?
                val suspended = xt4.COROUTINE_SUSPENDED
                var failure: Exception? = null
                when (label) {
                    0 -> {
                        t3e.K(result)
                        try {
                            if (event is ModulesLoaded) {
                                viewModel.showContent(event.content)
                                viewModel.toolbarTitle().update(event.content.title())
                                val page = viewModel.currentPage()
                                val modules = page?.modules()
                                // EMPTY covers both a null page and a page with no modules: a page
                                // with 0 modules gives EMPTY even though its content was just
                                // shown.
                                loadState.j(if (modules != null && !modules.isEmpty()) ScreenLoadState.LOADED else ScreenLoadState.EMPTY)
                            } else if (event !is ModulesLoading && event !is ModulesRefreshing) {
                                if (event !is ModulesFailed) {
                                    throw UnexpectedStateException(0)
                                }
                                // Reason ordinal 0 gives CONNECTION_ERROR, 1 and 2 give
                                // OTHER_ERROR, 3 first logs that modules are not connected and
                                // then gives OTHER_ERROR, and any later ordinal throws.
                                val state = when (event.reason.ordinal) {
                                    0 -> ScreenLoadState.CONNECTION_ERROR
                                    1, 2 -> ScreenLoadState.OTHER_ERROR
                                    3 -> {
                                        (viewModel.logger as Logger)
                                            .error(null, "ModuleListViewModel",
                                                "Modules are not connected together properly")
                                        ScreenLoadState.OTHER_ERROR
                                    }
                                    else -> throw UnexpectedStateException(0)
                                }
                                loadState.j(state)
                            }
                            // The tracker runs after every handled event, including loading,
                            // refreshing and failed ones.
                            val tracker = viewModel.tracker()
                            value = null
                            label = 1
                            if (tracker.track(this) === suspended) {
                                return suspended
                            }
                        } catch (e: Exception) {
                            // Any Exception from the steps above, the UnexpectedStateException
                            // included, is caught here, so the screen falls back to OTHER_ERROR
                            // and the failure is logged instead of propagating.
                            failure = e
                        }
                    }
                    1 -> {
                        try {
                            t3e.K(result)
                        } catch (e: Exception) {
                            failure = e
                        }
                    }
                    else -> {
                        Errors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                // Runs after both the direct path and a resume; failure is set only by the two
                // catches.
                if (failure != null) {
                    loadState.j(ScreenLoadState.OTHER_ERROR)
                    viewModel.logger
                    Logger.log("ModuleListViewModel", 2, "Cannot display this list", failure)
                }
                return Unit
            }
            26 -> {
                // Reads whether the DisplayModuleTypes developer feature is enabled, stores that
                // in showTypes, then collects the module store with a variant 25 instance so every
                // event updates the screen.
                val viewModel = target as BaseScreen
                val suspended = xt4.COROUTINE_SUSPENDED
                val showTypes: wpb
                val featureResult: Any?
                when (label) {
                    0 -> {
                        t3e.K(result)
                        showTypes = viewModel.showModuleTypes
                        val viewFeature = viewModel.caseToViewDevFeature
                        val feature = DevFeature.DisplayModuleTypes
                        val request = ViewDevFeatureRequest(feature)
                        // showTypes is kept in value across the first suspension and read back at
                        // label 1.
                        value = showTypes
                        label = 1
                        featureResult = UseCases.execute(viewFeature, request, this)
                        if (featureResult === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        showTypes = value as wpb
                        t3e.K(result)
                        featureResult = result
                    }
                    2 -> {
                        t3e.K(result)
                        return Unit
                    }
                    else -> {
                        Errors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                // Any result that is not a DevFeatureState, null included, sets false.
                val featureState = featureResult as? DevFeatureState
                showTypes.j(if (featureState != null) featureState.enabled else false)
                // Cleared before the collect call; a later resume at label 2 only returns Unit.
                value = null
                label = 2
                val collected: Any? = viewModel.moduleStore().collect(SuspendTaskLambda3(viewModel, null, 25), this)
                if (collected === suspended) {
                    return suspended
                }
                return Unit
            }
            27 -> {
                // Collects the qxf flow with a FlowSinkLambda that feeds the progress listener;
                // reaching the end calls Unreachable.fail, so this collect is never expected to
                // finish.
                val suspended = xt4.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        t3e.K(result)
                        val flow: Flow<*> = value as qxf
                        val listener = target as ProgressListener
                        val collector = FlowSinkLambda(14, listener)
                        label = 1
                        if (flow.collect(collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> t3e.K(result)
                    else -> {
                        Errors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                Unreachable.fail()
                return null
            }
            28 -> {
                // Takes each IndicatorRequest through ao1.J and animates it while the scope stays
                // active; label 1 resumes with a received request, label 2 after an animation, and
                // animator.current becomes null when the loop ends or throws.
                val animator = target as IndicatorAnimator
                val suspended = xt4.COROUTINE_SUSPENDED
                val scope: vt4
                var received: Any? = null
                // When false, received already holds a request from a label 1 resume, so the loop
                // animates it before fetching another.
                var awaitingNext = true
                if (label == 0) {
                    t3e.K(result)
                    scope = value as vt4
                } else if (label == 1 || label == 2) {
                    // The scope comes back from value, because every suspension below saves it
                    // there before setting the label.
                    scope = value as vt4
                    try {
                        t3e.K(result)
                    } catch (e: Throwable) {
                        animator.current = null
                        throw e
                    }
                    if (label == 1) {
                        received = result
                        awaitingNext = false
                    }
                } else {
                    Errors.illegalState(RESUME_ERROR)
                    return null
                }
                try {
                    // Animate each queued request while the scope stays active
                    while (true) {
                        if (awaitingNext) {
                            // Checked before each fetch, so cancelling the scope stops the loop
                            // between requests rather than during an animation.
                            if (!AppUtils.isActive(scope.coroutineContext)) {
                                break
                            }
                            val requests = animator.requests
                            value = scope
                            label = 1
                            received = ao1.J(requests, this)
                            if (received === suspended) {
                                return suspended
                            }
                        }
                        val request = received as IndicatorRequest
                        // Radius and stroke are converted through the density's d0 from 6.0f and
                        // 1.0f again for every request.
                        val radius = (animator.density as wr5).d0(6.0f)
                        val stroke = (animator.density as wr5).d0(1.0f)
                        val animatable = animator.animatable as dqe
                        value = scope
                        label = 2
                        if (IndicatorAnimator.animate(animator, animatable, request, radius, stroke, this) === suspended) {
                            return suspended
                        }
                        awaitingNext = true
                    }
                } catch (e: Throwable) {
                    animator.current = null
                    throw e
                }
                animator.current = null
                return Unit
            }
            else -> {
                // Turns a response into an image result: it reads the body through qwb.c, then
                // builds qrf from that source, a mime type from qwb.f and NETWORK as the data
                // source.
                val fetcher = target as qwb
                val suspended = xt4.COROUTINE_SUSPENDED
                val response: mxb
                val source: Any?
                when (label) {
                    0 -> {
                        t3e.K(result)
                        response = value as mxb
                        val body = response.e
                        // A null body reports "body == null" and returns null before anything can
                        // suspend.
                        if (body == null) {
                            Errors.illegalState("body == null")
                            return null
                        }
                        // The response is saved in value, so its d field is still available for
                        // the mime type after a resume.
                        value = response
                        label = 1
                        source = qwb.c(fetcher, body, this)
                        if (source === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        response = value as mxb
                        t3e.K(result)
                        source = result
                    }
                    else -> {
                        Errors.illegalState(RESUME_ERROR)
                        return null
                    }
                }
                val imageSource = source as yy8
                val mimeType = qwb.f(fetcher.a, response.d.a())
                val dataSource = wd5.NETWORK
                return qrf(imageSource, mimeType, dataSource)
            }
        }
    }
}
