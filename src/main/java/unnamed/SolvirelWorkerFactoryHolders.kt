package unnamed

/*
 * The component holders SolvirelWorkerFactory takes one per worker (its constructor's parameter types), written from
 * that caller: each holds the SwitchingProvider of the factory's component, read as `value` (its `value` is the
 * AppComponent the worker's dependencies come from). Their distinct types keep the holders from being swapped.
 */

class AccountComponentHolder(@JvmField val value: SwitchingProvider)

class UserAccountComponentHolder(@JvmField val value: SwitchingProvider)

class LibraryComponentHolder(@JvmField val value: SwitchingProvider)

class ProgressComponentHolder(@JvmField val value: SwitchingProvider)

class ReadingHistoryComponentHolder(@JvmField val value: SwitchingProvider)

class DrmComponentHolder(@JvmField val value: SwitchingProvider)

class RedeemComponentHolder(@JvmField val value: SwitchingProvider)

class EpubComponentHolder(@JvmField val value: SwitchingProvider)

class EpubContentComponentHolder(@JvmField val value: SwitchingProvider)

class AudioDrmComponentHolder(@JvmField val value: SwitchingProvider)
