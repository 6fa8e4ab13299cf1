/*
 * A Kotlin function object whose work depends on mode. Mode 0 receives a DefinitionRegistry,
 * builds a list of two modules and loads them into the registry. Any other mode receives a
 * ModuleDefinition and declares three singleton definitions in it. Mode 0 creates a second
 * instance of this class with mode 1 and invokes it on a fresh ModuleDefinition, so the app module
 * is filled before it is listed ahead of CoreModules.MODULE. Both instances capture the same app
 * and remote config, which the mode-1 factories pass along.
 */
package unnamed;

import android.app.Application;

import com.solvirel.app.SolvirelApp;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AppModuleInitializer implements Function1 {
    /**
     * Selects the branch in invoke: 0 loads modules into a registry, and every other value
     * declares definitions into a module.
     */
    public final int mode;
    public final SolvirelApp app;
    public final AiRemoteConfig remoteConfig;

    public AppModuleInitializer(SolvirelApp solvirelApp, AiRemoteConfig aiRemoteConfig, int i) {
        this.mode = i;
        this.app = solvirelApp;
        this.remoteConfig = aiRemoteConfig;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int mode = this.mode;
        AiRemoteConfig remoteConfig = this.remoteConfig;
        SolvirelApp app = this.app;
        switch (mode) {
            case 0: {
                DefinitionRegistry registry = (DefinitionRegistry) obj;
                registry.getClass();
                // The nested initializer uses mode 1, so its invoke takes the default branch and
                // fills the new ModuleDefinition with the Application, ForgeDispatchers and
                // StatsigConfig singletons.
                AppModuleInitializer appModule = new AppModuleInitializer(app, remoteConfig, 1);
                ModuleDefinition[] modules = new ModuleDefinition[2];
                // The assignment stores the module in the array before invoke runs on it, and
                // declarations are made in place, so the list built below holds the filled module.
                appModule.invoke(modules[0] = new ModuleDefinition());
                modules[1] = CoreModules.MODULE;
                List moduleList = ArrayLists.listOf(modules);
                moduleList.getClass();
                MixedServiceHost host = registry.container;
                ReaderAnalytics logger = (ReaderAnalytics) host.logger;
                LogLevel level = LogLevel.INFO;
                logger.getClass();
                // Module loading is timed when the logger level allows INFO output.
                if (LogLevel.NONE.compareTo(level) <= 0) {
                    MonotonicClock.INSTANCE.getClass();
                    TimeMarks.INSTANCE.getClass();
                    long start = TimeMarks.now();
                    registry.loadModules(moduleList);
                    long elapsed = TimeMarkUtils.elapsedSince(start);
                    ((ConcurrentHashMap) ((BoundedCounter) host.instanceRegistry).instances).size();
                    ReaderAnalytics reportLogger = (ReaderAnalytics) host.logger;
                    TimeSpanCompanion companion = TimeSpan.COMPANION;
                    TimeSpan.inUnit(elapsed, TimeUnitKind.MICROSECONDS);
                    reportLogger.getClass();
                } else {
                    // Same loading as the timed branch, without taking time marks.
                    registry.loadModules(moduleList);
                }
                return Unit.INSTANCE;
            }
            default: {
                ModuleDefinition module = (ModuleDefinition) obj;
                module.getClass();
                AppFactory appFactory = new AppFactory(app);
                ScopeQualifier qualifier = ReflectiveHolder.rootQualifier;
                DefinitionKind kind = DefinitionKind.Singleton;
                EmptyTypeList secondaryTypes = EmptyTypeList.INSTANCE;
                ClassRefFactory classRefs;
                // Each spec pairs the root qualifier, the class reference of the type it serves,
                // its factory and an empty list of secondary types; here the factory wraps the
                // app.
                DefinitionSpec applicationSpec = new DefinitionSpec(qualifier, (classRefs = ClassRefs.factory).classOf(Application.class), appFactory, secondaryTypes);
                module.declare(new SingletonEntry(applicationSpec));
                DefinitionLambdas dispatchersFactory = new DefinitionLambdas(6);
                DefinitionSpec dispatchersSpec = new DefinitionSpec(qualifier, classRefs.classOf(ForgeDispatchers.class), dispatchersFactory, secondaryTypes);
                module.declare(new SingletonEntry(dispatchersSpec));
                // The config factory is given both the remote config and the app, so the
                // StatsigConfig singleton is built from the two.
                AppFactory configFactory = new AppFactory(remoteConfig, app);
                DefinitionSpec configSpec = new DefinitionSpec(qualifier, classRefs.classOf(StatsigConfig.class), configFactory, secondaryTypes);
                module.declare(new SingletonEntry(configSpec));
                return Unit.INSTANCE;
            }
        }
    }
}
