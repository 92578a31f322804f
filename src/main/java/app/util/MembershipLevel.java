package app.util;

/**
 * Turns a numeric membership level into its name.
 */
public class MembershipLevel {
    /**
     * Any level other than 1 or 2, including 0 and negatives, maps to "Free".
     */
    public static String levelName(int level) {
        if (level == 1) return "VIP";
        if (level == 2) return "Super VIP";
        return "Free";
    }
}
