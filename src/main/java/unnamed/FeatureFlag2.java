/*
 * Thirteen named feature flags. ordinal() and values() follow this declaration order.
 */
package unnamed;

public enum FeatureFlag2 {
    UgcOnly,
    AlwaysShowDocumentFeedbackDrawer,
    AlwaysShowDocumentFeedbackTooltip,
    AlwaysShowPromoDrawer,
    DisplayModuleTypes,
    FakePromoDrawer,
    IgnoreBillingMetaData,
    RedeemDocumentReadingTimeThreshold,
    ReduceSaveDocumentPromptDelay,
    VisibleUnlimitedContent,
    ConversationalRecs,
    FakeGooglePlayCountryCode,
    OnboardV2Updates
}
