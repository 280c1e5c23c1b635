/*
 * Plain data holder for a service entry: a title, content, footer, an open flag and three mini
 * program identifiers. Each field is reached through a getter and setter pair, and the camelCase
 * accessor names map onto the snake_case field names.
 */
package com.galnera.module.choice.bean;

import com.galnera.component.net.model.BaseModel;

public class ServiceInfo extends BaseModel {
    private String title;
    private String content;
    private String footer;
    /**
     * This defaults to false until setOpen is called. isOpen and setOpen read and write it.
     */
    private boolean is_open;
    /**
     * The three mini program strings are independent. Nothing here checks that they are set
     * together.
     */
    private String mini_program_appid;
    private String mini_program_path;
    private String mini_program_id;

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isOpen() {
        return is_open;
    }

    public void setOpen(boolean open) {
        is_open = open;
    }


    public String getMiniProgramAppid() {
        return mini_program_appid;
    }

    /**
     * This stores the value into mini_program_appid, the field that getMiniProgramAppid reads.
     */
    public void setMiniProgramAppid(String miniProgramAppid) {
        this.mini_program_appid = miniProgramAppid;
    }

    public String getMiniProgramId() {
        return mini_program_id;
    }

    public void setMiniProgramId(String miniProgramId) {
        this.mini_program_id = miniProgramId;
    }

    public String getMiniProgramPath() {
        return mini_program_path;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.mini_program_path = miniProgramPath;
    }
}
