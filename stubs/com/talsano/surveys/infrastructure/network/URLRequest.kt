// Stand-in for the Talsano survey SDK's URLRequest (the SDK is not in the tree and not served): the HTTP request
// RespondentRequestFactory builds for a respondent event (no file builds or sends one). Only the members the
// callers use.
package com.talsano.surveys.infrastructure.network

class URLRequest
