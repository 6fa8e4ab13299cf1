package unnamed

/**
 * Whether the user can unlock a document with an unlock credit: EligibleForUnlock (with the
 * balance left), NotEligibleNoUnlockLeft (none left until the renewal date), or another reason.
 * ModuleData pairs it with the document's thumbnail data.
 */
abstract class DocumentUnlockStatus
