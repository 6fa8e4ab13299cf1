package com.solvirel.navigationia.transformer

/**
 * Marks an Int that names a destination's screen transition (0 when it has none), as
 * [IntentNavDestination.transitionId] does.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class TransitionId
