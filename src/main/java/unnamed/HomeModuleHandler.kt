package unnamed

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.solvirel.app.reader0.R

/**
 * Module handler of the client-built "read free" promo: the promo PromoFactory.createReadFreePromo builds for
 * the interests page (type client_read_free_promo_interest_hardcode), the home row client_read_free_promo and
 * the book page's READ_FREE_PROMO row (BookPageContentAdapter builds it with [kind] 6 and sets [placement] to
 * BOOKPAGE before each bind). It shows the promo's title label and its one action; a tap logs the promo click
 * for the placement and starts the read-free account flow (ClickDispatcher kind 5).
 * [kind] 1 is the Lists page's create row instead (client_collection_create, ModuleHandlerFactory): one line
 * with the create text; a tap asks the page to create a list, or a signed-out user to sign in (ClickDispatcher3 kind 5).
 */
class HomeModuleHandler(fragment: Fragment, callback: ModuleContext2?, @JvmField val kind: Int) :
    ModuleHandler(fragment, callback) {

    /** Where the promo is shown; decides the promo id of its analytics and the account flow's screen. */
    @JvmField
    var placement: NavigationTarget2 = NavigationTarget2.HOME

    /** The fragment the promo is shown in (the account flow starts from its activity). */
    val hostFragment: Fragment
        get() = fragment

    /** The promo's display/click analytics for the current [placement] (FeatureHelper's promo role). */
    val analyticManager: FeatureHelper
        get() = FeatureHelper(placement, UserManager2.instance)

    /** The create row's tap checks the user is signed in (ClickDispatcher3 kind 5). */
    val userManager: UserManager2
        get() = UserManager2.instance

    /** The page the create row's tap reports to. */
    val actionNotifier: ModuleContext2
        get() = callback

    override fun canHandle(module: CarouselData): Boolean = when (kind) {
        1 -> ModuleTypes.isOfType(module, "client_collection_create")
        else -> ModuleTypes.isOfType(module, CarouselData.HomeModuleType.client_read_free_promo.name) ||
            ModuleTypes.isOfType(module, CarouselData.HomeModuleType.client_read_free_promo_interest_hardcode.name)
    }

    /** bindReadFreePromo reads the first promo, so a module without promos is not shown. */
    override fun isSupported(module: CarouselData): Boolean = kind == 1 || !module.promos.isNullOrEmpty()

    /** The create row is the platform's one-line list item, as the add-to-list dialog's create row is. */
    override fun getLayoutId(): Int = if (kind == 1) android.R.layout.simple_list_item_1 else R.layout.home_promo_subscribe

    override fun createViewHolder(view: View): BaseViewHolder2 = if (kind == 1) BaseViewHolder2(view) else PromoViewHolder(view)

    override fun createItem(module: CarouselData, context: ItemContext?): ResolvedMatch =
        ContextBoundHandler(this, module, context)

    override fun bindViewHolder(match: ResolvedMatch, baseViewHolder2: BaseViewHolder2, i: Int, adapter: BaseCarouselAdapter?) {
        if (kind == 1) {
            val text = baseViewHolder2.itemView.findViewById<TextView>(android.R.id.text1)
            text.setText(R.string.create_new_list)
            baseViewHolder2.itemView.setOnClickListener(ClickDispatcher3(5, this))
            return
        }
        bindReadFreePromo(match as ContextBoundHandler, baseViewHolder2 as PromoViewHolder, adapter)
    }

    /** Shows the promo's title and action text; the promo counts as displayed once per process. */
    fun bindReadFreePromo(row: ContextBoundHandler, holder: PromoViewHolder, adapter: BaseCarouselAdapter?) {
        val promo = row.context.promos[0]
        holder.titleText?.text = PromoTextUtils.findTitle(promo)?.text
        holder.actionButton?.text = promo.actions.firstOrNull()?.text
        val onClick = ClickDispatcher(5, this)
        holder.actionButton?.setOnClickListener(onClick)
        holder.promoContainer?.setOnClickListener(onClick)
        analyticManager.onPromoDisplayed()
    }
}
