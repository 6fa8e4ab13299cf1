// Stand-in for the Talsano survey SDK's MicroColorScheme (the SDK is not in the tree and not served): the colours of
// a survey in the micro theme; SurveyActivity dims its background with the answer colour. Only the members the
// callers use.
package com.talsano.surveys.entities.survey.theme

class MicroColorScheme(
    question: Int,
    answer: Int,
    button: Int,
    background: Int,
    progressBar: Int,
) : ColorScheme(question, answer, button, background, progressBar)
