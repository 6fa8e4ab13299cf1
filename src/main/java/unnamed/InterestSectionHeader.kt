package unnamed

/**
 * A section header module of the interests page; analytics reports it under its module type
 * and id.
 */
abstract class InterestSectionHeader : ModuleEntity {
    abstract val analyticsModuleType: String
}
