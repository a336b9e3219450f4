/*
 * Supplies objects to Firebase's component machinery through get(), and kind decides what is
 * supplied. Kind 0 wraps the source FirebaseApp in a new IidStore. Kind 1 treats the source as a
 * class name and instantiates that class by reflection as a ComponentRegistrar. Any other kind
 * returns the source itself, cast to ComponentRegistrar. Kinds 0 and 1 build a new object on every
 * get() call.
 */
package app.firebase.registry;

import app.compose.ComposeMemo;
import app.helpers.MiscHelpers;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.InvalidRegistrarException;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.local.IidStore;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ComponentRegistrarProvider implements Provider {
    public final int kind;
    public final Object source;

    public ComponentRegistrarProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                FirebaseApp firebaseApp = (FirebaseApp) this.source;
                Object object = FirebaseInstallations.m;
                return new IidStore(firebaseApp);
            }
            case 1: {
                ComponentRegistrar registrar;
                String string = (String) this.source;
                try {
                    // A missing class is not treated as an error. ClassNotFoundException yields
                    // null, so callers must handle a null registrar when a name is absent from the
                    // classpath.
                    Class<?> clazz = Class.forName(string);
                    // A class that exists but does not implement ComponentRegistrar is rejected
                    // before construction, so its constructor never runs.
                    if (!ComponentRegistrar.class.isAssignableFrom(clazz)) {
                        throw new InvalidRegistrarException("Class " + string + " is not an instance of com.google.firebase.components.ComponentRegistrar");
                    }
                    // The class must have a no-argument constructor. The reflection failures
                    // caught below (no such constructor, no access, a class that cannot be
                    // instantiated, or a constructor that throws) are rethrown as
                    // InvalidRegistrarException with the original exception as the cause.
                    Constructor<?> constructor2 = clazz.getDeclaredConstructor(null);
                    registrar = (ComponentRegistrar) constructor2.newInstance(null);
                }
                catch (ClassNotFoundException e) {
                    registrar = null;
                }
                catch (IllegalAccessException e2) {
                    throw new InvalidRegistrarException(ComposeMemo.concat("Could not instantiate ", string, "."), e2);
                }
                catch (InstantiationException e3) {
                    throw new InvalidRegistrarException(ComposeMemo.concat("Could not instantiate ", string, "."), e3);
                }
                catch (NoSuchMethodException e4) {
                    throw new InvalidRegistrarException(MiscHelpers.concatStrings("Could not instantiate ", string), e4);
                }
                catch (InvocationTargetException e5) {
                    throw new InvalidRegistrarException(MiscHelpers.concatStrings("Could not instantiate ", string), e5);
                }
                return registrar;
            }
            default: {
                // The default kind performs no reflection; it expects source to already be a
                // ComponentRegistrar instance.
                return (ComponentRegistrar) this.source;
            }
        }
    }
}
