/*
 * Runs as a download service that builds its downloader holder when it is created and turns byte
 * counts into localized size strings in either gigabytes or megabytes.
 */
package com.solvirel.controller.audioplayer

import com.solvirel.app.reader0.R
import dagger.Lazy
import dagger.internal.DoubleCheck
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import unnamed.AppContainer
import unnamed.BaseAudioDownloadService

class EverandAudioDownloadService : BaseAudioDownloadService() {

    lateinit var lazyDownloader: Lazy<*>
    @JvmField
    var downloadCount: Int = 0
    @JvmField
    var lastProgressTime: Long = 0

    override fun onCreate() {
        // This is assigned before super.onCreate() runs. DoubleCheck resolves the provider only on
        // the first get() and then returns that same instance.
        lazyDownloader = DoubleCheck.lazy(AppContainer.component.downloaderProvider)
        super.onCreate()
    }

    // Shows sizes of a gigabyte or more in GB, anything smaller in MB.
    fun formatBytes(bytes: Long): String {
        val formatter = NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat
        // The pattern gives at most one decimal digit, so 1.5 stays "1.5" and 2.0 prints as "2".
        formatter.applyPattern("##0.#")
        return when {
            // Integer division picks the unit. For example, 1610612736 / 1073741824 = 1, so the GB
            // branch prints "1.5", while 536870912 gives 0 and falls to MB as "512".
            bytes / 1073741824L >= 1L -> application.getString(R.string.gigabytes, formatter.format(bytes / 1.07374182E9f))
            else -> application.getString(R.string.megabytes, formatter.format(bytes / 1048576.0f))
        }
    }
}
