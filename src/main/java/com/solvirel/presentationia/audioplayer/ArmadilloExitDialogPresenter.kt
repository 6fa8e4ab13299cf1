/*
 * Shows an exit prompt from the audio player that offers to follow a document, save it to the
 * library, or both. It reads a document id and a dialog type from the dialog arguments.
 * prepareDialog must run first: it stores documentId and exitDialogType and fills the description
 * and button texts. The click handlers later read those two fields to pick which use cases to run.
 * Each handler launches a coroutine on the main dispatcher that runs its use cases and then
 * navigates with ReturnBackUpSiteMap, and each does nothing when no document id was stored.
 */
package com.solvirel.presentationia.audioplayer

import followitem.FollowItemUseCase

import strings.StringRes

import savedlibrary.AddDocSavedLibraryUseCase
import savedlibrary.RefuseToSaveDocumentToLibraryUseCase

import android.content.res.Resources

import com.solvirel.domain.entities.NavigationDestinations
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter

import documenttype.GetDocumentTypeUseCase

import navigation.NavigateSimpleDestinationUseCase

import javax.inject.Inject

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import display.toDisplayString

import refusefollow.RefuseToFollowItemUseCase

import unnamed.AppContainer

import constants.DocumentBundleKey
import constants.ExitDialogBundleKey
import constants.ExitPrompt
import constants.ScreenSource

class ArmadilloExitDialogPresenter(
    contextProvider: SolvirelDialogPresenter.ContextProvider
) : SolvirelDialogPresenter.Default(contextProvider) {

    @Inject
    lateinit var resources: Resources
    @Inject
    lateinit var caseToAddDocSavedLibrary: AddDocSavedLibraryUseCase
    @Inject
    lateinit var caseToRefuseToSaveDocumentToLibrary: RefuseToSaveDocumentToLibraryUseCase
    @Inject
    lateinit var caseToFollowItem: FollowItemUseCase
    @Inject
    lateinit var caseToRefuseToFollowItem: RefuseToFollowItemUseCase
    @Inject
    lateinit var caseToGetDocumentType: GetDocumentTypeUseCase
    @Inject
    lateinit var caseToNavigateSimpleDestination: NavigateSimpleDestinationUseCase

    /**
     * Null until prepareDialog parses a valid integer id; while it stays null, all three click
     * handlers are no-ops.
     */
    private var documentId: Int? = null
    /**
     * Set only by prepareDialog; a missing or unrecognised type string leaves it null, and
     * prepareDialog then completes with false.
     */
    var exitDialogType: ExitDialogType? = null
        private set

    /**
     * Resolved once during construction, before the init block runs; it stays null if no activity
     * is available at that moment.
     */
    private val title: String? = contextProvider.activity?.getString(StringRes.armadillo_exit_dialog_title)
    override fun getTitle(): String? = title
    override var description: String? = null
    override var positiveButtonText: String? = null
    override var negativeButtonText: String? = null
    override var neutralButtonText: String? = null
    /**
     * Stays false: the setter is private and nothing in this class changes it.
     */
    override var dismissable: Boolean = false
        private set

    /**
     * Fills the injected lateinit fields, so they are ready before prepareDialog or any click
     * handler uses them.
     */
    init {
        AppContainer.component.inject(this)
    }

    // Reads the document id and dialog type from the arguments and fills in the dialog texts;
    // completes with false when the dialog can't be shown.
    override suspend fun prepareDialog(): CompletableDeferred<Boolean> {
        val bundle = arguments ?: return CompletableDeferred(false)

        // Any stored value is turned into a string and then parsed, so both 42 and "42" give 42,
        // while "abc" or a missing key makes the dialog complete with false.
        documentId = bundle[DocumentBundleKey.DOC_ID.key]?.toString()?.toIntOrNull()
            ?: return CompletableDeferred(false)

        val exitDialogTypeString: String? = bundle[ExitDialogBundleKey.EXIT_DIALOG_TYPE.key]?.toString()
        // Matching is by exact, case-sensitive enum name, so "SAVE" selects SAVE but "save" leaves
        // the type null.
        exitDialogType = ExitDialogType.values().find { it.name == exitDialogTypeString }

        return when (exitDialogType) {
            ExitDialogType.FOLLOW_AND_SAVE -> {
                neutralButtonText = contextProvider.activity?.getString(StringRes.follow_and_save_neutral_button)
                positiveButtonText = contextProvider.activity?.getString(StringRes.follow_and_save_positive_button)
                description = contextProvider.activity?.getString(StringRes.follow_and_save_description)
                negativeButtonText = contextProvider.activity?.getString(StringRes.follow_and_save_negative_button)
                CompletableDeferred(true)
            }
            // FOLLOW sets no negative text, so negativeButtonText keeps its earlier value, which
            // is null on a first preparation.
            ExitDialogType.FOLLOW -> {
                neutralButtonText = contextProvider.activity?.getString(StringRes.follow_neutral_button)
                positiveButtonText = contextProvider.activity?.getString(StringRes.follow_positive_button)
                description = contextProvider.activity?.getString(StringRes.follow_description)
                CompletableDeferred(true)
            }
            ExitDialogType.SAVE -> {
                // The earlier return guarantees the id is non-null here; the neutral label embeds
                // the document type's display string, so any non-Success lookup completes with
                // false instead of showing the dialog.
                val documentTypeResult = caseToGetDocumentType.execute(documentId!!)
                if (documentTypeResult is GetDocumentTypeUseCase.Result.Success) {
                    neutralButtonText = contextProvider.activity?.getString(
                        StringRes.save_neutral_button,
                        documentTypeResult.documentType.toDisplayString(resources)
                    )
                    positiveButtonText = contextProvider.activity?.getString(StringRes.save_positive_button)
                    description = contextProvider.activity?.getString(StringRes.save_description)
                } else return CompletableDeferred(false)
                CompletableDeferred(true)
            }
            else -> CompletableDeferred(false)
        }
    }

    /**
     * FOLLOW follows the document, while FOLLOW_AND_SAVE and SAVE only add it to the saved
     * library; every branch ends by navigating back.
     */
    override fun onPositiveClick() {
        documentId?.let {
            when (exitDialogType) {
                ExitDialogType.FOLLOW -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        caseToFollowItem.execute(
                            FollowItemUseCase.Params(
                                docId = it,
                                screenSource = ScreenSource.AUDIO_PLAYER
                            )
                        )
                        caseToNavigateSimpleDestination.execute(NavigationDestinations.ReturnBackUpSiteMap())
                    }
                }
                ExitDialogType.FOLLOW_AND_SAVE,
                ExitDialogType.SAVE -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        caseToAddDocSavedLibrary.execute(
                            AddDocSavedLibraryUseCase.Params.Document(
                                it,
                                false,
                                ExitPrompt.reader_exit_prompt
                            )
                        )
                        caseToNavigateSimpleDestination.execute(NavigationDestinations.ReturnBackUpSiteMap())
                    }
                }
                else -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        caseToNavigateSimpleDestination.execute(NavigationDestinations.ReturnBackUpSiteMap())
                    }
                }
            }
        }
    }

    /**
     * Follows the document whatever the dialog type is, including SAVE, and then navigates back.
     */
    override fun onNeutralButtonClicked() {
        documentId?.let {
            CoroutineScope(Dispatchers.Main).launch {
                caseToFollowItem.execute(
                    FollowItemUseCase.Params(
                        docId = it,
                        screenSource = ScreenSource.AUDIO_PLAYER
                    )
                )
                caseToNavigateSimpleDestination.execute(NavigationDestinations.ReturnBackUpSiteMap())
            }
        }
    }

    /**
     * Records a refusal matching the dialog type, then navigates back; FOLLOW_AND_SAVE records
     * both refusals in order, follow first.
     */
    override fun onNegativeClick() {
        documentId?.let {
            CoroutineScope(Dispatchers.Main).launch {
                // This when has no else branch, so a null type records no refusal and goes
                // straight to navigation.
                when (exitDialogType) {
                    ExitDialogType.FOLLOW_AND_SAVE -> {
                        caseToRefuseToFollowItem.execute(RefuseToFollowItemUseCase.Params.Document(it))
                        caseToRefuseToSaveDocumentToLibrary.execute(
                            RefuseToSaveDocumentToLibraryUseCase.Params.Document(
                                it,
                                ExitPrompt.reader_exit_prompt
                            )
                        )
                    }
                    ExitDialogType.FOLLOW -> {
                        caseToRefuseToFollowItem.execute(RefuseToFollowItemUseCase.Params.Document(it))
                    }
                    ExitDialogType.SAVE -> {
                        caseToRefuseToSaveDocumentToLibrary.execute(
                            RefuseToSaveDocumentToLibraryUseCase.Params.Document(
                                it,
                                ExitPrompt.reader_exit_prompt
                            )
                        )
                    }
                }

                // It runs in the same coroutine after the refusal calls, so navigation follows
                // whichever refusals were recorded.
                caseToNavigateSimpleDestination.execute(NavigationDestinations.ReturnBackUpSiteMap())
            }
        }
    }

    /**
     * The constant names double as the accepted argument strings, so renaming one changes which
     * values prepareDialog recognises.
     */
    enum class ExitDialogType {
        FOLLOW_AND_SAVE,
        FOLLOW,
        SAVE
    }
}
