/*
 * Groups the DAOs for five entity types (GnssPoint, DbPoint, DbLineString, DbPolygon, DbTrack)
 * under one greenDAO session. The constructor copies each DAO's config from the given map and
 * gives the copy its own identity scope of the requested type. It then builds each DAO on that
 * copy with this session and registers the DAO under its entity class. Attached entities reach the
 * DAOs through the getters to resolve relations, and clear() empties the five identity scopes
 * without touching the database.
 */
package com.cyroto.mapcloud3.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * The per-session config copies are kept as fields so clear() can reach each identity scope
     * after construction.
     */
    private final DaoConfig gnssPointDaoConfig;
    private final DaoConfig dbPointDaoConfig;
    private final DaoConfig dbLineStringDaoConfig;
    private final DaoConfig dbPolygonDaoConfig;
    private final DaoConfig dbTrackDaoConfig;

    private final GnssPointDao gnssPointDao;
    private final DbPointDao dbPointDao;
    private final DbLineStringDao dbLineStringDao;
    private final DbPolygonDao dbPolygonDao;
    private final DbTrackDao dbTrackDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the entity cache per session, so two sessions built from the same map
        // never share cached objects; the map needs an entry for every DAO class, or get returns
        // null and clone throws NullPointerException.
        gnssPointDaoConfig = daoConfigMap.get(GnssPointDao.class).clone();
        gnssPointDaoConfig.initIdentityScope(type);

        dbPointDaoConfig = daoConfigMap.get(DbPointDao.class).clone();
        dbPointDaoConfig.initIdentityScope(type);

        dbLineStringDaoConfig = daoConfigMap.get(DbLineStringDao.class).clone();
        dbLineStringDaoConfig.initIdentityScope(type);

        dbPolygonDaoConfig = daoConfigMap.get(DbPolygonDao.class).clone();
        dbPolygonDaoConfig.initIdentityScope(type);

        dbTrackDaoConfig = daoConfigMap.get(DbTrackDao.class).clone();
        dbTrackDaoConfig.initIdentityScope(type);

        // Each DAO receives this session so the entities it loads can be attached back to it and
        // resolve their relations.
        gnssPointDao = new GnssPointDao(gnssPointDaoConfig, this);
        dbPointDao = new DbPointDao(dbPointDaoConfig, this);
        dbLineStringDao = new DbLineStringDao(dbLineStringDaoConfig, this);
        dbPolygonDao = new DbPolygonDao(dbPolygonDaoConfig, this);
        dbTrackDao = new DbTrackDao(dbTrackDaoConfig, this);

        // Registering by entity class lets the base session pick the right DAO for an entity
        // passed to its generic operations.
        registerDao(GnssPoint.class, gnssPointDao);
        registerDao(DbPoint.class, dbPointDao);
        registerDao(DbLineString.class, dbLineStringDao);
        registerDao(DbPolygon.class, dbPolygonDao);
        registerDao(DbTrack.class, dbTrackDao);
    }
    
    /**
     * Only cached objects are dropped; afterwards, loading a key that was cached builds a fresh
     * object from the database instead of returning the earlier instance.
     */
    public void clear() {
        gnssPointDaoConfig.getIdentityScope().clear();
        dbPointDaoConfig.getIdentityScope().clear();
        dbLineStringDaoConfig.getIdentityScope().clear();
        dbPolygonDaoConfig.getIdentityScope().clear();
        dbTrackDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the single DAO built in the constructor, the same instance on every
     * call.
     */
    public GnssPointDao getGnssPointDao() {
        return gnssPointDao;
    }

    public DbPointDao getDbPointDao() {
        return dbPointDao;
    }

    public DbLineStringDao getDbLineStringDao() {
        return dbLineStringDao;
    }

    public DbPolygonDao getDbPolygonDao() {
        return dbPolygonDao;
    }

    public DbTrackDao getDbTrackDao() {
        return dbTrackDao;
    }

}
