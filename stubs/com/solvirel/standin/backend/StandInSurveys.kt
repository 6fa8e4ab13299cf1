// Stand-in for the survey SDK's two servers (meta-data com.talsano.surveys.surveyBaseUrl and respondentBaseUrl):
// the survey server hands out the workspace (its surveys, their triggers and points) and the respondent server keeps
// what it is sent. Part of the backend stand-in (routed from BackendStandIn). Not part of the app.
package com.solvirel.standin.backend

import android.os.Bundle
import okhttp3.mockwebserver.MockResponse

/**
 * Serves under /talsano/survey/ the workspace of any key (workspaces/{key}: one survey, "Reading habits", shown
 * on the app's homeScreenVisited event, with one single-choice point, and a multiple-choice one after it once a test
 * calls [addMultipleChoicePoint], then a free-text one once it calls [addTextPoint]; [addSkipRule] gives the first
 * point's logic a rule that leads "Now and then" to the free-text point) and takes under
 * /talsano/respondent/ what the
 * SDK sends (workspaces/{key}/surveys/{surveyId}/{kind}), kept in [received].
 */
class StandInSurveys internal constructor(private val hostPort: () -> String) {
    /** The bodies the respondent server received, as "kind surveyId body", in order. */
    private val received = ArrayList<String>()

    /** The event the survey's trigger waits for and the least count of it (is_greater_than_or_equal). */
    private var triggerEvent = "homeScreenVisited"
    private var triggerCount = 1L

    /** Makes the survey wait for [event] seen at least [count] times (the trigger the workspace sends). */
    fun setTrigger(event: String, count: Long) {
        triggerEvent = event
        triggerCount = count
    }

    /** Whether the survey has a second point, a multiple-choice one, after its single-choice point. */
    private var withMultipleChoicePoint = false

    /** Gives the survey a second point: a multiple-choice question after the single-choice one. */
    fun addMultipleChoicePoint() {
        withMultipleChoicePoint = true
    }

    /** Whether the survey has a free-text point after its choice points. */
    private var withTextPoint = false

    /** Gives the survey a free-text question after its choice points. */
    fun addTextPoint() {
        withTextPoint = true
    }

    /** Whether the single-choice point's logic leads its second answer ("Now and then") to the free-text point. */
    private var withSkipRule = false

    /** Gives the single-choice point a logic rule: answered "Now and then", the survey goes on at the free-text point. */
    fun addSkipRule() {
        withSkipRule = true
    }

    fun received(): List<String> = synchronized(received) { ArrayList(received) }

    /**
     * Points the SDK at this server, as the app's manifest meta-data does on a device built against it: the two base
     * URLs in the installed package's meta-data ([metaData], the package manager's own) get this server's host:port.
     */
    fun pointApp(metaData: Bundle) {
        metaData.putString("com.talsano.surveys.surveyBaseUrl", "https://${hostPort()}/talsano/survey/")
        metaData.putString("com.talsano.surveys.respondentBaseUrl", "https://${hostPort()}/talsano/respondent/")
    }

    internal fun handle(method: String, path: String, body: String): MockResponse? = when {
        path.startsWith("/talsano/survey/workspaces/") && method == "GET" -> json(200, workspace())
        path.startsWith("/talsano/respondent/workspaces/") && method == "POST" -> {
            val parts = path.removePrefix("/talsano/respondent/workspaces/").split('/')
            // {key}/surveys/{surveyId}/{kind}
            if (parts.size != 4 || parts[1] != "surveys") {
                failure(404, "No such endpoint")
            } else {
                synchronized(received) { received += "${parts[3]} ${parts[2]} $body" }
                json(200, mapOf<String, Any>())
            }
        }
        else -> null
    }

    private fun workspace(): Map<String, Any?> = mapOf(
        "surveys" to listOf(
            mapOf(
                "id" to SURVEY_ID,
                "name" to "Reading habits",
                "triggers" to listOf(
                    mapOf(
                        "name" to triggerEvent,
                        "settings" to mapOf(
                            "occurrences" to mapOf("value" to listOf(triggerCount), "operator" to "is_greater_than_or_equal"),
                        ),
                    ),
                ),
                "points" to listOf(
                    mapOf(
                        "id" to POINT_ID,
                        "answer_type" to "single",
                        "content" to "How often do you read?",
                        "answers" to listOf(
                            mapOf("id" to 7001, "content" to "Every day"),
                            mapOf("id" to 7002, "content" to "Now and then"),
                        ),
                        "settings" to mapOf(
                            "logic" to if (withSkipRule) {
                                listOf(
                                    mapOf(
                                        "id" to 1, "sort" to 0, "condition" to "QUESTION_IS_ANSWERED",
                                        "values" to listOf(7002), "goTo" to TEXT_POINT_ID,
                                    ),
                                )
                            } else {
                                emptyList()
                            },
                        ),
                    ),
                ) + if (withMultipleChoicePoint) {
                    listOf(
                        mapOf(
                            "id" to MULTIPLE_POINT_ID,
                            "answer_type" to "multiple",
                            "content" to "What do you read or listen to?",
                            "answers" to listOf(
                                mapOf("id" to 7101, "content" to "Books"),
                                mapOf("id" to 7102, "content" to "Audiobooks"),
                                mapOf("id" to 7103, "content" to "Podcasts"),
                            ),
                        ),
                    )
                } else {
                    emptyList()
                } + if (withTextPoint) {
                    listOf(
                        mapOf(
                            "id" to TEXT_POINT_ID,
                            "answer_type" to "text",
                            "content" to "What would you like to read next?",
                        ),
                    )
                } else {
                    emptyList()
                },
            ),
        ),
    )

    companion object {
        const val SURVEY_ID = "standin-survey-1"
        const val POINT_ID = 701L
        const val MULTIPLE_POINT_ID = 702L
        const val TEXT_POINT_ID = 703L
    }
}
