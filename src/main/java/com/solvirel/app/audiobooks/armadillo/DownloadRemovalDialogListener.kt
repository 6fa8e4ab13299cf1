/*
 * Turns a download-removal dialog result into a DownloadRemovalEvent on the default EventBus.
 */
package com.solvirel.app.audiobooks.armadillo

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.solvirel.app.ui.dialogs.DefaultFormDialog
import events.DownloadRemovalEvent

class DownloadRemovalDialogListener : DefaultFormDialog.OnResultListener {
    companion object {
        const val DOWNLOAD_REMOVAL_ID = "DOWNLOAD_REMOVAL_ID"
        const val DOWNLOAD_REMOVAL = 801
    }

    override fun onResult(returnCode: Int, data: Bundle, activity: FragmentActivity) {
        when (returnCode) {
            DOWNLOAD_REMOVAL -> {
                // Bundle.getInt returns 0 if the id key is missing, and that 0 is posted as it is.
                val docId = data.getInt(DOWNLOAD_REMOVAL_ID)
                org.greenrobot.eventbus.EventBus.getDefault().post(DownloadRemovalEvent(docId))
            }
        }
    }
}
