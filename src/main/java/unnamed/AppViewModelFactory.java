/*
 * Creates ViewModel instances, giving classes assignable to jv a constructor that takes the
 * Application and building every other class through the framework's no-argument
 * NewInstanceFactory. The Application comes from the constructor field when set, otherwise from
 * the creation extras under applicationKey, and both create methods funnel into
 * createWithApplication. Failures are reported through Logger5 or ErrorReporter and yield null.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import android.app.Application;

import java.lang.reflect.InvocationTargetException;

public final class AppViewModelFactory extends ViewModelFactory {

    public final Application application;
    public static AppViewModelFactory instance;

    /**
     * Extras lookups use this single static key, so callers must store the Application under this
     * same object.
     */
    public static final CreationExtrasKey applicationKey = new CreationExtrasKey();

    public AppViewModelFactory(Application application) {
        super();
        this.application = application;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        if (this.application != null) {
            return this.createWithApplication(modelClass, this.application);
        } else {
            Logger5.warn("AndroidViewModelFactory constructed with empty constructor works only with create(modelClass: Class<T>, extras: CreationExtras).");
            return null;
        }
    }

    @Override
    public final ViewModel create(Class modelClass, CopiedMap extras) {
        if (this.application != null) {
            return this.create(modelClass);
        } else {
            CreationExtrasKey localApplicationKey = applicationKey;
            Application application = (Application) extras.map.get(localApplicationKey);
            if (application != null) {
                return this.createWithApplication(modelClass, application);
            } else if (!jv.class.isAssignableFrom(modelClass)) {
                return new androidx.lifecycle.ViewModelProvider.NewInstanceFactory().create(modelClass);
            } else {
                ErrorReporter.report("CreationExtras must have an application by `APPLICATION_KEY`");
                return null;
            }
        }
    }

    public final ViewModel createWithApplication(Class modelClass, Application application) {
        ViewModel instance;
        if (jv.class.isAssignableFrom(modelClass)) {
            // Needs a public constructor with exactly one Application parameter; any of the four
            // reflection failures, including an exception thrown inside that constructor, is
            // reported and turns into null.
            try {
                instance = (ViewModel) modelClass.getConstructor(Application.class).newInstance(application);
            } catch (NoSuchMethodException e) {
                ErrorReporter.fail("Cannot create an instance of ", modelClass, e);
                return null;
            } catch (IllegalAccessException e) {
                ErrorReporter.fail("Cannot create an instance of ", modelClass, e);
                return null;
            } catch (InstantiationException e) {
                ErrorReporter.fail("Cannot create an instance of ", modelClass, e);
                return null;
            } catch (InvocationTargetException e) {
                ErrorReporter.fail("Cannot create an instance of ", modelClass, e);
                return null;
            }
            instance.getClass();
            return instance;
        } else {
            return new androidx.lifecycle.ViewModelProvider.NewInstanceFactory().create(modelClass);
        }
    }
}
