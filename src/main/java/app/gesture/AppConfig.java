/*
 * Holds process-wide settings as public static fields: flags, strings, counters, JSON objects, int
 * arrays and a TreeSet, with no methods of its own. Defaults come from inline initializers or the
 * static block, and every caller reads and writes the same single copy.
 */
package app.gesture;

import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AppConfig {
    public static boolean initialized;
    public static boolean enabled = true;
    public static boolean autoStart = true;
    public static String label;
    public static String name;
    public static String version;
    public static String locale;
    public static boolean active = true;
    public static boolean visible = true;
    public static int count;
    public static int limit;
    public static boolean loaded;
    public static boolean available = true;
    public static JSONObject settings;
    public static String prefix = "";
    public static String suffix = "";
    public static String settingsJson = "{}";
    public static boolean started;
    public static boolean paused;
    public static int maxSize = 144;
    public static int selectedIndex = -1;
    public static boolean registered;
    public static boolean synced;
    public static JSONArray items;
    public static JSONArray rules;
    public static boolean verbose;
    public static boolean restricted;
    public static int[] retryParams = {3, 500, 15};
    public static int[] delayRange = {100, 2000};
    public static int[] bufferParams = {100, 20, 1024};
    /**
     * A raw TreeSet with natural ordering, so elements added must be mutually Comparable or add
     * throws ClassCastException.
     */
    public static TreeSet keys = new TreeSet();
    public static final int MAX_ENTRIES;
    public static boolean ready;
    public static JSONObject overrides;
    public static int level;
    public static boolean pending;
    public static boolean blocked;
    public static int lastIndex;
    public static boolean allowed;

    static {
        MAX_ENTRIES = 10;
        ready = true;
        overrides = null;
        level = 4;
        pending = false;
        blocked = false;
        lastIndex = -1;
        allowed = true;
    }
}
