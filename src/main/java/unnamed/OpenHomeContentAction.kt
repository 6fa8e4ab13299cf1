package unnamed

/**
 * The report-issue/subscription flow asks to open a content tab of Home, named by the content type
 * the flow returned ("content_type" extra); null when the result carried none.
 */
data class OpenHomeContentAction(val contentId: String?) : ReportIssueAction()
