// Stand-in for the Talsano survey SDK's ResponseAttribute and its serializer (the SDK is not in the tree and
// not served): the response attributes sent with an answered question. No caller reads or builds any of its
// members, so it has none; ResponseAttributeSerializer (named by RespondentEvent and QuestionAnsweredRequestBody)
// is kotlinx-serialization's own serializer of the class.
package com.talsano.surveys.infrastructure.network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class ResponseAttribute

object ResponseAttributeSerializer : KSerializer<ResponseAttribute> by ResponseAttribute.serializer()
