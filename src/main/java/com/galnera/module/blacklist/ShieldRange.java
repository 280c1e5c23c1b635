package com.galnera.module.blacklist;

/**
 * 屏蔽范围. The order is the one the dialogs read back: look-moment, interaction, follow. The
 * checked flag lives on the shared constants, so callers set every flag before each opening.
 */
public enum ShieldRange {
    // 屏蔽他看我
    NOT_LOOK_MOMENT("1", "Hide my moments from them"),
    // 不允许与ta互动
    NOT_ALLOW_INTERACTION("2", "Do not allow them to interact with me"),
    // 不给ta关注我
    NOT_ALLOW_FOLLOW("3", "Do not allow them to follow me");

    private final String type;
    private final String range;
    private boolean checked;

    ShieldRange(String type, String range) {
        this.type = type;
        this.range = range;
    }

    /** The value sent in limit_type. */
    public String getType() {
        return type;
    }

    public String getRange() {
        return range;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** Checks every range, the default for a user who is not blocked yet. */
    public static void allCheck() {
        for (ShieldRange range : values()) {
            range.checked = true;
        }
    }
}
