/*
 * A RecyclerView adapter that lists EPUB search results as header rows and item rows. The view
 * type is the index of the result's class among EpubSearchResult's sealed subclasses.
 * onCreateViewHolder turns that index back into a class and builds the matching holder. Binding
 * fills in the text and, when a theme is set, recolours the row and highlights the match. Every
 * row gets a click action that carries its position.
 */
package unnamed

import androidx.compose.ui.graphics.toArgb
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.reader0.R
import com.solvirel.presentationia.document.EpubSearchResult
import component.TextView

class EpubSearchResultsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This must be assigned before the RecyclerView asks for the item count; otherwise reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var currentResults: List<EpubSearchResult>

    /**
     * While this is null, rows keep their layout colours and no highlight is drawn.
     */
    var theme: ReaderTheme? = null

    lateinit var itemClickListener: SearchResultClickListener

        override fun getItemCount() = currentResults.size

        /**
         * The match is on the exact class. onCreateViewHolder indexes the same sealedSubclasses
         * list, so both sides number the view types the same way.
         */
        override fun getItemViewType(position: Int) =
            EpubSearchResult::class.sealedSubclasses.indexOfFirst { searchResultSubclass ->
                currentResults[position]::class == searchResultSubclass
            }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is ResultHeaderViewHolder -> {
                    val header = currentResults[position] as EpubSearchResult.ResultHeader
                    val currentTheme = theme
                    val binding = holder.binding
                    binding.textView.text = header.title
                    if (currentTheme != null) {
                        // ReaderTheme holds no header font (in no file): the header keeps its layout's font and takes the
                        // theme's text colour, as the item rows below do.
                        ViewThemeHelper.applyTextTheme(binding.textView, currentTheme.primaryTextColor, null)
                    }
                }
                is ResultItemViewHolder -> {
                    val resultItem = currentResults[position] as EpubSearchResult.ResultItem
                    val currentTheme = theme
                    val binding = holder.binding
                    val pageView: TextView = binding.second as TextView
                    val textView: android.widget.TextView = binding.third as android.widget.TextView
                    val context: Context = pageView.context
                    // referencePage counts from zero, so it is shown from one: referencePage 0 is
                    // formatted with 1.
                    pageView.text = context.getString(R.string.page_x, resultItem.referencePage + 1)
                    textView.text = resultItem.text
                    if (currentTheme != null) {
                        // The highlight background is the accent colour at 30% alpha.
                        val highlightBackground = currentTheme.accentColor.copy(alpha = 0.3f)
                        val highlightForeground = currentTheme.primaryTextColor
                        val textColor = currentTheme.primaryTextColor
                        // The page label gets the text colour at alpha 153 of 255, roughly 60%, so
                        // it shows dimmer than the result text.
                        pageView.setTextColor(ColorUtils.setAlphaComponent(textColor.toArgb(), 153))
                        ViewThemeHelper.applyTextTheme(textView, textColor, null)
                        // The stored offsets set the range: charOffset 4 with charCount 3
                        // highlights characters 4 to 6, because end 7 is exclusive. setSpan throws
                        // when the range falls outside the text, and that sends control to the
                        // fallback.
                        val highlightedText: SpannableString? = try {
                            val start = resultItem.charOffset
                            val end = resultItem.charCount + start
                            SpannableString(resultItem.text).apply {
                                setSpan(ForegroundColorSpan(highlightForeground.toArgb()), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                setSpan(BackgroundColorSpan(highlightBackground.toArgb()), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                        } catch (exception: Exception) {
                            // Offsets could not be applied, so locate the query in the text instead
                            val start = resultItem.text.indexOf(resultItem.searchQuery.trim(), 0, true)
                            val end = resultItem.searchQuery.trim().length + start
                            if (start >= 0) {
                                SpannableString(resultItem.text).apply {
                                    setSpan(ForegroundColorSpan(highlightForeground.toArgb()), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                    setSpan(BackgroundColorSpan(highlightBackground.toArgb()), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }
                            } else {
                                null
                            }
                        }
                        // When neither approach finds a range, the plain text set earlier stays in
                        // place.
                        if (highlightedText != null) {
                            textView.text = highlightedText
                        }
                    }
                    // The listener is rebuilt on every bind, so it holds the position the row had
                    // at that bind.
                    binding.root.setOnClickListener(SearchResultClickAction(holder.adapter, resultItem, position, 5))
                }
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The view type from getItemViewType is used as an index back into the same subclass
            // list.
            return when (val viewTypeClass = EpubSearchResult::class.sealedSubclasses[viewType]) {
                EpubSearchResult.ResultHeader::class -> {
                    val view = inflater.inflate(R.layout.epub_search_results_list_header, parent, false)
                        ?: throw NullPointerException("rootView")
                    // The header layout's root is itself the TextView, so it is passed both as the
                    // root and as the text view.
                    val layout = view as TextView
                    ResultHeaderViewHolder(ResultHeaderBinding(layout, layout, 1))
                }
                EpubSearchResult.ResultItem::class -> {
                    val layout = inflater.inflate(R.layout.epub_search_results_list_item, parent, false)
                    // Id of the first required child view that could not be found
                    var missingViewId = R.id.resultPage
                    val pageView = ViewFinder.findChildViewById(R.id.resultPage, layout) as TextView?
                    if (pageView != null) {
                        missingViewId = R.id.resultText
                        val textView = ViewFinder.findChildViewById(R.id.resultText, layout) as TextView?
                        if (textView != null) {
                            // The item layout's root must be a ConstraintLayout; otherwise this
                            // cast throws ClassCastException.
                            return ResultItemViewHolder(this, MultiRoleHolder2(layout as ConstraintLayout, pageView, textView, 1))
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(missingViewId))
                }
                else -> {
                    // This is reached for any sealed subclass other than the two handled above.
                    throw Exception("Unknown search result view type $viewTypeClass, please create a view holder for this type")
                }
            }
        }
    }
