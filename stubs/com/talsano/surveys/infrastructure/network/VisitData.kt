// Stand-in for the Talsano survey SDK's VisitData (the SDK is not in the tree and not served): the visit sent
// with an answered question. No caller reads or builds any of its members, so it has none.
package com.talsano.surveys.infrastructure.network

import kotlinx.serialization.Serializable

@Serializable
class VisitData
