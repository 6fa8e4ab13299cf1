/*
 * Runs the EPUB reader screen. It binds the screen's child views and forwards view-model LiveData
 * to the toolbar, bottom HUD, dog-ear, display options, overflow menu, brightness overlay,
 * jump-back tab, dictionary cards and snackbar. User actions go back as coroutine tasks launched
 * on the view model's scope. onViewCreated must store the binding before it calls the setup and
 * watch routines, because they read it and mostly return early while it is null. onResume
 * registers the content view with the presenter and starts tasks, and onPause cancels the scope.
 * The binding is cleared again in onDestroyView.
 */
package com.solvirel.presentation.document

import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.solvirel.app.document.EpubReaderActivity
import com.solvirel.app.reader0.R
import com.solvirel.app.viewer.JumpBackTab
import com.solvirel.presentation.menu.overflow.OverFlowMenu
import component.SolvirelImageView
import component.TextView
import kotlinx.coroutines.launch
import unnamed.AccessibleSnackbar
import unnamed.AppContainer
import unnamed.ViewModelFactory
import unnamed.BackStackVisibilityListener
import unnamed.BookmarkToggleTask
import unnamed.ChainedAnimationListener
import unnamed.DataHolder
import unnamed.DictionaryEmpty
import unnamed.DictionaryDownloadError
import unnamed.DictionaryProgressState
import unnamed.DictionaryReady
import unnamed.OverFlowPresenterImpl
import unnamed.ReaderStyle
import unnamed.ContentState
import unnamed.ThemeColor
import unnamed.EpubReaderActivityViewModel
import unnamed.ReaderSeekChangingListener
import unnamed.ReaderSeekFinishedListener
import unnamed.EpubReaderBackCallback
import unnamed.EpubReaderFragmentViewModel
import unnamed.EpubReaderPageTask
import unnamed.EpubReaderTask
import unnamed.EpubReaderWordTask
import unnamed.ErrorReporter
import unnamed.DictionaryEvent
import unnamed.HorizontalPlacement
import unnamed.HudVisibility
import unnamed.clearsSelection
import unnamed.hudMode
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import unnamed.JumpBackDismissed
import unnamed.JumpBackTabAnimator
import unnamed.ReaderPageEntry
import unnamed.JumpBackLeft
import unnamed.JumpBackRight
import unnamed.JumpBackSaveTask
import unnamed.SubscriptionBinding
import unnamed.OverflowMenuAdapter
import unnamed.Logger
import unnamed.ReaderMenuVisibility
import unnamed.ReaderReturnMode
import unnamed.ReaderTask
import unnamed.ReaderTheme
import unnamed.ReaderViewBindings
import unnamed.ReaderViewModel4
import unnamed.ScreenWakeLockMode
import unnamed.ReaderSelectionState
import unnamed.ViewFinder
import unnamed.ViewModelScopes
import unnamed.ViewThemeHelper
import unnamed.ThemeManager
import unnamed.ThemeManagerImpl
import unnamed.VisibilityState2
import unnamed.WordDefinition
import unnamed.addTo
import unnamed.updateVisibility
import java.util.Objects
import androidx.appcompat.widget.Toolbar
import unnamed.ReaderDisplayOptionListener

/**
 * Reader fragment inflated from R.layout.fragment_epub_reader. It keeps two fragment-scoped view
 * models, one for reading and one for jump-back history, and one activity-scoped view model for
 * shared input events.
 */
class EpubReaderFragment : Fragment(R.layout.fragment_epub_reader) {

    /**
     * Fragment-scoped reader view model, created by ViewModelFactory from the fragment arguments.
     * Almost every observer and click handler in this class reads from it or launches a task on
     * its scope.
     */
    val viewModel: EpubReaderFragmentViewModel by viewModels(
        factoryProducer = { ViewModelFactory(0, arguments) },
    )
    /**
     * Second fragment-scoped view model built by the same factory and arguments. It holds the
     * jump-back page stack, scroll position and tab state, which watchProgressChanges updates and
     * setupJumpBackTab renders.
     */
    private val jumpBackViewModel: ReaderViewModel4 by viewModels(
        factoryProducer = { ViewModelFactory(0, arguments) },
    )
    /**
     * Shared with the host activity, which publishes key events and user-interaction events
     * through it for this fragment to observe.
     */
    private val activityViewModel: EpubReaderActivityViewModel by activityViewModels()

    /**
     * Assigned at the start of onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var themeManager: ThemeManager
    /**
     * Non-null only from a successful onViewCreated until onDestroyView. onResume and
     * showSnackbarIndefiniteWithText dereference it with !!, so they must run only while the view
     * exists.
     */
    private var binding: ReaderViewBindings? = null
    /**
     * Loaded lazily on first use by toggleVisibility, after the fragment has a context; each
     * loaded Animation is then reused for every later toggle.
     */
    private val toTopAnim: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.fly_out_to_top) }
    private val fromTopAnim: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.fly_in_from_top) }
    private val toBottomAnim: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.fly_out_to_bottom) }
    private val fromBottomAnim: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.fly_in_from_bottom) }
    /**
     * Replaced with a new presenter each time overflowMenuReady emits.
     */
    private var overflowPresenter: OverFlowPresenterImpl? = null
    /**
     * The dictionary snackbar currently on screen, if any. showSnackbarIndefiniteWithText reuses
     * it while it is shown or queued, and the WordDefinition, DictionaryEmpty and DictionaryEvent
     * states dismiss it and set it to null.
     */
    private var snackbar: AccessibleSnackbar? = null

    /**
     * The lambda defers reading jumpBackViewModel until the callback calls it, rather than when
     * the fragment is constructed.
     */
    private var backCallback = EpubReaderBackCallback(this) { jumpBackViewModel }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider result is cast to ThemeManager; a different type would throw
        // ClassCastException here, before any view is bound.
        themeManager = AppContainer.component.themeManagerProvider.get() as ThemeManager

        // Looks up every child view; the first missing one is reported with its resource name.
        val (missingId, missingParent) = run bind@{
            // On a miss, each lookup returns the (id, parent) pair from the labelled run block,
            // which skips every later lookup. Ids inside the jump-back tab are searched in
            // jumpBackTabContainer, so that container becomes the parent named in the error.
            val accessibilityNextPage = ViewFinder.findChildViewById(R.id.accessibilityNextPage, view)
                ?: return@bind R.id.accessibilityNextPage to view
            val accessibilityPrevPage = ViewFinder.findChildViewById(R.id.accessibilityPrevPage, view)
                ?: return@bind R.id.accessibilityPrevPage to view
            val bottomHudView = ViewFinder.findChildViewById(R.id.bottomHUDView, view) as ReaderBottomHUDView?
                ?: return@bind R.id.bottomHUDView to view
            val bottomHudViewAnchor = ViewFinder.findChildViewById(R.id.bottomHUDViewAnchor, view)
                ?: return@bind R.id.bottomHUDViewAnchor to view
            val brightnessOverlay = ViewFinder.findChildViewById(R.id.brightnessOverlay, view)
                ?: return@bind R.id.brightnessOverlay to view
            val dictionaryCardBottomView = ViewFinder.findChildViewById(R.id.dictionaryCardBottom, view)
                ?: return@bind R.id.dictionaryCardBottom to view
            // DataHolder.bind wraps the card view. Its primary, secondary, tertiary, quaternary
            // and extra fields are cast to CardView or TextView later in setupSnackbar and
            // themeDictionary.
            val dictionaryCardBottom = DataHolder.bind(dictionaryCardBottomView)
            val dictionaryCardTopView = ViewFinder.findChildViewById(R.id.dictionaryCardTop, view)
                ?: return@bind R.id.dictionaryCardTop to view
            val dictionaryCardTop = DataHolder.bind(dictionaryCardTopView)
            val displayOptionsMenu =
                ViewFinder.findChildViewById(R.id.displayOptionsMenu, view) as ReaderDisplayOptionsView?
                    ?: return@bind R.id.displayOptionsMenu to view
            val dogEarContainer = ViewFinder.findChildViewById(R.id.dogEarContainer, view) as DogEarCornerView?
                ?: return@bind R.id.dogEarContainer to view
            val endOfReadingBanner = ViewFinder.findChildViewById(R.id.endOfReadingBanner, view) as EndOfReadingView?
                ?: return@bind R.id.endOfReadingBanner to view
            val jumpBackTabContainer = ViewFinder.findChildViewById(R.id.jumpBackTabContainer, view)
                ?: return@bind R.id.jumpBackTabContainer to view
            val jumpBackArrowLeft = ViewFinder.findChildViewById(R.id.jumpBackArrowLeft, jumpBackTabContainer)
                ?: return@bind R.id.jumpBackArrowLeft to jumpBackTabContainer
            val jumpBackArrowRight = ViewFinder.findChildViewById(R.id.jumpBackArrowRight, jumpBackTabContainer)
                ?: return@bind R.id.jumpBackArrowRight to jumpBackTabContainer
            val jumpBackBackground = ViewFinder.findChildViewById(R.id.jumpBackBackground, jumpBackTabContainer)
                ?: return@bind R.id.jumpBackBackground to jumpBackTabContainer
            // The results of this lookup and the next few are discarded; they only confirm that
            // these views exist inside the tab container.
            ViewFinder.findChildViewById(R.id.jumpBackChapter, jumpBackTabContainer) as Group?
                ?: return@bind R.id.jumpBackChapter to jumpBackTabContainer
            ViewFinder.findChildViewById(R.id.jumpBackChapterText, jumpBackTabContainer) as TextView?
                ?: return@bind R.id.jumpBackChapterText to jumpBackTabContainer
            ViewFinder.findChildViewById(R.id.jumpBackIcon, jumpBackTabContainer) as SolvirelImageView?
                ?: return@bind R.id.jumpBackIcon to jumpBackTabContainer
            ViewFinder.findChildViewById(R.id.jumpBackPositionText, jumpBackTabContainer) as TextView?
                ?: return@bind R.id.jumpBackPositionText to jumpBackTabContainer
            // The container itself is the JumpBackTab; it is passed twice to SubscriptionBinding
            // and later read back as jumpBackTabContainer.root.
            val jumpBackTab = jumpBackTabContainer as JumpBackTab
            ViewFinder.findChildViewById(R.id.jumpBackTapTarget, jumpBackTabContainer) as ConstraintLayout?
                ?: return@bind R.id.jumpBackTapTarget to jumpBackTabContainer
            ViewFinder.findChildViewById(R.id.jumpBackTextDivider, jumpBackTabContainer) as TextView?
                ?: return@bind R.id.jumpBackTextDivider to jumpBackTabContainer
            val unclickableSpaceBottom = ViewFinder.findChildViewById(R.id.unclickableSpaceBottom, jumpBackTabContainer)
                ?: return@bind R.id.unclickableSpaceBottom to jumpBackTabContainer
            val unclickableSpaceTop = ViewFinder.findChildViewById(R.id.unclickableSpaceTop, jumpBackTabContainer)
                ?: return@bind R.id.unclickableSpaceTop to jumpBackTabContainer
            val jumpBackTabBinding = SubscriptionBinding(
                jumpBackTab,
                jumpBackArrowLeft,
                jumpBackArrowRight,
                jumpBackBackground,
                jumpBackTab,
                unclickableSpaceBottom,
                unclickableSpaceTop,
                6,
            )
            val overFlowMenu = ViewFinder.findChildViewById(R.id.overFlowMenu, view) as OverFlowMenu?
                ?: return@bind R.id.overFlowMenu to view
            val readerView = ViewFinder.findChildViewById(R.id.readerView, view) as EpubReaderView?
                ?: return@bind R.id.readerView to view
            val toolbar = ViewFinder.findChildViewById(R.id.toolbar, view) as ReaderToolbarView?
                ?: return@bind R.id.toolbar to view

            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            val rootLayout = view as ConstraintLayout
            val viewBinding = ReaderViewBindings(
                rootLayout,
                accessibilityNextPage,
                accessibilityPrevPage,
                bottomHudView,
                bottomHudViewAnchor,
                brightnessOverlay,
                dictionaryCardBottom,
                dictionaryCardTop,
                displayOptionsMenu,
                dogEarContainer,
                endOfReadingBanner,
                jumpBackTabBinding,
                overFlowMenu,
                readerView,
                toolbar,
            )
            // Replaces only the top and bottom padding with the insets of the given type mask and
            // keeps the existing left and right padding. The insets are returned unchanged, so
            // child views still receive them. setupSystemBars turns off decor fitting, so this
            // padding keeps content clear of the bars.
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout) { v, insets ->
                val systemInsets = insets.getInsets(519)
                v.setPadding(v.paddingLeft, systemInsets.top, v.paddingRight, systemInsets.bottom)
                insets
            }
            binding = viewBinding
            // The listener gets two lambdas. The first consumes the displayMode recorded before
            // another screen was opened (note creation or the dictionary card). The second only
            // ends loading and toggles the HUD.
            parentFragmentManager.addOnBackStackChangedListener(
                BackStackVisibilityListener(
                    this,
                    {
                        val viewModel = viewModel
                        viewModel.loadingLive.value = true
                        val returnMode = viewModel.displayMode
                        // For example, BACK_FROM_NOTE_CREATION set by the note menu item decides
                        // through clearsSelection whether the selection is cleared, and through
                        // hudMode which HUD state is restored.
                        if (returnMode.clearsSelection) {
                            viewModel.epubViewerPresenter.clearSelection()
                        }
                        viewModel.toggleHud(returnMode.hudMode)
                        // Resetting to STANDARD makes the recorded mode apply once; a later
                        // back-stack change will not clear the selection again.
                        viewModel.displayMode = ReaderReturnMode.STANDARD
                    },
                    {
                        val viewModel = viewModel
                        viewModel.loadingLive.value = false
                        viewModel.toggleHud(HudVisibility.SHOW_WHEN_EPUB_NOT_DISPLAYED)
                    },
                ),
            )

            // These run only after binding has been assigned above, because each setup reads it.
            setupBackPress()
            setupView()
            watchProgressChanges()
            watchKeyEvents()
            watchUserInteractionEvents()
            // Returning here skips the failure report that follows the run block.
            return
        }
        // Reached only when a lookup returned its (id, parent) pair; the id is turned into its
        // full resource name through the parent's resources.
        ErrorReporter.fail("Missing required view with ID: " + missingParent.resources.getResourceName(missingId))
    }

    private fun setupBackPress() {
        // addTo attaches the back callback to this fragment, so back presses, including the
        // toolbar navigation icon, reach it.
        backCallback.addTo(this)
    }

    /**
     * Requires both the binding and the reader's content view, because both are dereferenced with
     * !!. The view is registered with the presenter before the tasks launch. Three tasks go to
     * viewModel.coroutineScope and one to the view model scope.
     */
    override fun onResume() {
        super.onResume()
        val viewModel = viewModel
        val view = binding!!.readerView.contentView!!
        viewModel.logger
        Logger.info("EpubReaderFragmentViewModel", "Reader for document " + viewModel.docId + " becomes active")
        viewModel.epubViewerPresenter.registerView(view)
        viewModel.coroutineScope.launch(block = ReaderTask(viewModel, null, 17))
        viewModel.coroutineScope.launch(block = EpubReaderTask(viewModel, null, 26))
        ViewModelScopes.getViewModelScope(viewModel).launch(block = EpubReaderTask(viewModel, null, 29))
        viewModel.coroutineScope.launch(block = EpubReaderTask(viewModel, null, 28))
    }

    /**
     * isChangingConfigurations is read first so a configuration recreation can be told apart from
     * the user leaving the screen. The view model is marked paused and the scope returned by
     * getScope() is cancelled before super.onPause.
     */
    override fun onPause() {
        val viewModel = viewModel
        val isRecreating = requireActivity().isChangingConfigurations
        viewModel.logger
        Logger.info("EpubReaderFragmentViewModel", "Reader for document " + viewModel.docId + " becomes inactive")
        viewModel.isPaused = true
        viewModel.getScope().cancel(null)
        // The extra task runs only on a real pause, not during recreation such as rotation.
        if (!isRecreating) {
            ViewModelScopes.getViewModelScope(viewModel).launch(block = EpubReaderTask(viewModel, null, 14))
        }
        super.onPause()
    }

    /**
     * The visual state tied to the old layout is reset. The current selection is cleared, and a
     * DictionaryEvent is posted, which setupSnackbar handles by hiding both dictionary cards and
     * dismissing the snackbar. The initial zoom is also cleared.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        binding?.readerView?.contentView?.clearSelection()
        val viewModel = viewModel
        viewModel.toastLive.postValue(
            DictionaryEvent(viewModel.toastState.value?.hasDictionary ?: false),
        )
        viewModel.initialZoomLevel.postValue(null)
        // Keeps any existing selection state but disables delete. With no value yet it posts an
        // all-false ReaderSelectionState; postValue delivers it to observers on a later
        // main-thread pass.
        val selectionState = viewModel.pendingLive
        val currentSelection = selectionState.value
        selectionState.postValue(
            currentSelection?.copy(isDeleteEnabled = false) ?: ReaderSelectionState(false, false, false, false),
        )
    }

    /**
     * Clearing the binding makes any callback that fires after the view is gone find null; the
     * setup lambdas use binding?. for this reason.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Every setup reads binding; most return without wiring anything when it is null.
     */
    private fun setupView() {
        setupLoading()
        setupToolbar()
        setupBottomHUDView()
        setupDogear()
        setupTheme()
        setupSystemBars()
        setupDisplayOptionsMenu()
        setupScreenBrightness()
        setupEndOfReadingBanner()
        setupJumpBackTab()
        setupSnackbar()
        setupOverflowMenu()
        watchKeepScreenOn()
    }

    private fun setupLoading() {
        // Loading changes reach the activity only when it is an EpubReaderActivity; any other host
        // ignores them.
        viewModel.readyState.observe(viewLifecycleOwner) { loading ->
            (activity as? EpubReaderActivity)?.onLoadingStateChanged(loading)
        }
    }

    private fun setupToolbar() {
        // Without a binding, none of the toolbar observers or listeners are installed.
        val toolbar = binding?.toolbar ?: return
        viewModel.toolbarTitle.observe(viewLifecycleOwner) { toolbar.title = it }

        // Until the viewer reports a selection (the selection state has no value before), no text is
        // selected: the reader's own menu.
        toolbar.menu = R.menu.reader_menu
        // Each selection update swaps the whole menu resource. The delete and highlight visibility
        // is set only while text is selected, after the selection menu has been applied.
        viewModel.pendingState.observe(viewLifecycleOwner) { items ->
            toolbar.menu = if (items.isTextSelected) R.menu.selection_context_menu else R.menu.reader_menu
            if (items.isTextSelected) {
                toolbar.setItemVisibility(R.id.delete, items.isDeleteEnabled)
                toolbar.setItemVisibility(R.id.highlight, items.canHighlight)
            }
        }

        // Goes through the activity's dispatcher, so the registered backCallback handles the tap
        // like a hardware back press.
        toolbar.onNavigationIconClickListener = View.OnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Returns true for every item, including ids not matched below, so the toolbar treats all
        // clicks as consumed.
        toolbar.onMenuItemClickListener = Toolbar.OnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_item_doc_display_actions -> {
                    val viewModel = viewModel
                    ViewModelScopes.getViewModelScope(viewModel).launch(block = EpubReaderTask(viewModel, null, 18))
                }
                R.id.highlight -> {
                    val viewModel = viewModel
                    ViewModelScopes.getViewModelScope(viewModel).launch(block = EpubReaderTask(viewModel, null, 3))
                }
                R.id.note -> {
                    val viewModel = viewModel
                    // The mode is recorded before the task launches, so when the note screen
                    // leaves the back stack the listener in onViewCreated applies
                    // BACK_FROM_NOTE_CREATION.
                    viewModel.displayMode = ReaderReturnMode.BACK_FROM_NOTE_CREATION
                    ViewModelScopes.getViewModelScope(viewModel).launch(block = EpubReaderTask(viewModel, null, 4))
                }
                R.id.delete -> {
                    val viewModel = viewModel
                    ViewModelScopes.getViewModelScope(viewModel).launch(block = ReaderTask(viewModel, null, 14))
                }
                R.id.share -> {
                    val viewModel = viewModel
                    ViewModelScopes.getViewModelScope(viewModel).launch(block = EpubReaderTask(viewModel, null, 15))
                }
                // Hides the display options state and flips the overflow state. A null value
                // becomes hidden, visible becomes hidden, and hidden becomes visible, so the first
                // tap after startup leaves it hidden. The HUD is then toggled for an open menu.
                R.id.overflow, R.id.menu_dropdown -> {
                    val viewModel = viewModel
                    viewModel.textSizeLive.value = VisibilityState2(false)
                    val overflowVisibility = viewModel.lineSpacingLive.value
                    viewModel.lineSpacingLive.value =
                        VisibilityState2(overflowVisibility != null && !overflowVisibility.isVisible)

                    viewModel.toggleHud(HudVisibility.SHOW_AFTER_MENU_OPEN)
                }
            }
            true
        }
        // justifyState drives the toolbar, which slides in and out from the top.
        viewModel.justifyState.observe(viewLifecycleOwner) { visibilityState ->
            toolbar.toggleVisibility(
                visibilityState.isVisible,
                visibilityState.isHandled,
                ReaderMenuVisibility.SHOW_AND_HIDE_FROM_TOP,
            )
        }
    }

    private fun setupBottomHUDView() {
        // The bottom HUD is wired only when the binding exists.
        val hudOverlay = binding?.bottomHudView ?: return
        viewModel.chapterData.observe(viewLifecycleOwner) { data ->
            hudOverlay.model = data
        }
        // Both this and topHudProgress write the same progress property, so whichever emits last
        // is shown; null emissions leave the current value.
        viewModel.bottomHudProgress.observe(viewLifecycleOwner) { progress ->
            if (progress != null) {
                hudOverlay.progress = progress
            }
        }
        viewModel.topHudProgress.observe(viewLifecycleOwner) { progress ->
            if (progress != null) {
                hudOverlay.progress = progress
            }
        }
        // The offsets are cast unchecked to List<Double>; elements of another type would fail only
        // when the HUD reads them.
        jumpBackViewModel.pageOffsetsFlow.observe(viewLifecycleOwner) { progress ->
            @Suppress("UNCHECKED_CAST")
            hudOverlay.historyIndicators = progress as List<Double>?
        }
        viewModel.annotationCountState.observe(viewLifecycleOwner) {
            hudOverlay.annotationCount = it
        }

        hudOverlay.onChapterTitleClicked = View.OnClickListener {
            val viewModel = viewModel
            viewModel.logger
            Logger.debug("EpubReaderFragmentViewModel", "Table of Contents click")
            ViewModelScopes.getViewModelScope(viewModel).launch(block = EpubReaderTask(viewModel, null, 13))
        }
        hudOverlay.onAnnotationsCountClicked = View.OnClickListener {
            val viewModel = viewModel
            viewModel.logger
            Logger.debug("EpubReaderFragmentViewModel", "Notes & Bookmarks click")
            ViewModelScopes.getViewModelScope(viewModel).launch(block = EpubReaderTask(viewModel, null, 11))
        }
        // The live-drag and drag-finished listeners launch the same page task with the seek
        // progress. Only the final constructor argument differs.
        hudOverlay.onSeekBarChanging = ReaderSeekChangingListener { progress ->
            val viewModel = viewModel
            ViewModelScopes.getViewModelScope(viewModel).launch(block = EpubReaderPageTask(viewModel, progress, null, 2))
        }
        hudOverlay.onSeekBarChangeFinished = ReaderSeekFinishedListener { progress ->
            val viewModel = viewModel
            ViewModelScopes.getViewModelScope(viewModel).launch(block = EpubReaderPageTask(viewModel, progress, null, 1))
        }
        hudOverlay.onSearchButtonClicked = View.OnClickListener {
            val viewModel = viewModel
            ViewModelScopes.getViewModelScope(viewModel).launch(block = EpubReaderTask(viewModel, null, 12))
        }
        hudOverlay.onUpsellTextClickListener = View.OnClickListener {
            val viewModel = viewModel
            ViewModelScopes.getViewModelScope(viewModel).launch(block = EpubReaderTask(viewModel, null, 20))
        }
        hudOverlay.onButtonClickListener = View.OnClickListener {
            val viewModel = viewModel
            ViewModelScopes.getViewModelScope(viewModel).launch(block = EpubReaderTask(viewModel, null, 19))
        }
        // nightModeState slides the bottom HUD from the bottom; setupJumpBackTab observes the same
        // state to show or hide the jump-back tab alongside it.
        viewModel.nightModeState.observe(viewLifecycleOwner) { visibilityState ->
            hudOverlay.toggleVisibility(
                visibilityState.isVisible,
                visibilityState.isHandled,
                ReaderMenuVisibility.SHOW_AND_HIDE_FROM_BOTTOM,
            )
        }
    }

    private fun setupDogear() {
        // Mirrors the bookmark state onto the dog-ear.
        viewModel.pageCountLiveAlias.observe(viewLifecycleOwner) {
            binding?.dogEarContainer?.bookmarked = it
        }
        // The click reads the flag currently shown and asks for its opposite: a bookmarked page
        // launches the toggle with false. Without a binding the flag counts as false, so the
        // toggle asks for true.
        binding?.dogEarContainer?.setUpView {
            val isBookmarked = binding?.dogEarContainer?.bookmarked ?: false
            val viewModel = viewModel
            viewModel.logger
            Logger.debug("EpubReaderFragmentViewModel", "Bookmark Dogear click")
            ViewModelScopes.getViewModelScope(viewModel).launch(block = BookmarkToggleTask(!isBookmarked, viewModel, null))
        }
    }

    private fun setupTheme() {
        // requireNotNull throws IllegalArgumentException if a null theme name is emitted.
        viewModel.currentTheme.observe(viewLifecycleOwner) { id ->
            val themeManager = themeManager
            val readerTheme = ReaderTheme.fromName(requireNotNull(id))
            // The ReaderStyle shown for a chosen ReaderTheme is the ReaderTheme itself.
            val currentTheme: ReaderTheme = readerTheme
            binding?.apply {
                bottomHudView.theme = currentTheme
                dogEarContainer.theme = currentTheme
                toolbar.theme = currentTheme
                displayOptionsMenu.theme = currentTheme
                // The overflow menu takes the theme through applyItemUpdate rather than a theme
                // property.
                overFlowMenu.applyItemUpdate(currentTheme)
                (jumpBackTabContainer.root as JumpBackTab).theme = currentTheme
                endOfReadingBanner.setTheme(currentTheme)
            }
            // Also recolours both dictionary cards, which are not covered by the binding block
            // above.
            themeDictionary(currentTheme)
        }
    }

    private fun setupSystemBars() {
        // Nothing is configured without an activity, window or binding.
        val activity = activity ?: return
        val window = activity.window ?: return
        val rootView = binding?.root ?: return

        // Content now draws behind the system bars; the insets listener from onViewCreated pads
        // the root so content is not covered.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val contract = WindowInsetsControllerCompat(window, rootView)
        // Hidden system bars come back on a swipe from the edge, for a moment.
        contract.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        // A visible state shows the bars for the same inset type mask that the padding listener
        // uses, and any other state hides them.
        viewModel.fontBoldState.observe(viewLifecycleOwner) { visibilityState ->
            when {
                visibilityState.isVisible -> contract.show(519)
                else -> contract.hide(519)
            }
        }
    }

    private fun setupDisplayOptionsMenu() {
        val binding = binding ?: return
        val displayOptions = binding.displayOptionsMenu
        // textSizeState slides the display options menu from the top.
        viewModel.textSizeState.observe(viewLifecycleOwner) { visibilityState ->
            displayOptions.toggleVisibility(
                visibilityState.isVisible,
                visibilityState.isHandled,
                ReaderMenuVisibility.SHOW_AND_HIDE_FROM_TOP,
            )
        }
        viewModel.displayOptions.observe(viewLifecycleOwner) { value -> displayOptions.options = value }
        // The chosen option is passed unchanged to the task, which runs on the view model scope.
        displayOptions.onOptionSelectedListener = object : ReaderDisplayOptionListener {
            override fun onOptionChosen(option: Any?) {
                val viewModel = viewModel
                ViewModelScopes.getViewModelScope(viewModel).launch(block = ReaderTask(viewModel, option, null, 15))
            }
        }
    }

    /**
     * Values up to the threshold dim the screen with the overlay, and values above it set window
     * brightness. For example, 20 gives overlay alpha 1 - 20/50 = 0.6 and window brightness 0. 80
     * hides the overlay and sets (80-50)/50 = 0.6. At 50 the overlay is visible with alpha 0. Null
     * returns control to the system setting.
     */
    private fun setupScreenBrightness() {
        viewModel.screenBrightness.observe(viewLifecycleOwner) { brightness ->
            if (brightness == null) {
                activity?.window?.let { window ->
                    window.attributes = activity?.window?.attributes?.also {
                        it.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                    }
                }
                binding?.brightnessOverlay?.visibility = View.GONE
            } else {
                binding?.brightnessOverlay?.let {
                    if (brightness <= BRIGHTNESS_SEEKBAR_THRESHOLD) {
                        it.alpha = 1f - brightness / BRIGHTNESS_SEEKBAR_THRESHOLD
                        it.updateVisibility(true)
                    } else {
                        it.visibility = View.GONE
                    }
                }

                activity?.window?.let { window ->
                    window.attributes = activity?.window?.attributes?.also {
                        it.screenBrightness = if (brightness >= BRIGHTNESS_SEEKBAR_THRESHOLD) {
                            (brightness - BRIGHTNESS_SEEKBAR_THRESHOLD) / BRIGHTNESS_SEEKBAR_THRESHOLD
                        } else {
                            0f
                        }
                    }
                }
            }
        }
    }

    private fun setupEndOfReadingBanner() {
        val banner = binding?.endOfReadingBanner ?: return
        // The value is cast to ContentState?; any other type throws ClassCastException.
        viewModel.chapterLiveAlias.observe(viewLifecycleOwner) { value ->
            banner.model = value as ContentState?
        }
        // The banner is always animated when its visibility changes.
        viewModel.combinedScreenOnState.observe(viewLifecycleOwner) { isVisible ->
            banner.toggleVisibility(isVisible, true, ReaderMenuVisibility.SHOW_AND_HIDE_FROM_TOP)
        }
        banner.onBannerClickListener = View.OnClickListener {
            val viewModel = viewModel
            ViewModelScopes.getViewModelScope(viewModel).launch(block = EpubReaderTask(viewModel, null, 10))
        }
    }

    private fun setupJumpBackTab() {
        // Without a binding there is no animator, and the state and HUD observers below are
        // skipped. The click listener and backPressedFlow observer are still set up after this
        // block.
        val document = binding?.let { JumpBackTabAnimator(it.jumpBackTabContainer.root as JumpBackTab) }
        if (document != null) {
            jumpBackViewModel.uiState.observe(viewLifecycleOwner) { state ->
                when (state) {
                    // The tab leaves toward the side it currently occupies, and both the animator
                    // and the tab are then marked DISMISSED and hidden.
                    JumpBackDismissed -> {
                        val tab = document.tab
                        when (tab.horizontalPlacement) {
                            HorizontalPlacement.LEFT -> document.dismissToLeft(null)
                            HorizontalPlacement.RIGHT -> document.dismissToRight(null)
                            HorizontalPlacement.DISMISSED -> Unit
                        }
                        document.placement = HorizontalPlacement.DISMISSED
                        tab.horizontalPlacement = HorizontalPlacement.DISMISSED
                        tab.visibility = View.GONE
                    }
                    is JumpBackLeft -> {
                        val label = state.label
                        val tab = document.tab
                        // Only re-animate when the tab content or side actually changes.
                        if (document.label != label ||
                            document.placement != HorizontalPlacement.LEFT ||
                            document.isCompact != false
                        ) {
                            document.label = label
                            document.placement = HorizontalPlacement.LEFT
                            document.isCompact = false
                            // The tab's current side sets the dismissal direction. The dismissal
                            // receives a ChainedAnimationListener wrapping slideInLeft, and a tab
                            // that is already dismissed slides in directly.
                            when (tab.horizontalPlacement) {
                                HorizontalPlacement.LEFT -> (document::dismissToLeft)(
                                    ChainedAnimationListener(document.then(document::slideInLeft), null, 0),
                                )
                                HorizontalPlacement.RIGHT -> (document::dismissToRight)(
                                    ChainedAnimationListener(document.then(document::slideInLeft), null, 0),
                                )
                                HorizontalPlacement.DISMISSED -> document.slideInLeft(null)
                            }
                            // The tab is shown only while the HUD is visible; otherwise the
                            // nightModeState observer shows it later.
                            if (document.isHudVisible) {
                                tab.updateVisibility(true)
                            }
                        }
                    }
                    is JumpBackRight -> {
                        val label = state.label
                        val tab = document.tab
                        // Same change check as the left case: the animation runs only if the
                        // label, side or compact flag differs.
                        if (document.label != label ||
                            document.placement != HorizontalPlacement.RIGHT ||
                            document.isCompact != false
                        ) {
                            document.label = label
                            document.placement = HorizontalPlacement.RIGHT
                            document.isCompact = false
                            // Mirror of the left case, chaining slideInRight after dismissing from
                            // the current side.
                            when (tab.horizontalPlacement) {
                                HorizontalPlacement.LEFT -> (document::dismissToLeft)(
                                    ChainedAnimationListener(document.then(document::slideInRight), null, 0),
                                )
                                HorizontalPlacement.RIGHT -> (document::dismissToRight)(
                                    ChainedAnimationListener(document.then(document::slideInRight), null, 0),
                                )
                                HorizontalPlacement.DISMISSED -> document.slideInRight(null)
                            }
                            if (document.isHudVisible) {
                                tab.updateVisibility(true)
                            }
                        }
                    }
                }
            }
            // Showing the HUD animates the tab in unless it is dismissed. Hiding animates it out
            // only if the HUD was visible and the tab is placed. isHudVisible is kept so the
            // JumpBack state handlers know whether to show the tab.
            viewModel.nightModeState.observe(viewLifecycleOwner) { visibilityState ->
                if (visibilityState.isVisible) {
                    val tab = document.tab
                    if (tab.horizontalPlacement != HorizontalPlacement.DISMISSED) {
                        tab.startAnimation(document.showAnimation)
                        tab.updateVisibility(true)
                    }
                    document.isHudVisible = true
                } else {
                    val tab = document.tab
                    if (document.isHudVisible && tab.horizontalPlacement != HorizontalPlacement.DISMISSED) {
                        tab.startAnimation(document.hideAnimation)
                        tab.visibility = View.GONE
                    }
                    document.isHudVisible = false
                }
            }
        }
        binding?.let { viewBinding ->
            (viewBinding.jumpBackTabContainer.root as JumpBackTab).setOnClickListener {
                jumpBackViewModel.onBackPressed()
            }
        }
        jumpBackViewModel.backPressedFlow.observe(viewLifecycleOwner) { position ->
            val viewModel = viewModel
            // The emitted position must be a Double and is truncated: 12.7 becomes page 12.
            val page = (position as Double).toInt()
            ViewModelScopes.getViewModelScope(viewModel).launch(block = EpubReaderPageTask(viewModel, page, null, 0))
        }
    }

    private fun setupSnackbar() {
        // Both dictionary cards are hidden before each state is handled, so at most one card is
        // visible, and only for a WordDefinition.
        viewModel.toastState.observe(viewLifecycleOwner) { state ->
            binding?.let {
                (it.dictionaryCardTop.extra as CardView).visibility = View.GONE
            }
            binding?.let {
                (it.dictionaryCardBottom.extra as CardView).visibility = View.GONE
            }
            when (state) {
                is DictionaryDownloadError -> {
                    // An out-of-storage failure shows its message with no action; any other
                    // failure gets a retry action that launches the download task again.
                    if (state.insufficientStorage) {
                        showSnackbarIndefiniteWithText(getString(R.string.download_failed_storage_space))
                    } else {
                        showSnackbarIndefiniteWithText(getString(R.string.download_interrupted))
                        snackbar?.setActionFromResource(R.string.retry) {
                            val viewModel = viewModel
                            viewModel.logger
                            Logger.debug("EpubReaderFragmentViewModel", "Download Dictionary Click")
                            ViewModelScopes.getViewModelScope(viewModel).launch(block = EpubReaderTask(viewModel, null, 5))
                        }
                    }
                }
                is DictionaryProgressState -> {
                    // The percentage is truncated: 42.9 is shown as 42.
                    showSnackbarIndefiniteWithText(
                        getString(R.string.reader_download_dictionary_progress, state.percentageValue.toInt()),
                    )
                    snackbar?.setActionFromResource(R.string.Cancel) {
                        val viewModel = viewModel
                        viewModel.logger
                        Logger.debug("EpubReaderFragmentViewModel", "Cancel dictionary download pressed")
                        ViewModelScopes.getViewModelScope(viewModel).launch(block = EpubReaderTask(viewModel, null, 1))
                    }
                }
                is DictionaryReady -> {
                    // With a null size no new snackbar is created, but the download action is
                    // still set on any snackbar already showing.
                    state.size?.let { fileSize ->
                        showSnackbarIndefiniteWithText(
                            getString(R.string.reader_download_dictionary_with_size, fileSize),
                        )
                    }
                    snackbar?.setActionFromResource(R.string.reader_download_action) {
                        val viewModel = viewModel
                        viewModel.logger
                        Logger.debug("EpubReaderFragmentViewModel", "Download Dictionary Click")
                        ViewModelScopes.getViewModelScope(viewModel).launch(block = EpubReaderTask(viewModel, null, 5))
                    }
                }
                is WordDefinition -> {
                    snackbar?.dismiss()
                    snackbar = null

                    // The card goes to the top when the selection handle sits in the lowest fifth of the page.
                    val contentView = binding?.readerView?.contentView
                    // The top card is also used when the content view is missing. With a measured
                    // height of 1000, a handle at 850 goes to the top card, and a handle at 800
                    // stays at the bottom.
                    val dictionaryCard =
                        if (contentView != null && !(contentView.handleYCoordinate > contentView.measuredHeight * 0.8)) {
                            binding?.dictionaryCardBottom
                        } else {
                            binding?.dictionaryCardTop
                        }
                    if (dictionaryCard != null) {
                        (dictionaryCard.quaternary as TextView).text = state.word
                        (dictionaryCard.secondary as TextView).text = state.definition
                        (dictionaryCard.tertiary as TextView).text = state.pronunciation
                        (dictionaryCard.extra as CardView).updateVisibility(true)
                        (dictionaryCard.primary as CardView).setOnClickListener {
                            // Only acts when a selection is pending. The dictionary return mode is
                            // recorded before the task launches, so the back-stack listener
                            // restores the reader afterwards.
                            val viewModel = viewModel
                            val selectedWord = viewModel.pendingSelection
                            if (selectedWord != null) {
                                viewModel.displayMode = ReaderReturnMode.BACK_FROM_DICTIONARY
                                ViewModelScopes.getViewModelScope(viewModel)
                                    .launch(block = EpubReaderWordTask(viewModel, selectedWord, null, 0))
                            }
                        }
                    }
                }
                is DictionaryEmpty, is DictionaryEvent -> {
                    snackbar?.dismiss()
                    snackbar = null
                }
            }
        }
    }

    private fun setupOverflowMenu() {
        // Showing happens only when the menu is not already visible: it is made visible, animated
        // in from the top, and the overflow state is set back through the presenter's fragment. A
        // hidden state always calls menu.hide().
        viewModel.lineSpacingState.observe(viewLifecycleOwner) { visibility ->
            val menu = binding?.overFlowMenu ?: return@observe
            when (visibility.isVisible) {
                true -> {
                    if (menu.visibility != View.VISIBLE) {
                        menu.visibility = View.VISIBLE
                        menu.startAnimation(menu.fromTop)
                        val presenter = menu.presenter
                        if (presenter != null) {
                            ((presenter as OverFlowPresenterImpl).fragment as EpubReaderFragment)
                                .viewModel.lineSpacingLive.value = VisibilityState2(true, false)
                        }
                    }
                }
                false -> {
                    menu.hide()
                }
            }
        }

        // Each emission builds a new presenter and adapter around the overflow menu and replaces
        // the previous one. requireNotNull throws if the binding is gone.
        viewModel.overflowMenuReady.observe(viewLifecycleOwner) {
            val presenter = OverFlowPresenterImpl(
                requireNotNull(binding?.overFlowMenu),
                OverflowMenuAdapter(requireNotNull(binding?.overFlowMenu)),
                this,
            )
            overflowPresenter = presenter
            binding?.overFlowMenu?.setMenuPresenter(presenter)
        }

        // Themes the overflow menu at once when a theme is already known, in addition to the
        // currentTheme observer's later updates.
        viewModel.currentTheme.value?.let {
            val themeManager = themeManager
            val currentTheme: ReaderTheme = ReaderTheme.fromName(it)
            binding?.overFlowMenu?.applyItemUpdate(currentTheme)
        }
    }

    private fun watchKeyEvents() {
        // Next-page keys launch one task and previous-page keys another; any other key code is
        // ignored.
        activityViewModel.sharedObserveKeyEvent.observe(viewLifecycleOwner) { keyEvent ->
            val viewModel = viewModel
            when (keyEvent.keyCode) {
                KeyEvent.KEYCODE_MEDIA_NEXT,
                KeyEvent.KEYCODE_PAGE_DOWN,
                KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_RIGHT,
                -> {
                    ViewModelScopes.getViewModelScope(viewModel).launch(block = EpubReaderTask(viewModel, null, 8))
                }
                KeyEvent.KEYCODE_MEDIA_PREVIOUS,
                KeyEvent.KEYCODE_PAGE_UP,
                KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_LEFT,
                -> {
                    ViewModelScopes.getViewModelScope(viewModel).launch(block = EpubReaderTask(viewModel, null, 7))
                }
            }
        }
    }

    private fun watchProgressChanges() {
        // The tab direction is decided against the top of the history before any new entry is
        // pushed. With the last entry at offset 10 and the current page at 25, the tab points
        // left; with offset 40 it points right. When the two are equal, the tab state stays as it
        // is.
        viewModel.bottomHudProgress.observe(viewLifecycleOwner) { positionState ->
            if (positionState == null) return@observe

            val page = positionState.pageIndex.toDouble()
            val jumpBackViewModel = jumpBackViewModel
            jumpBackViewModel.scrollPosition = page
            jumpBackViewModel.updatePageState()

            // Points the tab towards the last saved position relative to the current one.
            val history = jumpBackViewModel.pageStack
            val tabState = jumpBackViewModel.visibleRangeFlow
            val session = jumpBackViewModel.currentDocument
            // The tab state is left unchanged while there is no session or the session is
            // disabled. An empty history dismisses the tab.
            // A document that keeps no reading progress keeps no jump-back history either.
            if (session != null && session.canHaveProgress) {
                // The top entry is cast to ReaderPageEntry; the stack is expected to hold only
                // those.
                val lastEntry: ReaderPageEntry? = if (!history.empty()) history.peek() as ReaderPageEntry else null
                if (lastEntry == null) {
                    tabState.value = JumpBackDismissed
                } else {
                    val entryPosition = lastEntry.offset
                    if (entryPosition < page) {
                        tabState.value = JumpBackLeft(lastEntry.label())
                    } else if (entryPosition > page) {
                        tabState.value = JumpBackRight(lastEntry.label())
                    }
                }
            }

            // Without a page state, only the tab was updated and the history is left untouched.
            val pageState = positionState.pageState ?: return@observe

            val position = pageState.position
            // Entries store a one-based page: pageIndex 4 becomes page 5. If the top entry is
            // already page 5, nothing is pushed.
            val pageNumber = pageState.pageIndex + 1
            if (history.empty() || (history.peek() as ReaderPageEntry).page != pageNumber) {
                // The new entry is saved through a task when a session exists; otherwise only the
                // page state is refreshed.
                history.push(ReaderPageEntry(jumpBackViewModel, position, 0, pageNumber))
                val currentSession = jumpBackViewModel.currentDocument
                if (currentSession != null) {
                    ViewModelScopes.getViewModelScope(jumpBackViewModel).launch(
                        block = JumpBackSaveTask(jumpBackViewModel, currentSession, position, pageNumber, null, 1),
                    )
                } else {
                    jumpBackViewModel.updatePageState()
                }
            }
            // Runs on every emission with a page state, whether or not an entry was pushed.
            jumpBackViewModel.updatePageState()
        }
        // Each emitted message is shown as a long toast.
        viewModel.toastMessage.observe(viewLifecycleOwner) { message ->
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    private fun watchUserInteractionEvents() {
        // Each interaction event from the activity launches one task on the reader's view model
        // scope.
        activityViewModel.userInteractionObservable.observe(viewLifecycleOwner) {
            val viewModel = viewModel
            ViewModelScopes.getViewModelScope(viewModel).launch(block = EpubReaderTask(viewModel, null, 9))
        }
    }

    private fun watchKeepScreenOn() {
        // Adds or clears the keep-screen-on flag on the activity window; with no activity, nothing
        // happens.
        viewModel.screenOnState.observe(viewLifecycleOwner) { mode ->
            when (mode) {
                ScreenWakeLockMode.KEEP_SCREEN_ON -> {
                    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
                ScreenWakeLockMode.ALLOW_SCREEN_TO_TURN_OFF -> {
                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
        }
    }

    /**
     * A new indefinite snackbar is created only when none exists or the current one is neither
     * shown nor queued. Otherwise the text is replaced in place, so repeated progress updates such
     * as 40% then 41% reuse one snackbar. It uses binding!!, so it must run while the view exists.
     */
    private fun showSnackbarIndefiniteWithText(text: String) {
        val localSnackbar = snackbar
        if (localSnackbar == null || !localSnackbar.isShownOrQueued()) {
            snackbar = AccessibleSnackbar.make(binding!!.root, text, Snackbar.LENGTH_INDEFINITE).apply {
                show()
                ((view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView.text = text
            }
        } else {
            ((localSnackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView.text = text
            snackbar = localSnackbar
        }
    }

    /**
     * The style is cast to ReaderTheme; other ReaderStyle types throw ClassCastException. On both
     * cards the outer card gets the background colour and the word, definition and pronunciation
     * texts get the primary text colour; the primary view is not themed.
     */
    private fun themeDictionary(theme: ReaderStyle) {
        with(theme as ReaderTheme) {
            binding?.let {
                ViewThemeHelper.themeCard(it.dictionaryCardTop.extra as CardView, ThemeColor(backgroundArgb))
                ViewThemeHelper.themeText(it.dictionaryCardTop.quaternary as TextView, ThemeColor(primaryTextArgb), null)
                ViewThemeHelper.themeText(it.dictionaryCardTop.tertiary as TextView, ThemeColor(primaryTextArgb), null)
                ViewThemeHelper.themeText(it.dictionaryCardTop.secondary as TextView, ThemeColor(primaryTextArgb), null)
                ViewThemeHelper.themeCard(it.dictionaryCardBottom.extra as CardView, ThemeColor(backgroundArgb))
                ViewThemeHelper.themeText(it.dictionaryCardBottom.quaternary as TextView, ThemeColor(primaryTextArgb), null)
                ViewThemeHelper.themeText(it.dictionaryCardBottom.tertiary as TextView, ThemeColor(primaryTextArgb), null)
                ViewThemeHelper.themeText(it.dictionaryCardBottom.secondary as TextView, ThemeColor(primaryTextArgb), null)
            }
        }
    }

    /**
     * With no animation type, nothing changes, not even visibility. When shouldAnimate is false,
     * only the visibility is updated. Otherwise the in or out animation for the chosen edge plays
     * before visibility is set.
     */
    private fun View.toggleVisibility(
        isVisible: Boolean,
        shouldAnimate: Boolean,
        animationType: ReaderMenuVisibility? = null,
    ) {
        if (animationType == null) return

        if (shouldAnimate) {
            val animation: Animation = when (animationType) {
                ReaderMenuVisibility.SHOW_AND_HIDE_FROM_TOP -> if (isVisible) fromTopAnim else toTopAnim
                ReaderMenuVisibility.SHOW_AND_HIDE_FROM_BOTTOM -> if (isVisible) fromBottomAnim else toBottomAnim
            }
            startAnimation(animation)
        }
        updateVisibility(isVisible)
    }

    companion object {
        /**
         * Public tag for this fragment.
         */
        const val TAG = "EpubReaderFragment"

        /**
         * Brightness value at which the overlay dimming ends and the window brightness override
         * begins; setupScreenBrightness also divides by it to scale both ranges.
         */
        private const val BRIGHTNESS_SEEKBAR_THRESHOLD = 50f
    }
}
