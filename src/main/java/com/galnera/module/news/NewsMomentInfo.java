package com.galnera.module.news;

import com.galnera.component.net.model.BaseModel;
import com.galnera.module.moment.info.Moment;

import java.util.List;

/**
 * Body of the newest-moment request shown above the first news channel: the latest moments, live
 * ones first, that the header on top of the list shows.
 */
public class NewsMomentInfo extends BaseModel {
    public List<Moment> datalist;
}
