// Stand-in for the game-center SDK's anonymous coupon activity and the coupon it gives.
package com.xiaomi.gamecenter.sdk.bean;

public class ActivityInfo2 {
    private final String name, rule;
    private final long endTime, beginTime, actId;
    private final int actType;
    /** The coupon (first prize) the activity gives; null when it lists none. */
    public ActivityPrize couponInfo;

    public ActivityInfo2(String name, long endTime, long beginTime, String rule, long actId, int actType) {
        this.name = name; this.endTime = endTime; this.beginTime = beginTime; this.rule = rule; this.actId = actId; this.actType = actType;
    }

    public void setPrize(ActivityPrize prize) { couponInfo = prize; }

    public static class ActivityPrize {
        public final int type, amount;
        public final String name, pic, content;

        public ActivityPrize(int type, String name, int amount, String pic, String content) {
            this.type = type; this.name = name; this.amount = amount; this.pic = pic; this.content = content;
        }
    }
}
