// Stand-in for the Talsano survey SDK's AnsweredSurveyStatusRequest (the SDK is not in the tree and not served):
// one pending status request of an answered survey, kept per survey in AnsweredSurveyStatusRequestSet. No caller
// reads its members.
package com.talsano.surveys.infrastructure.network

class AnsweredSurveyStatusRequest
