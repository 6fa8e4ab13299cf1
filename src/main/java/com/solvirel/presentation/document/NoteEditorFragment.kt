/*
 * Shows a single-note editor where the user types a note, then saves it or deletes/cancels it.
 * onCreateView looks up every required view and builds two bindings. onViewCreated wires the view
 * model, listeners and LiveData observers, and those observers switch the screen from new-note
 * mode to edit mode and apply a theme resolved from the content type. Both bindings are nulled in
 * onDestroyView, so every later access goes through safe calls. Saving, deleting and loading run
 * in the view model's scope, and a finish request from the view model and the toolbar navigation
 * icon both end through endFragment.
 */
package com.solvirel.presentation.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.ExposedScrollView
import com.solvirel.app.ui.StyledEditText
import com.solvirel.app.ui.TextInputLayout
import component.Button
import component.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AccountRepository
import unnamed.AnnotationDao
import unnamed.AppContainer
import unnamed.ThemeContentType
import unnamed.ContentKindInfo
import unnamed.FragmentUtils
import androidx.lifecycle.Observer
import unnamed.MultiTextWatcher
import unnamed.BackPressedCallback
import unnamed.NoteEditorBinding
import unnamed.NoteEditorViewModel
import unnamed.ReaderStyle
import unnamed.ReaderTheme
import unnamed.SettingsBinding
import unnamed.StateChangeListener
import unnamed.ThemeKey
import unnamed.ThemeManager
import unnamed.ThemeManagerImpl
import unnamed.ThemeResolver
import unnamed.ErrorReporter
import unnamed.TintApplier
import unnamed.ViewThemeHelper
import unnamed.hideSoftKeyboard
import unnamed.ViewFinder
import unnamed.ViewUtils
import unnamed.ResultUtils
import androidx.compose.ui.graphics.toArgb
import unnamed.ViewUtils2

class NoteEditorFragment : Fragment() {

    private val viewModel: NoteEditorViewModel by viewModels()

    /**
     * Outer binding holding the two buttons, the note container, the root layout and the toolbar;
     * it is null before onCreateView succeeds and after onDestroyView.
     */
    @JvmField
    var binding: NoteEditorBinding? = null

    /**
     * Holds the note field, highlight text, input layout, scroll view and scroll shadows found
     * under the outer root; it is null for the same span as binding.
     */
    @JvmField
    var innerBinding: SettingsBinding? = null

    /**
     * Set only in onThemeSourceChanged; setupTheme reads it, so setupTheme must not run before a
     * theme source has arrived.
     */
    lateinit var theme: ReaderStyle

    /**
     * Assigned in onCreateView right after the outer binding is built, and read by
     * onThemeSourceChanged.
     */
    lateinit var themeManager: ThemeManager

    @JvmField
    var whenLastKeyPressedMillis: Long = 0L

    /**
     * False until the view model delivers existing note text; while false the toolbar shows the
     * new-note title, the delete button reads Cancel and deleteNote receives false.
     */
    private var isDeletable = false
    /**
     * Disabled in endFragment before the fragment is removed.
     */
    private var backPressedCallback = BackPressedCallback(this)

    // Makes the note field focusable by touch once the editor has settled
    @JvmField
    val focusDeferred: Deferred<Unit> = CoroutineScope(Dispatchers.Main).async {
        // The 500 ms timer starts when the fragment object is constructed, not when its view
        // exists; if it fires with no view, requestTextFocus does nothing because innerBinding is
        // null.
        delay(UI_INTERACT_DELAY_MILLIS)
        requestTextFocus()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_reader_note_editor_new, container, false)
        // Views are looked up one by one so that a missing one can be reported by its resource name
        var missingId = R.id.buttonDelete
        // missingId always holds the ID currently being looked up, so a failed lookup reports that
        // first missing view; for example, if buttonDelete and buttonSave are found but layoutNote
        // is not, the message names layoutNote.
        val buttonDelete = ViewFinder.findChildView(R.id.buttonDelete, view) as Button?
        if (buttonDelete != null) {
            missingId = R.id.buttonSave
            val buttonSave = ViewFinder.findChildView(R.id.buttonSave, view) as Button?
            if (buttonSave != null) {
                missingId = R.id.layoutNote
                val layoutNote = ViewFinder.findChildView(R.id.layoutNote, view) as LinearLayout?
                if (layoutNote != null) {
                    val rootLayout = view as ConstraintLayout
                    missingId = R.id.toolbar
                    val toolbar = ViewFinder.findChildView(R.id.toolbar, view) as ReaderToolbarView?
                    if (toolbar != null) {
                        // The root ConstraintLayout fills both the root and the rootLayout slots
                        // of the binding.
                        binding = NoteEditorBinding(rootLayout, buttonDelete, buttonSave, layoutNote, rootLayout, toolbar)
                        // Obtained here, before the inner lookups, so it is set whenever binding
                        // is.
                        themeManager = AppContainer.component.themeManagerProvider.get() as ThemeManager
                        val root = binding!!.root
                        // Inner views are searched under binding's root, which is the same
                        // inflated view, and use their own missing-ID tracker.
                        var missingInnerId = R.id.scrollShadowBottom
                        val scrollShadowBottom = ViewFinder.findChildView(R.id.scrollShadowBottom, root)
                        if (scrollShadowBottom != null) {
                            missingInnerId = R.id.scrollShadowTop
                            val scrollShadowTop = ViewFinder.findChildView(R.id.scrollShadowTop, root)
                            if (scrollShadowTop != null) {
                                missingInnerId = R.id.scrollView
                                val scrollView = ViewFinder.findChildView(R.id.scrollView, root) as ExposedScrollView?
                                if (scrollView != null) {
                                    missingInnerId = R.id.textContent
                                    val textContent = ViewFinder.findChildView(R.id.textContent, root) as StyledEditText?
                                    if (textContent != null) {
                                        missingInnerId = R.id.textContentLayout
                                        val textContentLayout =
                                            ViewFinder.findChildView(R.id.textContentLayout, root) as TextInputLayout?
                                        if (textContentLayout != null) {
                                            missingInnerId = R.id.textHighlight
                                            val textHighlight = ViewFinder.findChildView(R.id.textHighlight, root) as TextView?
                                            if (textHighlight != null) {
                                                innerBinding = SettingsBinding(
                                                    root,
                                                    scrollShadowBottom,
                                                    scrollShadowTop,
                                                    scrollView,
                                                    textContent,
                                                    textContentLayout,
                                                    textHighlight
                                                )
                                                // Reached only when all ten views were found.
                                                return binding!!.root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reports the first inner view that was not found.
                        ErrorReporter.throwNullPointer(
                            "Missing required view with ID: " + root.resources.getResourceName(missingInnerId)
                        )
                        return null
                    }
                }
            }
        }
        ErrorReporter.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With both bindings cleared, late listener, observer or timer callbacks become no-ops
        // through the safe calls.
        binding = null
        innerBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hand the view model its dependencies, then let it load the note
        val noteViewModel = viewModel
        val appComponent = AppContainer.component
        // Both dependencies are assigned before loadNote is launched.
        noteViewModel.repository = appComponent.repositoryProvider.get() as AccountRepository
        noteViewModel.annotationDao = appComponent.annotationsDaoProvider.get() as AnnotationDao
        noteViewModel.viewModelScope.launch {
            noteViewModel.loadNote()
        }

        // setupToolbar reads isDeletable before any observer is registered, so it starts with the
        // new-note title; onTitleChanged later switches it.
        setupToolbar()
        setupButtons()
        setupTextBoxes()
        setupScroll()
        animateIn()

        FragmentUtils.addBackPressedCallback(backPressedCallback, this)

        // Starts as Cancel; onTitleChanged relabels it once a note is loaded.
        binding?.buttonDelete?.text = getString(R.string.Cancel)

        // Observers are tied to viewLifecycleOwner, so they stop together with the view and the
        // bindings they touch.
        viewModel.noteText.observe(viewLifecycleOwner, Observer(::onTitleChanged))

        viewModel.highlightText.observe(viewLifecycleOwner, Observer(::onBodyChanged))

        viewModel.themeSource
            .observe(viewLifecycleOwner, Observer(::onThemeSourceChanged))
    }

    private fun setupScroll() {
        // Any scroll progress makes the note field visible; visibility changes are ignored.
        innerBinding?.scrollView?.setOnScrollListener(object : StateChangeListener {
            override fun onProgressChanged(current: Int, total: Int, state: Int) {
                innerBinding?.editText?.run { ViewUtils2.setVisible(this, true) }
            }

            override fun onVisibilityChanged(visible: Boolean) {}
        })
    }

    private fun setupTextBoxes() {
        innerBinding?.editText?.isLongClickable = false
        // Each edit stamps the time and enables Save; the watcher also fires for the programmatic
        // setText in onTitleChanged, which then disables Save again.
        innerBinding?.editText?.addTextChangedListener(MultiTextWatcher(0, { _: String ->
            whenLastKeyPressedMillis = System.currentTimeMillis()
            binding?.buttonSave?.isEnabled = true
        }))
    }

    private fun setupToolbar() {
        binding?.toolbar?.apply {
            title =
                if (isDeletable) {
                    getString(R.string.notes_edit_title)
                } else {
                    getString(R.string.notes_title)
                }
            // The navigation icon closes the editor the same way a finish request does.
            onNavigationIconClickListener = View.OnClickListener {
                endFragment()
            }
        }
    }

    private fun setupButtons() {
        binding?.buttonDelete?.setOnClickListener(::onDeleteClicked)
        // Save stays disabled until the text watcher sees an edit.
        binding?.buttonSave?.isEnabled = false
        binding?.buttonSave?.setOnClickListener(::onSaveClicked)

        // A true value ends the fragment; false is ignored.
        viewModel.finishRequested.observe(viewLifecycleOwner, Observer(::onFinishRequested))
    }

    private fun animateIn() {
        binding?.root?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fly_in_from_top))
    }

    fun endFragment() {
        // The back callback is disabled first, then the fragment is removed, the pending focus
        // timer is cancelled and the soft keyboard is hidden if an activity is still attached.
        backPressedCallback.disable()
        FragmentUtils.removeFragment(this)
        focusDeferred.cancel()

        activity?.run { hideSoftKeyboard(this) }
    }

    private fun onSaveClicked(view: View) {
        val content = innerBinding?.editText?.text
        // Returns without saving when the view is already gone.
        content ?: return

        val noteViewModel = viewModel
        // The text is copied to a String before launching, so edits made while saving do not
        // change what is saved.
        val text = content.toString()
        noteViewModel.viewModelScope.launch {
            noteViewModel.saveNote(text)
        }
    }

    private fun onDeleteClicked(view: View) {
        val noteViewModel = viewModel
        // Read now: it is false while the button still reads Cancel, meaning no note text has been
        // loaded.
        val deletable = isDeletable
        noteViewModel.viewModelScope.launch {
            noteViewModel.deleteNote(deletable)
        }
    }

    private fun onFinishRequested(finish: Boolean) {
        if (finish) {
            endFragment()
        }
    }

    fun setupTheme() {
        // Each color is read from theme as a ReaderTheme.
        val colors = (theme as ReaderTheme).backgroundColor
        val contrastColors = (theme as ReaderTheme).primaryTextColor

        binding?.rootLayout?.run { ViewThemeHelper.applyBackgroundTheme(this, colors) }
        binding?.let { ViewThemeHelper.applyBackgroundTheme(it.layoutNote, colors) }
        binding?.toolbar?.theme = theme

        // Primary text color drives the highlight text, the note text and the hint; divider color
        // sets the box stroke, and accent color sets the field's background tint.
        innerBinding?.let { ViewThemeHelper.applyTextTheme(it.textView, contrastColors, null) }
        innerBinding?.let { ViewThemeHelper.applyTextTheme(it.editText, contrastColors, null) }
        val tintColors = (theme as ReaderTheme).accentColor
        val boxColor = contrastColors.toArgb()

        val strokeColors = ResultUtils.toColorStateList((theme as ReaderTheme).dividerColor).tint
        val hintColors = ResultUtils.toColorStateList(contrastColors).tint

        innerBinding?.textInputLayout?.setDefaultHintTextColor(hintColors)
        innerBinding?.textInputLayout?.setBoxStrokeColorStateList(strokeColors)
        innerBinding?.editText?.setTextColor(boxColor)
        innerBinding?.editText?.backgroundTintList = ResultUtils.toColorStateList(tintColors).tint

        binding?.let {
            // Save gets the primary button colors; Delete gets the secondary text color and no
            // text color.
            TintApplier.applyButtonColors(
                it.buttonSave,
                ViewUtils.primaryButtonColor(theme),
                ViewUtils.primaryButtonTextColor(theme)
            )
        }
        binding?.let { TintApplier.applyButtonColors(it.buttonDelete, (theme as ReaderTheme).secondaryTextColor, null) }
    }

    private fun onThemeSourceChanged(themeSource: ContentKindInfo) {
        // Each content type code maps to the theme content type of the same name.
        val type = when (themeSource.type) {
            ContentKindInfo.ContentTypeCode.EPUB -> ThemeContentType.EPUB
            ContentKindInfo.ContentTypeCode.PDF -> ThemeContentType.PDF
            ContentKindInfo.ContentTypeCode.ARTICLE -> ThemeContentType.ARTICLE
            ContentKindInfo.ContentTypeCode.AUDIO -> ThemeContentType.AUDIO
            ContentKindInfo.ContentTypeCode.OTHER -> ThemeContentType.OTHER
        }

        val manager = themeManager
        // The theme is keyed by the content type and its audio / sheet-music flags.
        val key = ThemeKey(type, themeSource.audio, themeSource.sheetMusic)
        // The manager is cast to ThemeManagerImpl to reach its settings; the resolved theme is
        // stored before setupTheme applies it.
        theme = ThemeResolver(key, (manager as ThemeManagerImpl).settings).resolve()
        setupTheme()
    }

    private fun onBodyChanged(body: String?) {
        // Shows the highlighted passage; the view is made visible even when body is null.
        innerBinding?.textView?.text = body
        innerBinding?.textView?.run { ViewUtils2.setVisible(this, true) }
    }

    private fun onTitleChanged(title: String?) {
        // Any note text from the view model switches to edit mode: the title changes and Cancel
        // becomes Delete.
        isDeletable = true
        innerBinding?.editText?.setText(title)
        // Disabled after setText because the watcher just enabled it, and loaded text is not an
        // unsaved edit.
        binding?.buttonSave?.isEnabled = false
        binding?.toolbar?.title = getString(R.string.notes_edit_title)
        binding?.buttonDelete?.text = getString(R.string.delete)
    }

    private fun requestTextFocus() {
        // Only allows touch focus; no focus is requested here.
        innerBinding?.editText?.setFocusableInTouchMode(true)
    }

    companion object {
        /**
         * Delay in milliseconds before the note field becomes touch-focusable.
         */
        const val UI_INTERACT_DELAY_MILLIS = 500L
    }

}
