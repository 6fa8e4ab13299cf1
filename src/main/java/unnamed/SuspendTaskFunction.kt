/*
 * Holds the bodies of fifteen three-argument suspend lambdas that combine two inputs into one
 * result, with the branch chosen by a label fixed per instance. Calling invoke treats the third
 * argument as the continuation and builds a fresh instance with the same label. It stores the
 * first two arguments in param0 and param1 of that instance and runs its invokeSuspend once with
 * Unit. The chosen branch casts those fields and returns the combined value. Labels 2, 6 and 12
 * also carry captured values: label 2 ignores both invoke arguments and reuses its own fields,
 * while labels 6 and 12 keep the captured param1 and take only the second argument.
 */
package unnamed

import com.solvirel.external.epubviewer.EpubViewerStatus

// Shared body for several three-argument suspend lambdas; [label] selects the one to run.
class SuspendTaskFunction : SuspendLambdaBase, Function3<Any?, Any?, Any?, Any?> {

    /**
     * Chooses the branch in both invoke and invokeSuspend; invoke maps any label outside 0 to 13
     * to 14, which invokeSuspend handles in its else branch.
     */
    @JvmField
    val label: Int

    /**
     * The two inputs that invokeSuspend reads; they are vars because invoke fills them on the new
     * instance after construction.
     */
    @JvmField
    var param1: Any? = null

    @JvmField
    var param0: Any? = null

    /**
     * Captures the sink and document for label 2, the only branch that acts on values set at
     * construction rather than on invoke arguments.
     */
    constructor(
        sink: AudioPlayerSink?,
        document: FullMetadataDocument?,
        completion: CoroutineContinuation?
    ) : super(3, completion) {
        this.label = 2
        this.param0 = sink
        this.param1 = document
    }

    constructor(
        arity: Int,
        label: Int,
        completion: CoroutineContinuation?
    ) : super(arity, completion) {
        this.label = label
    }

    /**
     * Used by labels 6 and 12 to carry a captured param1 into each new instance.
     */
    constructor(
        param1: Any?,
        completion: CoroutineContinuation?,
        label: Int
    ) : super(3, completion) {
        this.label = label
        this.param1 = param1
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {

        // The continuation is passed on to the new instance; invoke never runs invokeSuspend on
        // this instance itself.
        val completion =
            p3 as CoroutineContinuation?

        return when (label) {

            0 -> SuspendTaskFunction(3, 0, completion)
                .also {
                    it.param0 = p1
                    it.param1 = p2
                }
                .invokeSuspend(Unit)

            1 -> SuspendTaskFunction(3, 1, completion)
                .also {
                    it.param0 = p1
                    it.param1 = p2
                }
                .invokeSuspend(Unit)

            // Both invoke arguments are ignored; the captured sink and document are copied to the
            // new instance.
            2 -> SuspendTaskFunction(
                param0 as AudioPlayerSink?,
                param1 as FullMetadataDocument?,
                completion
            ).invokeSuspend(Unit)

            3 -> SuspendTaskFunction(3, 3, completion)
                .also {
                    it.param0 = p1
                    it.param1 = p2
                }
                .invokeSuspend(Unit)

            4 -> SuspendTaskFunction(3, 4, completion)
                .also {
                    it.param0 = p1
                    it.param1 = p2
                }
                .invokeSuspend(Unit)

            5 -> SuspendTaskFunction(3, 5, completion)
                .also {
                    it.param0 = p1
                    it.param1 = p2
                }
                .invokeSuspend(Unit)

            // The first argument is dropped and the second becomes param0, which branch 6 reads as
            // a Throwable.
            6 -> SuspendTaskFunction(param1, completion, 6)
                .also {
                    it.param0 = p2
                }
                .invokeSuspend(Unit)

            7 -> SuspendTaskFunction(3, 7, completion)
                .also {
                    it.param0 = p1
                    it.param1 = p2
                }
                .invokeSuspend(Unit)

            8 -> SuspendTaskFunction(3, 8, completion)
                .also {
                    it.param0 = p1
                    it.param1 = p2
                }
                .invokeSuspend(Unit)

            9 -> SuspendTaskFunction(3, 9, completion)
                .also {
                    it.param0 = p1
                    it.param1 = p2
                }
                .invokeSuspend(Unit)

            10 -> SuspendTaskFunction(3, 10, completion)
                .also {
                    it.param0 = p1
                    it.param1 = p2
                }
                .invokeSuspend(Unit)

            11 -> SuspendTaskFunction(3, 11, completion)
                .also {
                    it.param0 = p1
                    it.param1 = p2
                }
                .invokeSuspend(Unit)

            12 -> SuspendTaskFunction(param1, completion, 12)
                .also {
                    it.param0 = p2
                }
                .invokeSuspend(Unit)

            13 -> SuspendTaskFunction(3, 13, completion)
                .also {
                    it.param0 = p1
                    it.param1 = p2
                }
                .invokeSuspend(Unit)

            else -> SuspendTaskFunction(3, 14, completion)
                .also {
                    it.param0 = p1
                    it.param1 = p2
                }
                .invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(
        result: Any?
    ): Any? {

        return when (label) {

            0 -> {
                val content =
                    param0 as EpubFullDocument

                val status =
                    param1 as EpubReaderStatus

                // Starts with the given content and status in the first and third positions and
                // null in the other two.
                ViewMonitoringData(
                    content,
                    null,
                    status,
                    null
                )
            }

            1 -> {

                // Builds a new value and leaves current unchanged. The new status goes in the
                // second position, followed by current's currentStatus and previousStatus.
                val current =
                    param0 as ViewMonitoringData

                val newStatus =
                    param1 as DocumentStatus?

                ViewMonitoringData(
                    current.content,
                    newStatus,
                    current.currentStatus,
                    current.previousStatus
                )
            }

            2 -> {
                val sink =
                    param0 as AudioPlayerSink

                val fullDoc =
                    param1 as FullMetadataDocument?

                sink.showFablePlusWelcomeModal(fullDoc)
                Unit
            }

            3 -> {

                // Both inputs may be null and are passed through unchanged.
                val doc =
                    param0 as CurrentlyConsumingDocument?

                val role =
                    param1 as DocumentStatus?

                EligibilityState(
                    doc,
                    role,
                    0L
                )
            }

            4 -> {

                // Yields a DocumentInfo5 of the document id and the second input only when both
                // are present; if either is null, the result is null.
                val doc =
                    param0 as CurrentlyConsumingDocument?

                val docId =
                    param1 as String?

                if (doc != null && docId != null) {
                    DocumentInfo5(
                        doc.id,
                        docId
                    )
                } else {
                    null
                }
            }

            5 -> {
                val info =
                    param0 as DocumentInfo2?

                val inBack =
                    param1 as Boolean?

                val state =
                    info?.playbackState

                val session =
                    info?.audioSession

                // Evaluates to true when inBack is true and false when it is false. When inBack is
                // null, it is true only if info has both a session and a state and the state is
                // not STOPPED. For example, inBack null with state STOPPED gives false, and so
                // does a null info with inBack null.
                !(
                        inBack == false ||
                                (
                                        inBack != true &&
                                                (
                                                        session == null ||
                                                                state == null ||
                                                                state == PlaybackState2.STOPPED
                                                        )
                                        )
                        )
            }

            6 -> {

                val throwable =
                    param0 as Throwable?

                val controller =
                    param1 as BookPageCase

                // Only an ApiException is passed on; any other Throwable, or null, reaches the
                // controller as null.
                controller.logBookPageError(
                    throwable as? ApiException
                )

                Unit
            }

            7 -> {
                val ownedClaims =
                    param0 as List<*>?

                val unclaimedProducts =
                    param1 as List<*>?

                val flowData = AccountFlowData()
                // A fresh AccountFlowData takes the two lists, and every other field is set to
                // null here; labels 8 and 9 can set some of them later.
                flowData.ecommSubscriptionClaims = ownedClaims
                flowData.ecommProducts = unclaimedProducts
                flowData.extraState = null
                flowData.extraDetails = null
                flowData.mobileSubscriptionStatus = null
                flowData.extraEntitlements = null
                flowData.mobileEntitlements = null
                flowData
            }

            8 -> {

                val flow =
                    param0 as AccountFlowData

                val subscriptionStatus =
                    param1 as MobileSubscriptionStatus?

                flow.mobileSubscriptionStatus = subscriptionStatus
                // Returns the same object changed in place, not a copy, so any other holder of it
                // sees the new value; label 9 does the same for entitlements.
                flow
            }

            9 -> {

                val flow =
                    param0 as AccountFlowData

                val entitlements =
                    param1 as MobileEntitlements?

                flow.mobileEntitlements = entitlements
                flow
            }

            10 -> {

                val thumbnail =
                    param0 as ThumbnailData?

                val account =
                    param1 as AccountInfoEntity?

                val isEligible =
                    ActivityNavigator.resolveEligibility(thumbnail, account)

                ModuleData(thumbnail, isEligible)
            }

            11 -> {

                // A null session gives null, an Epub session maps the current chapter, and any
                // other session type throws NotImplementedFailure.
                val viewerStatus =
                    param0 as EpubViewerStatus

                val session =
                    param1 as SessionResult?

                when (session) {

                    null -> null

                    is SessionResult.EpubSessionResult -> {

                        // A null chapter index counts as 0, and getOrNull returns null for an
                        // index outside the list, so index 5 with three chapters gives null
                        // instead of throwing.
                        val chapter =
                            session.chapters
                                .getOrNull(
                                    viewerStatus.currentChapterIndex ?: 0
                                )

                        chapter?.toAudioProgress(
                            viewerStatus.currentChapterIndex ?: 0,
                            session.metadata
                        )
                    }

                    else ->
                        throw NotImplementedFailure(
                            "An operation is not implemented: " +
                                    "Only Epub is implemented to get Current Chapter. " +
                                    "Please implement the others",
                            0
                        )
                }
            }

            12 -> {

                // Logs the throwable, which may be null, under the DataGateway tag and returns
                // Unit; the second input is not read.
                val throwable =
                    param0 as Throwable?

                Logger.logError(
                    throwable,
                    "DataGateway",
                    "seamlessSyncReadingMirror collection failed"
                )

                Unit
            }

            13 -> {

                val stateBeforeUpdate =
                    param0 as Boolean?

                val updatedState =
                    param1 as ReadingState

                // Pairs the earlier state, which may be null, with the updated state's enabled
                // flag.
                Pair(
                    stateBeforeUpdate,
                    updatedState.enabled
                )
            }

            else -> {

                // Migrates legacy preferences into the data store contents: keys already in the
                // data store keep their stored value, and only missing keys are added.
                val settingsStore =
                    param0 as SettingsStore

                val dataStore =
                    param1 as PreferencesDataStore

                val legacySettingsKeys =
                    dataStore.asMap().keys
                        .map { it.name }

                // A null keyFilter keeps every legacy key; set values are copied with toSet, so
                // the snapshot holds its own set rather than the legacy one.
                val legacyPreferencesSnapshot =
                    settingsStore.preferences
                        .all
                        .filterKeys { key ->
                            settingsStore
                                .keyFilter
                                ?.contains(key)
                                ?: true
                        }
                        .mapValues { (_, value) ->
                            (value as? Set<*>)?.let {
                                it.toSet()
                            } ?: value
                        }

                // Only entries not already stored are copied over
                val migratablePreferences =
                    legacyPreferencesSnapshot.filterKeys { key ->
                        key !in legacySettingsKeys
                    }

                // Starts from a copy of the current data store map, with false passed to
                // EditablePreferences. For example, stored key a plus legacy keys a and b end with
                // a unchanged and b added.
                val migratedPreferences =
                    EditablePreferences(
                        LinkedHashMap(dataStore.asMap()),
                        false
                    )

                // String values are keyed through PathUtil.stringKey, while the other listed types
                // use NamedToken; a value of any type not listed is skipped because the when has
                // no else.
                migratablePreferences.forEach {
                    (key, value) ->

                    when (value) {

                        is Boolean ->
                            migratedPreferences.put(
                                NamedToken(key),
                                value
                            )

                        is Float ->
                            migratedPreferences.put(
                                NamedToken(key),
                                value
                            )

                        is Int ->
                            migratedPreferences.put(
                                NamedToken(key),
                                value
                            )

                        is Long ->
                            migratedPreferences.put(
                                NamedToken(key),
                                value
                            )

                        is String ->
                            migratedPreferences.put(
                                PathUtil.stringKey(key),
                                value
                            )

                        is Set<*> ->
                            migratedPreferences.put(
                                NamedToken(key),
                                value
                            )
                    }
                }

                // The result is another copy of the migrated map, this time built with true.
                EditablePreferences(
                    LinkedHashMap(migratedPreferences.asMap()),
                    true
                )
            }
        }
    }
}
