package com.solvirel.navigationia.transformer

/**
 * The type of the `transitionSharedElements` argument of an [IntentNavDestination] constructor.
 * No destination passes one, so it has no members.
 */
interface SharedElements
