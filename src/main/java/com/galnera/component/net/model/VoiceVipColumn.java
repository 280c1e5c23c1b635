package com.galnera.component.net.model;

/**
 * A VIP column whose audio is in the user's list: its id and cover image.
 */
public class VoiceVipColumn extends BaseModel {

    public int id;
    public String head_img;
}
