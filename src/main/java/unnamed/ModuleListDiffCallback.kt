package unnamed

import com.solvirel.presentation.modules.ModuleListFragment

class ModuleListDiffCallback(val fragment: ModuleListFragment) : sci() {
    override fun I(oldItem: Any?, newItem: Any?): Boolean {
        return oldItem as ModuleEntity == newItem as ModuleEntity
    }

    override fun J(oldItem: Any?, newItem: Any?): Boolean {
        oldItem as ModuleEntity
        newItem as ModuleEntity
        // A missing handler falls back to ModuleTypeProvider(6); a non-ModuleEntity item makes the
        // casts throw.
        val r = (fragment.viewModel.moduleListValidator.handlersByType
            .get(oldItem.type.key) as ModuleValidator? ?: ModuleTypeProvider(
            6,
        ))
        return r.matchesModule(oldItem, newItem)
    }
}
