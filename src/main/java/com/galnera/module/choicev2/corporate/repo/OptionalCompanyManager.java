/*
 * Keeps the companies a logged-out user has picked in a local table through OptionalCompanyDao,
 * with checkCapacity enforcing a 200-row cap. Reads run on the calling thread and return an empty
 * list when the DAO cannot be obtained or the query throws. Writes build their entities on the
 * caller's thread but run later on the RxJava IO scheduler, so a read right after a write may not
 * see it yet. Each write looks up the DAO again inside the background task and skips the work when
 * it is null.
 */
package com.galnera.module.choicev2.corporate.repo;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.db.base.BaseDao;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.utils.UserManager;
import com.ralletia.dao.OptionalCompanyDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import subscriber.ClickConsumer;

import rx.Observable;
import rx.schedulers.Schedulers;

public class OptionalCompanyManager extends BaseDao<OptionalCompany, OptionalCompanyDao> {
    /**
     * Only checkCapacity reads this; the insert methods do not, so the cap holds only if
     * checkCapacity is called before inserting.
     */
    private static final int MAX_COUNT = 200;

    private OptionalCompanyManager(Context context) {
        super(context);
    }

    /**
     * Builds a new manager on every call, bound to the application context rather than an
     * activity.
     */
    public static OptionalCompanyManager newInstance() {
        return new OptionalCompanyManager(App.getInstance());
    }

    /**
     * Shows the over-limit dialog on the current top activity; no listener is attached to either
     * button here.
     */
    private void showOverLimitDialog() {
        new ProCommonDialog.Builder(ActivityUtils.getTopActivity())
                .setTitleRes(R.string.pro_add_optional_quotes_fail)
                .setMessageRes(R.string.pro_over_max_limit)
                .setPositiveTextRes(R.string.determine)
                .setNegativeTextRes(R.string.cancel)
                .create()
                .showDialog();
    }

    /**
     * Returns true while fewer than 200 rows are stored, e.g. 199 rows gives true and 200 gives
     * false plus the over-limit dialog. An unavailable DAO also returns false, but without any
     * dialog.
     */
    public boolean checkCapacity() {
        OptionalCompanyDao dao = getDao();
        if (dao == null) {
            return false;
        }
        if (dao.count() >= MAX_COUNT) {
            showOverLimitDialog();
            return false;
        }
        return true;
    }


    /**
     * Deletes on the IO scheduler, so the method returns before the row is gone.
     */
    public void deleteCompany(OptionalCompany optionalCompany) {
        Observable.just(optionalCompany)
                .subscribeOn(Schedulers.io())
                .subscribe(new ClickConsumer<OptionalCompany>() {
                    @Override
                    public void accept(OptionalCompany optionalCompany) {
                        if (getDao() == null) { // 如果数据库崩了 就不查啦
                            return;
                        }
                        getDao().delete(optionalCompany);
                    }
                });
    }

    /**
     * Converts each Company into a new OptionalCompany with a lowercase market type and deletes
     * them all in one transaction on the IO scheduler; a null or empty list does nothing. The
     * entity list is built before switching threads, so later field changes on the companies do
     * not reach it.
     */
    public void deleteCompanies(List<Company> companies) {
        if (ObjectUtils.isEmpty(companies)) {
            return;
        }
        final List<OptionalCompany> optionalCompanies = new ArrayList<>(companies.size());
        for (Company company : companies) {
            optionalCompanies.add(OptionalCompany.newInstance(company.companyId, company.marketType));
        }
        Observable.just((Void) null)
                .subscribeOn(Schedulers.io())
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        if (getDao() == null) { // 如果数据库崩了 就不查啦
                            return;
                        }
                        getDao().deleteInTx(optionalCompanies);
                    }
                });
    }

    public void clearAll() {
        // Observable.empty() emits no item, so accept never runs; deleteAll sits in onCompleted,
        // which still fires on the IO thread.
        Observable.empty()
                .subscribeOn(Schedulers.io())
                .subscribe(new ClickConsumer<Object>() {
                    @Override
                    public void accept(Object o) {
                    }

                    @Override
                    public void onCompleted() {
                        if (getDao() == null) { // 如果数据库崩了 就不查啦
                            return;
                        }
                        getDao().deleteAll();
                    }
                });
    }



    /**
     * Sets company.selected to true when its id is stored locally; it never clears the flag, so a
     * company that is not stored keeps whatever value it had.
     */
    public void markSelected(Company company) {
        if (UserManager.getInstance().isLoggedIn()) {
            return;
        }
        List<OptionalCompany> allCompanies = getAllCompanies();
        if (ObjectUtils.isEmpty(allCompanies)) {
            return;
        }
        for (OptionalCompany allCompany : allCompanies) {
            if (TextUtils.equals(company.companyId, allCompany.companyId)) {
                company.selected = true;
                return;
            }
        }
    }

    /**
     * Reads the table once and stops at the first match for each company; the work grows with
     * companies times stored rows, e.g. 20 companies against 200 rows is at most 4000 comparisons.
     */
    public void markSelectedAll(List<Company> companies) {
        if (UserManager.getInstance().isLoggedIn()) {
            return;
        }
        if (ObjectUtils.isEmpty(companies)) {
            return;
        }
        List<OptionalCompany> allCompanies = getAllCompanies();
        if (ObjectUtils.isEmpty(allCompanies)) {
            return;
        }
        for (Company company : companies) {
            for (OptionalCompany allCompany : allCompanies) {
                if (TextUtils.equals(company.companyId, allCompany.companyId)) {
                    company.selected = true;
                    break;
                }
            }
        }
    }

    /**
     * On a missing DAO or any query failure this returns an immutable empty list, so callers
     * cannot tell an error from an empty table and must not add to the result.
     */
    public List<OptionalCompany> getAllCompanies() {
        OptionalCompanyDao dao = getDao();
        if (dao == null) {
            return Collections.emptyList();
        }
        try {
            return dao.queryBuilder()
                    .list();
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    // sh,sz / hk / us
    public List<OptionalCompany> queryByMarketType(String marketType) {
        OptionalCompanyDao companyDaoOptional = getDao();
        if (companyDaoOptional == null) {
            return Collections.emptyList();
        }
        // A null or empty market type, such as an unmapped category from CorporateDataRepo, falls
        // back to all stored companies.
        if (TextUtils.isEmpty(marketType)) {
            return getAllCompanies();
        }
        try {
            // A single value is matched exactly after lower-casing; a comma list like "sh,sz"
            // matches either of its first two parts, and any further parts are ignored. Query
            // errors give an empty list.
            String[] split = marketType.split(",");
            if (split.length == 1) {
                return companyDaoOptional.queryBuilder()
                        .where(OptionalCompanyDao.Properties.MarketType.eq(marketType.toLowerCase()))
                        .list();
            } else {
                return companyDaoOptional.queryBuilder()
                        .whereOr(OptionalCompanyDao.Properties.MarketType.eq(split[0].toLowerCase())
                                , OptionalCompanyDao.Properties.MarketType.eq(split[1].toLowerCase()))
                        .list();
            }
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    @Override
    public OptionalCompanyDao getDao() {
        try {
            return getDaoSession() == null ? null : getDaoSession().getOptionalCompanyDao();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Inserts in one transaction on the IO scheduler with insertInTx, a plain insert, unlike
     * insertCompany's insertOrReplaceInTx; a null or empty list does nothing.
     */
    public void insertCompanies(List<Company> companies) {
        if (ObjectUtils.isEmpty(companies)) {
            return;
        }
        final List<OptionalCompany> optionalCompanies = new ArrayList<>(companies.size());
        for (Company company : companies) {
            optionalCompanies.add(OptionalCompany.newInstance(company.companyId, company.marketType));
        }
        Observable.just((Void) null)
                .subscribeOn(Schedulers.io())
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        if (getDao() == null) { // 如果数据库崩了 就不查啦
                            return;
                        }
                        getDao().insertInTx(optionalCompanies);
                    }
                });
    }

    public void saveCompany(Company company) {
        // Passes the company's current selected flag on to setCompanySelected.
        setCompanySelected(company.companyId, company.marketType, company.selected);
    }

    /**
     * A true selected deletes the stored row and a false one inserts or replaces it; both run
     * asynchronously, and the insert path does not check capacity.
     */
    public void setCompanySelected(String companyId, String marketType, boolean selected) {
        OptionalCompany optionalCompany = OptionalCompany.newInstance(companyId, marketType);
        if (selected) {
            deleteCompany(optionalCompany);
        } else {
            insertCompany(optionalCompany);
        }
    }

    /**
     * Inserts or replaces on the IO scheduler, so adding a row whose key is already stored
     * overwrites it; a null argument is ignored.
     */
    public void insertCompany(OptionalCompany optionalCompany) {
        if (optionalCompany == null) {
            return;
        }
        Observable.just(optionalCompany)
                .subscribeOn(Schedulers.io())
                .subscribe(new ClickConsumer<OptionalCompany>() {
                    @Override
                    public void accept(OptionalCompany optionalCompany) {
                        if (getDao() == null) { // 如果数据库崩了 就不查啦
                            return;
                        }
                        getDao().insertOrReplaceInTx(optionalCompany);
                    }
                });
    }
}
