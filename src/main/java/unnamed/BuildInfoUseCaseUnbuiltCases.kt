package unnamed

import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * Kept out of every build: the cases of the merged build-info case class
 * BuildInfoUseCase (unnamed/BuildInfoUseCase.kt) that no file constructs, moved here word for word:
 * case 0 (CaseFetchDeviceId, the device id) and case 2, the index any other value picks
 * (CaseToViewBuildMetadataImpl, the build metadata), with their fallbacks and the functions only
 * they call. The only file that constructs BuildInfoUseCase, TranslationViewModel, builds case 1
 * (CaseToGetSeriesCount), which stays there. A case comes back when the job it holds is worked on
 * and its constructor found.
 */
class BuildInfoUseCaseUnbuiltCases(
    val buildInfo: Repository,
    logger: Logger,
    val caseIndex: Int,
) : BaseUseCase(logger) {
    /**
     * The default failure per index: 0 device id, and any other index build metadata.
     */
    override val fallbackResult: SuspendingWrapper<out Result> = when (caseIndex) {
        0 -> CoroutineLauncher.wrap(DeviceIdFailure)
        else -> CoroutineLauncher.wrap(BuildMetadataFailure)
    }

    override val useCaseName: String = when (caseIndex) {
        0 -> "CaseFetchDeviceId"
        else -> "CaseToViewBuildMetadataImpl"
    }

    override suspend fun handleRequest(input: Any?): SuspendingWrapper<out Result> = when (caseIndex) {
        0 -> try {
            getDeviceId(buildInfo)
        } catch (e: ApiException) {
            CoroutineLauncher.wrap(DeviceIdFailure)
        }

        else -> try {
            getBuildMetadata(buildInfo)
        } catch (e: ApiException) {
            CoroutineLauncher.wrap(BuildMetadataFailure)
        }
    }

    /**
     * The device id is only exposed on internal builds; a repository that is not an
     * AccountRepository throws ClassCastException.
     */
    private suspend fun getDeviceId(repository: Repository): SuspendingWrapper<out Result> = when {
        (repository as AccountRepository).isInternalBuild() -> CoroutineLauncher.wrap(
            DeviceIdSuccess(repository.getCachedString())
        )
        else -> CoroutineLauncher.wrap(DeviceIdFailure)
    }

    /**
     * Returns the build metadata.
     */
    private suspend fun getBuildMetadata(repository: Repository): SuspendingWrapper<out Result> = CoroutineLauncher.wrap(
        BuildSuccess(
            BuildMetadata(
                getBuildEnvironmentCopy(repository),
                getVersionCopy(repository),
                getGitInfoCopy(repository),
                if ((repository as AccountRepository).isInternalBuild()) repository.getCachedString() else "",
            )
        )
    )

    /**
     * Gets the build environment information for the app.
     */
    fun getBuildEnvironmentCopy(repository: Repository): String = when {
        (repository as AccountRepository).isInternalBuild() -> try {
            // Locale.US keeps the uppercasing independent of the device locale, such as the
            // Turkish dotted i.
            repository.getLocalizedString("copy_setting_environment", (repository.errorSubject.getValue() as EnvironmentInfo).environmentName.uppercase(Locale.US))
        } catch (e: ApiException) {
            val errorInfo = e.error
            // A null errorInfo counts as not silent, so it is reported; either way the copy falls
            // back to "".
            if (errorInfo == null || !errorInfo.isHandled) {
                (logger as Logger).reportError(e, useCaseName, "Error getting build environment copy")
            }
            ""
        }

        else -> ""
    }

    /**
     * Gets the Git build information for the app.
     */
    fun getGitInfoCopy(repository: Repository): String = when {
        (repository as AccountRepository).isInternalBuild() -> {
            val gitInfo = repository.gitInfoSubject.getValue() as GitInfo
            // The padding spaces let the marker sit between template arguments; clean builds pass
            // "".
            val dirtyCopy = if (gitInfo.isDirty) " (dirty) " else ""
            val buildDate = gitInfo.buildDate
            val buildDateCopy = when {
                // buildDate is epoch milliseconds; zero or negative means no date was recorded.
                buildDate > 0L -> {
                    val date = Date(buildDate)
                    val dateFormat = DateFormat.getDateTimeInstance()
                    val timeZone = dateFormat.timeZone
                    // Style 0 is TimeZone.SHORT, and the name follows daylight time on the build
                    // date, e.g. "PST" versus "PDT".
                    val townName = timeZone.getDisplayName(timeZone.inDaylightTime(date), 0, Locale.US)
                    dateFormat.format(date).plus(" ").plus(townName)
                }
                else -> "N/A (debug build)"
            }
            try {
                repository.getLocalizedString(
                    "copy_setting_git",
                    gitInfo.shortHeadRevision,
                    gitInfo.branchName,
                    dirtyCopy,
                    buildDateCopy,
                    gitInfo.product
                )
            } catch (e: ApiException) {
                val errorInfo = e.error
                if (errorInfo == null || !errorInfo.isHandled) {
                    (logger as Logger).reportError(e, useCaseName, "Error getting build Git copy")
                }
                ""
            }
        }

        else -> ""
    }

    /**
     * Gets the build version information for the app.
     */
    fun getVersionCopy(repository: Repository): String? {
        var versionCopy = ""
        var appVersion = ""
        // The install source decides which version copy key is used
        val appInfoNameKey = when (((repository as AccountRepository).installSourceSubject.getValue() as InstallSource).ordinal) {
            0 -> "copy_setting_version_google"
            1 -> "copy_setting_version_nonstore"
            else -> {
                ErrorReporter.fail()
                return null
            }
        }
        // Internal builds append the integer in parentheses, e.g. "1.2.3 (45)".
        val versionCodeStr = if (repository.isInternalBuild()) {
            "${repository.completeSubject.getValue() as String} (${(repository.chapterProgressFlag.getValue() as Number).toInt()})"
        } else {
            repository.completeSubject.getValue() as String
        }
        try {
            appVersion = repository.getLocalizedString(appInfoNameKey, versionCodeStr)
        } catch (e: ApiException) {
            val errorInfo = e.error
            if (errorInfo == null || !errorInfo.isHandled) {
                (logger as Logger).reportError(e, useCaseName, "Error getting build version copy")
            }
        }
        // Runs even if the first lookup failed, wrapping an empty appVersion; "" is returned only
        // if this lookup fails.
        try {
            versionCopy = repository.getLocalizedString("copy_setting_version", appVersion)
        } catch (e: ApiException) {
            val errorInfo = e.error
            if (errorInfo == null || !errorInfo.isHandled) {
                (logger as Logger).reportError(e, useCaseName, "Error getting build version copy")
            }
        }
        return versionCopy
    }
}
