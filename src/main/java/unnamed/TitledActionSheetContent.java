/*
 * TitledActionSheetContent is a two-variant suspend lambda that, when run, registers one sample
 * sheet on SuspendBlock2 through addSample. Variant 0 adds "Action Titled" and any other variant
 * adds "Action List Titled", both described as "Titled & Actionable sheet". Each gets a fixed
 * SheetComposables header plus a ComposeInvokeLambda header, a content composable and a
 * FilterSheetContent composable, all built over the captured scope and sheet. invoke makes a fresh
 * instance through create and runs it straight through to Unit, never suspending.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class TitledActionSheetContent extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 picks the Action Titled sample; create turns any other value into 1, which picks Action
     * List Titled.
     */
    public final int variant;
    public final SuspendBlock2 sheet;
    public final CoroutineScope scope;

    public TitledActionSheetContent(SuspendBlock2 sheet, CoroutineScope scope,
                                    Continuation continuation, int variant) {
        // Arity 2: invoke receives the coroutine scope and the continuation.
        super(2, continuation);
        this.variant = variant;
        this.sheet  = sheet;
        this.scope = scope;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each call returns a new instance bound to the given continuation, carrying over sheet
        // and scope; the value argument is not kept.
        switch (this.variant) {
            case 0:
                return new TitledActionSheetContent(this.sheet, this.scope, continuation, 0);
            default:
                return new TitledActionSheetContent(this.sheet, this.scope, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        int variant = this.variant;
        CoroutineScope scopeValue = (CoroutineScope) value;
        Continuation completion = (Continuation) continuation;
        switch (variant) {
            case 0:
                // The new instance runs once with Unit and returns Unit.INSTANCE from
                // invokeSuspend.
                return ((TitledActionSheetContent) this.create(scopeValue, completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((TitledActionSheetContent) this.create(scopeValue, completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object value) {
        int variant = this.variant;
        SuspendBlock2 sheet = this.sheet;
        CoroutineScope scope = this.scope;
        switch (variant) {
            case 0: {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows a failure carried by the resumed value before any sample is added.
                ResultKt.throwOnFailure(value);
                // Second header: a ComposeInvokeLambda with selector 1, wrapped with a fixed key
                // and tracking on.
                ComposableLambda helpContent =
                    ComposableLambdaKt.composableLambdaInstance(
                        1951214491,
                        true,
                        new ComposeInvokeLambda(scope, this.sheet, 1));
                // The content slot is the fixed SheetComposables.actionTitledContent, and the last
                // composable is FilterSheetContent with selector 0.
                SuspendBlock2.addSample(
                    this.sheet,
                    "Action Titled",
                    "Titled & Actionable sheet",
                    CollectionUtils2.listOf(new Function2[]{
                        SheetComposables.actionTitledHeader,
                        helpContent}),
                    SheetComposables.actionTitledContent,
                    ComposableLambdaKt.composableLambdaInstance(
                        -1460520265,
                        true,
                        new FilterSheetContent(scope, sheet, 0)),
                    8);
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(value);
                // Second header here uses ComposeInvokeLambda with selector 2.
                ComposableLambda helpContent =
                    ComposableLambdaKt.composableLambdaInstance(
                        1289625018,
                        true,
                        new ComposeInvokeLambda(
                            scope,
                            this.sheet,
                            2));
                // Unlike variant 0, the content slot is a ComposeInvokeLambda with selector 0, and
                // FilterSheetContent gets selector 1.
                SuspendBlock2.addSample(
                    this.sheet,
                    "Action List Titled",
                    "Titled & Actionable sheet",
                    CollectionUtils2.listOf(new Function2[]{
                        SheetComposables.actionListTitledHeader,
                        helpContent}),
                    ComposableLambdaKt.composableLambdaInstance(
                        -1236632379,
                        true,
                        new ComposeInvokeLambda(
                            scope,
                            sheet,
                            0)),
                    ComposableLambdaKt.composableLambdaInstance(-2122109738, true, new FilterSheetContent(scope, sheet, 1)),
                    8);
                return Unit.INSTANCE;
            }
        }
    }
}
