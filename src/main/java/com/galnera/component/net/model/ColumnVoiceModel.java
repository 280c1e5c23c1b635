package com.galnera.component.net.model;

import java.util.List;

/**
 * The audio items of one column.
 */
public class ColumnVoiceModel extends BaseModel {

    public List<ColumnVoice> datalist;
}
