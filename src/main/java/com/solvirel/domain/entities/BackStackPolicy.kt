package com.solvirel.domain.entities

import java.io.Serializable
import models.SourceBrand
import unnamed.SubscriptionTier

/**
 * How navigating to a destination treats the back stack: keep it (Default), clear it (Clear), or keep
 * it only for users on one of the listed plans (Restricted) or source brands (PlanGated). Serializable
 * because every NavigationDestinations holds one.
 */
sealed class BackStackPolicy : Serializable {
    data object Default : BackStackPolicy()

    data object Clear : BackStackPolicy()

    data class Restricted(val plans: List<SubscriptionTier>) : BackStackPolicy()

    data class PlanGated(val brands: List<SourceBrand>) : BackStackPolicy()
}
