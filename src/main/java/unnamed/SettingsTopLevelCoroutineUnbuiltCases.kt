package unnamed

import android.content.ClipData
import com.solvirel.app.ui.ToastUtils
import java.util.concurrent.CancellationException

/**
 * Unbuilt cases, kept out of every build like a twin: the case of
 * unnamed/SettingsTopLevelCoroutine that no file builds (the else branch, which copies the device
 * ID), moved here word for word. The callers build 0 and 5 (MetadataTouchListener, the build row's
 * bear and logo), 1 (SettingsPageClickAction), 2 and 6 (AccountFlowClickListener), 7
 * (CaseDispatchFunction0), 3, 4 and 8 (ClickDispatcher), which stay there.
 */
class SettingsTopLevelCoroutineUnbuiltCases(private val viewModel: ReaderMenuViewModel2, private val caseId: Int) {
    suspend fun run(): Any? {
        return when (this.caseId) {
            else -> when (val deviceId = invokeUseCase(viewModel.clipboardRepository, Unit).await()) {
                is ClipboardRepository.DeviceIdResponse.DeviceIdAvailable -> {
                    val clipboardManager = viewModel.clipboardHelper.clipboardManager
                    // The clip is labelled "Device ID" and holds only the ID text.
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("Device ID", deviceId.deviceId))
                    ToastUtils.show(viewModel.context, "Device ID copied to clipboard")
                }
                is ClipboardRepository.DeviceIdResponse.DeviceIdUnavailable ->
                    viewModel.logger.error(null, "SettingsTopLevelViewModel", "Device ID can't be copied to clipboard")
            }
        }
    }
}
