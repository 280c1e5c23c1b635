package com.galnera.module.hole.bean;

import com.galnera.component.net.model.BaseModel;

/**
 * Description: 中奖信息 (passed through the dialog's arguments; no field of it is read)
 */
public class WinningEntity extends BaseModel {
}
