/*
 * Holds one working set of the fourteen greenDAO DAOs over a shared database. The constructor
 * takes the master's config map, gives each DAO its own cloned config with a new identity scope of
 * the requested type, builds the DAO on that config, and registers it by entity class so the
 * inherited generic session methods can find it. clear empties the identity caches of all fourteen
 * configs, and each getter hands out the DAO instance built once in the constructor. A DAO used
 * here has to be listed in this constructor as well as in DaoMaster.
 */
package com.galnera.pro.module.main.choice.bean;

import com.galnera.component.analytics.bean.ReadingAnalyticsLog;
import com.galnera.component.analytics.bean.ReadingAnalyticsLogDao;
import com.galnera.component.audiohistory.AudioHistory;
import com.ralletia.dao.AudioHistoryDao;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaDao;
import com.galnera.component.net.model.ArticleRead;
import com.galnera.component.net.model.ArticleReadDao;
import com.galnera.component.net.model.HoursMessage;
import com.galnera.component.net.model.HoursMessageDao;
import com.galnera.component.net.model.LocalMoment;
import com.galnera.component.net.model.LocalMomentDao;
import com.galnera.component.net.model.ParallaxScrollEntity;
import com.galnera.component.net.model.ParallaxScrollEntityDao;
import com.galnera.component.net.model.SplashImage;
import com.galnera.component.net.model.SplashImageDao;
import com.galnera.component.readrecorder.HxReadRecord;
import com.galnera.component.readrecorder.HxReadRecordDao;
import com.galnera.component.readtracker.Read;
import com.galnera.component.readtracker.ReadDao;
import com.galnera.component.search.keywords.SearchKeyword;
import com.galnera.component.search.keywords.SearchKeywordDao;
import com.galnera.db.commentdraft.HXCommentDraft;
import com.galnera.db.commentdraft.HXCommentDraftDao;
import com.galnera.db.readitem.HXReadItem;
import com.galnera.db.readitem.HXReadItemDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each carries this session's identity scope,
     * which clear empties.
     */
    private final DaoConfig proChoiceTypeDaoConfig;
    private final DaoConfig hxReadRecordDaoConfig;
    private final DaoConfig audioHistoryDaoConfig;
    private final DaoConfig articleReadDaoConfig;
    private final DaoConfig localMomentDaoConfig;
    private final DaoConfig splashImageDaoConfig;
    private final DaoConfig parallaxScrollEntityDaoConfig;
    private final DaoConfig hoursMessageDaoConfig;
    private final DaoConfig readDaoConfig;
    private final DaoConfig searchKeywordDaoConfig;
    private final DaoConfig galreNiaDaoConfig;
    private final DaoConfig readingAnalyticsLogDaoConfig;
    private final DaoConfig hXReadItemDaoConfig;
    private final DaoConfig hXCommentDraftDaoConfig;

    /**
     * Created once in the constructor and returned unchanged by the getters for the life of the
     * session.
     */
    private final ProChoiceTypeDao proChoiceTypeDao;
    private final HxReadRecordDao hxReadRecordDao;
    private final AudioHistoryDao audioHistoryDao;
    private final ArticleReadDao articleReadDao;
    private final LocalMomentDao localMomentDao;
    private final SplashImageDao splashImageDao;
    private final ParallaxScrollEntityDao parallaxScrollEntityDao;
    private final HoursMessageDao hoursMessageDao;
    private final ReadDao readDao;
    private final SearchKeywordDao searchKeywordDao;
    private final GalreNiaDao galreNiaDao;
    private final ReadingAnalyticsLogDao readingAnalyticsLogDao;
    private final HXReadItemDao hXReadItemDao;
    private final HXCommentDraftDao hXCommentDraftDao;

    /**
     * The same scope type is applied to every DAO alike, and the map is only read here, never
     * modified.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // Every DAO class looked up below must have been registered in DaoMaster; a missing entry
        // makes daoConfigMap.get return null and the clone call throw a NullPointerException.
        super(db);

        // Cloning leaves the master's config untouched, so two sessions built from the same map
        // never share an identity scope and their cached entities stay separate.
        proChoiceTypeDaoConfig = daoConfigMap.get(ProChoiceTypeDao.class).clone();
        // With IdentityScopeType.Session this attaches an empty cache keyed by the entity's
        // primary key; with None no cache is attached.
        proChoiceTypeDaoConfig.initIdentityScope(type);

        hxReadRecordDaoConfig = daoConfigMap.get(HxReadRecordDao.class).clone();
        hxReadRecordDaoConfig.initIdentityScope(type);

        audioHistoryDaoConfig = daoConfigMap.get(AudioHistoryDao.class).clone();
        audioHistoryDaoConfig.initIdentityScope(type);

        articleReadDaoConfig = daoConfigMap.get(ArticleReadDao.class).clone();
        articleReadDaoConfig.initIdentityScope(type);

        localMomentDaoConfig = daoConfigMap.get(LocalMomentDao.class).clone();
        localMomentDaoConfig.initIdentityScope(type);

        splashImageDaoConfig = daoConfigMap.get(SplashImageDao.class).clone();
        splashImageDaoConfig.initIdentityScope(type);

        parallaxScrollEntityDaoConfig = daoConfigMap.get(ParallaxScrollEntityDao.class).clone();
        parallaxScrollEntityDaoConfig.initIdentityScope(type);

        hoursMessageDaoConfig = daoConfigMap.get(HoursMessageDao.class).clone();
        hoursMessageDaoConfig.initIdentityScope(type);

        readDaoConfig = daoConfigMap.get(ReadDao.class).clone();
        readDaoConfig.initIdentityScope(type);

        searchKeywordDaoConfig = daoConfigMap.get(SearchKeywordDao.class).clone();
        searchKeywordDaoConfig.initIdentityScope(type);

        galreNiaDaoConfig = daoConfigMap.get(GalreNiaDao.class).clone();
        galreNiaDaoConfig.initIdentityScope(type);

        readingAnalyticsLogDaoConfig = daoConfigMap.get(ReadingAnalyticsLogDao.class).clone();
        readingAnalyticsLogDaoConfig.initIdentityScope(type);

        hXReadItemDaoConfig = daoConfigMap.get(HXReadItemDao.class).clone();
        hXReadItemDaoConfig.initIdentityScope(type);

        hXCommentDraftDaoConfig = daoConfigMap.get(HXCommentDraftDao.class).clone();
        hXCommentDraftDaoConfig.initIdentityScope(type);

        // DAOs are built only after their configs are ready, because each one takes its table
        // details and identity scope from the config it receives; passing this lets each DAO reach
        // its session.
        proChoiceTypeDao = new ProChoiceTypeDao(proChoiceTypeDaoConfig, this);
        hxReadRecordDao = new HxReadRecordDao(hxReadRecordDaoConfig, this);
        audioHistoryDao = new AudioHistoryDao(audioHistoryDaoConfig, this);
        articleReadDao = new ArticleReadDao(articleReadDaoConfig, this);
        localMomentDao = new LocalMomentDao(localMomentDaoConfig, this);
        splashImageDao = new SplashImageDao(splashImageDaoConfig, this);
        parallaxScrollEntityDao = new ParallaxScrollEntityDao(parallaxScrollEntityDaoConfig, this);
        hoursMessageDao = new HoursMessageDao(hoursMessageDaoConfig, this);
        readDao = new ReadDao(readDaoConfig, this);
        searchKeywordDao = new SearchKeywordDao(searchKeywordDaoConfig, this);
        galreNiaDao = new GalreNiaDao(galreNiaDaoConfig, this);
        readingAnalyticsLogDao = new ReadingAnalyticsLogDao(readingAnalyticsLogDaoConfig, this);
        hXReadItemDao = new HXReadItemDao(hXReadItemDaoConfig, this);
        hXCommentDraftDao = new HXCommentDraftDao(hXCommentDraftDaoConfig, this);

        // Maps each entity class to its DAO so the inherited session methods, such as insert or
        // load called with an entity object or class, can find the matching DAO.
        registerDao(ProChoiceType.class, proChoiceTypeDao);
        registerDao(HxReadRecord.class, hxReadRecordDao);
        registerDao(AudioHistory.class, audioHistoryDao);
        registerDao(ArticleRead.class, articleReadDao);
        registerDao(LocalMoment.class, localMomentDao);
        registerDao(SplashImage.class, splashImageDao);
        registerDao(ParallaxScrollEntity.class, parallaxScrollEntityDao);
        registerDao(HoursMessage.class, hoursMessageDao);
        registerDao(Read.class, readDao);
        registerDao(SearchKeyword.class, searchKeywordDao);
        registerDao(GalreNia.class, galreNiaDao);
        registerDao(ReadingAnalyticsLog.class, readingAnalyticsLogDao);
        registerDao(HXReadItem.class, hXReadItemDao);
        registerDao(HXCommentDraft.class, hXCommentDraftDao);
    }

    /**
     * Drops cached entities in every DAO without touching the database; objects loaded earlier
     * stay usable, but the next load of the same key builds a new instance from the table, which
     * matters when rows were changed outside this session.
     */
    public void clear() {
        // Each scope is cleared independently, so the order makes no difference, and a config with
        // no scope, as with IdentityScopeType.None, has nothing to clear.
        proChoiceTypeDaoConfig.clearIdentityScope();
        hxReadRecordDaoConfig.clearIdentityScope();
        audioHistoryDaoConfig.clearIdentityScope();
        articleReadDaoConfig.clearIdentityScope();
        localMomentDaoConfig.clearIdentityScope();
        splashImageDaoConfig.clearIdentityScope();
        parallaxScrollEntityDaoConfig.clearIdentityScope();
        hoursMessageDaoConfig.clearIdentityScope();
        readDaoConfig.clearIdentityScope();
        searchKeywordDaoConfig.clearIdentityScope();
        galreNiaDaoConfig.clearIdentityScope();
        readingAnalyticsLogDaoConfig.clearIdentityScope();
        hXReadItemDaoConfig.clearIdentityScope();
        hXCommentDraftDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the field set in the constructor; repeated calls give the same DAO,
     * which shares this session's identity scope.
     */
    public ProChoiceTypeDao getProChoiceTypeDao() {
        return proChoiceTypeDao;
    }

    public HxReadRecordDao getHxReadRecordDao() {
        return hxReadRecordDao;
    }

    public AudioHistoryDao getAudioHistoryDao() {
        return audioHistoryDao;
    }

    public ArticleReadDao getArticleReadDao() {
        return articleReadDao;
    }

    public LocalMomentDao getLocalMomentDao() {
        return localMomentDao;
    }

    public SplashImageDao getSplashImageDao() {
        return splashImageDao;
    }

    public ParallaxScrollEntityDao getParallaxScrollEntityDao() {
        return parallaxScrollEntityDao;
    }

    public HoursMessageDao getHoursMessageDao() {
        return hoursMessageDao;
    }

    public ReadDao getReadDao() {
        return readDao;
    }

    public SearchKeywordDao getSearchKeywordDao() {
        return searchKeywordDao;
    }

    public GalreNiaDao getGalreNiaDao() {
        return galreNiaDao;
    }

    public ReadingAnalyticsLogDao getReadingAnalyticsLogDao() {
        return readingAnalyticsLogDao;
    }

    public HXReadItemDao getHXReadItemDao() {
        return hXReadItemDao;
    }

    /**
     * Like the other getters, this does no database work; queries through the DAO need its table,
     * which DaoMaster.createAllTables creates.
     */
    public HXCommentDraftDao getHXCommentDraftDao() {
        return hXCommentDraftDao;
    }
}
