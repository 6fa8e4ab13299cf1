package unnamed;

/*
 * Unbuilt cases, kept out of the build: SubscriptionPlanDecoration.shouldDrawAt
 * types 1 and 11 (unnamed/SubscriptionPlanDecoration.java), moved word for word. No file builds the
 * decoration with type 1 or 11, and their plan footer row (PlanFooterItem) is in no file.
 */
final class SubscriptionPlanDecorationUnbuiltCases {
    public final boolean shouldDrawAt(int type, SubscriptionListItem subscriptionListItem, SubscriptionListItem subscriptionListItem2) {
        switch (type) {
            case 1:
                return (subscriptionListItem instanceof PlanFooterItem) && (subscriptionListItem2 instanceof SectionHeaderItem);
            case 11:
                return (subscriptionListItem instanceof PlanOptionItem) && (subscriptionListItem2 instanceof PlanFooterItem);
            default:
                return false;
        }
    }
}
