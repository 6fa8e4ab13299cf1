/*
 * Runs one of three suspend bodies through a shared state machine. Each constructor fixes mode and
 * fills the fields its branch reads, create copies those fields into a fresh instance, and invoke
 * starts that instance with Unit. Modes 1 and 2 keep their resume label in state. Every branch
 * sets its label before each call that may suspend, returns COROUTINE_SUSPENDED when that call
 * does, and on resume passes the outcome to rethrowFailure before finishing.
 */
package unnamed

import com.solvirel.dataia.room.model.Review
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Suspend block shared by three callers, chosen by [mode]:
 * 0 loads a review by id, 1 reports a chip click, 2 loads a range through a [PagedSource].
 * In mode 0 the resume label is kept in [slot] and the review id in [state].
 */
class ReviewFetchCoroutine : SuspendBlock, (Any?, Any?) -> Any? {
    /**
     * Mode 0 saves the review id here as an Int; modes 1 and 2 use it as the resume label.
     */
    var state = 0
    val mode: Int
    /**
     * Mode 0 holds the nullable review id, mode 1 the view model, and mode 2 the value passed to
     * create.
     */
    var captured: Any? = null
    /**
     * Holds the repository in mode 0, the theme id in mode 1 and the PagedSource in mode 2.
     */
    val owner: Any?
    var position = 0
    /**
     * In mode 1 this is the clicked chip's id; in mode 2 it is the end of the loaded range.
     */
    var slot = 0

    constructor(viewModel: ChipListViewModel, themaId: String, position: Int, slot: Int, completion: Resumable?) :
        super(2, completion) {
        mode = 1
        captured = viewModel
        owner = themaId
        this.position = position
        this.slot = slot
    }

    constructor(repository: ReviewRepository, completion: Resumable?, reviewId: Long?) : super(2, completion) {
        mode = 0
        captured = reviewId
        owner = repository
    }

    /**
     * captured stays null here; create fills it with the value it receives.
     */
    constructor(source: PagedSource, position: Int, slot: Int, completion: Resumable?) : super(2, completion) {
        mode = 2
        owner = source
        this.position = position
        this.slot = slot
    }

    override fun create(value: Any?, completion: Resumable): Resumable {
        val owner = owner
        return when (mode) {
            // Mode 0 ignores value, since all its inputs are fixed at construction.
            0 -> ReviewFetchCoroutine(owner as ReviewRepository, completion, captured as Long?)
            1 -> ReviewFetchCoroutine(captured as ChipListViewModel, owner as String, position, slot, completion)
            else -> ReviewFetchCoroutine(owner as PagedSource, position, slot, completion).also {
                it.captured = value
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = when (mode) {
        0 -> (create(p1 as TaskScope, p2 as Resumable) as ReviewFetchCoroutine).invokeSuspend(Unit)
        1 -> (create(p1 as TaskScope, p2 as Resumable) as ReviewFetchCoroutine).invokeSuspend(Unit)
        else -> (create(p1 as EmitScope, p2 as Resumable) as ReviewFetchCoroutine).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val owner = owner
        when (mode) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val label = slot
                val reviewId: Int
                val savedPosition: Int
                if (label != 0) {
                    if (label != 1) {
                        // Label 2 means firstValue has resumed this coroutine and the outcome is
                        // the review itself.
                        if (label == 2) {
                            rethrowFailure(outcome)
                            return outcome as Review?
                        }
                        throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Label 1 means observeReview has resumed: the saved locals come back and the
                    // outcome is the flow.
                    savedPosition = position
                    reviewId = state
                    rethrowFailure(outcome)
                } else {
                    rethrowFailure(outcome)
                    // A null id returns null without touching the repository or setting any label.
                    val id = captured as Long? ?: return null
                    reviewId = id.toInt()
                    val dao = (owner as ReviewRepository).reviewDao
                    state = reviewId
                    position = 0
                    slot = 1
                    val flow: Any? = (dao as ReviewDaoImpl).observeReview(reviewId)
                    // When observeReview returns without suspending, its result is used directly
                    // as the flow.
                    if (flow === suspended) {
                        return suspended
                    }
                    outcome = flow
                    savedPosition = 0
                }
                val reviews = outcome as ValueFlow
                state = reviewId
                position = savedPosition
                slot = 2
                // The first value of the flow is returned as a nullable Review, either directly or
                // on resume at label 2.
                outcome = firstValue(reviews, this)
                if (outcome === suspended) {
                    return suspended
                }
                return outcome as Review?
            }

            1 -> {
                val themaId = owner as String
                val viewModel = captured as ChipListViewModel
                val suspended = COROUTINE_SUSPENDED
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    rethrowFailure(outcome)
                } else {
                    rethrowFailure(outcome)
                    val eventCase = viewModel.caseOfEventViewed
                    val themaPair = Pair("thema_id", themaId)
                    val positionPair = Pair("pos", position.toString())
                    // With no current chip list, or no chip whose id matches slot, the analytics
                    // id falls back to an empty string.
                    val chips = viewModel.chips.current() as List<ChipItem>?
                    val analyticsId = if (chips != null) {
                        val expected = slot
                        var match: ChipItem? = null
                        // Takes the first chip whose id equals [slot], the clicked chip's id.
                        for (chip in chips) {
                            if (chip.id == expected) {
                                match = chip
                                break
                            }
                        }
                        match?.analyticsId ?: ""
                    } else {
                        ""
                    }
                    // With theme id t1, position 3 and a matching chip whose analyticsId is a, the
                    // map is thema_id=t1, pos=3, analytics_id=a, in that order.
                    val properties = mapOf(themaPair, positionPair, Pair("analytics_id", analyticsId))
                    val event = AnalyticsEvent("EVENT_CHIP_CLICKED", properties, 12)
                    // Set before the call, so a resume lands in the label 1 branch.
                    state = 1
                    if (executeCase(eventCase, event, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            else -> {
                val suspended = COROUTINE_SUSPENDED
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    rethrowFailure(outcome)
                } else {
                    rethrowFailure(outcome)
                    val scope = captured as EmitScope
                    val source = owner as PagedSource
                    val callback = RangeCallback(1, scope, source)
                    val from = position
                    val to = slot
                    // The context is read from the source's settings each time this branch runs.
                    val context = (source.settings.value as PagedSettings).context
                    state = 1
                    // Loads from position to slot through the callback, which wraps the scope and
                    // the source.
                    if (loadRange(callback, from, to, 100, context, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
