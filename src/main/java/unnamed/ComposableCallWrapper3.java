/*
 * Holds the arguments for one deferred call to a composable function and makes that call when
 * invoked with a Composer. The selector picks which of five targets invoke calls, and how the
 * untyped firstArg, secondArg and content fields are cast for it. The first constructor always
 * sets selector to 2; the second accepts any selector. Every branch returns Unit.INSTANCE.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * A {@link Function2} that calls one of several composable functions,
 * chosen by {@code selector}, with the stored arguments.
 */
public final class ComposableCallWrapper3 implements Function2 {

	public final Modifier modifier;
	/**
	 * firstArg, secondArg and content have no fixed types; each branch of invoke casts them, so
	 * selector 1 expects two Strings and a Function0.
	 */
	public final Object firstArg;
	public final Object secondArg;
	public final kotlin.Function content;
	/**
	 * Every selector except 2 sets bit 0 of this value and passes it through
	 * UiHelpers2.spreadBits; selector 2 forwards it unchanged as a separate argument.
	 */
	public final int changedFlags;
	public final int changedMask;
	/**
	 * Values 0 to 3 pick a specific call, and any other value takes the default branch.
	 */
	public final int selector;

	/**
	 * Fixes selector to 2 and stores children as firstArg, clusterId as secondArg and
	 * onClusterRendered as content, matching the casts in case 2.
	 */
	public ComposableCallWrapper3(
		Modifier modifier,
		List children,
		int changedFlags,
		Integer clusterId,
		Function1 onClusterRendered,
		int defaultFlags,
		int changedMask
	) {
		this.selector = 2;
		this.modifier = modifier;
		this.firstArg = children;
		this.changedFlags = changedFlags;
		this.secondArg = clusterId;
		this.content = onClusterRendered;
		this.changedMask = changedMask;
	}

	/**
	 * The caller must supply firstArg, secondArg and composeLambda of the types the chosen branch
	 * casts to, or invoke throws ClassCastException.
	 */
	public ComposableCallWrapper3(
		Modifier modifier,
		Object firstArg,
		Object secondArg,
		ComposeLambda2 composeLambda,
		int changedFlags,
		int changedMask,
		int selector
	) {
		this.selector = selector;
		this.modifier = modifier;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
		this.content = composeLambda;
		this.changedFlags = changedFlags;
		this.changedMask = changedMask;
	}

	/**
	 * obj is cast to the Composer in every branch, and the second argument is unboxed as a Number
	 * only in cases 0 and 2.
	 */
	@Override
	public final Object invoke(Object obj, Object obj2) {
		int selector = this.selector;
		int i = this.changedFlags;
		kotlin.Function composeLambda2 = this.content;
		Object obj3 = this.secondArg;
		Object obj4 = this.firstArg;
		switch (selector) {
			case 0:
				ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) obj4;
				Function3 function3 = (Function3) obj3;
				Function3 function32 = (Function3) composeLambda2;
				((Number) obj2).intValue();
				int spreadBits0 = UiHelpers2.spreadBits(i | 1);
				AnalyticsMapper.ListItemRow(this.modifier, composableLambdaImpl, function3, function32, (Composer) obj, spreadBits0, this.changedMask);
				return Unit.INSTANCE;
			case 1:
				CtaButtonActionComposables.ClickableButton(this.modifier, (String) obj4, (String) obj3, (Function0) composeLambda2, (Composer) obj, UiHelpers2.spreadBits(i | 1), this.changedMask);
				return Unit.INSTANCE;
			case 2:
				List list = (List) obj4;
				Integer num = (Integer) obj3;
				Function1 function1 = (Function1) composeLambda2;
				((Number) obj2).intValue();
				// This case spreads a fixed constant rather than changedFlags.
				int spreadBits = UiHelpers2.spreadBits(24625);
				ItemsContentKt.ItemsContent(this.modifier, list, this.changedFlags, num, function1, (Composer) obj, spreadBits, this.changedMask);
				return Unit.INSTANCE;
			case 3:
				MetadataLogUtils.RenderHeader(this.modifier, (String) obj4, (String) obj3, (Function2) composeLambda2, (Composer) obj, UiHelpers2.spreadBits(i | 1), this.changedMask);
				return Unit.INSTANCE;
			// A selector outside 0 to 3 lands here, so an unexpected value renders the status chip
			// instead of failing.
			default:
				UiHelpers.renderStatusChip(this.modifier, (MutableInteractionSource) obj4, (IconButtonProperties) obj3, (Function0) composeLambda2, (Composer) obj, UiHelpers2.spreadBits(i | 1), this.changedMask);
				return Unit.INSTANCE;
		}
	}
}
