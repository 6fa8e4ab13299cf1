/*
 * Filters a module-list entity's modules by type, using one handler per wire name that is built
 * once at construction. filterEntity picks the list by entity subtype, and filterModules keeps
 * only the modules for which matchesModule returns true. Each dropped module first sends an
 * invalid-module ephemeral message naming its type.
 */
package unnamed

import android.content.res.Resources
import com.solvirel.app.reader0.R
import com.solvirel.domain.entities.NavigationDestinations.EphemeralMessage

class ModuleTypeFilter(
    repository: Repository,
    val router: Navigator
) {
    /**
     * Keyed by each handler's type wire name; if two handlers shared a name, associateBy would
     * keep the later one.
     */
    val handlersByType = listOf<ModuleFilter>(
        ContentTypeFilter(0),
        ContentTypeFilter(1),
        ContentTypeFilter(2),
        TypeFilter(0),
        ContentTypeFilter(3),
        TypeFilter(1),
        ContentTypeFilter(4),
        ContentTypeFilter(5),
        TypeFilter(5),
        TypeFilter(2),
        TypeFilter(3),
        TypeFilter(4),
        ResolvedLayoutFilter(run {
            val appRepository = repository as AccountRepository
            val resources = appRepository.resourceHolder.resources as Resources
            try {
                // Wide is tested before medium, so if both flags are true the result is WIDE; if
                // neither is true it is NARROW.
                if (resources.getBoolean(R.bool.is_wide_layout)) TextWidth.WIDE
                else if (resources.getBoolean(R.bool.is_medium_layout)) TextWidth.MEDIUM
                else TextWidth.NARROW
            } catch (e: Exception) {
                // Any failure reading the flags is passed to rethrowAs together with
                // ApiException's class.
                AccountRepository.rethrowAs(appRepository, e, ApiException::class)
            }
        }),
        TypeFilter(6),
        ContentTypeFilter(6)
    ).associateBy { it.type.wireName }

    suspend fun filterModules(modules: List<ModuleEntity>): List<ModuleEntity> = modules.filter { matchesModule(it) }

    suspend fun matchesModule(module: ModuleEntity): Boolean {
        val moduleTypeFilter = handlersByType[module.type.wireName]

        if (moduleTypeFilter == null) {
            return reportUnknownType(module.type.wireName)
        }

        // Checked after the lookup, so an unknown entity whose wire name has no handler is
        // reported by that wire name, not by its serverType.
        if (module is UnknownModuleEntity) {
            return reportUnknownType(module.serverType)
        }

        return moduleTypeFilter.matches(module).apply {
            if (!this) reportUnknownType(module.type.wireName)
        }
    }

    suspend fun reportUnknownType(moduleType: String): Boolean {
        router.navigate(EphemeralMessage(PaymentEvent.INVALID_MODULE, listOf(moduleType)))
        return false
    }

    suspend fun filterEntity(entity: ItemSource): ItemSource? = when (entity) {
        is CompilationResult -> entity.copy(modules = filterModules(entity.modules))

        // The promo drawer list rebuilt with its filtered modules; its other fields are kept.
        is PromoDrawerModuleListEntity -> entity.copy(modules = filterModules(entity.modules).toMutableList())

        is SearchModuleList -> entity.copy(modules = filterModules(entity.modules as List<ModuleEntity>))
        else -> {
            // Entity types other than these three are reported as failures and give null instead
            // of a filtered copy.
            ErrorReporter.fail("unknown module list entity type ${entity::class.java.simpleName}")
            null
        }
    }

}
