/*
 * Entity row for one positioning record: latitude, longitude and altitude, east, north and height,
 * dop and RMS values, course, speed, satellite counts and a time string. It also holds three
 * optional foreign keys, lineId, polygonId and trackId, to DbLineString, DbPolygon and DbTrack.
 * Once a session is attached with __setDaoSession, each relation is loaded lazily through that
 * session's matching DAO and cached with the key it was loaded for, and delete, update and refresh
 * forward to the session's GnssPointDao. Each relation keeps its own key, cache and resolved key,
 * so resolving or changing one never affects the other two.
 */
package com.cyroto.mapcloud3.db;

import de.greenrobot.dao.DaoException;

public class GnssPoint {

    /**
     * A boxed Long lets the id be null, unlike the primitive measurement fields, which default to
     * 0.
     */
    private Long id;
    private double latitude;
    private double longitude;
    private double altitude;
    private double east;
    private double north;
    private double height;
    private double hDop;
    private double vDop;
    private double hRMS;
    private double vRMS;
    private double course;
    private double speed;
    private int posType;
    private int staUseCount;
    private int staCount;
    /**
     * Time is kept as free text; nothing in this class parses or checks its format.
     */
    private String time;
    /**
     * The three foreign keys are independent and each may be null, so a point can belong to a
     * line, a polygon, a track, several of these, or none.
     */
    private Long lineId;
    private Long polygonId;
    private Long trackId;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GnssPointDao myDao;

    /**
     * Cached related object paired with the key it was resolved for; the getter compares the
     * current lineId with this key to decide whether the cache is still valid.
     */
    private DbLineString dbLineString;
    private Long dbLineString__resolvedKey;

    private DbPolygon dbPolygon;
    private Long dbPolygon__resolvedKey;

    private DbTrack dbTrack;
    private Long dbTrack__resolvedKey;

    public GnssPoint() {
    }

    public GnssPoint(Long id) {
        this.id = id;
    }

    /**
     * Sets every stored column in the listed order but leaves the session and all three relation
     * caches empty.
     */
    public GnssPoint(Long id, double latitude, double longitude, double altitude, double east, double north, double height, double hDop, double vDop, double hRMS, double vRMS, double course, double speed, int posType, int staUseCount, int staCount, String time, Long lineId, Long polygonId, Long trackId) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.east = east;
        this.north = north;
        this.height = height;
        this.hDop = hDop;
        this.vDop = vDop;
        this.hRMS = hRMS;
        this.vRMS = vRMS;
        this.course = course;
        this.speed = speed;
        this.posType = posType;
        this.staUseCount = staUseCount;
        this.staCount = staCount;
        this.time = time;
        this.lineId = lineId;
        this.polygonId = polygonId;
        this.trackId = trackId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao is taken from the same session used for relation loading, so both stay in step;
        // passing null clears both.
        myDao = daoSession != null ? daoSession.getGnssPointDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getEast() {
        return east;
    }

    public void setEast(double east) {
        this.east = east;
    }

    public double getNorth() {
        return north;
    }

    public void setNorth(double north) {
        this.north = north;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getHDop() {
        return hDop;
    }

    public void setHDop(double hDop) {
        this.hDop = hDop;
    }

    public double getVDop() {
        return vDop;
    }

    public void setVDop(double vDop) {
        this.vDop = vDop;
    }

    public double getHRMS() {
        return hRMS;
    }

    public void setHRMS(double hRMS) {
        this.hRMS = hRMS;
    }

    public double getVRMS() {
        return vRMS;
    }

    public void setVRMS(double vRMS) {
        this.vRMS = vRMS;
    }

    public double getCourse() {
        return course;
    }

    public void setCourse(double course) {
        this.course = course;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public int getPosType() {
        return posType;
    }

    public void setPosType(int posType) {
        this.posType = posType;
    }

    public int getStaUseCount() {
        return staUseCount;
    }

    public void setStaUseCount(int staUseCount) {
        this.staUseCount = staUseCount;
    }

    public int getStaCount() {
        return staCount;
    }

    public void setStaCount(int staCount) {
        this.staCount = staCount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Long getLineId() {
        return lineId;
    }

    public void setLineId(Long lineId) {
        this.lineId = lineId;
    }

    public Long getPolygonId() {
        return polygonId;
    }

    public void setPolygonId(Long polygonId) {
        this.polygonId = polygonId;
    }

    public Long getTrackId() {
        return trackId;
    }

    public void setTrackId(Long trackId) {
        this.trackId = trackId;
    }

    /** To-one relationship, resolved on first access. */
    public DbLineString getDbLineString() {
        // lineId is copied once so the check, the load and the cache update agree even if the
        // setter runs meanwhile.
        Long __key = this.lineId;
        // The cache is reused only when resolvedKey is non-null and equals lineId: after a load
        // for lineId 3, later calls with lineId 3 skip the query, while setLineId(4) forces a load
        // of 4. A null lineId never matches, so it is looked up on every call.
        if (dbLineString__resolvedKey == null || !dbLineString__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbLineStringDao targetDao = daoSession.getDbLineStringDao();
            DbLineString dbLineStringNew = targetDao.load(__key);
            // Only the assignment is locked; the database load stays outside the lock so a slow
            // query does not block the setters.
            synchronized (this) {
                dbLineString = dbLineStringNew;
            	dbLineString__resolvedKey = __key;
            }
        }
        return dbLineString;
    }

    public void setDbLineString(DbLineString dbLineString) {
        synchronized (this) {
            this.dbLineString = dbLineString;
            // The foreign key follows the object passed in: a DbLineString with id 9 sets lineId
            // and resolvedKey to 9, and null clears both, so a later get will query again.
            lineId = dbLineString == null ? null : dbLineString.getId();
            dbLineString__resolvedKey = lineId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public DbPolygon getDbPolygon() {
        // Same resolution rule as the line relation, applied to polygonId and the polygon cache.
        Long __key = this.polygonId;
        if (dbPolygon__resolvedKey == null || !dbPolygon__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbPolygonDao targetDao = daoSession.getDbPolygonDao();
            DbPolygon dbPolygonNew = targetDao.load(__key);
            synchronized (this) {
                dbPolygon = dbPolygonNew;
            	dbPolygon__resolvedKey = __key;
            }
        }
        return dbPolygon;
    }

    public void setDbPolygon(DbPolygon dbPolygon) {
        synchronized (this) {
            this.dbPolygon = dbPolygon;
            polygonId = dbPolygon == null ? null : dbPolygon.getId();
            dbPolygon__resolvedKey = polygonId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public DbTrack getDbTrack() {
        // Same resolution rule applied to trackId; a detached entity with an unresolved or changed
        // key throws here.
        Long __key = this.trackId;
        if (dbTrack__resolvedKey == null || !dbTrack__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbTrackDao targetDao = daoSession.getDbTrackDao();
            DbTrack dbTrackNew = targetDao.load(__key);
            synchronized (this) {
                dbTrack = dbTrackNew;
            	dbTrack__resolvedKey = __key;
            }
        }
        return dbTrack;
    }

    public void setDbTrack(DbTrack dbTrack) {
        synchronized (this) {
            this.dbTrack = dbTrack;
            // Set together with the cached object under one lock so getDbTrack sees either the old
            // pair or the new one, never a mix.
            trackId = dbTrack == null ? null : dbTrack.getId();
            dbTrack__resolvedKey = trackId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Fails until a session has been attached, since myDao is only assigned in
        // __setDaoSession.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // The row is located through this entity's id by the DAO, so the entity must be attached
        // first.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        // Fails before a session is attached, like delete and update.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
