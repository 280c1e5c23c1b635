package com.galnera.component.net.model;

/**
 * Circle dynamic permissions cached for one user: whether "my dynamics" is shown and whether the
 * user may publish.
 */
public class CircleDynamicPublishState extends BaseModel {

    private String uid;
    private boolean showMyDynamic;
    private boolean canPublishDynamic;

    public CircleDynamicPublishState(String uid, boolean showMyDynamic, boolean canPublishDynamic) {
        this.uid = uid;
        this.showMyDynamic = showMyDynamic;
        this.canPublishDynamic = canPublishDynamic;
    }

    public String getUid() {
        return uid;
    }

    public boolean isShowMyDynamic() {
        return showMyDynamic;
    }

    public boolean isCanPublishDynamic() {
        return canPublishDynamic;
    }
}
