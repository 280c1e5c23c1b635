package com.galnera.module.moment.message;

/**
 * The action text of each 24-hours message template (1 praise, 2 update, 3 comment, 4 reply,
 * 5 view their 24 hours).
 */
public class MomentMessageTypeConst {

    public static String getTextByType(int type) {
        switch (type) {
            case 1:
                return "liked";
            case 2:
                return "updated";
            case 3:
                return "commented";
            case 4:
                return "replied";
            case 5:
                return "see their 24 hours";
            default:
                throw new IllegalArgumentException("unknown message type " + type);
        }
    }
}
