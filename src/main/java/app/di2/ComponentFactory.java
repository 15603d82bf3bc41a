/*
 * Builds an AddRouteLinesAction from five dependencies held in a SavedStateStore: a context, a
 * string, an AppComponentHolder and two executors. build reads the store's first through fifth
 * slots in order and casts each one, so a slot holding some other type fails with
 * ClassCastException.
 */
package app.di2;

import app.gesture.SavedStateStore;
import app.provider.Provider;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ComponentFactory {
    public final SavedStateStore registry;

    public ComponentFactory(SavedStateStore registry) {
        this.registry = registry;
    }

    public final AddRouteLinesAction build() {
        SavedStateStore registry = this.registry;
        Context context = (Context) ((AddViewAnnotationAction) registry.first).value;
        // The second and third slots are resolved by calling get, while the others are read from
        // their value field.
        Object obj = ((AddViewAnnotationAction) registry.second).get();
        Object settings = ((Provider) registry.third).get();
        AppComponentHolder settingsViewModel = (AppComponentHolder) settings;
        AddViewAnnotationAction locationComponent = (AddViewAnnotationAction) registry.fourth;
        Executor storage = (Executor) locationComponent.value;
        AddViewAnnotationAction execute = (AddViewAnnotationAction) registry.fifth;
        Executor deepCopy = (Executor) execute.value;
        return new AddRouteLinesAction(context, (String) obj, settingsViewModel, storage, deepCopy);
    }
}
