/*
 * Home-screen module handler for the hero publication type. canHandle matches on the type name,
 * and isSupported requires a title and exactly one user. bindViewHolder resets the reused views,
 * then shows the subtitle and catalog label only when their conditions hold. It sizes the icon
 * from dimension resources and starts an image load built from the single user's server id.
 * Finally it posts a TitleScrollRunnable onto the item view's queue. createItem wraps data and
 * context in a ContextBoundHandler, which bindViewHolder later casts back.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.fullstory.FS;
import com.solvirel.api.models.UserAccountInfo;
import com.solvirel.api.models.legacy.UserLegacy;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.modules.document_list_item.CatalogLabel;

public final class HeroPublicationHandler extends ModuleHandler {

    public HeroPublicationHandler(Fragment fragment, ModuleContext2 context) {
        super(fragment, context);
    }

    @Override
    public boolean canHandle(CarouselData data) {
        // Matches only when the type string equals the enum constant's name exactly.
        return CarouselData.HomeModuleType.hero_publication.name().equals(data.getType());
    }

    @Override
    public ResolvedMatch createItem(CarouselData data, ItemContext movieContext) {
        return new ContextBoundHandler(this, data, movieContext);
    }

    @Override
    public BaseViewHolder2 createViewHolder(View item) {
        return new TitleBinder(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_hero_content_type_and_publication;
    }

    @Override
    public void bindViewHolder(ResolvedMatch item, BaseViewHolder2 viewHolder, int position, BaseCarouselAdapter params) {
        // These casts rely on createItem and createViewHolder having produced these types for this
        // handler.
        final ContextBoundHandler module = (ContextBoundHandler) item;
        final TitleBinder holder = (TitleBinder) viewHolder;
        final CarouselData data = module.data;
        // In this method itemView refers to the title view, not to the holder's root view.
        final View itemView = holder.title;
        final CatalogLabel catalogLabel = holder.label;
        final ImageView icon = holder.icon;

        // clear anything set when view holder was previously used.
        itemView.setVisibility(View.VISIBLE);
        holder.title.setText("");

        // TextUtils.isEmpty treats null as empty, so a missing subtitle hides the view. A long
        // subtitle is cut to four lines with an ellipsis at the end.
        if (!TextUtils.isEmpty(data.getSubtitle())) {
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setEllipsize(TextUtils.TruncateAt.END);
            holder.subtitle.setMaxLines(4);
            holder.subtitle.setText(data.getSubtitle());
        } else {
            holder.subtitle.setVisibility(View.GONE);
        }

        UserAccountInfo accountInfo = UserManager2.instance.getAccountInfo();
        if (accountInfo != null) {
            // The label shows only when eligibility is plans_v2 and the user is not a legacy
            // subscriber. Missing membership info counts as not legacy, while missing account info
            // hides the label.
            if ("plans_v2".equals(accountInfo.getPlansEligibility()) && (accountInfo.getMembershipInfo() == null || !accountInfo.getMembershipInfo().isLegacySubscriber())) {
                catalogLabel.setVisibility(View.VISIBLE);
                catalogLabel.applyStyle(CatalogLabel2.UNLIMITED);
            } else {
                catalogLabel.setVisibility(View.GONE);
            }
        } else {
            catalogLabel.setVisibility(View.GONE);
        }

        // The icon is hidden before loading starts. Its width wraps content up to the max-width
        // dimension, and its height is fixed to the height dimension.
        icon.setVisibility(View.GONE);
        final int maxWidth = fragment.getResources().getDimensionPixelSize(R.dimen.hero_publication_icon_max_width);
        icon.setMaxWidth(maxWidth);
        final int height = fragment.getResources().getDimensionPixelSize(R.dimen.hero_publication_icon_height);
        ViewGroup.LayoutParams lp = icon.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = height;
        icon.setLayoutParams(lp);
        // Relies on the data having passed isSupported, which requires exactly one user, so index
        // 0 is the only entry.
        final UserLegacy user = data.getUsers()[0];
        // Requests an image sized to the icon's pixel height, with width argument 0 and FIT
        // sizing.
        final String coverImageUrl = ImageUrlBuilder.buildUrl(
                user.getServerId(),
                height,
                0,
                ImageSizing.FIT,
                "publication_full"
        );

        // Clears any earlier drawable so a recycled holder does not keep showing an old image
        // while the new one loads.
        FS.Resources_setImageResource(icon, 0);

        DataUtils.loadImage(holder.icon,
                coverImageUrl,
                null,
                null,
                new LambdaDispatcher2(8, holder),
                new SwitchLambda2(17, holder, data));

        // Posting defers the task until the item view's queue runs it, which is after this bind
        // has returned.
        holder.itemView.post(new TaskRunner2(19, new TitleScrollRunnable(this, holder, data, 1)));
    }

    @Override
    public boolean isSupported(CarouselData data) {
        return !TextUtils.isEmpty(data.getTitle()) && data.getUsers() != null && data.getUsers().length == 1;
    }

    @Override
    public String toString() {
        return "HeroPublicationHandler";
    }
}
