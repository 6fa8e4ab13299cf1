/*
 * Builds the exit prompt for leaving the audio player with something unsaved, and carries out the
 * chosen action. prepare must run first: it reads the document id and exit type from the
 * arguments, picks the title, subtitle and button labels for that type, and returns false when
 * either argument is missing or invalid. The three click handlers then use the stored id and type
 * to follow, save, mark dismissed or stop playback through the repositories, and most actions end
 * by navigating. If prepare never stored an id, every click does nothing.
 */
package com.solvirel.presentationia.audioplayer

import com.solvirel.app.reader0.R
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import kotlin.text.toIntOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.ResourceUtils
import unnamed.ContentTypeName
import unnamed.CoroutineScopes
import unnamed.DocumentMapper
import unnamed.ExitDialogType
import com.solvirel.domain.entities.NavigationDestinations
import unnamed.UseCaseHandler
import unnamed.UseCaseRunner

class AudioExitDialogPresenter(contextProvider: SolvirelDialogPresenter.ContextProvider) : SolvirelDialogPresenter.Default(contextProvider) {

    /**
     * documentId stays null until prepare parses it, and every click handler checks it before
     * acting.
     */
    private var documentId: Int? = null
    private var exitDialogType: ExitDialogType? = null

    private val resources = ResourceUtils.getResources(AppContainer.component.appModule.application)
    private val listeningRepository = AppContainer.component.listeningRepository()
    private val episodeRepository = AppContainer.component.episodeRepository()
    private val caseToGetDocumentType = UseCaseHandler(
        AppContainer.component.dataSourceProvider.get(),
        AppContainer.component.dispatchersProvider.get(),
        5
    )
    val caseToNavigateSimpleDestination = AppContainer.component.caseToNavigateSimpleDestination()
    private val playbackRepository = AppContainer.component.playbackRepository()
    private val caseToGetListeningDuration = UseCaseHandler(
        AppContainer.component.dataSourceProvider.get(),
        AppContainer.component.dispatchersProvider.get(),
        24
    )

    private var dialogTitle: String? = null
    private var dialogSubtitle: String? = null
    private var primaryButtonText: String? = null
    private var secondaryButtonText: String? = null
    /**
     * The negative button label is fixed at construction; the other labels depend on the exit type
     * and are filled in by prepare.
     */
    private val maybeLaterButtonText: String? =
        contextProvider.activity?.getString(R.string.maybe_later_dialog_button)

    init {
        navigator = AppContainer.component.navigator()
    }

    override fun getTitle(): String? = dialogTitle

    override fun getMessage(): String? = dialogSubtitle

    override val neutralButtonText: String? get() = primaryButtonText

    override fun getPositiveButtonText(): String? = secondaryButtonText

    override fun getNegativeButtonText(): String? = maybeLaterButtonText

    override suspend fun prepare(): Boolean {
        val document = arguments?.get("doc_id") ?: return false
        // The argument is turned into a string and then parsed, so a doc_id of 42 or "42" both
        // give 42, while "abc" makes prepare return false.
        documentId = document.toString().toIntOrNull() ?: return false
        // The type must match an ExitDialogType name exactly, case included. An unknown or absent
        // value leaves it null, which the else branch below rejects.
        exitDialogType = arguments?.get("exit_dialog_type")
            ?.toString()
            ?.let { exitType ->
                ExitDialogType
                    .values()
                    .firstOrNull { it.name == exitType }
            }

        when (exitDialogType) {
            ExitDialogType.UNSAVED_LISTENING -> {
                // Only this type needs the document's content type, which names the item in the
                // title. A result that is not a ContentTypeName makes prepare return false.
                val result = UseCaseRunner.execute(caseToGetDocumentType, documentId!!)
                if (result !is ContentTypeName) return false
                dialogTitle = contextProvider.activity?.getString(
                    R.string.save_exit_modal_title,
                    DocumentMapper.displayName(result.name, resources)
                )
                dialogSubtitle = contextProvider.activity?.getString(R.string.save_exit_modal_subtitle_listening)
                secondaryButtonText = contextProvider.activity?.getString(R.string.exit_save_button_cta)
            }
            ExitDialogType.UNSAVED_EPISODE -> {
                dialogTitle = contextProvider.activity?.getString(R.string.follow_exit_modal_title)
                dialogSubtitle = contextProvider.activity?.getString(R.string.follow_exit_modal_subtitle)
                secondaryButtonText = contextProvider.activity?.getString(R.string.exit_follow_button_cta)
            }
            // Only this type sets primaryButtonText, so the neutral button label stays null for
            // the other two types.
            ExitDialogType.UNSAVED_SHOW -> {
                dialogTitle = contextProvider.activity?.getString(R.string.follow_or_save_exit_modal_title)
                dialogSubtitle = contextProvider.activity?.getString(R.string.follow_or_save_exit_modal_subtitle)
                secondaryButtonText = contextProvider.activity?.getString(R.string.save_episode)
                primaryButtonText = contextProvider.activity?.getString(R.string.follow_show)
            }
            else -> return false
        }
        return true
    }

    override fun onPositiveClick() {
        // Does nothing when prepare() never set documentId. Episodes are followed, and shows or
        // listenings are saved; every path then navigates back up (ReturnBackUpSiteMap).
        documentId?.let { docId ->
            when (exitDialogType) {
                // Each branch starts its own Main-dispatcher coroutine, so the follow or save and
                // the navigation after it run after onPositiveClick has returned.
                ExitDialogType.UNSAVED_EPISODE -> CoroutineScopes.scopeOf(Dispatchers.Main).launch {
                    episodeRepository.follow(docId)
                    UseCaseRunner.execute(caseToNavigateSimpleDestination, NavigationDestinations.ReturnBackUpSiteMap())
                }
                ExitDialogType.UNSAVED_SHOW,
                ExitDialogType.UNSAVED_LISTENING -> CoroutineScopes.scopeOf(Dispatchers.Main).launch {
                    listeningRepository.save(docId)
                    UseCaseRunner.execute(caseToNavigateSimpleDestination, NavigationDestinations.ReturnBackUpSiteMap())
                }
                else -> CoroutineScopes.scopeOf(Dispatchers.Main).launch {
                    UseCaseRunner.execute(caseToNavigateSimpleDestination, NavigationDestinations.ReturnBackUpSiteMap())
                }
            }
        }
    }

    /**
     * The negative (maybe later) button marks a show as dismissed, stops playback and marks an
     * episode as dismissed, and only stops playback for a listening. Each of these then returns
     * up, and any other type does nothing.
     */
    override fun onNegativeClick() {
        documentId?.let { docId ->
            CoroutineScopes.scopeOf(Dispatchers.Main).launch {
                when (exitDialogType) {
                    ExitDialogType.UNSAVED_SHOW -> {
                        episodeRepository.markDismissed(docId)
                        UseCaseRunner.execute(caseToNavigateSimpleDestination, NavigationDestinations.ReturnBackUpSiteMap())
                    }
                    ExitDialogType.UNSAVED_EPISODE -> {
                        playbackRepository.stop()
                        episodeRepository.markDismissed(docId)
                        UseCaseRunner.execute(caseToNavigateSimpleDestination, NavigationDestinations.ReturnBackUpSiteMap())
                    }
                    ExitDialogType.UNSAVED_LISTENING -> {
                        playbackRepository.stop()
                        UseCaseRunner.execute(caseToNavigateSimpleDestination, NavigationDestinations.ReturnBackUpSiteMap())
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * The neutral button is labelled only for shows, yet listenings take the same path. Playback
     * stops, the listening duration for the document is fetched and saved as progress, and
     * navigation goes to the listening start.
     */
    override fun onNeutralButtonClicked() {
        documentId?.let { docId ->
            CoroutineScopes.scopeOf(Dispatchers.Main).launch {
                when (exitDialogType) {
                    ExitDialogType.UNSAVED_SHOW,
                    ExitDialogType.UNSAVED_LISTENING -> {
                        playbackRepository.stop()

                        val listeningDuration = UseCaseRunner.execute(caseToGetListeningDuration, docId)

                        listeningRepository.saveProgress(docId, listeningDuration)
                        UseCaseRunner.execute(caseToNavigateSimpleDestination, SimpleDestination.LISTENING_START)
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun isCancelable(): Boolean = false
}
