package unnamed

/**
 * Unplaced (kept out like a twin): the values of ReaderMenuViewModel2's constructor (the settings
 * screen's view model) that no built file reads and whose types stand in no file, moved word for
 * word in their order (between them stood caseHandler, cancelFlow, notesCase, cancelFlowAlt,
 * notesCaseAlt, continuationOwner, caseRunner, cancelFlow2, continuationOwner2, cancelFlow3,
 * startCase, logger, toastUtils, analytics, which stay). clipboardRepository and clipboardHelper
 * are read only by the kept-out device-ID case (SettingsTopLevelCoroutineUnbuiltCases). A value
 * comes back when a job reads it and its type is found.
 */
class ReaderMenuViewModel2Unplaced(
    val downloadRepository: DataRepository,
    val libraryRepository: DataRepository,
    val preferences: DataRepository,
    val stateMachine: StateMachine,
    val downloads: DataRepository,
    val contentRepo: DataRepository,
    val progressRepo: DataRepository,
    val navigationMachine: StateMachine,
    val clipboardRepository: ClipboardRepository,
    val stateMachineAlt: StateMachine,
    val accountRepo: DataRepository,
    val stateMachine2: StateMachine,
    val planListBinding: PlanListBinding,
    val ownerScope: OwnerScope2,
    val clipboardHelper: ClipboardHelper,
    val dispatchHolder: DispatchHolder,
)
