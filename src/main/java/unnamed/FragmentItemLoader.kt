package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import com.solvirel.app.account.UpdatePaymentDialogActivity
import com.solvirel.app.reader0.R

/**
 * Module handler of the dunning promo (PromoFactory.createDunningPromo: type "promo", promo "dunning", one
 * "update_cc_details" action), shown at the top of the book page when the member's payment failed. It shows
 * the promo's title and action text; the action opens the update-payment dialog, as the other dunning
 * prompts of the app do (UpdatePaymentDialogActivity.show).
 */
class FragmentItemLoader(fragment: Fragment, callback: ModuleContext2?) : ModuleHandler(fragment, callback) {

    override fun canHandle(module: CarouselData): Boolean =
        ModuleTypes.isOfType(module, "promo") && "dunning" == module.promos?.firstOrNull()?.type

    override fun isSupported(module: CarouselData): Boolean = !module.promos.isNullOrEmpty()

    override fun getLayoutId(): Int = R.layout.dunning_promo

    override fun createViewHolder(view: View): BaseViewHolder2 = PromoViewHolder(view)

    override fun createItem(module: CarouselData, context: ItemContext?): ResolvedMatch =
        ContextBoundHandler(this, module, context)

    override fun bindViewHolder(match: ResolvedMatch, baseViewHolder2: BaseViewHolder2, i: Int, adapter: BaseCarouselAdapter?) {
        loadInto(match as ContextBoundHandler, baseViewHolder2 as PromoViewHolder, i, adapter)
    }

    fun loadInto(row: ContextBoundHandler, holder: PromoViewHolder, position: Int, adapter: BaseCarouselAdapter?) {
        val promo = row.context.promos[0]
        holder.titleText?.text = PromoTextUtils.findTitle(promo)?.text
        holder.actionButton?.text = promo.actions.firstOrNull()?.text
        holder.actionButton?.setOnClickListener {
            fragment.activity?.let { UpdatePaymentDialogActivity.show(it) }
        }
    }
}
