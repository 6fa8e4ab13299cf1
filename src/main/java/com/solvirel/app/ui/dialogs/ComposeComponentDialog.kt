/*
 * Shows a dialog whose settings come from saved state or fragment arguments. It logs a
 * MODAL_ACTION "view" analytics event and returns a ComposeView that renders
 * ComponentDialogContent with those settings. The same name/doc_id map sent with the event is also
 * passed to the content as eventParams.
 */
package com.solvirel.app.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import unnamed.AnalyticsEventHub
import unnamed.CallToActionType
import unnamed.ComponentDialogContent
import unnamed.vo1

/**
 * A [DefaultFormDialog] whose content is rendered with Compose.
 */
class ComposeComponentDialog : DefaultFormDialog() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Init arguments
        val arguments = savedInstanceState ?: requireArguments()

        // A non-null savedInstanceState replaces the arguments entirely, so it must carry these
        // keys too. A missing cta type makes this non-null cast throw.
        val ctaType = arguments.getSerializable("dialog_cta_type") as CallToActionType
        val isDestructiveCallToAction = arguments.getBoolean("dialog_is_destructive")
        // Checking containsKey lets an absent image id become null rather than getInt's default of
        // 0.
        val imageIdentifier = if (arguments.containsKey("dialog_image_id"))
            arguments.getInt("dialog_image_id")
        else null
        val imageDescription = if (arguments.containsKey("dialog_image_description"))
            arguments.getString("dialog_image_description")
        else null

        // Missing values are logged as "unknown" instead of being dropped.
        val audioModalType = arguments.getString("dialog_audio_modal_type") ?: "unknown"
        val containerId = arguments.getString("dialog_audio_doc_id") ?: "unknown"
        val metadataMap = mapOf("name" to audioModalType, "doc_id" to containerId)
        // For example, name=audio and doc_id=unknown become {name, doc_id, action=view}. The
        // action entry goes only to the event, not to the content.
        AnalyticsEventHub.logEventWithParams("MODAL_ACTION", metadataMap + ("action" to "view"))

        // Render Composables
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(vo1.K)
            setContent {
                ComponentDialogContent(
                    dialog = this@ComposeComponentDialog,
                    eventParams = metadataMap,
                    imageId = imageIdentifier,
                    imageDescription = imageDescription,
                    isDestructive = isDestructiveCallToAction,
                    callToActionType = ctaType,
                )
            }
        }
    }
}
