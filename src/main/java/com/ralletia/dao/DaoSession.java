/*
 * Gives one unit of work its own set of the sixteen DAOs over the master's database. The
 * constructor clones each DaoConfig from the master's map so the identity scope it initialises
 * belongs to this session alone. It then builds each DAO from its cloned config and registers that
 * DAO under its entity class, so the base session's generic entity methods can find it. Getters
 * expose each DAO. clearAllIdentityScopes drops every cached entity at once, so later loads read
 * fresh rows from the database.
 */
package com.ralletia.dao;

import com.galnera.component.analytics.bean.ReadingAnalyticsLog;

import com.galnera.component.audiohistory.AudioHistory;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.net.model.HoursMessage;
import com.galnera.component.net.model.StringPair;
import com.galnera.component.net.model.SwappedStringPair;
import com.galnera.component.readrecorder.HxReadRecord;
import com.galnera.component.readtracker.Read;
import com.galnera.component.search.keywords.SearchKeyword;
import com.galnera.db.commentdraft.CommentDraft;
import com.galnera.db.live.LivePlayProgress;
import com.galnera.module.choicev2.corporate.repo.OptionalCompany;
import com.galnera.module.circle.publish.TrendDraft;
import com.galnera.pro.module.main.choice.bean.ProChoiceType;
import com.galnera.pro.module.main.floatingwindow.db.FloatingWindowDBData;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import app.readhistory.ReadItem;

public class DaoSession extends AbstractDaoSession {

    /**
     * One cloned config per DAO; each carries its own identity scope, so two sessions never hand
     * out the same cached entity object.
     */
    private final DaoConfig readingAnalyticsLogConfig;
    private final DaoConfig audioHistoryConfig;
    private final DaoConfig galreNiaConfig;
    private final DaoConfig articleReadConfig;
    private final DaoConfig hoursMessageConfig;
    private final DaoConfig splashImageConfig;
    private final DaoConfig hxReadRecordConfig;
    private final DaoConfig readConfig;
    private final DaoConfig searchKeywordConfig;
    private final DaoConfig hxCommentDraftConfig;
    private final DaoConfig livePlayProgressConfig;
    private final DaoConfig hxReadItemConfig;
    private final DaoConfig optionalCompanyConfig;
    private final DaoConfig trendDraftConfig;
    private final DaoConfig proChoiceTypeConfig;
    private final DaoConfig floatingWindowDBDataConfig;

    /**
     * One DAO per table, each bound to the matching config above and to this session.
     */
    private final ReadingAnalyticsLogDao readingAnalyticsLogDao;
    private final AudioHistoryDao audioHistoryDao;
    private final GalreNiaDao galreNiaDao;
    private final ArticleReadDao articleReadDao;
    private final HoursMessageDao hoursMessageDao;
    private final SplashImageDao splashImageDao;
    private final HxReadRecordDao hxReadRecordDao;
    private final ReadDao readDao;
    private final SearchKeywordDao searchKeywordDao;
    private final HXCommentDraftDao hxCommentDraftDao;
    private final LivePlayProgressDao livePlayProgressDao;
    private final HXReadItemDao hxReadItemDao;
    private final OptionalCompanyDao optionalCompanyDao;
    private final TrendDraftDao trendDraftDao;
    private final ProChoiceTypeDao proChoiceTypeDao;
    private final FloatingWindowDBDataDao floatingWindowDBDataDao;

    /**
     * daoConfigMap comes from DaoMaster and must hold an entry for every DAO class read below; a
     * missing key makes get return null and the clone call throw a NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope leaves the master's shared config untouched; type None
        // creates no cache, while Session creates one keyed by primary key.
        readingAnalyticsLogConfig = daoConfigMap.get(ReadingAnalyticsLogDao.class).clone();
        readingAnalyticsLogConfig.initIdentityScope(type);

        audioHistoryConfig = daoConfigMap.get(AudioHistoryDao.class).clone();
        audioHistoryConfig.initIdentityScope(type);

        galreNiaConfig = daoConfigMap.get(GalreNiaDao.class).clone();
        galreNiaConfig.initIdentityScope(type);

        articleReadConfig = daoConfigMap.get(ArticleReadDao.class).clone();
        articleReadConfig.initIdentityScope(type);

        hoursMessageConfig = daoConfigMap.get(HoursMessageDao.class).clone();
        hoursMessageConfig.initIdentityScope(type);

        splashImageConfig = daoConfigMap.get(SplashImageDao.class).clone();
        splashImageConfig.initIdentityScope(type);

        hxReadRecordConfig = daoConfigMap.get(HxReadRecordDao.class).clone();
        hxReadRecordConfig.initIdentityScope(type);

        readConfig = daoConfigMap.get(ReadDao.class).clone();
        readConfig.initIdentityScope(type);

        searchKeywordConfig = daoConfigMap.get(SearchKeywordDao.class).clone();
        searchKeywordConfig.initIdentityScope(type);

        hxCommentDraftConfig = daoConfigMap.get(HXCommentDraftDao.class).clone();
        hxCommentDraftConfig.initIdentityScope(type);

        livePlayProgressConfig = daoConfigMap.get(LivePlayProgressDao.class).clone();
        livePlayProgressConfig.initIdentityScope(type);

        hxReadItemConfig = daoConfigMap.get(HXReadItemDao.class).clone();
        hxReadItemConfig.initIdentityScope(type);

        optionalCompanyConfig = daoConfigMap.get(OptionalCompanyDao.class).clone();
        optionalCompanyConfig.initIdentityScope(type);

        trendDraftConfig = daoConfigMap.get(TrendDraftDao.class).clone();
        trendDraftConfig.initIdentityScope(type);

        proChoiceTypeConfig = daoConfigMap.get(ProChoiceTypeDao.class).clone();
        proChoiceTypeConfig.initIdentityScope(type);

        floatingWindowDBDataConfig = daoConfigMap.get(FloatingWindowDBDataDao.class).clone();
        floatingWindowDBDataConfig.initIdentityScope(type);

        // DAOs are built only after all configs have their scopes, and each receives this session
        // so it can reach it.
        readingAnalyticsLogDao = new ReadingAnalyticsLogDao(readingAnalyticsLogConfig, this);
        audioHistoryDao = new AudioHistoryDao(audioHistoryConfig, this);
        galreNiaDao = new GalreNiaDao(galreNiaConfig, this);
        articleReadDao = new ArticleReadDao(articleReadConfig, this);
        hoursMessageDao = new HoursMessageDao(hoursMessageConfig, this);
        splashImageDao = new SplashImageDao(splashImageConfig, this);
        hxReadRecordDao = new HxReadRecordDao(hxReadRecordConfig, this);
        readDao = new ReadDao(readConfig, this);
        searchKeywordDao = new SearchKeywordDao(searchKeywordConfig, this);
        hxCommentDraftDao = new HXCommentDraftDao(hxCommentDraftConfig, this);
        livePlayProgressDao = new LivePlayProgressDao(livePlayProgressConfig, this);
        hxReadItemDao = new HXReadItemDao(hxReadItemConfig, this);
        optionalCompanyDao = new OptionalCompanyDao(optionalCompanyConfig, this);
        trendDraftDao = new TrendDraftDao(trendDraftConfig, this);
        proChoiceTypeDao = new ProChoiceTypeDao(proChoiceTypeConfig, this);
        floatingWindowDBDataDao = new FloatingWindowDBDataDao(floatingWindowDBDataConfig, this);

        // Keys are entity classes, not DAO classes, so the session's generic insert, load or
        // delete picks the DAO from an entity's runtime class. Some DAOs sit under differently
        // named entity types, e.g. ArticleReadDao under StringPair and SplashImageDao under
        // SwappedStringPair.
        registerDao(ReadingAnalyticsLog.class, readingAnalyticsLogDao);
        registerDao(AudioHistory.class, audioHistoryDao);
        registerDao(GalreNia.class, galreNiaDao);
        registerDao(StringPair.class, articleReadDao);
        registerDao(HoursMessage.class, hoursMessageDao);
        registerDao(SwappedStringPair.class, splashImageDao);
        registerDao(HxReadRecord.class, hxReadRecordDao);
        registerDao(Read.class, readDao);
        registerDao(SearchKeyword.class, searchKeywordDao);
        registerDao(CommentDraft.class, hxCommentDraftDao);
        registerDao(LivePlayProgress.class, livePlayProgressDao);
        registerDao(ReadItem.class, hxReadItemDao);
        registerDao(OptionalCompany.class, optionalCompanyDao);
        registerDao(TrendDraft.class, trendDraftDao);
        registerDao(ProChoiceType.class, proChoiceTypeDao);
        registerDao(FloatingWindowDBData.class, floatingWindowDBDataDao);
    }
    
    /**
     * Only in-memory copies are dropped and database rows are unaffected; after this call, loading
     * a key already seen builds a new entity object. Configs initialised with type None hold no
     * scope, so the call does nothing for them.
     */
    public void clearAllIdentityScopes() {
        readingAnalyticsLogConfig.clearIdentityScope();
        audioHistoryConfig.clearIdentityScope();
        galreNiaConfig.clearIdentityScope();
        articleReadConfig.clearIdentityScope();
        hoursMessageConfig.clearIdentityScope();
        splashImageConfig.clearIdentityScope();
        hxReadRecordConfig.clearIdentityScope();
        readConfig.clearIdentityScope();
        searchKeywordConfig.clearIdentityScope();
        hxCommentDraftConfig.clearIdentityScope();
        livePlayProgressConfig.clearIdentityScope();
        hxReadItemConfig.clearIdentityScope();
        optionalCompanyConfig.clearIdentityScope();
        trendDraftConfig.clearIdentityScope();
        proChoiceTypeConfig.clearIdentityScope();
        floatingWindowDBDataConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance for the whole life of the session, backed by the
     * identity scope this session owns.
     */
    public ReadingAnalyticsLogDao getReadingAnalyticsLogDao() {
        return readingAnalyticsLogDao;
    }

    public AudioHistoryDao getAudioHistoryDao() {
        return audioHistoryDao;
    }

    public GalreNiaDao getGalreNiaDao() {
        return galreNiaDao;
    }

    public ArticleReadDao getArticleReadDao() {
        return articleReadDao;
    }

    public HoursMessageDao getHoursMessageDao() {
        return hoursMessageDao;
    }

    public SplashImageDao getSplashImageDao() {
        return splashImageDao;
    }

    public HxReadRecordDao getHxReadRecordDao() {
        return hxReadRecordDao;
    }

    public ReadDao getReadDao() {
        return readDao;
    }

    public SearchKeywordDao getSearchKeywordDao() {
        return searchKeywordDao;
    }

    /**
     * The getter name keeps the capitalised HX of its DAO class, unlike getHxReadRecordDao, so
     * callers must match that spelling.
     */
    public HXCommentDraftDao getHXCommentDraftDao() {
        return hxCommentDraftDao;
    }

    public LivePlayProgressDao getLivePlayProgressDao() {
        return livePlayProgressDao;
    }

    /**
     * Returns the DAO registered above for ReadItem entities.
     */
    public HXReadItemDao getHXReadItemDao() {
        return hxReadItemDao;
    }

    public OptionalCompanyDao getOptionalCompanyDao() {
        return optionalCompanyDao;
    }

    public TrendDraftDao getTrendDraftDao() {
        return trendDraftDao;
    }

    public ProChoiceTypeDao getProChoiceTypeDao() {
        return proChoiceTypeDao;
    }

    public FloatingWindowDBDataDao getFloatingWindowDBDataDao() {
        return floatingWindowDBDataDao;
    }

}
