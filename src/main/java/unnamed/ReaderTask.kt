package unnamed

import com.solvirel.app.SolvirelApp
import com.solvirel.external.epubviewer.EpubLineSpacing
import com.solvirel.external.epubviewer.EpubScrollDirection
import com.solvirel.external.epubviewer.EpubTextAlignment
import com.solvirel.external.epubviewer.EpubTheme
import com.solvirel.external.epubviewer.EpubViewerDataController
import com.solvirel.presentationia.document.ReaderDisplayOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/**
 * The EPUB reader's display and selection tasks EpubReaderFragment launches in the view model's
 * scopes; [kind] picks the task and [completion] is the compiled form's continuation slot (callers
 * pass null). 17 (onResume) follows the display options menu (CaseToViewReaderDisplayOptionsMenuImpl,
 * ViewCaseHandler 11) into the options the display menu shows; 14 (the selection toolbar's delete)
 * deletes the tapped highlight; 15 (a display option chosen, [option] is the chosen theme, line
 * spacing, alignment, scroll direction or font model) marks it as the selected one of its option.
 */
class ReaderTask(
    private val viewModel: EpubReaderFragmentViewModel,
    private val option: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    constructor(viewModel: EpubReaderFragmentViewModel, completion: Continuation<*>?, kind: Int) :
        this(viewModel, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            14 -> deleteTappedHighlight()
            15 -> selectDisplayOption()
            17 -> (viewModel.textSelectionHandler.runCase() as Flow<Any?>).collect { menu ->
                // DefaultReaderDisplayOptions and NoReaderDisplayOptions leave the shown options as
                // they are.
                if (menu is List<*>) {
                    viewModel.displayOptions.value = menu.filterIsInstance<ReaderDisplayOption>()
                }
            }
            else -> ErrorReporter.unreachable()
        }
    }

    /**
     * The tapped highlight's id is what HighlightTap left in dictionaryResultLive (ReaderInteractionHandler);
     * with none, nothing is deleted. The selection is cleared either way.
     */
    private suspend fun deleteTappedHighlight() {
        val highlightId = viewModel.dictionaryResultLive.value as? Int
        if (highlightId != null) {
            val repository = AppContainer.component.repositoryProvider.get() as AccountRepository
            val annotation = repository.fetchAnnotationsSince(highlightId.toLong()).first()
            if (annotation == null) {
                viewModel.logger.logWarning(TAG, "Requesting removal of annotation that does not exist, localID= $highlightId")
            } else {
                repository.deleteAnnotation(annotation)
            }
            viewModel.dictionaryResultLive.value = null
        }
        viewModel.epubViewerPresenter.clearSelection()
    }

    /** The chosen model becomes the selected one of its option; the other options stay as they are. */
    private suspend fun selectDisplayOption() {
        val chosen = option
        val options = viewModel.displayOptions.value ?: return
        viewModel.displayOptions.value = options.map { each ->
            when {
                chosen is ReaderThemeModel && each is ReaderDisplayOption.ThemeOption ->
                    each.copy(themes = each.themes.map { it.copy(isSelected = it.themeIndex == chosen.themeIndex) })
                chosen is ReaderLineSpacingModel && each is ReaderDisplayOption.LineSpacingOption ->
                    each.copy(lineSpacings = each.lineSpacings.map { it.copy(isSelected = it.lineSpacingName == chosen.lineSpacingName) })
                chosen is ReaderTextAlignmentModel && each is ReaderDisplayOption.TextAlignmentOption ->
                    each.copy(alignments = each.alignments.map { it.copy(selected = it.justify == chosen.justify) })
                chosen is ReaderScrollDirectionModel && each is ReaderDisplayOption.ScrollDirectionOption ->
                    each.copy(scrollDirections = each.scrollDirections.map { it.copy(selected = it.value == chosen.value) })
                chosen is ReaderFont2 && each is ReaderDisplayOption.EpubFontOption ->
                    each.copy(fonts = each.fonts.map { it.copy(isSelected = it.fontName == chosen.fontName) })
                else -> each
            }
        }
        // The viewer gets the choice, kept for the next open where the reader reads it (EpubViewerRepository's setters).
        val viewer = viewModel.epubViewerPresenter as EpubViewerDataController
        if (chosen is ReaderThemeModel) {
            viewModel.currentTheme.value = chosen.themeName
            // The theme is kept as the reader's theme of the mode.
            viewer.setTheme(EpubTheme.entries.first { it.themeIndex == chosen.themeIndex })
            ThemeSettings().preferences(ThemeContentType.EPUB).edit().putString(
                if (DocumentMapper.isDarkMode(SolvirelApp.instance)) "theme_name_dark" else "theme_name",
                ReaderTheme.entries.first { it.themeIndex == chosen.themeIndex }.themeName,
            ).apply()
        }
        when (chosen) {
            is ReaderLineSpacingModel -> EpubLineSpacing.entries.first { it.spacingName == chosen.lineSpacingName }.let {
                viewer.setLineSpacing(it)
                PreferenceStore.put("fontSizeStyleTheme_EPUB", "fontLineSpacing", it.spacingName)
            }
            is ReaderTextAlignmentModel -> EpubTextAlignment.entries.first { it.isJustified == chosen.justify }.let {
                viewer.setTextAlignment(it)
                PreferenceStore.put("fontSizeStyleTheme_EPUB", "fontJustified", it.isJustified)
            }
            is ReaderScrollDirectionModel -> EpubScrollDirection.entries.first { it.directionName == chosen.value }.let {
                viewer.setScrollDirection(it)
                PreferenceStore.put("readerUnity", "scrollVertically", it.isVertical)
            }
            // Stored lowercased, as EpubViewerRepository.setDynamicFont stores it.
            is ReaderFont2 -> epubFontNamed(chosen.fontName).let {
                viewer.setFont(it.toDynamicFont())
                PreferenceStore.put("fontSizeStyleTheme_EPUB", "font", it.fontName.lowercase())
            }
        }
    }

    companion object {
        private const val TAG = "EpubReaderFragmentViewModel"
    }
}
