package app.util.sentinel;

/**
 * Two distinct instances, compared by identity only.
 */
public final class Sentinel implements RouteListAction {
    public static final Sentinel first = new Sentinel();
    public static final Sentinel second = new Sentinel();
}
