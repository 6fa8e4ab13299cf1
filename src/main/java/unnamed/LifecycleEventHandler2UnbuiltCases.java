/*
 * Reacts to lifecycle events with a job chosen by kind, casting target to the type that branch
 * needs. Kind 0 waits for ON_CREATE, recreates each class listed in the saved-state bundle under
 * "androidx.savedstate.Restarter", and reattaches the owner's view models to its state registry.
 * Kind 1 makes sure the activity has its view model store, kind 3 disables its target, and kind 5
 * attaches its target on ON_CREATE. Any other kind launches an action on the background scope at
 * ON_STOP. Kinds 0, 1 and 5 remove the observer when they act.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import androidx.activity.ComponentActivity;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Unbuilt cases, kept out of every build like a twin: the kinds of
 * unnamed.LifecycleEventHandler2.onStateChanged that no file builds, moved here word for word from
 * unnamed/LifecycleEventHandler2.java: 0 (androidx.savedstate's Recreator, built only by the library copy
 * CaseDispatchFunction0LibraryCases), 1, 2, 3, 5 and the default branch. Kind 4 (the process lifecycle's
 * Scranalytics session chunks) stays in LifecycleEventHandler2.
 */
public final class LifecycleEventHandler2UnbuiltCases implements LifecycleEventObserver {
	@Override
	public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
		int kind = this.kind;
		Object target = this.target;
		switch (kind) {
			case 0: {
				SavedStateOwner savedStateOwner = (SavedStateOwner) target;
				if (event == Lifecycle.Event.ON_CREATE) {
					// Removing itself first limits the restore to one ON_CREATE; a null bundle
					// means nothing to restore, and the branch returns quietly.
					owner.getLifecycle().removeObserver(this);
					Bundle bundle = savedStateOwner.getSavedStateRegistry().consumeBundle("androidx.savedstate.Restarter");
					if (bundle != null) {
						List<String> classes = bundle.getStringArrayList("classes_to_restore");
						if (classes != null) {
							for (String className : classes) {
								Class restorable;
								try {
									// The class is loaded without being initialized; asSubclass
									// throws an uncaught ClassCastException if it does not
									// implement RecreatableComponent, while an unknown name is
									// reported and ends the whole loop.
									restorable = Class.forName(className, false, LifecycleEventHandler2.class.getClassLoader()).asSubclass(RecreatableComponent.class);
									restorable.getClass();
								} catch (ClassNotFoundException e) {
									ErrorReporter.fail(StringBuilderUtils.concat("Class ", className, " wasn't found"), e);
									return;
								}

								Constructor constructor;
								try {
									constructor = restorable.getDeclaredConstructor();
								} catch (NoSuchMethodException e) {
									// A class without a no-argument constructor throws instead of
									// being reported; setAccessible below lets a private one run.
									throw new IllegalStateException("Class " + restorable.getSimpleName() + " must have default constructor in order to be automatically recreated", e);
								}

								constructor.setAccessible(true);

								try {
									Object instance = constructor.newInstance();
									instance.getClass();
									RecreatableComponent recreated = (RecreatableComponent) instance;
								} catch (Exception e) {
									ErrorReporter.fail(StringBuilderUtils.concat("Failed to instantiate ", className), e);
									return;
								}

								// This runs once per listed name: with keys "a" and "b" in the
								// store and two names listed, attachHandle runs four times and
								// scheduleRestore twice; an owner without a store fails and stops
								// the loop.
								if (savedStateOwner instanceof ViewModelStoreOwner) {
									ViewModelStore store = ((ViewModelStoreOwner) savedStateOwner).getViewModelStore();
									StateRegistry registry = savedStateOwner.getSavedStateRegistry();
									store.getClass();
									for (String key : new HashSet<String>(store.keys())) {
										key.getClass();
										ViewModel viewModel = store.get(key);
										if (viewModel == null) {
											continue;
										}
										ComposeFunctions.attachHandle(viewModel, registry, savedStateOwner.getLifecycle());
									}
									if (!new HashSet<>(store.keys()).isEmpty()) {
										registry.scheduleRestore();
									}
									continue;
								}

								ErrorReporter.failWith(savedStateOwner, "Internal error: OnRecreation should be registered only on components that implement ViewModelStoreOwner. Received owner: ");
								return;
							}
							return;
						}

						// A bundle lacking the class list fails, as does any event other than
						// ON_CREATE.
						ErrorReporter.failState("SavedState with restored state for the component \"androidx.savedstate.Restarter\" must contain list of strings by the key \"classes_to_restore\"");
					}
				} else {
					ErrorReporter.failEvent("Next event must be ON_CREATE");
				}
				return;
			}
			case 1: {
				ComponentActivity activity = (ComponentActivity) target;
				ComponentActivity._access$ensureViewModelStore(activity);
				// Unregistering right after the store is ensured makes later events do nothing.
				activity.getLifecycle().removeObserver(this);
				return;
			}
			case 2: {
				new HashMap<>();
				CallbackAdapter[] adapters = (CallbackAdapter[]) target;
				if (adapters.length > 0) {
					CallbackAdapter adapter = adapters[0];
					throw null;
				}
				if (adapters.length > 0) {
					CallbackAdapter adapter = adapters[0];
					throw null;
				}
				return;
			}
			case 3:
				((ToggleTarget) target).setEnabled(false);
				return;
			case 5:
				if (event == Lifecycle.Event.ON_CREATE) {
					owner.getLifecycle().removeObserver(this);
					((StateAttacher) target).attach();
				} else {
					ErrorReporter.failWith(event, "Next event must be ON_CREATE, it was ");
				}
				return;
			default:
				// Only ON_STOP launches the PresenterActionLambda, built with this observer, on
				// BackgroundScope; other events are ignored.
				if (event == Lifecycle.Event.ON_STOP) {
					PresenterActionLambda action = new PresenterActionLambda(this, null, 21);
					CoroutineLauncher.launch(BackgroundScope.instance, null, null, action, 3);
				}
				return;
		}
	}

	/**
	 * kind picks the branch, and target is cast to that branch's type, so a mismatched pair fails
	 * with ClassCastException on the first event.
	 */
	public final int kind;
	public final Object target;

	public LifecycleEventHandler2UnbuiltCases(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}
}
