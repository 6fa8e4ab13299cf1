/*
 * Works out how the paywall looks for one content item and returns the result as an
 * ItemActionOutput. The single suspend method reads the account snapshot from
 * repository.repository once. From it, the method derives membership, web-trial and credit facts.
 * It then builds five results in order: a call-to-action from the cached subscription status, a
 * primary/secondary button pair from the item and entry point, session flags, the effective
 * reading restrictions and a set of notices. The cached PaywallState supplies the entry point and
 * subscription status for both the CTA and the buttons. The resolver holds only its two
 * constructor values.
 */
package unnamed

/**
 * Each instance is bound to one contentItem, so resolving another item needs another resolver.
 */
internal class PaywallStateResolver(
  private val repository: BookPageCase,
  private val contentItem: ThumbnailData,
) {

  /**
   * canAccessContent is returned unchanged, and refreshEntitlements becomes session.hasCredits as
   * it is, including null.
   */
  suspend fun resolve(
    cachedEntitlements: PaywallState,
    refreshEntitlements: Boolean?,
    readingEnvelope: RestrictionSet,
    canAccessContent: Boolean,
  ): ItemActionOutput {
    val accountRepository = repository.repository
    // productInfo may be null, so every later read uses safe calls or defaults. For example, a
    // missing account gives a credit balance of 0 and no active membership.
    val productInfo = accountRepository.currentTask()

    val hasActiveMembership = productInfo?.membershipInfo?.currentPlan?.let {
      ActiveStateHelper.isActive(it)
    } ?: false

    // This is true only for an active TRIAL plan bought through the WEB store. An active TRIAL
    // plan from any other store gives false.
    val isWebTrial = productInfo?.membershipInfo?.let {
      val plan = it.currentPlan
      plan != null &&
        ActiveStateHelper.isActive(plan) &&
        it.membershipStatus == MembershipStatus.TRIAL &&
        plan.checkoutStore == CheckoutStore.WEB
    } ?: false

    // When the feature flag is off, needsRefresh is false. Lapsed users with a credit renewal date
    // then get a RenewalCta, and renewal buttons never take the refresh variant.
    val needsRefresh = isWebTrial && accountRepository.getBooleanFlag(FeatureFlags.flag)

    val creditsBalance = productInfo?.unlockBalance ?: 0
    val creditsRenewsAt = productInfo?.creditNextAccrualDate

    val entryPoint = cachedEntitlements.entryPoint
    val subscriptionStatus = cachedEntitlements.subscriptionStatus

    // ctaState is null for any status other than paused, lapsed or active, and for each branch
    // that finds nothing to show.
    val ctaState =
      when (subscriptionStatus) {
        is PausedSubscription ->
          if (cachedEntitlements.isFreeOnly) {
            // Free-only paused users go to the purchase-outcome flow with isFree = true. The
            // lapsed branch makes the same call with isFree = false.
            repository
              .handlePurchaseOutcome(
                store = productInfo?.membershipInfo?.currentPlan?.checkoutStore,
                isFree = true,
                creditsBalance = creditsBalance,
                membershipRenewsAt = productInfo?.membershipInfo?.billingDateSec,
                creditsRenewsAt = creditsRenewsAt,
              )
          } else if (
            (entryPoint == LinkEvent(SubscriptionEvent.unpause) ||
              entryPoint == PromptEvent(SubscriptionEvent.unpause)) &&
            !hasActiveMembership
          ) {
            // A paused user who arrives through an unpause link or prompt without an active
            // membership gets no CTA here. The paused button branch offers an UnpauseButton for
            // this case.
            null
          } else {
            CreditsCta(creditsBalance, creditsRenewsAt)
          }
        is LapsedSubscription ->
          if (cachedEntitlements.isFreeOnly) {
            repository
              .handlePurchaseOutcome(
                store = productInfo?.membershipInfo?.currentPlan?.checkoutStore,
                isFree = false,
                creditsBalance = creditsBalance,
                membershipRenewsAt = productInfo?.membershipInfo?.billingDateSec,
                creditsRenewsAt = creditsRenewsAt,
              )
          } else if (entryPoint is LinkEvent && entryPoint.event == SubscriptionEvent.payment_update) {
            // Only a LinkEvent with payment_update qualifies. A PromptEvent with the same event
            // falls through to the renewal check.
            repository.paymentUpdateOutcome(productInfo?.membershipInfo?.currentPlan?.checkoutStore)
          } else if (!needsRefresh && creditsRenewsAt != null) {
            RenewalCta(creditsRenewsAt)
          } else {
            null
          }
        is ActiveSubscription -> {
          val events = subscriptionStatus.subscriptionAccessItems
          // transition_to_v2 wins only when unpause is absent. With both present, the
          // payment_update check runs next.
          if (events.contains(SubscriptionEvent.transition_to_v2) &&
            !events.contains(SubscriptionEvent.unpause)
          ) {
            TransitionCta
          } else if (events.contains(SubscriptionEvent.payment_update) &&
            !events.contains(SubscriptionEvent.upsell)
          ) {
            repository.paymentUpdateOutcome(productInfo?.membershipInfo?.currentPlan?.checkoutStore)
          } else {
            null
          }
        }
        else -> null
      }

    // isWebSample switches every button that takes previewMode between SAMPLE and PREVIEW.
    val previewMode = if (cachedEntitlements.isWebSample) PreviewMode.SAMPLE else PreviewMode.PREVIEW
    // A missing accrual date gives a renewal time of 0L for the renewal and credits buttons.
    val renewalTime = productInfo?.creditNextAccrualDate?.toLong() ?: 0L

    // The branches are ordered so that item facts (availability, tier, content type, dunning
    // exemption) come before the entry point. For example, an unavailable podcast episode gets
    // only the default action.
    val entitlement =
      when {
        contentItem.availability is Unavailable -> ActionButtons(SimpleAction.DEFAULT, null)
        contentItem.requiredTier != null ->
          ActionButtons(SpecAction(TierUpgradeButton(contentItem.requiredTier!!)), null)
        // An episode gets the extra episode action as secondary only when it belongs to a series.
        contentItem.contentType == ContentType.PODCAST_EPISODE ->
          ActionButtons(
            SpecAction(PreviewButton(previewMode)),
            if (contentItem.series != null) SimpleAction.EPISODE_EXTRA else null,
          )
        contentItem.contentType == ContentType.PODCAST_SERIES -> ActionButtons(null, null)
        // Dunning-exempt items show an upsell plus the standalone action unless the entry point is
        // plain or the membership hides upsells. A null productInfo counts as not hiding.
        contentItem.isDunningExempt() ->
          if (entryPoint != PlainEntryPoint &&
            (productInfo == null || !productInfo.membershipInfo.hidesUpsell)
          ) {
            ActionButtons(SpecAction(UpsellButton(previewMode)), SimpleAction.STANDALONE)
          } else {
            ActionButtons(SimpleAction.STANDALONE, null)
          }
        entryPoint == PlainEntryPoint -> ActionButtons(SpecAction(PreviewButton(previewMode)), null)
        // Prompt events on web samples skip this branch and reach the generic link/prompt branch
        // below.
        entryPoint is PromptEvent && !cachedEntitlements.isWebSample ->
          when (entryPoint.event) {
            SubscriptionEvent.payment_update ->
              if (subscriptionStatus != null) {
                ActionButtons(
                  SpecAction(ContentButton(previewMode)),
                  SpecAction(RenewalButton(renewalTime, previewMode, false)),
                )
              } else {
                ActionButtons(SpecAction(PaymentUpdateButton(previewMode)), null)
              }
            SubscriptionEvent.upsell ->
              if (accountRepository.accountTier == AccountTier.PREMIUM) {
                ActionButtons(SpecAction(UpsellButton(null)), SimpleAction.DEFAULT)
              } else {
                ActionButtons(SpecAction(UpsellButton(null)), null)
              }
            else -> ActionButtons(SimpleAction.DEFAULT, null)
          }
        entryPoint is LinkEvent || entryPoint is PromptEvent -> {
          // The event is read separately for each entry-point subtype. It can be null, which only
          // the final status branch handles.
          val event = if (entryPoint is LinkEvent) entryPoint.event else (entryPoint as PromptEvent).event
          val contentAction = SpecAction(ContentButton(previewMode))
          // contentAction appears in every pairing below, either first or second.
          when (subscriptionStatus) {
            is ActiveSubscription -> {
              val events = subscriptionStatus.subscriptionAccessItems
              if (events.contains(SubscriptionEvent.transition_to_v2)) {
                if (events.contains(SubscriptionEvent.unpause)) {
                  ActionButtons(SpecAction(UnpauseButton(previewMode)), contentAction)
                } else {
                  ActionButtons(contentAction, SpecAction(TransitionButton(previewMode)))
                }
              } else {
                ActionButtons(SpecAction(UpsellButton(previewMode)), contentAction)
              }
            }
            is PausedSubscription ->
              if (event == SubscriptionEvent.unpause && !hasActiveMembership) {
                ActionButtons(SpecAction(UnpauseButton(previewMode)), contentAction)
              } else {
                val button =
                  if (creditsBalance == 0 && needsRefresh) {
                    RenewalButton(renewalTime, previewMode, true)
                  } else {
                    CreditsButton(creditsBalance, renewalTime, previewMode)
                  }
                ActionButtons(contentAction, SpecAction(button))
              }
            is LapsedSubscription ->
              when (event) {
                SubscriptionEvent.payment_update ->
                  ActionButtons(
                    contentAction,
                    SpecAction(
                      if (!cachedEntitlements.isFreeOnly && !needsRefresh) {
                        PaymentRetryButton(previewMode)
                      } else {
                        RenewalButton(renewalTime, previewMode, needsRefresh)
                      },
                    ),
                  )
                SubscriptionEvent.unpause ->
                  ActionButtons(SpecAction(UnpauseButton(previewMode)), contentAction)
                else ->
                  ActionButtons(contentAction, SpecAction(RenewalButton(renewalTime, previewMode, needsRefresh)))
              }
            // Selected by the event's declaration order in SubscriptionEvent.
            else ->
              when (event?.ordinal) {
                // Without an event, only the content action is shown.
                null -> ActionButtons(contentAction, null)
                // These branches match on ordinals, so reordering SubscriptionEvent's constants
                // changes which button each event gets.
                0 ->
                  if (hasActiveMembership) {
                    ActionButtons(SpecAction(UpsellButton(previewMode)), contentAction)
                  } else {
                    ActionButtons(SpecAction(UnpauseButton(previewMode)), contentAction)
                  }
                3 -> ActionButtons(SpecAction(FollowUpButton(previewMode)), contentAction)
                else -> ActionButtons(SpecAction(UpsellButton(previewMode)), contentAction)
              }
          }
        }
        else -> ActionButtons(SimpleAction.DEFAULT, null)
      }

    // Several fields give null rather than false when their case does not apply. For example,
    // isFree and hasInProgress are only ever true or null.
    val session =
      SessionInfo(
        hasActiveMembership = when (cachedEntitlements.hasAccess) {
          PaywallStateNone -> true
          // Credit access holds with any positive balance, or with an active subscription that
          // offers upsell. For example, 0 credits with a lapsed status gives false.
          PaywallStateCredits ->
            creditsBalance > 0 ||
              (subscriptionStatus is ActiveSubscription &&
                subscriptionStatus.subscriptionAccessItems.contains(SubscriptionEvent.upsell))
          is PaywallStateMembership ->
            hasActiveMembership ||
              (subscriptionStatus is ActiveSubscription &&
                subscriptionStatus.subscriptionAccessItems.contains(SubscriptionEvent.transition_to_v2)) ||
              subscriptionStatus == null
          // When the cached access kind is null, a value is given only for items that are neither
          // available nor open access; otherwise the field is null.
          null ->
            if (!contentItem.isAvailable() && !contentItem.isOpenAccess()) {
              hasActiveMembership || subscriptionStatus == null
            } else {
              null
            }
        },
        hasTrial =
          if (contentItem.isOpenAccess()) {
            null
          } else {
            cachedEntitlements.isTrialEligible
          },
        isFree =
          when {
            contentItem.isAvailable() || contentItem.isOpenAccess() -> true
            else -> null
          },
        hasCredits =
          refreshEntitlements,
        hasInProgress =
          when {
            cachedEntitlements.inProgress != null -> true
            else -> null
          },
      )

    // Unlimited is turned into NoRestrictions, and any other envelope passes through unchanged.
    val effectiveRestrictions = if (readingEnvelope is Unlimited) NoRestrictions else readingEnvelope

    // Each notice appears at most once, and iteration follows insertion order: dunning, then
    // convert-free, then transition.
    val state =
      buildSet {
        // Dunning-exempt items never get the dunning notice, which matches their exempt button
        // branch.
        if (productInfo?.membershipInfo?.membershipStatus == MembershipStatus.DUNNING &&
          !contentItem.isDunningExempt()
        ) {
          add(DunningNotice)
        }

        if (productInfo?.subscriptionPromoState == SubscriptionPromoState.CONVERT_FREE) {
          add(ConvertFreeNotice)
        }

        (subscriptionStatus as? ActiveSubscription)?.let {
          val subInfo =
            it
              .subscriptionAccessItems
          // A pending payment_update suppresses the transition notice.
          if (subInfo.contains(SubscriptionEvent.transition_to_v2) &&
            !subInfo.contains(SubscriptionEvent.payment_update)
          ) {
            add(TransitionNotice)
          }
        }
      }

    return ItemActionOutput(
      canAccessContent = canAccessContent,
      paywallState = ctaState,
      entitlement = entitlement,
      session = session,
      restrictions = effectiveRestrictions,
      amendmentActions = state,
    )
  }
}
