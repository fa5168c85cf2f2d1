/*
 * Entity row holding gisIndex and gisLayer plus a pointId foreign key to a GnssPoint. A session is
 * attached through __setDaoSession; then getGnssPoint lazily loads the linked GnssPoint through
 * that session and caches it with the key it was loaded for. delete, update and refresh forward to
 * the session's DbPointDao. Without a session, those three calls throw DaoException, and so does
 * any getGnssPoint call that has to load.
 */
package com.cyroto.mapcloud3.db;

import de.greenrobot.dao.DaoException;

public class DbPoint {

    private Long id;
    private long gisIndex;
    private String gisLayer;
    /**
     * Raw foreign key; changing it with setPointId leaves the cached gnssPoint in place, but the
     * next getGnssPoint sees the key mismatch and reloads.
     */
    private Long pointId;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DbPointDao myDao;

    private GnssPoint gnssPoint;
    /**
     * Key the cached gnssPoint was loaded or set for; null means nothing is resolved yet.
     */
    private Long gnssPoint__resolvedKey;

    public DbPoint() {
    }

    public DbPoint(Long id) {
        this.id = id;
    }

    /**
     * Fills stored columns only; the session and relation cache stay empty until attached and
     * accessed.
     */
    public DbPoint(Long id, long gisIndex, String gisLayer, Long pointId) {
        this.id = id;
        this.gisIndex = gisIndex;
        this.gisLayer = gisLayer;
        this.pointId = pointId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Attaching null detaches the entity, and the active-entity calls throw again.
        myDao = daoSession != null ? daoSession.getDbPointDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getGisIndex() {
        return gisIndex;
    }

    public void setGisIndex(long gisIndex) {
        this.gisIndex = gisIndex;
    }

    public String getGisLayer() {
        return gisLayer;
    }

    public void setGisLayer(String gisLayer) {
        this.gisLayer = gisLayer;
    }

    public Long getPointId() {
        return pointId;
    }

    public void setPointId(Long pointId) {
        this.pointId = pointId;
    }

    /** To-one relationship, resolved on first access. */
    public GnssPoint getGnssPoint() {
        // The key is read once so the comparison, the load and the cache update all use the same
        // value.
        Long __key = this.pointId;
        // A reload happens when nothing is resolved or the key changed: with pointId 5 and
        // resolvedKey 5 the cached object returns at once, while with pointId 6 it loads again. A
        // null pointId leaves resolvedKey null, so that case repeats the load on every call.
        if (gnssPoint__resolvedKey == null || !gnssPoint__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GnssPointDao targetDao = daoSession.getGnssPointDao();
            GnssPoint gnssPointNew = targetDao.load(__key);
            // The load runs outside the lock, and only the object and its key are swapped
            // together, so a concurrent setter never leaves them mismatched.
            synchronized (this) {
                gnssPoint = gnssPointNew;
            	gnssPoint__resolvedKey = __key;
            }
        }
        return gnssPoint;
    }

    public void setGnssPoint(GnssPoint gnssPoint) {
        synchronized (this) {
            this.gnssPoint = gnssPoint;
            // The key comes from the target's id: setting a GnssPoint with id 7 gives pointId 7
            // and resolvedKey 7, so the next get returns it without a query. A target whose id is
            // still null gives a null key, and the next get loads again.
            pointId = gnssPoint == null ? null : gnssPoint.getId();
            gnssPoint__resolvedKey = pointId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is only set through __setDaoSession, so an entity built with a constructor fails
        // here until a session is attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
