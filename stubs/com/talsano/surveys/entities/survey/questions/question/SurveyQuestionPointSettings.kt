// Stand-in for the Talsano survey SDK's SurveyQuestionPointSettings (the SDK is not in the tree and not served): the
// settings of a question point, one kind per answer type (numerical, shape, ...); the screens cast them to their
// kind. Only the members the callers use.
package com.talsano.surveys.entities.survey.questions.question

interface SurveyQuestionPointSettings
