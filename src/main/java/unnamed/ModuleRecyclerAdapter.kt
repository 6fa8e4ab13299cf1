package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter of a module list. Each module is drawn by the factory whose name is its type (its wire name); the view
 * type of a row is that factory's index, so the order of factories decides which one wins.
 */
class ModuleRecyclerAdapter(private val factories: List<RecyclerItemFactory>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var modules: List<ModuleEntity> = emptyList()
        private set

    /** Shows the given modules in place of the current ones. */
    fun submitModules(newModules: List<ModuleEntity>) {
        modules = newModules
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = modules.size

    override fun getItemViewType(position: Int): Int {
        val type = modules[position].type.wireName
        val index = factories.indexOfFirst { it.name == type }
        check(index >= 0) { "No module view for type $type" }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The factory inflates the row and binds its view model.
        val view = factories[viewType].createView(parent)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.tag = modules[position]
        // The row's view model (the factory stored it on the row) shows the module.
        (factories[holder.itemViewType].bindView(holder.itemView) as ModuleComponent).setModule(modules[position])
    }
}
