/*
 * Holds the views of one list-item layout in three shapes, one per constructor: a ConstraintLayout
 * root with a variant the caller gives, a LinearLayout root fixed at variant 4, and a
 * ConstraintLayout root fixed at variant 1. Each constructor stores the root in eventManager and
 * its child views in the twelve fields after it, in its own order, so the same field holds a
 * different view per variant. getRoot reads variant to pick the class that eventManager is cast
 * back to.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.solvirel.app.ui.FinishedStateView
import com.solvirel.app.ui.SaveIcon
import com.solvirel.app.ui.UploadedByView
import com.solvirel.presentation.document.DocumentRestrictionsView
import com.solvirel.presentation.modules.document_list_item.CatalogLabel
import com.solvirel.presentation.thumbnail.ThumbnailView
import component.SolvirelImageView
import component.TextView

/**
 * The list-item view bindings moved out of TalsanoSdk (variants 1, 3 and 4 there).
 */
class ListItemViewBinding : ViewBinding {
    /**
     * Set once per instance: 4 and 1 by the second and third constructors, any value by the first.
     * Only getRoot reads it, to choose the root's cast.
     */
    @JvmField
    val variant: Int

    /**
     * Every constructor puts the root view here, and getRoot returns it. Typed Any? so one field
     * serves both root classes.
     */
    @JvmField
    val eventManager: Any?

    @JvmField
    val persistenceManager: Any?

    @JvmField
    val displayEngine: Any?

    @JvmField
    val workspaceLoader: Any?

    @JvmField
    val keyValueStore: Any?

    @JvmField
    val responseManager: Any?

    @JvmField
    val surveyManager: Any?

    @JvmField
    val clock: Any?

    @JvmField
    val traitsRepository: Any?

    @JvmField
    val seenSurveysStore: Any?

    @JvmField
    val userTraitsManager: Any?

    @JvmField
    val logger: Any?

    @JvmField
    val presenter: Any?

    override fun getRoot(): View {
        // Only 4 means a LinearLayout root; 1, 3 and any other value cast to ConstraintLayout. A
        // variant that does not match the stored root's class fails here with ClassCastException.
        when (variant) {
            1 -> return eventManager as ConstraintLayout
            3 -> return eventManager as ConstraintLayout
            4 -> return eventManager as LinearLayout
            else -> return eventManager as ConstraintLayout
        }
    }

    /**
     * The variant comes from the caller, so passing 4 with this ConstraintLayout root would make
     * getRoot's cast throw. The three Any? children are stored untyped.
     */
    constructor(
        root: ConstraintLayout,
        firstChild: Any?,
        secondChild: Any?,
        thirdChild: Any?,
        firstView: View,
        secondView: View,
        thirdView: View,
        fourthView: View,
        firstText: TextView,
        fifthView: View,
        sixthView: View,
        seventhView: View,
        secondText: TextView,
        variant: Int,
    ) {
        this.variant = variant
        eventManager = root
        persistenceManager = firstChild
        displayEngine = secondChild
        workspaceLoader = thirdChild
        keyValueStore = firstView
        responseManager = secondView
        surveyManager = thirdView
        clock = fourthView
        traitsRepository = firstText
        seenSurveysStore = fifthView
        userTraitsManager = sixthView
        logger = seventhView
        presenter = secondText
    }

    /**
     * Fixed at variant 4, the only shape with a LinearLayout root. A nested ViewBinding, not a
     * view, lands in clock.
     */
    constructor(
        root: LinearLayout,
        firstText: TextView,
        view: View,
        secondText: TextView,
        catalogLabel: CatalogLabel,
        finishedStateView: FinishedStateView,
        restrictionsView: DocumentRestrictionsView,
        imageView: SolvirelImageView,
        metadataBinding: ViewBinding,
        progressBar: ProgressBar,
        saveIcon: SaveIcon,
        thumbnailView: ThumbnailView,
        thirdText: TextView,
        uploadedByView: UploadedByView,
    ) {
        variant = 4
        eventManager = root
        persistenceManager = firstText
        displayEngine = view
        workspaceLoader = secondText
        keyValueStore = catalogLabel
        responseManager = finishedStateView
        surveyManager = restrictionsView
        clock = metadataBinding
        traitsRepository = progressBar
        seenSurveysStore = saveIcon
        userTraitsManager = thumbnailView
        logger = thirdText
        presenter = uploadedByView
    }

    /**
     * Fixed at variant 1 with a ConstraintLayout root, so getRoot takes the ConstraintLayout cast.
     */
    constructor(
        root: ConstraintLayout,
        firstText: TextView,
        secondText: TextView,
        thirdText: TextView,
        firstImage: SolvirelImageView,
        fourthText: TextView,
        firstRow: LinearLayout,
        innerLayout: ConstraintLayout,
        secondImage: SolvirelImageView,
        thirdImage: SolvirelImageView,
        fifthText: TextView,
        progressBar: ProgressBar,
        secondRow: LinearLayout,
        thumbnailView: ThumbnailView,
        sixthText: TextView,
    ) {
        variant = 1
        eventManager = root
        persistenceManager = firstText
        displayEngine = secondText
        workspaceLoader = thirdText
        keyValueStore = fourthText
        responseManager = firstRow
        surveyManager = secondImage
        clock = thirdImage
        traitsRepository = fifthText
        seenSurveysStore = progressBar
        userTraitsManager = secondRow
        logger = thumbnailView
        presenter = sixthText
    }
}
