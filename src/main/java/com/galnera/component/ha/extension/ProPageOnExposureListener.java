/*
 * Turns item exposures in a RecyclerView that uses ChoiceMainListAdapter into analytics logs.
 * getVisibleRatio sets a lower visibility threshold for some view types, and onItemExposed picks a
 * path from the view type at the exposed position. Some view types post an ExposureEvent on the
 * EventBus. Most others pass their model's list to a track method, which builds one GalreNia
 * exposure log per entry through GalreNiaFactory and sends it with HaAgent.onEvent. Every track
 * method reads the current page name and previous page from the stored RecyclerView's context and,
 * except trackOnExposureCustomizedForYou, sets refer to 12 on each log.
 */
package com.galnera.component.ha.extension;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.ObjectType;
import com.galnera.component.event.subevent.ExposureEvent;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.module.choicev2.bean.ChoiceColumn;
import com.galnera.module.choicev2.bean.ChoiceEditorRecommend;
import com.galnera.module.choicev2.bean.ChoiceRecentArticle;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.choicev2.event.bean.SalonEntity;
import com.galnera.module.choicev2.main.adapter.ChoiceMainListAdapter;
import com.galnera.module.choicev2.main.bean.ChoiceCompanyHot;
import com.galnera.module.choicev2.main.bean.ChoiceCompanyImportantChanges;
import com.galnera.module.choicev2.main.bean.ChoiceCompanyNewsShow;
import com.galnera.module.choicev2.main.bean.ChoiceCustomizedForYou;
import com.galnera.module.choicev2.main.bean.ChoiceCustomizedForYouWrapper;
import com.galnera.module.choicev2.main.bean.ChoiceItem;
import com.galnera.module.choicev2.main.bean.ChoiceRelatedValuesList;
import com.galnera.module.choicev2.main.bean.ChoiceRunning;
import com.galnera.module.choicev2.main.bean.ChoiceSalonCourse;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.module.choicev2.main.bean.EnterpriseVisitEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProPageOnExposureListener extends AbstractOnExposureListener {

    /**
     * Returned by getVisibleRatio for view types 3, 24, 25 and 11 of ChoiceMainListAdapter.
     */
    private static final float DEFAULT_ACTIVE_REGION_PERCENT_33 = 0.33f;
    private static final float DEFAULT_ACTIVE_REGION_PERCENT_50 = 0.5f;

    /**
     * Kept because onItemExposed gets only a position; the adapter and the Context used for page
     * names are both read through this field.
     */
    private RecyclerView mRecyclerView;

    public ProPageOnExposureListener(RecyclerView recyclerView) {
        super(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public float getVisibleRatio(RecyclerView recyclerView, int position) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof ChoiceMainListAdapter) {
            int viewType = adapter.getItemViewType(position);
            switch (viewType) {
                case 3: // 最近大家都在看
                case 24:
                case 25:
                case 11:
                    return DEFAULT_ACTIVE_REGION_PERCENT_33;
                default:
                    return super.getVisibleRatio(recyclerView, position);
            }
        }
        return super.getVisibleRatio(recyclerView, position);
    }

    @Override
    public void onItemExposed(int position) {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter instanceof ChoiceMainListAdapter) {
            BaseMultiItemModel baseMultiItemModel = ((ChoiceMainListAdapter) adapter).getItem(position);
            int viewType = adapter.getItemViewType(position);
            switch (viewType) {
                // No model check here; the logged entries come from string resources, not from the
                // item.
                case 2:
                    // CTE页面分类
                    trackOnExposureMainClassify();
                    break;
                // Posts an ExposureEvent holding the position, 12 and the view type instead of
                // writing a log here.
                case 21:
                    EventBus.getDefault().post(new ExposureEvent(position, 12, 21));
                    break;
                case 20:
                    // 公司信息集合
                    if (baseMultiItemModel instanceof ChoiceCompanyNewsShow) {
                        trackOnExposureCompanyNewsShow(((ChoiceCompanyNewsShow) baseMultiItemModel).data);
                    }
                    break;
                case 22:
                    if (baseMultiItemModel instanceof ChoiceRelatedValuesList) {
                        trackOnExposureRelatedValueList(((ChoiceRelatedValuesList) baseMultiItemModel).data);
                    }
                    break;
                case 23:
                    if (baseMultiItemModel instanceof ChoiceCompanyImportantChanges) {
                        trackOnExposureRelatedImportantChanges(((ChoiceCompanyImportantChanges) baseMultiItemModel).data);
                    }
                    break;
                case 29:
                    if (baseMultiItemModel instanceof ChoiceCompanyHot) {
                        trackOnExposureHotCompany(((ChoiceCompanyHot) baseMultiItemModel).data);
                    }
                    break;
                case 3:
                    if (baseMultiItemModel instanceof ChoiceRecentArticle) {
                        trackOnExposureRecentArticle(((ChoiceRecentArticle) baseMultiItemModel).datalist);
                    }
                    break;
                case 24:
                    if (baseMultiItemModel instanceof ChoiceEditorRecommend) {
                        trackOnExposureEditorRecommend(((ChoiceEditorRecommend) baseMultiItemModel).datalist);
                    }
                    break;
                // Posts an ExposureEvent with the position, 12 and 25 only when the model is a
                // ChoiceSalonCourse.
                case 25:
                    if (baseMultiItemModel instanceof ChoiceSalonCourse) {
                        List<SalonEntity> data = ((ChoiceSalonCourse) baseMultiItemModel).datalist;
                        EventBus.getDefault().post(new ExposureEvent(
                                position,
                                12,
                                25));
                    }
                    break;
                case 11:
                    if (baseMultiItemModel instanceof EnterpriseVisitEntity) {
                        trackOnExposureMainEvent(((EnterpriseVisitEntity) baseMultiItemModel));
                    }
                    break;
                // As with view type 25, an ExposureEvent carrying view type 9 is posted only for a
                // ChoiceRunning model.
                case 9:
                    if (baseMultiItemModel instanceof ChoiceRunning) {
                        List<ChoiceRunning.Item> data = ((ChoiceRunning) baseMultiItemModel).datalist;
                        EventBus.getDefault().post(new ExposureEvent(
                                position,
                                12,
                                9));
                    }
                    break;
                // Once the model is confirmed, four fixed exposure logs are sent; the entries of
                // the list play no part in them.
                case 26: {
                    if (baseMultiItemModel instanceof ChoiceCustomizedForYouWrapper) {
                        List<ChoiceCustomizedForYou> data = ((ChoiceCustomizedForYouWrapper) baseMultiItemModel).data;
                        trackOnExposureCustomizedForYou();
                    }
                    break;
                }
                // Any view type not listed reports nothing.
                default:
                    break;
            }
        }
    }
    // 活动上报
    private void trackOnExposureMainEvent(EnterpriseVisitEntity data) {
        // A null entity returns without logging.
        if (null == data) {
            return;
        }
        // stateInt 15 selects aid as the id and object type 1; any other state uses hid and type
        // 3. Example: stateInt 15 with aid "42" gives objectId 42, objectType 1 and the param
        // value "42".
        int itemId = HaUtils.parseInt(data.stateInt == 15 ? data.aid : data.hid);
        int type = data.stateInt == 15 ? 1 : 3;

        String eventName = HaUtils.getActivityPageName(mRecyclerView.getContext());
        String previousPageSign = HaUtils.getActivityPrePage(mRecyclerView.getContext());
        // The param value is the parsed int turned back into a string, not the raw aid or hid.
        GalreNia log = GalreNiaFactory.createExposureLog(eventName, previousPageSign, Param.createPvParams("32", String.valueOf(itemId)));
        log.objectId = itemId;
        log.objectType = type;
        log.refer = 12;
        HaAgent.onEvent(log);
    }
    /**
     * EVENT 34 推荐
     */
    private void trackOnExposureCustomizedForYou() {
        // Sends four logs under code "34": two with literal labels and two with labels from string
        // resources. Unlike the other track methods, it sets no objectId, objectType or refer.
        String eventName = HaUtils.getActivityPageName(mRecyclerView.getContext());
        String previousPageSign = HaUtils.getActivityPrePage(mRecyclerView.getContext());
        HaAgent.onEvent(GalreNiaFactory.createExposureLog(eventName, previousPageSign, Param.createPvParams("34", "\u6d77\u5916\u6e38\u5b66")));
        HaAgent.onEvent(GalreNiaFactory.createExposureLog(eventName, previousPageSign, Param.createPvParams("34", "\u5185\u8bad\u8bfe\u7a0b")));
        HaAgent.onEvent(GalreNiaFactory.createExposureLog(eventName, previousPageSign, Param.createPvParams("34", App.getInstance().getString(R.string.business_cooperation))));
        HaAgent.onEvent(GalreNiaFactory.createExposureLog(eventName, previousPageSign, Param.createPvParams("34", App.getInstance().getString(R.string.feedback))));
    }

    /**
     * EVENT 30 热门栏目
     */
    private void trackOnExposureEditorRecommend(List<ChoiceColumn> datalist) {
        // ObjectUtils.isEmpty is true for a null list as well as an empty one, so both log
        // nothing.
        if (ObjectUtils.isEmpty(datalist)) {
            return;
        }
        String eventName = HaUtils.getActivityPageName(mRecyclerView.getContext());
        String previousPageSign = HaUtils.getActivityPrePage(mRecyclerView.getContext());
        for (ChoiceColumn item : datalist) {
            if (null == item) {
                continue;
            }
            // The param keeps aid as text, while objectId holds it parsed through
            // HaUtils.parseInt.
            GalreNia log = GalreNiaFactory.createExposureLog(eventName, previousPageSign, Param.createPvParams("30", String.valueOf(item.aid)));
            log.objectId = HaUtils.parseInt(item.aid);
            log.objectType = ObjectType.COLUMN;
            log.refer = 12;
            HaAgent.onEvent(log);
        }
    }

    /**
     * EVENT 29 大家都在看
     */
    private void trackOnExposureRecentArticle(List<ChoiceItem> datalist) {
        // Null or empty lists return at once; null entries inside the list are skipped one by one.
        if (ObjectUtils.isEmpty(datalist)) {
            return;
        }
        String eventName = HaUtils.getActivityPageName(mRecyclerView.getContext());
        String previousPageSign = HaUtils.getActivityPrePage(mRecyclerView.getContext());
        for (ChoiceItem item : datalist) {
            if (null == item) {
                continue;
            }
            GalreNia log = GalreNiaFactory.createExposureLog(eventName, previousPageSign, Param.createPvParams("29", String.valueOf(item.object_id)));
            // Id and type are copied from each item as they are, so entries in one list can carry
            // different object types.
            log.objectId = item.object_id;
            log.objectType = item.object_type;
            log.refer = 12;
            HaAgent.onEvent(log);
        }
    }

    /**
     * EVENT 28 热门公司
     */
    private void trackOnExposureHotCompany(List<Company> data) {
        // Reached from view type 29, yet the logs use code "28".
        if (ObjectUtils.isEmpty(data)) {
            return;
        }
        String eventName = HaUtils.getActivityPageName(mRecyclerView.getContext());
        String previousPageSign = HaUtils.getActivityPrePage(mRecyclerView.getContext());
        for (Company company : data) {
            if (null == company) {
                continue;
            }
            // companyId goes into the param unchanged and into objectId after parsing.
            GalreNia log = GalreNiaFactory.createExposureLog(eventName, previousPageSign, Param.createPvParams("28", company.companyId));
            log.objectId = HaUtils.parseInt(company.companyId);
            log.objectType = ObjectType.COMPANY;
            log.refer = 12;
            HaAgent.onEvent(log);
        }
    }

    /**
     * EVENT 27 关联重要动态
     */
    private void trackOnExposureRelatedImportantChanges(List<Dynamic> data) {
        // Same flow as trackOnExposureRelatedValueList, differing only in the code "27".
        if (ObjectUtils.isEmpty(data)) {
            return;
        }
        String eventName = HaUtils.getActivityPageName(mRecyclerView.getContext());
        String previousPageSign = HaUtils.getActivityPrePage(mRecyclerView.getContext());
        for (Dynamic item : data) {
            if (null == item) {
                continue;
            }
            // moment_id is the id: raw in the param, parsed into objectId, and every log is typed
            // DYNAMIC.
            GalreNia log = GalreNiaFactory.createExposureLog(eventName, previousPageSign, Param.createPvParams("27", item.moment_id));
            log.objectId = HaUtils.parseInt(item.moment_id);
            log.objectType = ObjectType.DYNAMIC;
            log.refer = 12;
            HaAgent.onEvent(log);
        }
    }

    /**
     * EVENT 26 关联价值列表
     */
    private void trackOnExposureRelatedValueList(List<Dynamic> data) {
        // Skips a null or empty list, and then skips each null Dynamic inside it.
        if (ObjectUtils.isEmpty(data)) {
            return;
        }
        String eventName = HaUtils.getActivityPageName(mRecyclerView.getContext());
        String previousPageSign = HaUtils.getActivityPrePage(mRecyclerView.getContext());
        for (Dynamic item : data) {
            if (null == item) {
                continue;
            }
            // Logged under code "26"; apart from that code, each log matches the ones built in
            // trackOnExposureRelatedImportantChanges.
            GalreNia log = GalreNiaFactory.createExposureLog(eventName, previousPageSign, Param.createPvParams("26", item.moment_id));
            log.objectId = HaUtils.parseInt(item.moment_id);
            log.objectType = ObjectType.DYNAMIC;
            log.refer = 12;
            HaAgent.onEvent(log);
        }
    }

    /**
     * EVENT 25 关联公司新闻
     */
    private void trackOnExposureCompanyNewsShow(List<Company> data) {
        // Same per-company flow as trackOnExposureHotCompany, but the logs use code "25".
        if (ObjectUtils.isEmpty(data)) {
            return;
        }
        String eventName = HaUtils.getActivityPageName(mRecyclerView.getContext());
        String previousPageSign = HaUtils.getActivityPrePage(mRecyclerView.getContext());
        for (Company company : data) {
            if (null == company) {
                continue;
            }
            // Each non-null company gives one log with objectType COMPANY.
            GalreNia log = GalreNiaFactory.createExposureLog(eventName, previousPageSign, Param.createPvParams("25", company.companyId));
            log.objectId = HaUtils.parseInt(company.companyId);
            log.objectType = ObjectType.COMPANY;
            log.refer = 12;
            HaAgent.onEvent(log);
        }
    }

    /**
     * EVENT 23 分类入口
     */
    private void trackOnExposureMainClassify() {
        // Five labels read from string resources in a fixed order; each becomes one log, so every
        // call sends exactly five.
        List<String> data = new ArrayList<>();
        data.add(App.getInstance().getString(R.string.company_value));
        data.add(App.getInstance().getString(R.string.hot_column));
        data.add(App.getInstance().getString(R.string.visiting_famous_enterprises));
        data.add(App.getInstance().getString(R.string.salon_course));
        data.add(App.getInstance().getString(R.string.customized_for_you));

        String eventName = HaUtils.getActivityPageName(mRecyclerView.getContext());
        String previousPageSign = HaUtils.getActivityPrePage(mRecyclerView.getContext());
        for (String tag : data) {
            // Only refer is set on these logs; objectId and objectType are left unset.
            GalreNia log = GalreNiaFactory.createExposureLog(eventName, previousPageSign, Param.createPvParams("23", tag));
            log.refer = 12;
            HaAgent.onEvent(log);
        }
    }


}
