/*
 * Reads the in-app messages held by the iterableConnector's api and keeps only those whose custom
 * payload has message_type "promo_drawer". It then either parses them into PromoDrawer objects or
 * removes the one that matches a campaign. Both public methods go through filterByMessageType.
 * That method removes any message whose payload lacks message_type, so even a plain read changes
 * the connector's stored messages. Payloads that fail to parse are also removed.
 */
package unnamed

import com.solvirel.dataia.iterable.InAppMessageRepo.InAppPromo.PromoDrawer

class InAppPromoStore(
    private val iterableConnector: IterablePushController,
    private val logger : AnalyticsEvent3,
    private val jsonSerializer : AnalyticsEvent2
) {

    fun getPromoDrawers() : ArrayList<PromoDrawer> {
        val promoDrawers = arrayListOf<PromoDrawer>()
        val allMessages = iterableConnector
            .api
            .inAppManager().messages()

        val rawPromoDrawers = filterByMessageType("promo_drawer", allMessages)

        rawPromoDrawers.forEach {
            try {
                // A message with a null custom payload gives null here, so it is skipped without
                // being removed.
                val promoDrawer = it.customPayload?.let { iterableMessageRaw ->
                    jsonSerializer.fromJson(PromoDrawer::class.java, iterableMessageRaw.toString()).apply {
                        createdAt = it.createdAt.time
                        // The copy is not used
                        copy()
                    }
                }
                promoDrawer?.let { promoDrawers.add(it) }
            } catch (e:Throwable) {
                // Parsing is not successful: log the error and remove the item
                Logger.logFatalWithCause(
                    "InAppMessageRepoImpl",
                    2,
                    "Unable to parse promo drawer: ${it.customPayload} - ${e.message}",
                    e
                )
                // Any Throwable raised while parsing or while setting createdAt removes the
                // message after it is logged.
                iterableConnector.removeMessage(it)
            }

        }

        return promoDrawers
    }

    fun removeByCampaign(campaign : String) {
        val allMessages = iterableConnector
            .api
            .inAppManager()
            .messages()

        // Only the first promo drawer whose payload campaign equals the argument is removed. With
        // no match nothing is removed here, though the filter may still remove untyped messages.
        val inAppMessage = filterByMessageType("promo_drawer", allMessages).find {
            it.customPayload?.has("campaign") == true &&
                it.customPayload?.getString("campaign") == campaign
        }

        inAppMessage?.let {
            iterableConnector
                .removeMessage(inAppMessage)
        }

    }

    /**
     * Returns the list of inApp messages with the passed [messageType].
     * Messages without a message type are logged and removed.
     */
    fun filterByMessageType(messageType : String, messages : ArrayList<PromoCampaign>) : ArrayList<PromoCampaign> {
        val messageTypeList = messages.filter {
            // A null payload counts as missing message_type, so that message is logged, removed
            // and excluded.
            val isMessageType = if (it.customPayload?.has("message_type") == true) {
                it.customPayload?.getString("message_type") == messageType
            } else {
                logger.log(
                    null,
                    "InAppMessageRepoImpl",
                    "InAppMessage missing message_type - ${it.customPayload?.toString()}",
                )
                iterableConnector.removeMessage(it)
                false
            }
            isMessageType
        }
        return ArrayList(messageTypeList)
    }

}
