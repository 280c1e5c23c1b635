package roomaction;

/**
 * Result codes of a live-room message that stand for a blocked action (the codes BreakOffController shows a dialog for).
 */
public final class RoomActionEndpoints {

    private RoomActionEndpoints() {
    }

    public static boolean isValidType(int type) {
        return type >= 2001 && type <= 2004;
    }
}
