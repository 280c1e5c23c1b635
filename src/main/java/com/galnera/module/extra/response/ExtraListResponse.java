/*
 * Holds one page of event titles returned by the extra list request.
 */
package com.galnera.module.extra.response;

import com.galnera.component.net.model.BaseModel;
import com.galnera.module.extra.bean.ExtraTitle;

import java.util.List;

public class ExtraListResponse extends BaseModel {

    public List<ExtraTitle> datalist;
}
