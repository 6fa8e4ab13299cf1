package com.solvirel.navigationia.transformer

/**
 * The payment service's error that IntentNavDestination.ActivatePlanIntent carries (as its
 * duration) to the plan activation screen. No file of the tree builds that destination or reads
 * this value, so it has no members.
 */
class PaymentServiceError
