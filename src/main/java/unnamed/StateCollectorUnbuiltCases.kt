/*
 * Sends each value a flow emits to one handler chosen by kind, and casts owner to the object that
 * handler updates, such as a fragment, a view model, a counter or a progress view. Most branches
 * turn the value into new state and push it with setValue or postValue on holders of the owner.
 * Kinds 22 to 25 go through the four private helpers above emit. The casts are unchecked, so a
 * kind paired with the wrong owner or value type throws ClassCastException on its first emit, and
 * a kind with no branch ignores the value.
 */
package unnamed

import android.os.SystemClock
import android.text.format.DateFormat
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.solvirel.app.ui.LockableViewPager
import androidx.lifecycle.viewModelScope
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import com.google.android.material.snackbar.Snackbar
import com.solvirel.app.bookpage.BookPageFragment
import com.solvirel.app.home.HomeFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.search.SearchFragment
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.app.ui.SolvirelToolbar
import com.solvirel.external.epubviewer.EpubDynamicFont
import com.solvirel.presentation.audio.player.screen.PlayerSettingsScreenFragment
import com.solvirel.presentation.modules.SearchResultsFragment
import com.solvirel.presentation.search.SearchWebViewFragment
import com.solvirel.presentationia.document.DocumentLabels
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Kept out of every build: the kinds of the merged switch class StateCollector
 * (unnamed/StateCollector.kt) that no file constructs, moved here word for word with the four helpers
 * only they call: 1 (BookPageFragment expanded state), 2 (progress bar), 3 and 4 (seamless-sync progress
 * events for audiobooks and ebooks), 5 (refresher), 6 (event relay), 7 (end-of-reading content), 8 (EPUB
 * fonts), 11 (membership), 12 (network state values), 13 (HomeFragment message check), 14, 15, 16, 18, 19,
 * 21 (load counter), 22 to 25 (totals, paired flag, status flag, settings updates), and 20
 * (SearchWebViewFragment's side effects; that fragment is never constructed). Built by no file:
 * the tree builds StateCollector only with kinds 9, 20 and 26 (CollectFlowLambda, SearchWebViewCoroutine,
 * CoroutineActionLambda). Kinds 3/4 (reading-progress sync) hold an issue's job: they come back when
 * their constructor is found.
 */
class StateCollectorUnbuiltCases(val kind: Int, val owner: Any?) : FlowCollector<Any?> {

	/**
	 * Adds the three parts and posts the sum to the owner's total; for parts 10, 20 and 30 the
	 * posted value is 60.
	 */
	private fun publishTotal(value: Any?) {
		val parts = value as DurationParts
		val total = (owner as TotalsViewModel).total
		val sum = parts.firstPart + parts.secondPart + parts.thirdPart
		total.postValue(sum)
	}

	/**
	 * Clears the owner's reset event only when the previous flag is known and matches the current
	 * one: (true, true) clears it, while (null, false) and (true, false) leave it as it is.
	 */
	private fun clearIfEqual(value: Any?) {
		val pair = value as Pair<Boolean?, Boolean>
		val previous = pair.first
		val current = pair.second
		if (previous != null && current == previous) {
			(owner as PairedFlagViewModel).resetEvent.setValue(null)
		}
	}

	/**
	 * The flag becomes true only for the MatchedStatus object, and any other status event sets it
	 * to false, so each emission overwrites the previous value.
	 */
	private fun publishFlag(value: Any?) {
		val matched = (value as StatusEvent) == MatchedStatus
		val flag = (owner as FlagViewModel).flag
		if (matched) {
			flag.setValue(true)
		} else {
			flag.setValue(false)
		}
	}

	/**
	 * The update is stored before the reset, so reset() can already see the latest update.
	 * needsReset is cleared before reset() is called, so a reset runs once per request, and a
	 * reset that throws is not tried again on the next update.
	 */
	private suspend fun processEvent(value: Any?) {
		val update = value as SettingsUpdate
		val processor = owner as UpdateProcessor
		processor.latestUpdate = update
		if (processor.needsReset) {
			processor.needsReset = false
			processor.reset()
		}
		processor.process(update.content.key, UpdateKind.GENERAL)
	}

	/**
	 * Each branch reads value as the type its kind expects; kinds without a branch fall through to
	 * the empty else and do nothing.
	 */
	override suspend fun emit(value: Any?) { when (kind) {
		1 -> {
			val expanded = value as Boolean
			val adapter = (owner as BookPageFragment).pageAdapter
			// A missing adapter is skipped, and the adapter is refreshed only when the expanded
			// state really changes, so repeated equal values cause no redraw.
			if (adapter != null && adapter.isExpanded != expanded) {
				adapter.isExpanded = expanded
				adapter.refresh()
			}
		}
		// Kind 20 moved here: only SearchWebViewCoroutine (left out) builds it, for
		// SearchWebViewFragment, which no file constructs.
		20 -> { (owner as SearchWebViewFragment).handleSideEffect(value as SearchTextState) }
		// Only the Visible state is handled, and any other ProgressState throws
		// NoWhenBranchMatchedException.
		2 -> {
			when (value as ProgressState) {
				ProgressState.Visible -> showView(owner as ProgressBar)
				else -> throw NoWhenBranchMatchedException()
			}
		}
		// Kinds 3 and 4 differ only in the owner type and in the content_type tag of the tracked
		// event. Tracking comes before the progress sync, so the event is recorded even if the
		// sync throws.
		3 -> {
			val event = value as SyncEvent
			val sync = owner as AudiobookProgressSync
			sync.analytics.track(
				"SEAMLESS_SYNC_EVENT_GENERATED",
				com.appsflyer.internal.i.c("content_type", "audiobook"),
			)
			syncReadingProgress(sync.repository, event, sync.bookInfo, sync.category)
		}
		4 -> {
			val event = value as SyncEvent
			val sync = owner as EbookProgressSync
			sync.analytics.track(
				"SEAMLESS_SYNC_EVENT_GENERATED",
				com.appsflyer.internal.i.c("content_type", "ebook"),
			)
			syncReadingProgress(sync.repository, event, sync.bookInfo, sync.category)
		}
		5 -> {
			val refresher = owner as Refresher
			// A refresh is started, with true, only when the source is not already in a
			// PendingState, so overlapping emissions do not stack refreshes.
			if (refresher.source.currentState() !is PendingState) {
				refresher.refresh(true)
			}
		}
		6 -> { (owner as EventRelay).events.postValue(value as RelayedEvent) }
		// One content value fills four sections of the end-of-reading screen, set in this order:
		// header, review, vote and next-up, each on its own state holder of the view model.
		7 -> {
			val content = value as EndOfReadingContent
			val viewModel = owner as EndOfReadingViewModel
			val header = content.header
			val rating = content.rating
			val resources = viewModel.resources
			// The header is either a document with a thumbnail or one without; any other header
			// type throws in each of the branches below.
			val hasDocument = when (header) {
				is DocumentWithThumbnail -> true
				is DocumentWithoutThumbnail -> false
				else -> throw NoWhenBranchMatchedException()
			}
			val thumbnail = when (header) {
				is DocumentWithThumbnail -> thumbnailFor(header.thumbnailContent.content, 3)
				is DocumentWithoutThumbnail -> null
				else -> throw NoWhenBranchMatchedException()
			}
			// Context text is hidden only for a thumbnail header whose description style is NONE.
			// A header without a thumbnail always shows context, using its document title.
			val showsContext = when (header) {
				is DocumentWithThumbnail -> header.documentDescription != BookListingStyle.NONE
				is DocumentWithoutThumbnail -> true
				else -> throw NoWhenBranchMatchedException()
			}
			val contextText = when (header) {
				is DocumentWithThumbnail -> when (header.documentDescription) {
					BookListingStyle.LAST_DOCUMENT_IN_SERIES -> resources.getString(R.string.end_of_reading_ctx_saga)
					BookListingStyle.LONG_BOOK -> resources.getString(R.string.end_of_reading_ctx_long)
					// The DEFAULT style picks one of fallbackHeroTexts at random, so the array
					// must not be empty: Random.nextInt(0) throws IllegalArgumentException.
					BookListingStyle.DEFAULT -> {
						val fallbackHeroText = fallbackHeroTexts
						resources.getString(fallbackHeroText[Random.nextInt(fallbackHeroText.size)])
					}
					BookListingStyle.NONE -> null
				}
				is DocumentWithoutThumbnail -> header.documentTitle
				else -> throw NoWhenBranchMatchedException()
			}
			val catalogLabel = when (header) {
				is DocumentWithThumbnail -> {
					val document = header.thumbnailContent.content
					val membership = document.membershipInfo()
					resolveCatalogBadge(membership?.status, document.catalogTier, hasConfiguredCatalog(document))?.label
				}
				is DocumentWithoutThumbnail -> null
				else -> throw NoWhenBranchMatchedException()
			}
			// The catalog badge is resolved again here. A badge labelled UNLOCKED adds the
			// read-again title, and every other badge, including none, leaves it null.
			val unlockedTitle = when (header) {
				is DocumentWithThumbnail -> {
					val document = header.thumbnailContent.content
					val membership = document.membershipInfo()
					val badge = resolveCatalogBadge(membership?.status, document.catalogTier, hasConfiguredCatalog(document))
					if (badge?.label == CatalogLabel.UNLOCKED) {
						resources.getString(R.string.end_of_reading_read_again_unlocked_title_text)
					} else {
						null
					}
				}
				is DocumentWithoutThumbnail -> null
				else -> throw NoWhenBranchMatchedException()
			}
			viewModel.headerState.setValue(
				ModuleState(hasDocument, thumbnail, showsContext, contextText, catalogLabel, unlockedTitle),
			)
			val reviewResources = viewModel.resources
			val secondaryReview = rating is SecondaryReview
			val ratingReview = rating is RatingReview
			val ratingOnlyReview = rating is RatingOnlyReview
			val readOnlyText = if (rating is RatingOnlyReview) rating.readOnlyText else null
			val reviewCtaLabel = if (rating is SecondaryReview) {
				reviewResources.getString(
					when (rating.reviewState()) {
						SecondaryReviewState.NOT_REVIEWED -> R.string.write_review
						SecondaryReviewState.REVIEWED -> R.string.edit_review
					},
				)
			} else {
				null
			}
			// Only a secondary review carries a rating; every other review kind passes 0f.
			val reviewRating = if (rating is SecondaryReview) rating.rating() else 0f
			viewModel.reviewSectionState.setValue(
				ReviewState(
					secondaryReview,
					ratingReview,
					ratingOnlyReview,
					ratingOnlyReview,
					readOnlyText,
					reviewCtaLabel,
					reviewRating,
				),
			)
			val voteResources = viewModel.resources
			val vote = rating is RatingVote
			// The title and both vote labels follow the same configuration: PODCAST gives like and
			// dislike wording, VOTE_ONLY gives useful and not-useful wording.
			val voteTitle = if (rating is RatingVote) {
				voteResources.getString(
					when (rating.configuration) {
						VoteConfigurationHeader.PODCAST -> R.string.end_of_reading_podcast_episode_rating_title
						VoteConfigurationHeader.VOTE_ONLY -> R.string.rating_your_vote
					},
				)
			} else {
				null
			}
			val upLabel = if (rating is RatingVote) {
				voteResources.getString(
					when (rating.configuration) {
						VoteConfigurationHeader.PODCAST -> R.string.rating_like
						VoteConfigurationHeader.VOTE_ONLY -> R.string.rating_useful
					},
				)
			} else {
				null
			}
			val downLabel = if (rating is RatingVote) {
				voteResources.getString(
					when (rating.configuration) {
						VoteConfigurationHeader.PODCAST -> R.string.rating_dislike
						VoteConfigurationHeader.VOTE_ONLY -> R.string.rating_not_useful
					},
				)
			} else {
				null
			}
			// A vote that is not a RatingVote maps to NONE, the same as a RatingVote that has not
			// been voted.
			val direction = if (rating is RatingVote) {
				when (rating.voteState) {
					VoteState.UPVOTED -> VoteDirection.UP
					VoteState.DOWNVOTED -> VoteDirection.DOWN
					VoteState.NOT_VOTED -> VoteDirection.NONE
				}
			} else {
				VoteDirection.NONE
			}
			viewModel.voteSectionState.setValue(
				VoteSectionState(vote, voteTitle, upLabel, downLabel, direction),
			)
			val nextUp = content.nextUp
			val nextUpResources = viewModel.resources
			val timeUtilWrapper = viewModel.timeUtilWrapper
			val saveOffIcon: Int = R.drawable.save_off_16
			// saveIcon starts as the "on" icon and is only narrowed by the action check further
			// down.
			var saveIcon: Int? = R.drawable.save_on_16
			val hasNextUp = nextUp != NoNextUp
			val position = nextUp.positionIndex()
			val isPodcastEpisode = nextUp is PodcastEpisodeNext
			// Podcast episodes get the "next up" heading, audiobook and book series get "next in
			// series", and anything else gets no heading.
			val heading = if (isPodcastEpisode) {
				nextUpResources.getString(R.string.end_of_reading_next_up)
			} else if (nextUp !is AudiobookSeriesNext && nextUp !is BookSeriesNext) {
				null
			} else {
				nextUpResources.getString(R.string.next_in_series)
			}
			// A podcast episode always offers listen now. For series, StartAction reads listen now
			// for audiobooks and read now for books, and the other actions share the same labels.
			val ctaLabel = if (isPodcastEpisode) {
				nextUpResources.getString(R.string.listen_now)
			} else if (nextUp is AudiobookSeriesNext) {
				when (val action = nextUp.action) {
					NoNextUpAction -> null
					is StartAction -> nextUpResources.getString(R.string.listen_now)
					is RemoveFromLibraryAction -> nextUpResources.getString(R.string.remove_from_library)
					is AddToLibraryAction -> nextUpResources.getString(R.string.add_to_library)
					is UnlockAction -> nextUpResources.getString(DocumentLabels.unlockLabel(nextUp.item.document.documentType()))
					is UpgradeAction -> nextUpResources.getString(R.string.upgrade_to_plus)
					else -> throw NoWhenBranchMatchedException()
				}
			} else if (nextUp is BookSeriesNext) {
				when (val action = nextUp.action) {
					NoNextUpAction -> null
					is StartAction -> nextUpResources.getString(R.string.read_now)
					is RemoveFromLibraryAction -> nextUpResources.getString(R.string.remove_from_library)
					is AddToLibraryAction -> nextUpResources.getString(R.string.add_to_library)
					is UnlockAction -> nextUpResources.getString(DocumentLabels.unlockLabel(nextUp.item.document.documentType()))
					is UpgradeAction -> nextUpResources.getString(R.string.upgrade_to_plus)
					else -> throw NoWhenBranchMatchedException()
				}
			} else {
				null
			}
			val showsCover = !isPodcastEpisode
			val nextUpThumbnail = when (nextUp) {
				is PodcastEpisodeNext -> thumbnailFor(nextUp.item.document, 3)
				is AudiobookSeriesNext -> thumbnailFor(nextUp.item.document, 3)
				is BookSeriesNext -> thumbnailFor(nextUp.item.document, 3)
				else -> null
			}
			val episode = if (nextUp is PodcastEpisodeNext) {
				// The date pattern is the locale's best form of "MMM dd, yyyy", and publishedAt is
				// passed to Date as milliseconds since the epoch.
				val bestDateTimePattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMM dd, yyyy")
				val publishedDate = SimpleDateFormat(bestDateTimePattern, Locale.getDefault()).format(Date(nextUp.publishedAt))
				PodcastEpisodeModel(nextUp.title, nextUp.subtitle, nextUp.podcastName, publishedDate)
			} else {
				null
			}
			// The next-up badge is resolved from whichever document the next-up item carries, and
			// no item means no badge.
			val nextUpLabel = if (nextUp !is NoNextUp) {
				val document = when (nextUp) {
					is AudiobookSeriesNext -> nextUp.item.document
					is BookSeriesNext -> nextUp.item.document
					is PodcastEpisodeNext -> nextUp.item.document
					else -> throw NoWhenBranchMatchedException()
				}
				val membership = document.membershipInfo()
				resolveCatalogBadge(membership?.status, document.catalogTier(), hasConfiguredCatalog(document))?.label
			} else {
				null
			}
			val description = when (nextUp) {
				is AudiobookSeriesNext -> formatDescription(nextUp.description, nextUpResources, timeUtilWrapper)
				is BookSeriesNext -> formatDescription(nextUp.description, nextUpResources, timeUtilWrapper)
				is PodcastEpisodeNext -> formatDescription(nextUp.description, nextUpResources, timeUtilWrapper)
				NoNextUp -> null
				else -> throw NoWhenBranchMatchedException()
			}
			val linksInDescription = when (nextUp) {
				is AudiobookSeriesNext -> containsLinks(nextUp.description)
				is BookSeriesNext -> containsLinks(nextUp.description)
				is PodcastEpisodeNext -> containsLinks(nextUp.description)
				NoNextUp -> false
				else -> throw NoWhenBranchMatchedException()
			}
			// A saved item keeps the "on" icon, an unsaved one gets the "off" icon, other actions get none.
			when (nextUp) {
				is AudiobookSeriesNext -> {
					val action = nextUp.action
					if (action !is RemoveFromLibraryAction) {
						saveIcon = if (action is AddToLibraryAction) saveOffIcon else null
					}
				}
				is BookSeriesNext -> {
					val action = nextUp.action
					if (action !is RemoveFromLibraryAction) {
						saveIcon = if (action is AddToLibraryAction) saveOffIcon else null
					}
				}
				is PodcastEpisodeNext -> {
					val action = nextUp.action
					if (action !is RemoveFromLibraryAction) {
						saveIcon = if (action is AddToLibraryAction) saveOffIcon else null
					}
				}
				NoNextUp -> saveIcon = null
				else -> throw NoWhenBranchMatchedException()
			}
			val actionStyle = when (nextUp) {
				is AudiobookSeriesNext -> nextUpActionStyle(nextUp.action)
				is BookSeriesNext -> nextUpActionStyle(nextUp.action)
				is PodcastEpisodeNext -> nextUpActionStyle(nextUp.action)
				NoNextUp -> null
				else -> throw NoWhenBranchMatchedException()
			}
			viewModel.nextUpState.setValue(
				EpisodeState(
					hasNextUp,
					position,
					heading,
					ctaLabel,
					showsCover,
					nextUpThumbnail,
					isPodcastEpisode,
					episode,
					nextUpLabel,
					description,
					linksInDescription,
					saveIcon,
					actionStyle,
				),
			)
		}
		// Builds the EPUB font list and marks which font is selected.
		8 -> {
			val fontInfos = value as List<FontInfo>
			val state = owner as SearchFilterState
			val fonts = fontInfos.map { info ->
				val familyKey = info.familyKey
				// The sort order comes from the ItemState family with the same familyKey, or 99
				// when none matches, before sorting with IndexedComparator(26).
				val family = ItemState.all.firstOrNull { it.familyKey == familyKey }
				EpubDynamicFont(info.fontName, familyKey, info.source, family?.sortOrder ?: 99)
			}.sortedWith(IndexedComparator(26))
			// The stored font falls back to "NOTO" when no preference is saved. If no listed font
			// matches it, ignoring case, the first font is taken instead; an empty list leaves no
			// selection and an empty map.
			var selectedFontName: String? = readPreference("fontSizeStyleTheme_EPUB", "font") ?: "NOTO"
			if (fonts.none { it.fontName.equals(selectedFontName, ignoreCase = true) }) {
				selectedFontName = fonts.firstOrNull()?.fontName
			}
			state.fontSelection.value = fonts.associateWith { font ->
				font.fontName.equals(selectedFontName, ignoreCase = true)
			}
		}
		11 -> { (owner as AccountStateHolder).membership = (value as UserAccountInfo).membership }
		12 -> {
			val values = value as Map<String, Any?>
			val monitor = owner as NetworkStateMonitor
			// The map of values is handed to a coroutine on the view model's own scope, so the
			// work stops with that scope.
			monitor.viewModel.viewModelScope.launch(block = IndexedLaunchBlock(values, monitor, null, 21))
		}
		// Start-up tracking records the message check only once: it stores state 1 and the time at
		// which the first visible signal arrived while tracking.
		13 -> {
			val visible = value as Boolean
			val fragment = owner as HomeFragment
			if (visible) {
				val appStartTracker = fragment.appStartTracker
				if (appStartTracker.isTracking() && !appStartTracker.messageCheckStarted) {
					appStartTracker.messageCheckStarted = true
					appStartTracker.messageCheckState = 1
					appStartTracker.messageCheckStartedAt = SystemClock.elapsedRealtime()
				}
			}
			// A hide signal always clears the embedded-message header row. A show signal inserts
			// it only when the fragment can show embedded messages, and only then is the shown
			// time recorded, again at most once.
			if (!visible || fragment.canShowEmbeddedMessage) {
				val homeScreenController = fragment.homeScreenController
				if (visible) {
					homeScreenController.insertHeaderRow(CarouselData.HomeModuleType.client_embedded_message)
				} else {
					homeScreenController.setHeaderRow(CarouselData.HomeModuleType.client_embedded_message, null)
				}
				if (visible) {
					val appStartTracker = fragment.appStartTracker
					if (appStartTracker.isTracking() && !appStartTracker.messageShown) {
						appStartTracker.messageShown = true
						appStartTracker.messageShownAt = SystemClock.elapsedRealtime()
					}
				}
			}
		}
		14 -> {
			// The value is read as any Number and converted to Float, so both integer and
			// floating-point progress are accepted.
			val progress = (value as Number).toFloat()
			(owner as ProgressBinder).target.update(progress)
		}
		15 -> {
			if (!(value as VerticalTabsAdapter).isNested) {
				// The title is set only for non-nested tabs, and only when the hosting activity is
				// a SolvirelActionBarActivity.
				val activity = (owner as PlayerSettingsScreenFragment).activity as? SolvirelActionBarActivity
				if (activity != null) {
					val toolbar: SolvirelToolbar? = activity.toolbar
					toolbar?.setTitle(R.string.audio_player_settings)
				}
			}
		}
		16 -> {
			val draft = value as ReviewDraft
			val viewModel = owner as ReviewComposerViewModel
			// Mode ordinal 0 is a new review, labelled Post, and ordinal 1 is an edit, labelled
			// Update. The isEditing flag below follows the same ordinals, and any other ordinal
			// throws.
			val labelRes = when (draft.mode.ordinal) {
				0 -> R.string.Post
				1 -> R.string.Update
				else -> throw NoWhenBranchMatchedException()
			}
			viewModel.submitLabel.setValue(viewModel.resources.getString(labelRes))
			// Submitting is enabled only when the draft's submit state is EnabledSubmitState.
			viewModel.canSubmit.setValue(draft.submitState == EnabledSubmitState)
			viewModel.ratingTitle.setValue(ratingText(draft.rating, viewModel.resources))
			viewModel.reviewText.setValue(draft.text)
			viewModel.ratingDescription.setValue(ratingDescription(draft.rating, viewModel.resources))
			viewModel.validationMessage.setValue(validationMessage(draft.submitState, viewModel.resources))
			val editing = when (draft.mode.ordinal) {
				0 -> false
				1 -> true
				else -> throw NoWhenBranchMatchedException()
			}
			viewModel.isEditing.setValue(editing)
		}
		// Kind 18 (SearchFragment's effects) is built now: SearchFragment collects its view model's effect queue
		// with it, and it stands in StateCollector.kt with its effects joined to the names SearchViewModel sends
		// (SetQuery = UpdateSearchText, ShowNotReady = ShowSearchResult, ShowResults = PagerResetEffect,
		// SubmitSearch = PageChangeCommand with the page's SearchQueryEvent as ResetSearch, DismissSuggestions =
		// SuggestionsCancelled; searchField = searchView; IndexedClickListener written from this caller).
		// What stays here names effects no file sends or holds (CloseKeyboard, NoSideEffect) and SubmitSearch's
		// origin check (PageChangeCommand has no origin):
		18 -> {
			val effect = value as SearchTextState
			val fragment = owner as SearchFragment
			when (effect) {
				is CloseKeyboard -> {
					// The keyboard is hidden only while the fragment is attached to an activity;
					// otherwise nothing happens.
					fragment.activity?.hideKeyboard()
				}
				is SubmitSearch -> {
					// Only the five known origins are accepted.
					when (effect.origin.ordinal) {
						0, 1, 2, 3, 4 -> Unit
						else -> throw NoWhenBranchMatchedException()
					}
				}
				is NoSideEffect -> Unit
				else -> throw NoWhenBranchMatchedException()
			}
		}
		19 -> {
			val query = value as String
			val viewModel = owner as SearchViewModel
			// The previous search is cancelled first, so only the newest query's search keeps
			// running.
			viewModel.searchJob?.cancel(null)
			val startMillis = System.currentTimeMillis()
			val keystrokeTimes = viewModel.keystrokeTimes
			// The keystroke times are copied and then cleared, so the next query's stats start
			// fresh. For times 100, 250 and 300 the gaps are 150 and 50, which gives average 100,
			// min 50 and max 150. Fewer than two times report zero gaps.
			val snapshot = keystrokeTimes.toList()
			keystrokeTimes.clear()
			val stats = if (snapshot.size < 2) {
				TypingStats(snapshot.size, 0L, 0L, 0L)
			} else {
				val gaps = snapshot.zipWithNext { previous, next -> next - previous }
				val average = gaps.average().toLong()
				val min = gaps.min()
				val max = gaps.max()
				TypingStats(snapshot.size, average, min, max)
			}
			// The new job is kept on the view model, so the next query can cancel it, and its
			// completion callback receives the start time and typing stats.
			viewModel.searchJob = viewModel.scopedLaunch(
				onCompletion = SearchTimingCallback(viewModel, startMillis, stats),
				block = SearchQueryBlock(viewModel, query, null, 0),
			)
		}
		21 -> {
			val event = value as LoadEvent
			val counter = owner as ActiveCounter
			// Starts raise the active count by one, and finishes and failures lower it by one.
			// Other events leave it unchanged, and nothing here stops the count from going below
			// zero when a finish arrives without a start.
			if (event is LoadStarted || event is TaskStarted) {
				counter.setCount(counter.count() + 1)
			} else if (event is LoadFinished || event is TaskFinished || event is LoadFailed) {
				counter.setCount(counter.count() - 1)
			}
		}
		// Kinds 22 to 25 each hand the value to the helper of the same purpose defined above.
		22 -> { publishTotal(value) }
		23 -> { clearIfEqual(value) }
		24 -> { publishFlag(value) }
		25 -> { processEvent(value) }
		// The other kinds stay in StateCollector.
		else -> {}
	} }

}
