package app.util.sentinel;

/**
 * Two distinct instances, compared by identity only.
 */
public final class Sentinel implements RouteListAction {
    public static final Sentinel first = new Sentinel();
    public static final Sentinel second = new Sentinel();
    // The route list's leave effect (no route tab for the user), as its collector names it.
    public static final Sentinel INSTANCE = first;
}
