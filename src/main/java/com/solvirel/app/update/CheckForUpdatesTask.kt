/*
 * Checks for an app update on a background thread, then acts on the result on the main thread in
 * the way the chosen mode asks. doInBackground turns the network response into an UpdateResult
 * whose code is -1 when there is no network or the request fails, and otherwise the server's
 * updateCode. onPostExecute either reports that no update exists, starts or opens the update
 * directly, or caches and restores the last update info in preferences before handing it to
 * showUpdateDialog. The companion flags are shared by all instances: checkedSuccessfully stops
 * repeat checks through checkForUpdates, and promptShown limits code-2 prompts.
 */
package com.solvirel.app.update

import android.content.Context
import android.os.AsyncTask
import android.text.TextUtils
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.api.extensions.serializeJsonElement
import com.solvirel.api.models.AppUpdateInfo
import com.solvirel.app.build.BuildConfig
import com.solvirel.app.ui.ToastUtils
import com.solvirel.app.ui.dialogs.DefaultFormDialogActivity
import unnamed.Logger
import jy.UpdateDownloader
import jy.UpdateResult
import unnamed.PreferenceStore
import ky.NetworkUtils
import ky.TaskRunner
import ky.UpdateHelper
import com.solvirel.app.reader0.R

class CheckForUpdatesTask(
        private var context: Context,
        private val updateMode: UpdateMode
) : AsyncTask<Void, Void, UpdateResult>() {

    /**
     * CHECK runs silently, with no toast and no "no update" dialog. CHECK_AND_ALWAYS_PROMPT shows
     * both and skips the already-shown filters. UPDATE_WITHOUT_PROMPT skips the broadcast dialog
     * and goes straight to the update URL.
     */
    enum class UpdateMode {
        CHECK,
        CHECK_AND_ALWAYS_PROMPT,
        UPDATE_WITHOUT_PROMPT
    }

    companion object {
        /**
         * This is set to true only by a successful response in doInBackground or by setChecked.
         * While it is true, checkForUpdates does nothing.
         */
        private var checkedSuccessfully: Boolean = false
        private var promptShown: Boolean = false

        fun isCheckedSuccessfully() = checkedSuccessfully

        @JvmStatic
        fun setChecked(value: Boolean) {
            checkedSuccessfully = value
        }

        /**
         * Calls [CheckForUpdatesTask] with
         * [UpdateMode.CHECK]
         */
        @JvmStatic
        fun checkForUpdates(context: Context) {
            // A failed or offline check leaves the flag false, so the next call tries again.
            if (!isCheckedSuccessfully()) {
                TaskRunner.execute(CheckForUpdatesTask(context, UpdateMode.CHECK))
            }
        }

        /**
         * Calls [CheckForUpdatesTask] with
         * [UpdateMode.UPDATE_WITHOUT_PROMPT]
         */
        @JvmStatic()
        fun executeUpdate(context: Context) = CheckForUpdatesTask(context, UpdateMode.UPDATE_WITHOUT_PROMPT).execute()
    }

    override fun onPreExecute() {
        when (updateMode) {
            UpdateMode.CHECK_AND_ALWAYS_PROMPT, UpdateMode.UPDATE_WITHOUT_PROMPT ->
                //show toast
                ToastUtils.showToast(R.string.checking_for_updates, Toast.LENGTH_SHORT)
            else -> {
            }
        }
    }

    override fun doInBackground(vararg params: Void?): UpdateResult {
        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.debug("CheckForUpdatesTask", "No Internet available!")
            // -1 is shared with the failed-request case below, and onPostExecute treats both as
            // "server unreachable".
            return UpdateResult(-1, null)
        }

        val request = ApiRequests.RequestFactory.create(
                UpdateHelper.getUpdateUrl(),
                UpdateHelper.getVersionParams(context)
        )

        val result = ApiClient.request(request).execute()
        if (result.isSuccessful) {
            checkedSuccessfully = true
            // A successful response with no body gives code 0. For example, UpdateResult(0, null)
            // shows the no-update dialog in the prompting modes, and in CHECK mode it ends at
            // showUpdateDialog(null), which does nothing.
            return UpdateResult(result.data?.updateCode
                    ?: 0, result.data)
        } else {
            return UpdateResult(-1, null)
        }
    }

    override fun onPostExecute(updateStatus: UpdateResult) {
        // This test runs before the UPDATE_WITHOUT_PROMPT branch, so code 0 shows the no-update
        // dialog in that mode too.
        if (updateStatus.code == 0 && updateMode != UpdateMode.CHECK) {
            DefaultFormDialogActivity.showDialog(context, R.string.no_update_available)
            return
        }

        if (updateMode == UpdateMode.UPDATE_WITHOUT_PROMPT) {
            if (updateStatus.code == -1) {
                //show the default message
                DefaultFormDialogActivity.showDialog(context, R.string.update_server_unreachable)
            } else if (BuildConfig.isNonStore() && updateStatus.update != null && updateStatus.update.isUpdateAvailable && !TextUtils.isEmpty(updateStatus.update.url)) {
                UpdateDownloader.getInstance().startDownload(updateStatus.update.url,
                        true, null, updateStatus.code == 3)
            } else if (updateStatus.update != null && updateStatus.update.isUpdateAvailable && !TextUtils.isEmpty(updateStatus.update.url)) {
                UpdateHelper.openUpdateUrl(context, updateStatus.update.url)
            }
            return
        }

        val update : AppUpdateInfo? = updateStatus.update
        val preferences = PreferenceStore.get()

        // In case we get an invalid server response, skip any processing
        if (update != null && update.isUpdateAvailable && TextUtils.isEmpty(update.url)) {
            Logger.debug("CheckForUpdatesTask", "Invalid broadcast message: update available without an update URL")
            return
        }

        var updateToShow: AppUpdateInfo?

        if (updateStatus.code == -1) {
            Logger.debug("CheckForUpdatesTask", "Unable to reach server")
            // When the server cannot be reached, the last cached JSON is shown again. With no
            // cache, update is null here, so no dialog appears.
            val lastUpdateInfo = preferences.getString("update_last_info", null)
            if (lastUpdateInfo != null && lastUpdateInfo.isNotEmpty()) {
                Logger.verbose("CheckForUpdatesTask", lastUpdateInfo)
                updateToShow = Gson().fromJson<AppUpdateInfo>(lastUpdateInfo, object : TypeToken<AppUpdateInfo>() {

                }.type)
            } else {
                Logger.verbose("CheckForUpdatesTask", "no last update info available in shared prefs")
                updateToShow = update
            }
        } else {
            updateToShow = update

            // Only non-null responses are cached, so a successful empty response keeps the
            // previous entry.
            if (updateToShow != null) {
                val prefEditor = preferences.edit()
                val jsonUpdate = updateToShow.serializeJsonElement()
                Logger.verbose("CheckForUpdatesTask", jsonUpdate)
                prefEditor.putString("update_last_info", jsonUpdate)
                prefEditor.apply()
            }
        }

        showUpdateDialog(updateToShow)
    }

    private fun showUpdateDialog(update: AppUpdateInfo?) {
        if (update != null) {
            // This is a separate named store from the default one used for the cached update info.
            val preferences = PreferenceStore.get("app_updates_preferences")
            // Unless always prompting, skip messages that were already shown
            if (updateMode != UpdateMode.CHECK_AND_ALWAYS_PROMPT) {
                if (update.updateCode == 1) {
                    // If has been already shown, don't show it again
                    if (preferences.getBoolean("app_update_message_code_" + update.messageCode, false)) {
                        return
                    }
                } else if (update.updateCode == 2) {
                    // Prompt user only at most once per app life cycle
                    if (promptShown) {
                        return
                    }
                    // The flag is set before the dialog launches, so a second task in the same
                    // process skips code-2 prompts. Other update codes are never filtered here.
                    promptShown = true
                }
            }

            BroadcastDialogActivity.launch(
                    context,
                    update.updateCode,
                    update.messageCode.toString(),
                    update.title,
                    update.message,
                    update.cancelButtonText,
                    update.ctaButtonText,
                    update.url, update.isUpdateAvailable
            )
        }
    }
}
