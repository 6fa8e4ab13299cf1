/*
 * Binds a settings list in which each SettingItem subtype has its own row layout and binding
 * logic. RecyclerView calls getItemViewType, which maps the item's class to a code from 100 to
 * 108. It then calls onCreateViewHolder to inflate that code's layout and check its required
 * children, and onBindViewHolder, which branches on the holder's class and casts the item to the
 * matching subtype. Codes, holders and items outside this set go to BaseListAdapter. The shared
 * hideDetails flag changes how both subscription plan rows bind.
 */
package unnamed;

import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.recyclerview.widget.DiffUtil;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.RoundedImageView;
import com.solvirel.presentation.settings.basefragment.SettingsPageFragment;

import component.Button;
import component.SolvirelImageView;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class SettingsAdapter extends BaseListAdapter {
    /**
     * When true, plan and active-subscription rows set their title and subtitle to GONE and leave
     * those texts unset; when false, both views are made VISIBLE and filled.
     */
    public boolean hideDetails;

    /**
     * The host passed here is read back as this.host while binding, for resources, context and the
     * fragment.
     */
    public SettingsAdapter(SettingsHost settingsHost, DiffUtil.ItemCallback diffCallbackBase) {
        super(settingsHost, diffCallbackBase);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        SettingItem item = (SettingItem) getItem(i);
        SettingsHost host = this.host;
        if (holder instanceof ProfileViewHolder) {
            ProfileViewHolder profileViewHolder = (ProfileViewHolder) holder;
            SettingsPageClickAction settingsPageClickAction = (SettingsPageClickAction) item;
            String title = settingsPageClickAction.title;
            // With a null title, the avatar, image and name are left as they were, but the click
            // listener below is still set.
            if (title != null) {
                String subtitle = settingsPageClickAction.subtitle;
                // Both dimensions arrive as whole pixels. The radius is widened to float because
                // GradientDrawable and RoundedImageView take a float radius.
                float cornerRadius = host.getFragmentResources().getDimensionPixelSize(R.dimen.hero_profile_image_corner_radius);
                int borderWidth = host.getFragmentResources().getDimensionPixelSize(R.dimen.profile_image_border_width);
                ImageView imageView = profileViewHolder.mAvatar;
                TextView textView = profileViewHolder.mNameText;
                // The avatar drawable is a rounded teal fill outlined by a stroke of borderWidth,
                // using the same radius as the profile image.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(cornerRadius);
                gradientDrawable.setColor(ContextCompat.getColor(imageView.getContext(), R.color.spl_color_mobile_background_teal));
                gradientDrawable.setStroke(borderWidth, ContextCompat.getColor(imageView.getContext(), R.color.spl_color_mobile_border_default));
                imageView.setImageDrawable(gradientDrawable);
                RoundedImageView roundedImageView = profileViewHolder.mProfileImage;
                // Padding the profile image by borderWidth on every side keeps its content inside
                // a band as wide as the avatar's stroke.
                roundedImageView.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
                roundedImageView.setCornerRadius(cornerRadius);
                // The item's subtitle string, not a separate field, is what ImageLoading.loadImage
                // receives for the profile image.
                ImageLoading.loadImage(roundedImageView, subtitle, ContextCompat.getDrawable(roundedImageView.getContext(), 2131231013));
                textView.setTextColor(ContextCompat.getColor(host.getContext(), R.color.spl_color_mobile_text_secondary));
                textView.setText(title);
            }
            profileViewHolder.itemView.setOnClickListener(new ClickActionListener(settingsPageClickAction, profileViewHolder, host, 27));
            return;
        }
        if (holder instanceof CardViewHolder2) {
            CardViewHolder2 cardViewHolder2 = (CardViewHolder2) holder;
            TextView titleView = cardViewHolder2.titleView;
            BuildMetadataItem buildMetadataItem = (BuildMetadataItem) item;
            // The build row's texts: the environment (title), the brand and version (subtitle), the
            // git revision (author) and the device id (rating).
            String title = buildMetadataItem.environment;
            String rating = buildMetadataItem.deviceId;
            String author = buildMetadataItem.git;
            // environment, git and deviceId must be non-null, because length() is called on each.
            // An empty string hides its view instead of showing blank text.
            if (title.length() > 0) {
                ViewUtils2.setVisible(titleView, true);
                titleView.setText(title);
            } else {
                ViewUtils2.hide(titleView);
            }
            TextView subtitleView = cardViewHolder2.subtitleView;
            TextView authorView = cardViewHolder2.authorView;
            component.TextView ratingView = cardViewHolder2.ratingView;
            // The subtitle is always shown and joins brand and version with one space: brand "A"
            // and version "2.0" give "A 2.0". A null part appears as the text "null".
            subtitleView.setText(buildMetadataItem.brand + " " + buildMetadataItem.version);
            if (author.length() > 0) {
                ViewUtils2.setVisible(authorView, true);
                authorView.setText(author);
            } else {
                ViewUtils2.hide(authorView);
            }
            if (rating.length() > 0) {
                ViewUtils2.setVisible(ratingView, true);
                ratingView.setText(rating);
            } else {
                ViewUtils2.hide(ratingView);
            }
            // These are touch listeners, not click listeners. The badge and cover share
            // MetadataTouchListener with selectors 0 and 1, and the rating view gets a
            // TouchDispatchListener that also holds the host.
            cardViewHolder2.badgeView.setOnTouchListener(new MetadataTouchListener(buildMetadataItem, 0));
            cardViewHolder2.coverView.setOnTouchListener(new MetadataTouchListener(buildMetadataItem, 1));
            ratingView.setOnTouchListener(new TouchDispatchListener(1, host, buildMetadataItem));
            return;
        }
        if (holder instanceof PromoViewHolder) {
            PromoViewHolder promoViewHolder = (PromoViewHolder) holder;
            // The promo row is the dunning promo (FragmentItemLoader, its module handler, over
            // PromoFactory's dunning promo). The fragment is fetched again for each use. If it does
            // not implement ModuleContext2, both handlers get a null callback instead of failing the
            // cast.
            SettingsPageFragment loaderFragment = host.getFragment();
            SettingsPageFragment loaderHost = host.getFragment();
            FragmentItemLoader itemLoader = new FragmentItemLoader(loaderFragment, loaderHost instanceof ModuleContext2 ? (ModuleContext2) loaderHost : null);
            SettingsPageFragment handlerFragment = host.getFragment();
            SettingsPageFragment handlerHost = host.getFragment();
            ModuleContext2 promoHost = handlerHost instanceof ModuleContext2 ? (ModuleContext2) handlerHost : null;
            FragmentItemLoader handlerItems = new FragmentItemLoader(handlerFragment, promoHost);
            CarouselData environment = PromoFactory.createDunningPromo();
            // The adapter position i passes straight through to loadInto, together with this
            // holder.
            itemLoader.loadInto(new ContextBoundHandler(handlerItems, environment, null), promoViewHolder, i, null);
            return;
        }
        if (holder instanceof AccountFlowViewHolder) {
            AccountFlowViewHolder accountFlowViewHolder = (AccountFlowViewHolder) holder;
            AccountFlowItem accountFlowItem = (AccountFlowItem) item;
            // Both buttons use AccountFlowClickListener on the same item, told apart only by
            // selector 0 for login and 1 for sign-up.
            accountFlowViewHolder.loginButton.setOnClickListener(new AccountFlowClickListener(accountFlowItem, 0));
            Button signUpButton = accountFlowViewHolder.signUpButton;
            signUpButton.setOnClickListener(new AccountFlowClickListener(accountFlowItem, 1));
            // Paint flag 8 underlines the text.
            signUpButton.setPaintFlags(signUpButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            return;
        }
        if (holder instanceof TextRowHolder) {
            TextRowHolder textRowHolder = (TextRowHolder) holder;
            component.TextView subtitleView = textRowHolder.subtitle;
            component.TextView titleView = textRowHolder.title;
            PlanSettingRow planSettingRow = (PlanSettingRow) item;
            // View visibility 8 is GONE and 0 is VISIBLE. Hiding skips setText, so hidden rows
            // keep whatever text they showed before.
            if (this.hideDetails) {
                titleView.setVisibility(8);
                subtitleView.setVisibility(8);
            } else {
                titleView.setVisibility(0);
                subtitleView.setVisibility(0);
                titleView.setText(planSettingRow.planTitle);
                subtitleView.setText(planSettingRow.planDescription);
            }
            Group contentGroup = textRowHolder.contentGroup;
            TextView endLabel = textRowHolder.endLabel;
            // The unlocks group follows showUnlocks, but the start label text is set whether or
            // not the group is visible.
            ViewUtils2.setVisible(contentGroup, planSettingRow.showUnlocks);
            textRowHolder.startLabel.setText(planSettingRow.unlocksAvailable);
            String endLabelUrl = planSettingRow.unlocksDescription;
            // A null unlocksDescription hides the end label and ends the bind. Otherwise the label
            // shows a learn-more link whose action is CaseDispatchFunction0 with selector 9.
            if (endLabelUrl == null) {
                ViewUtils2.hide(endLabel);
                return;
            }
            Context context = endLabel.getContext();
            endLabel.setText(SupportUtils.buildLearnMoreLink(context, endLabelUrl, new CaseDispatchFunction0(9, planSettingRow)));
            // Without LinkMovementMethod, the clickable span in the link text would not react to
            // taps.
            endLabel.setMovementMethod(LinkMovementMethod.getInstance());
            return;
        }
        // This branch matches the plan row above, except that unlocksAvailable goes onto an
        // underlined button with ClickDispatcher selector 21, and the link action uses selector
        // 10.
        if (holder instanceof ActiveSubscriptionViewHolder) {
            ActiveSubscriptionViewHolder activeSubscriptionViewHolder = (ActiveSubscriptionViewHolder) holder;
            component.TextView subtitleView = activeSubscriptionViewHolder.subtitle;
            component.TextView titleView = activeSubscriptionViewHolder.title;
            ActiveSubscriptionItem activeSubscriptionItem = (ActiveSubscriptionItem) item;
            if (this.hideDetails) {
                titleView.setVisibility(8);
                subtitleView.setVisibility(8);
            } else {
                titleView.setVisibility(0);
                subtitleView.setVisibility(0);
                titleView.setText(activeSubscriptionItem.planTitle);
                subtitleView.setText(activeSubscriptionItem.planDescription);
            }
            Group contentGroup = activeSubscriptionViewHolder.contentGroup;
            TextView endLabel = activeSubscriptionViewHolder.endLabel;
            ViewUtils2.setVisible(contentGroup, activeSubscriptionItem.showUnlocks);
            Button cta = activeSubscriptionViewHolder.cta;
            cta.setText(activeSubscriptionItem.unlocksAvailable);
            cta.setPaintFlags(cta.getPaintFlags() | 8);
            cta.setOnClickListener(new ClickDispatcher(21, activeSubscriptionItem));
            String endLabelUrl = activeSubscriptionItem.unlocksDescription;
            if (endLabelUrl == null) {
                ViewUtils2.hide(endLabel);
                return;
            }
            Context context = endLabel.getContext();
            endLabel.setText(SupportUtils.buildLearnMoreLink(context, endLabelUrl, new CaseDispatchFunction0(10, activeSubscriptionItem)));
            endLabel.setMovementMethod(LinkMovementMethod.getInstance());
            return;
        }
        if (holder instanceof NoSubscriptionViewHolder) {
            NoSubscriptionViewHolder noSubscriptionViewHolder = (NoSubscriptionViewHolder) holder;
            // The no-subscription row binds a MetadataSettingRow and wires only its view-all-plans
            // button, with selector 22.
            MetadataSettingRow noSubscriptionItem = (MetadataSettingRow) item;
            Button button = noSubscriptionViewHolder.viewAllPlansButton;
            button.setPaintFlags(button.getPaintFlags() | 8);
            button.setOnClickListener(new ClickDispatcher(22, noSubscriptionItem));
            return;
        }
        if (holder instanceof CreditsViewHolder) {
            CreditsViewHolder creditsViewHolder = (CreditsViewHolder) holder;
            CreditsItem creditsItem = (CreditsItem) item;
            // Tapping anywhere on the credits view dispatches through ClickDispatcher with
            // selector 23.
            creditsViewHolder.creditsView.setOnClickListener(new ClickDispatcher(23, creditsItem));
            return;
        }
        if (holder instanceof ComposeViewHolder) {
            ComposeViewHolder composeViewHolder = (ComposeViewHolder) holder;
            SeamlessSyncToggleItem seamlessSyncToggleItem = (SeamlessSyncToggleItem) item;
            // Every bind replaces the ComposeView's content with a new composable lambda built
            // around the current toggle item, so a recycled holder shows the new item's state.
            composeViewHolder.composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-2015038847, true, new LambdaDispatcher4(29, seamlessSyncToggleItem)));
            return;
        }
        // Holders of any other class are bound by BaseListAdapter.
        super.onBindViewHolder(holder, i);
    }

    @Override
    public int getItemViewType(int i) {
        SettingItem item = (SettingItem) getItem(i);
        if (item instanceof EmptyDescriptor) {
            return 102;
        }
        if (item instanceof SettingsPageClickAction) {
            return 100;
        }
        if (item instanceof BuildMetadataItem) {
            return 101;
        }
        if (item instanceof AccountFlowItem) {
            return 103;
        }
        if (item instanceof PlanSettingRow) {
            return 104;
        }
        if (item instanceof ActiveSubscriptionItem) {
            return 105;
        }
        if (item instanceof MetadataSettingRow) {
            return 106;
        }
        if (item instanceof CreditsItem) {
            return 107;
        }
        if (item instanceof SeamlessSyncToggleItem) {
            return 108;
        }
        super.getItemViewType(i);
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (i) {
            case 100: {
                View view = inflater.inflate(R.layout.settings_greeting_item, viewGroup, false);
                int missingId = R.id.profileContainer;
                View profileContainer = ViewFinder.findChildViewById(R.id.profileContainer, view);
                if (profileContainer != null) {
                    SettingsProfileBinding profileBinding = SettingsProfileBinding.bind(profileContainer);
                    missingId = R.id.userGreeting;
                    component.TextView userGreeting = (component.TextView) ViewFinder.findChildViewById(R.id.userGreeting, view);
                    if (userGreeting != null) {
                        // The root of the greeting layout is cast to LinearLayout, so that
                        // layout's top-level view must be one.
                        LinearLayout linearLayout = (LinearLayout) view;
                        missingId = R.id.view2;
                        View view2 = ViewFinder.findChildViewById(R.id.view2, view);
                        if (view2 != null) {
                            // SettingsRowBinding is shared by the greeting and account-flow rows,
                            // and its last argument (6 here, 5 there) tells them apart.
                            SettingsRowBinding multiRoleHolder = new SettingsRowBinding(linearLayout, profileBinding, userGreeting, view2, 6);
                            return new ProfileViewHolder(multiRoleHolder);
                        }
                    }
                }
                BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            case 101: {
                View view = inflater.inflate(R.layout.settings_build_metadata_item, viewGroup, false);
                int missingId = R.id.appEnvironmentText;
                component.TextView appEnvironmentText = (component.TextView) ViewFinder.findChildViewById(R.id.appEnvironmentText, view);
                if (appEnvironmentText != null) {
                    missingId = R.id.appVersionText;
                    component.TextView appVersionText = (component.TextView) ViewFinder.findChildViewById(R.id.appVersionText, view);
                    if (appVersionText != null) {
                        missingId = R.id.bearIcon;
                        SolvirelImageView bearIcon = (SolvirelImageView) ViewFinder.findChildViewById(R.id.bearIcon, view);
                        if (bearIcon != null) {
                            missingId = R.id.buildInfoText;
                            component.TextView buildInfoText = (component.TextView) ViewFinder.findChildViewById(R.id.buildInfoText, view);
                            if (buildInfoText != null) {
                                missingId = R.id.deviceIdText;
                                component.TextView deviceIdText = (component.TextView) ViewFinder.findChildViewById(R.id.deviceIdText, view);
                                if (deviceIdText != null) {
                                    missingId = R.id.solvirelLogo;
                                    ImageView solvirelLogo = (ImageView) ViewFinder.findChildViewById(R.id.solvirelLogo, view);
                                    if (solvirelLogo != null) {
                                        // The build metadata row reuses SubscriptionBinding with a
                                        // LinearLayout root and final argument 8.
                                        SubscriptionBinding buildMetadataBinding = new SubscriptionBinding((LinearLayout) view, appEnvironmentText, appVersionText, bearIcon, buildInfoText, deviceIdText, solvirelLogo, 8);
                                        return new CardViewHolder2(buildMetadataBinding);
                                    }
                                }
                            }
                        }
                    }
                }
                BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            case 102:
                // The promo row is inflated without checking any children.
                return new PromoViewHolder(inflater.inflate(R.layout.dunning_promo, viewGroup, false));
            case 103: {
                View view = inflater.inflate(R.layout.settings_account_flow_item, viewGroup, false);
                int missingId = R.id.divider;
                View divider = ViewFinder.findChildViewById(R.id.divider, view);
                if (divider != null) {
                    missingId = R.id.guidelineEnd;
                    // The guidelines, headline and login description are only checked for
                    // presence; they are not passed to the binding.
                    if (((Guideline) ViewFinder.findChildViewById(R.id.guidelineEnd, view)) != null) {
                        missingId = R.id.guidelineStart;
                        if (((Guideline) ViewFinder.findChildViewById(R.id.guidelineStart, view)) != null) {
                            missingId = R.id.headline;
                            if (((component.TextView) ViewFinder.findChildViewById(R.id.headline, view)) != null) {
                                missingId = R.id.loginButton;
                                Button loginButton = (Button) ViewFinder.findChildViewById(R.id.loginButton, view);
                                if (loginButton != null) {
                                    missingId = R.id.loginDescription;
                                    if (((component.TextView) ViewFinder.findChildViewById(R.id.loginDescription, view)) != null) {
                                        missingId = R.id.signUpButton;
                                        Button signUpButton = (Button) ViewFinder.findChildViewById(R.id.signUpButton, view);
                                        if (signUpButton != null) {
                                            SettingsRowBinding multiRoleHolder = new SettingsRowBinding((ConstraintLayout) view, divider, loginButton, signUpButton, 5);
                                            return new AccountFlowViewHolder(multiRoleHolder);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            case 104: {
                // This layout's unlocksAvailable is a plain TextView, while the can-manage layout
                // in case 105 uses a Button there. The two bindings also differ in their last
                // argument, 8 here and 7 there.
                View view = inflater.inflate(R.layout.settings_active_subscription_cannot_manage_plans, viewGroup, false);
                int missingId = R.id.creditsLayout;
                Group creditsLayout = (Group) ViewFinder.findChildViewById(R.id.creditsLayout, view);
                if (creditsLayout != null) {
                    missingId = R.id.description;
                    component.TextView description = (component.TextView) ViewFinder.findChildViewById(R.id.description, view);
                    if (description != null) {
                        missingId = R.id.divider;
                        View divider = ViewFinder.findChildViewById(R.id.divider, view);
                        if (divider != null) {
                            missingId = R.id.title;
                            component.TextView title = (component.TextView) ViewFinder.findChildViewById(R.id.title, view);
                            if (title != null) {
                                missingId = R.id.unlockRenewalDate;
                                TextView unlockRenewalDate = (TextView) ViewFinder.findChildViewById(R.id.unlockRenewalDate, view);
                                if (unlockRenewalDate != null) {
                                    missingId = R.id.unlocksAvailable;
                                    TextView unlocksAvailable = (TextView) ViewFinder.findChildViewById(R.id.unlocksAvailable, view);
                                    if (unlocksAvailable != null) {
                                        SubscriptionBinding subscriptionBinding = new SubscriptionBinding((ConstraintLayout) view, creditsLayout, description, divider, title, unlockRenewalDate, unlocksAvailable, 8);
                                        return new TextRowHolder(subscriptionBinding);
                                    }
                                }
                            }
                        }
                    }
                }
                BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            case 105: {
                View view = inflater.inflate(R.layout.settings_active_subscription_can_manage_plans, viewGroup, false);
                int missingId = R.id.creditsLayout;
                Group creditsLayout = (Group) ViewFinder.findChildViewById(R.id.creditsLayout, view);
                if (creditsLayout != null) {
                    missingId = R.id.description;
                    component.TextView description = (component.TextView) ViewFinder.findChildViewById(R.id.description, view);
                    if (description != null) {
                        missingId = R.id.divider;
                        View divider = ViewFinder.findChildViewById(R.id.divider, view);
                        if (divider != null) {
                            missingId = R.id.title;
                            component.TextView title = (component.TextView) ViewFinder.findChildViewById(R.id.title, view);
                            if (title != null) {
                                missingId = R.id.unlockRenewalDate;
                                TextView unlockRenewalDate = (TextView) ViewFinder.findChildViewById(R.id.unlockRenewalDate, view);
                                if (unlockRenewalDate != null) {
                                    missingId = R.id.unlocksAvailable;
                                    Button unlocksAvailable = (Button) ViewFinder.findChildViewById(R.id.unlocksAvailable, view);
                                    if (unlocksAvailable != null) {
                                        SubscriptionBinding buildMetadataBinding = new SubscriptionBinding((ConstraintLayout) view, creditsLayout, description, divider, title, unlockRenewalDate, unlocksAvailable, 7);
                                        return new ActiveSubscriptionViewHolder(buildMetadataBinding);
                                    }
                                }
                            }
                        }
                    }
                }
                BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            case 106: {
                View view = inflater.inflate(R.layout.settings_no_active_subscription, viewGroup, false);
                int missingId = R.id.description;
                // Only the divider and the view-all-plans button are kept; description and title
                // are merely required to exist.
                if (((component.TextView) ViewFinder.findChildViewById(R.id.description, view)) != null) {
                    missingId = R.id.divider;
                    View divider = ViewFinder.findChildViewById(R.id.divider, view);
                    if (divider != null) {
                        missingId = R.id.title;
                        if (((component.TextView) ViewFinder.findChildViewById(R.id.title, view)) != null) {
                            missingId = R.id.viewAllPlansButton;
                            Button viewAllPlansButton = (Button) ViewFinder.findChildViewById(R.id.viewAllPlansButton, view);
                            if (viewAllPlansButton != null) {
                                SurveyRuntime surveyRuntime = new SurveyRuntime((ConstraintLayout) view, divider, viewAllPlansButton, 14);
                                return new NoSubscriptionViewHolder(surveyRuntime);
                            }
                        }
                    }
                }
                BindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            case 107: {
                // The credits row is inflated entirely by TypedHolder.inflateManualTransition,
                // with no lookups here.
                TypedHolder typedHolder = TypedHolder.inflateManualTransition(inflater, viewGroup);
                return new CreditsViewHolder(typedHolder);
            }
            case 108: {
                // The Compose row has no XML layout. It fills the parent's width and wraps its
                // height, and DisposeOnDetachedFromWindowOrReleasedFromPool disposes its
                // composition when the view leaves the window or its holder leaves the recycled
                // pool.
                ComposeView composeView = new ComposeView(Objects.requireNonNull(viewGroup.getContext()));
                composeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool.INSTANCE);
                return new ComposeViewHolder(composeView);
            }
            default:
                // Codes other than 100 to 108 are created by BaseListAdapter.
                return super.onCreateViewHolder(viewGroup, i);
        }
    }
}
