package unnamed

/**
 * The device monitor's power status (serial name com.solvirel.android.devicemonitor.power.PowerStatus):
 * PowerStatusAvailable when it could be read, UnknownType otherwise (LazyServiceFactory 28,
 * PowerStatusSerializer). SessionController2's state holds one of the two and DeviceMonitor
 * combines it into DeviceStatus.powerStatus.
 */
abstract class PowerStatus
