/*
 * Contract for one startup component: dependencies lists the initializer classes that must be
 * created before it, and create builds the component's value from a context and may throw any of
 * the declared checked exceptions.
 */
package app.startup;

import android.content.Context;
import android.content.pm.PackageManager;
import android.system.ErrnoException;

import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.util.List;

import org.json.JSONException;

public interface Initializer {
    Object create(Context context) throws PackageManager.NameNotFoundException, ErrnoException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, MalformedURLException, JSONException;

    List dependencies();
}
