/*
 * Turns a paywall state plus account, membership and counter data into one ItemModel, which pairs
 * a display model with a transition event. invoke first reads the login flags from the resolver's
 * data source and builds the thumbnail content and the account state. It then runs two separate
 * decision trees over the same inputs: one picks the model and the other picks the transition.
 * Each tree first checks whether login is needed, then branches on the access kind, the offer's
 * action type and the constructor flags. The branch orders of the two trees differ, so the two
 * results are chosen independently.
 */
package unnamed

/**
 * Every field is read-only. graceDays and count are tested only against zero (> 0) and are
 * otherwise passed into models. limit is only passed through. offset goes unchanged into every
 * transition that takes an argument.
 */
class SubscriptionStateMapper(
    private val info: AccountInfoEntity?,
    private val account: ThumbnailData,
    private val resolver: PreviewDownloadCase,
    private val mediaType: ReaderType,
    private val graceDays: Int,
    private val isPremium: Boolean,
    private val count: Int,
    private val limit: Int,
    private val mode: SubscriptionPromoState,
    private val isPaused: Boolean,
    private val offset: Int,
) {
    // Audio content gets its own variant of most of the states below.
    suspend fun invoke(state: PaywallState, isRetry: Boolean): ItemModel {
        // The same data source answers the login checks below. It is cast to Repository2 each time
        // it is queried.
        val dataSource = resolver.dataSource
        // Falls back to 0 when info, membershipInfo or the date itself is null. The value feeds
        // only the paused-subscriber models.
        val dateSeconds = info?.membershipInfo?.dateSeconds ?: 0L
        val isLoggedIn = (dataSource as Repository2).isLoggedIn()
        val isSignedIn = (dataSource as Repository2).isUserSignedIn()
        // Built before any branching, so content depends only on the account and the two login
        // flags, never on the paywall state.
        val content = EndOfReadingDocumentThumbnailContent(account, isLoggedIn, isSignedIn)
        val accountState = account.accountState()
        // Null when there is no membership info or no current plan. It is used only by the
        // createPlaybackState calls.
        val checkoutStore = info?.membershipInfo?.currentPlan?.let { it.checkoutStore }
        val loginStatus = state.loginStatus
        val subscriptionStatus = state.subscriptionStatus
        // Copying these into local vals lets the when branches smart-cast access to
        // WithSubscriptionAccess2 and offer to model2 before reading their members.
        val access = state.subscriptionAccess
        val offer = state.offer
        val isPending = state.isPending

        val model: AbstractModelBase =
            if (loginStatus != LoginStatus.NEEDS_LOGIN && subscriptionStatus != SubscriptionStatus.NEEDS_LOGIN) {
                // This when has no else branch, so it must cover every case of access's type. A
                // new case needs a branch here and another in the transition tree below.
                when (access) {
                    // For ActionTriggerA, a pending state wins over every offer. It builds a
                    // playback state with true as the first argument, while the EmptyMarker2 path
                    // passes false.
                    ActionTriggerA -> if (isPending) {
                        resolver.createPlaybackState(true, limit, checkoutStore, mediaType, count)
                    } else if (offer is model2 && offer.actionType == ActionType.unpause && !isPaused) {
                        when (mediaType) {
                            ReaderType.AUDIO -> Background2
                            else -> StandardInstance
                        }
                    } else if (isPremium) {
                        when (mediaType) {
                            ReaderType.AUDIO -> Secondary2(limit, count)
                            else -> Primary2(limit, count)
                        }
                    } else {
                        // The non-premium models receive count then limit, the reverse of the
                        // premium branch above. Keep the order each constructor expects when
                        // editing.
                        when (mediaType) {
                            ReaderType.AUDIO -> InlineExpired2(count, limit)
                            else -> RemoteConfig2(count, limit)
                        }
                    }

                    // For EmptyMarker2 the checks run in order: payment_update, then unpause
                    // (without the isPaused test used for ActionTriggerA), then pending, then
                    // upsell, then a default. For example, an unpause offer while pending yields
                    // the paused model, not a playback state.
                    EmptyMarker2 -> if (offer is model2 && offer.actionType == ActionType.payment_update) {
                        when (mediaType) {
                            ReaderType.AUDIO -> ACTION2
                            else -> RetryState
                        }
                    } else if (offer is model2 && offer.actionType == ActionType.unpause) {
                        when (mediaType) {
                            ReaderType.AUDIO -> PausedPlusSubscriberWithoutUnlocksViewingPlusDoc3(dateSeconds)
                            else -> PausedPlusSubscriberWithoutUnlocksViewingPlusDoc(dateSeconds)
                        }
                    } else if (offer is model2 && isPending) {
                        resolver.createPlaybackState(false, limit, checkoutStore, mediaType, count)
                    } else if (offer is model2 && offer.actionType == ActionType.upsell) {
                        when (mediaType) {
                            ReaderType.AUDIO -> FreeDoc3(count)
                            else -> FreeDoc(count)
                        }
                    } else {
                        when (mediaType) {
                            ReaderType.AUDIO -> AvailableRetry3(count)
                            else -> AvailableRetry(count)
                        }
                    }

                    is WithSubscriptionAccess2 -> {
                        // transition_to_v2 is tested before any other item. When it is present,
                        // upsell, uncancel and the premium flag no longer affect the model.
                        val items = access.subscriptionAccessItems
                        if (!items.contains(ActionType.transition_to_v2)) {
                            if (items.contains(ActionType.upsell)) {
                                // Inside the upsell case, premium wins first. Next comes an
                                // unpause item while not paused, then the logged-out checks. A
                                // logged-in non-premium user gets the subscribed state.
                                if (isPremium) {
                                    when (mediaType) {
                                        ReaderType.AUDIO -> ZeroValueSubscriber(count)
                                        else -> DowngradedSubscription2(count)
                                    }
                                } else if (items.contains(ActionType.unpause) && !isPaused) {
                                    when (mediaType) {
                                        ReaderType.AUDIO -> InvalidPrice
                                        else -> ReturnState2
                                    }
                                } else if (!(dataSource as Repository2).isLoggedIn()) {
                                    if (mode == SubscriptionPromoState.RESUBSCRIBE) {
                                        when (mediaType) {
                                            ReaderType.AUDIO -> ResultState
                                            else -> NoChange
                                        }
                                    } else if (graceDays > 0) {
                                        when (mediaType) {
                                            ReaderType.AUDIO -> SubscriptionOnlyCanceledAgain(graceDays)
                                            else -> NotOfferedToSubscriberTest(graceDays)
                                        }
                                    } else {
                                        when (mediaType) {
                                            ReaderType.AUDIO -> PlanState.AUDIO_UPSELL
                                            else -> PlanState.UPSELL
                                        }
                                    }
                                } else {
                                    when (mediaType) {
                                        ReaderType.AUDIO -> PlanState.AUDIO_SUBSCRIBED
                                        else -> PlanState.SUBSCRIBED
                                    }
                                }
                            } else if (items.contains(ActionType.uncancel)) {
                                when (mediaType) {
                                    ReaderType.AUDIO -> PlanState.AUDIO_UNCANCEL
                                    else -> PlanState.UNCANCEL
                                }
                            } else if (items.contains(ActionType.payment_update)) {
                                when (mediaType) {
                                    ReaderType.AUDIO -> ResultState
                                    else -> NoChange
                                }
                            } else if (items.contains(ActionType.unpause) && !isPaused) {
                                when (mediaType) {
                                    ReaderType.AUDIO -> PausedPlusSubscriberWithoutUnlocksViewingPlusDoc3(dateSeconds)
                                    else -> PausedPlusSubscriberWithoutUnlocksViewingPlusDoc(dateSeconds)
                                }
                            } else {
                                when (mediaType) {
                                    ReaderType.AUDIO -> PlanState.AUDIO_SUBSCRIBED
                                    else -> PlanState.SUBSCRIBED
                                }
                            }
                        } else if (items.contains(ActionType.unpause)) {
                            when (mediaType) {
                                ReaderType.AUDIO -> PlanState.AUDIO_TRANSITION_UNPAUSE
                                else -> PlanState.TRANSITION_UNPAUSE
                            }
                        } else if (!items.contains(ActionType.payment_update)) {
                            when (mediaType) {
                                ReaderType.AUDIO -> PlanState.AUDIO_TRANSITION
                                else -> PlanState.TRANSITION
                            }
                        } else {
                            when (mediaType) {
                                ReaderType.AUDIO -> ResultState
                                else -> NoChange
                            }
                        }
                    }

                    // With no access, an offer picks the model by action type. Without an offer,
                    // the basic offer model carries graceDays, which can be zero.
                    null -> if (offer is model2) {
                        val actionType = offer.actionType
                        if (actionType == ActionType.upsell) {
                            // Resubscribe mode overrides graceDays for upsell offers. The grace
                            // variant appears only when the mode is anything else.
                            if (mode != SubscriptionPromoState.RESUBSCRIBE) {
                                if (graceDays > 0) {
                                    when (mediaType) {
                                        ReaderType.AUDIO -> AudioUpsellWithGraceDays(graceDays)
                                        else -> UpsellWithGraceDays(graceDays)
                                    }
                                } else {
                                    when (mediaType) {
                                        ReaderType.AUDIO -> AudioUpsell
                                        else -> FallbackState
                                    }
                                }
                            } else {
                                when (mediaType) {
                                    ReaderType.AUDIO -> PlanState.AUDIO_RESUBSCRIBE
                                    else -> PlanState.RESUBSCRIBE
                                }
                            }
                        } else if (actionType == ActionType.uncancel) {
                            if (mediaType == ReaderType.AUDIO) AudioUncancelOffer else UncancelOffer
                        } else if (actionType != ActionType.payment_update) {
                            if (actionType == ActionType.unpause && !isPaused) {
                                when (mediaType) {
                                    ReaderType.AUDIO -> AudioUnpause
                                    else -> ActionState
                                }
                            } else if (count > 0) {
                                when (mediaType) {
                                    ReaderType.AUDIO -> AudioOfferWithCount(count)
                                    else -> OfferWithCount(count)
                                }
                            } else {
                                when (mediaType) {
                                    ReaderType.AUDIO -> AudioDefaultOffer
                                    else -> DefaultSentinel2
                                }
                            }
                        } else {
                            when (mediaType) {
                                ReaderType.AUDIO -> PlanState.AUDIO_RESUBSCRIBE
                                else -> PlanState.RESUBSCRIBE
                            }
                        }
                    } else {
                        when (mediaType) {
                            ReaderType.AUDIO -> AudioBasicOffer(graceDays)
                            else -> BasicOffer(graceDays)
                        }
                    }
                }
            } else if (access is WithSubscriptionAccess2) {
                when (mediaType) {
                    ReaderType.AUDIO -> AudioSubscriberLogin(graceDays)
                    else -> SubscriberLogin(graceDays)
                }
            } else {
                when (mediaType) {
                    ReaderType.AUDIO -> AudioBasicOffer(graceDays)
                    else -> BasicOffer(graceDays)
                }
            }

        // This is evaluated separately from the model tree above and checks in a different order.
        // For example, items {transition_to_v2, unpause} with isPaused false give
        // TRANSITION_UNPAUSE as the model but NoUpsell here, because unpause is tested first in
        // this tree.
        val transition: BaseTransitionEvent =
            if (state.loginStatus != LoginStatus.NEEDS_LOGIN && subscriptionStatus != SubscriptionStatus.NEEDS_LOGIN) {
                when (access) {
                    // Unlike the model tree, pending is not consulted for ActionTriggerA. Only an
                    // unpause offer while not paused avoids NoFullAccess.
                    ActionTriggerA -> if (offer is model2 && offer.actionType == ActionType.unpause && !isPaused) {
                        val screen = AppScreen.ACCOUNT_SETTINGS
                        val flowAction = AccountFlowAction.STANDARD_ACTION
                        NoUpsell(offset)
                    } else {
                        NoFullAccess(offset, mediaType)
                    }

                    // For EmptyMarker2, pending forces NoPlus whatever the offer is. A
                    // payment_update offer or no offer also ends in NoPlus.
                    EmptyMarker2 -> if (!isPending) {
                        if (offer is model2 && offer.actionType == ActionType.upsell) {
                            val screen = AppScreen.ACCOUNT_SETTINGS
                            val flowAction = AccountFlowAction.STANDARD_ACTION
                            NoSubscriptionTrial(offset)
                        } else if (offer is model2 && offer.actionType == ActionType.unpause) {
                            val screen = AppScreen.ACCOUNT_SETTINGS
                            val flowAction = AccountFlowAction.STANDARD_ACTION
                            NoUpsell(offset)
                        } else {
                            NoPlus
                        }
                    } else {
                        NoPlus
                    }

                    // The retry flag is read only in this branch. It chooses NoBundlePlusTrial
                    // over NoBundleOffer, both when the offer is some other action and when there
                    // is no offer.
                    null -> if (offer is model2) {
                        val actionType = offer.actionType
                        if (actionType == ActionType.upsell) {
                            // The same three-way choice (resubscribe mode, grace days, otherwise
                            // no trial) also appears for logged-out non-premium subscribers below.
                            if (mode == SubscriptionPromoState.RESUBSCRIBE) {
                                val screen = AppScreen.ACCOUNT_SETTINGS
                                val flowAction = AccountFlowAction.STANDARD_ACTION
                                NoSubscriptionConfirmation(offset)
                            } else if (graceDays > 0) {
                                val screen = AppScreen.ACCOUNT_SETTINGS
                                val flowAction = AccountFlowAction.STANDARD_ACTION
                                NoSubscription(offset, graceDays)
                            } else {
                                val screen = AppScreen.ACCOUNT_SETTINGS
                                val flowAction = AccountFlowAction.STANDARD_ACTION
                                NoSubscriptionNoTrial(offset)
                            }
                        } else if (actionType == ActionType.uncancel) {
                            val screen = AppScreen.ACCOUNT_SETTINGS
                            val flowAction = AccountFlowAction.STANDARD_ACTION
                            NoSubscriptionConfirmation(offset)
                        } else if (actionType == ActionType.unpause && !isPaused) {
                            val screen = AppScreen.ACCOUNT_SETTINGS
                            val flowAction = AccountFlowAction.STANDARD_ACTION
                            NoUpsell(offset)
                        } else if (actionType != ActionType.payment_update && !isPending) {
                            if (isRetry) NoBundlePlusTrial(offset) else NoBundleOffer(offset)
                        } else {
                            NoFullAccess(offset, mediaType)
                        }
                    } else {
                        if (isRetry) NoBundlePlusTrial(offset) else NoBundleOffer(offset)
                    }

                    is WithSubscriptionAccess2 -> {
                        val items = access.subscriptionAccessItems
                        // An unpause item while not paused beats transition_to_v2 here, which is
                        // the reverse of the model tree's order.
                        if (items.contains(ActionType.unpause) && !isPaused) {
                            val screen = AppScreen.ACCOUNT_SETTINGS
                            val flowAction = AccountFlowAction.STANDARD_ACTION
                            NoUpsell(offset)
                        } else if (items.contains(ActionType.transition_to_v2)) {
                            NoPaidToFreeTransition(offset, mediaType)
                        } else if (!items.contains(ActionType.upsell)) {
                            if (items.contains(ActionType.uncancel)) {
                                val screen = AppScreen.ACCOUNT_SETTINGS
                                val flowAction = AccountFlowAction.STANDARD_ACTION
                                NoSubscriptionConfirmation(offset)
                            } else if (graceDays > 0) {
                                val screen = AppScreen.ACCOUNT_SETTINGS
                                val flowAction = AccountFlowAction.STANDARD_ACTION
                                NoSubscription(offset, graceDays)
                            } else {
                                val screen = AppScreen.ACCOUNT_SETTINGS
                                val flowAction = AccountFlowAction.STANDARD_ACTION
                                NoSubscriptionNoTrial(offset)
                            }
                        } else if (!isPremium) {
                            if (!(dataSource as Repository2).isLoggedIn()) {
                                if (mode == SubscriptionPromoState.RESUBSCRIBE) {
                                    val screen = AppScreen.ACCOUNT_SETTINGS
                                    val flowAction = AccountFlowAction.STANDARD_ACTION
                                    NoSubscriptionConfirmation(offset)
                                } else if (graceDays > 0) {
                                    val screen = AppScreen.ACCOUNT_SETTINGS
                                    val flowAction = AccountFlowAction.STANDARD_ACTION
                                    NoSubscription(offset, graceDays)
                                } else {
                                    val screen = AppScreen.ACCOUNT_SETTINGS
                                    val flowAction = AccountFlowAction.STANDARD_ACTION
                                    NoSubscriptionNoTrial(offset)
                                }
                            } else {
                                NoFullAccess(offset, mediaType)
                            }
                        } else {
                            NoPlus
                        }
                    }
                }
            } else if (graceDays > 0) {
                val screen = AppScreen.ACCOUNT_SETTINGS
                val flowAction = AccountFlowAction.STANDARD_ACTION
                NoSubscriptionAlreadyCanceled(offset, graceDays)
            } else {
                val screen = AppScreen.ACCOUNT_SETTINGS
                val flowAction = AccountFlowAction.STANDARD_ACTION
                NoSubscriptionCopy(offset)
            }

        // Pairs the two independently chosen results with the content and account state computed
        // before branching.
        return ItemModel(content, accountState, model, transition)
    }
}
