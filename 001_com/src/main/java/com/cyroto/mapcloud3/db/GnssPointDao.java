/*
 * Maps GnssPoint objects to rows of the SQLite table GNSS_POINT for the greenDAO base class, which
 * drives inserts and loads and calls back into bindValues, readEntity and updateKeyAfterInsert.
 * Column positions are kept identical across Properties, createTable, bindValues and both
 * readEntity methods. Three nullable foreign-key columns tie a point to a line string, polygon or
 * track. The _query methods fetch all points of one parent through lazily built, cached queries.
 * The deep methods left-join the three parent tables so a point and its parents load from one
 * cursor, using the shared DaoSession to reach the other DAOs.
 */
package com.cyroto.mapcloud3.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/** 
 * DAO for table "GNSS_POINT".
*/
public class GnssPointDao extends AbstractDao<GnssPoint, Long> {

    /**
     * Must match the quoted table name used in createTable, dropTable and the FROM clause of
     * getSelectDeep.
     */
    public static final String TABLENAME = "GNSS_POINT";

    /**
     * Properties of entity GnssPoint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
    	
        /**
         * The first Property argument is the column position read back as offset + n, so Id at 0
         * is read from offset + 0. The true flag marks it as the primary key stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Latitude = new Property(1, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(2, double.class, "longitude", false, "LONGITUDE");
        public final static Property Altitude = new Property(3, double.class, "altitude", false, "ALTITUDE");
        public final static Property East = new Property(4, double.class, "east", false, "EAST");
        public final static Property North = new Property(5, double.class, "north", false, "NORTH");
        public final static Property Height = new Property(6, double.class, "height", false, "HEIGHT");
        public final static Property HDop = new Property(7, double.class, "hDop", false, "H_DOP");
        public final static Property VDop = new Property(8, double.class, "vDop", false, "V_DOP");
        public final static Property HRMS = new Property(9, double.class, "hRMS", false, "H_RMS");
        public final static Property VRMS = new Property(10, double.class, "vRMS", false, "V_RMS");
        public final static Property Course = new Property(11, double.class, "course", false, "COURSE");
        public final static Property Speed = new Property(12, double.class, "speed", false, "SPEED");
        public final static Property PosType = new Property(13, int.class, "posType", false, "POS_TYPE");
        public final static Property StaUseCount = new Property(14, int.class, "staUseCount", false, "STA_USE_COUNT");
        public final static Property StaCount = new Property(15, int.class, "staCount", false, "STA_COUNT");
        /**
         * TIME is declared TEXT NOT NULL and bindValues binds it with no null check, so every
         * stored point needs a time value.
         */
        public final static Property Time = new Property(16, String.class, "time", false, "TIME");
        /**
         * These three are boxed Long, so null means no parent. They are the join keys in
         * getSelectDeep and the filter columns of the _query methods.
         */
        public final static Property LineId = new Property(17, Long.class, "lineId", false, "LINE_ID");
        public final static Property PolygonId = new Property(18, Long.class, "polygonId", false, "POLYGON_ID");
        public final static Property TrackId = new Property(19, Long.class, "trackId", false, "TRACK_ID");
    };

    /**
     * Set only by the two-argument constructor; attachEntity and every deep-loading method read
     * it, so they need a DAO built that way.
     */
    private DaoSession daoSession;

    /**
     * Each query is built on first use inside a synchronized block and then reused for every later
     * call.
     */
    private Query<GnssPoint> dbLineString_GnssPointListQuery;
    private Query<GnssPoint> dbPolygon_GnssPointListQuery;
    private Query<GnssPoint> dbTrack_GnssPointListQuery;

    public GnssPointDao(DaoConfig config) {
        super(config);
    }
    
    public GnssPointDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Property positions. Only _id and the three parent ids
        // may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GNSS_POINT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LATITUDE\" REAL NOT NULL ," + // 1: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 2: longitude
                "\"ALTITUDE\" REAL NOT NULL ," + // 3: altitude
                "\"EAST\" REAL NOT NULL ," + // 4: east
                "\"NORTH\" REAL NOT NULL ," + // 5: north
                "\"HEIGHT\" REAL NOT NULL ," + // 6: height
                "\"H_DOP\" REAL NOT NULL ," + // 7: hDop
                "\"V_DOP\" REAL NOT NULL ," + // 8: vDop
                "\"H_RMS\" REAL NOT NULL ," + // 9: hRMS
                "\"V_RMS\" REAL NOT NULL ," + // 10: vRMS
                "\"COURSE\" REAL NOT NULL ," + // 11: course
                "\"SPEED\" REAL NOT NULL ," + // 12: speed
                "\"POS_TYPE\" INTEGER NOT NULL ," + // 13: posType
                "\"STA_USE_COUNT\" INTEGER NOT NULL ," + // 14: staUseCount
                "\"STA_COUNT\" INTEGER NOT NULL ," + // 15: staCount
                "\"TIME\" TEXT NOT NULL ," + // 16: time
                "\"LINE_ID\" INTEGER," + // 17: lineId
                "\"POLYGON_ID\" INTEGER," + // 18: polygonId
                "\"TRACK_ID\" INTEGER);"); // 19: trackId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GNSS_POINT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GnssPoint entity) {
        // The statement may be reused across entities, and null values below are skipped rather
        // than bound. Without clearing, a previous entity's value would stay in that slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A parameter left unbound is NULL in SQLite, so a null id lets the INTEGER PRIMARY KEY
        // column take the new rowid, which updateKeyAfterInsert then copies back.
        if (id != null) {
            // Bind indexes are 1-based, one above the Property position: Time at position 16 binds
            // at 17, TrackId at 19 binds at 20.
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getLatitude());
        stmt.bindDouble(3, entity.getLongitude());
        stmt.bindDouble(4, entity.getAltitude());
        stmt.bindDouble(5, entity.getEast());
        stmt.bindDouble(6, entity.getNorth());
        stmt.bindDouble(7, entity.getHeight());
        stmt.bindDouble(8, entity.getHDop());
        stmt.bindDouble(9, entity.getVDop());
        stmt.bindDouble(10, entity.getHRMS());
        stmt.bindDouble(11, entity.getVRMS());
        stmt.bindDouble(12, entity.getCourse());
        stmt.bindDouble(13, entity.getSpeed());
        stmt.bindLong(14, entity.getPosType());
        stmt.bindLong(15, entity.getStaUseCount());
        stmt.bindLong(16, entity.getStaCount());
        stmt.bindString(17, entity.getTime());
 
        Long lineId = entity.getLineId();
        if (lineId != null) {
            stmt.bindLong(18, lineId);
        }
 
        Long polygonId = entity.getPolygonId();
        if (polygonId != null) {
            stmt.bindLong(19, polygonId);
        }
 
        Long trackId = entity.getTrackId();
        if (trackId != null) {
            stmt.bindLong(20, trackId);
        }
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(GnssPoint entity) {
        super.attachEntity(entity);
        // After the base class registers the entity, the entity is given the shared session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block. The offset lets the same code read
        // it when the block starts later in a joined cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GnssPoint readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, so NULL becomes a null Long rather than
        // a number. Non-null columns are read directly.
        GnssPoint entity = new GnssPoint( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getDouble(offset + 1), // latitude
            cursor.getDouble(offset + 2), // longitude
            cursor.getDouble(offset + 3), // altitude
            cursor.getDouble(offset + 4), // east
            cursor.getDouble(offset + 5), // north
            cursor.getDouble(offset + 6), // height
            cursor.getDouble(offset + 7), // hDop
            cursor.getDouble(offset + 8), // vDop
            cursor.getDouble(offset + 9), // hRMS
            cursor.getDouble(offset + 10), // vRMS
            cursor.getDouble(offset + 11), // course
            cursor.getDouble(offset + 12), // speed
            cursor.getInt(offset + 13), // posType
            cursor.getInt(offset + 14), // staUseCount
            cursor.getInt(offset + 15), // staCount
            cursor.getString(offset + 16), // time
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // lineId
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // polygonId
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19) // trackId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GnssPoint entity, int offset) {
        // Refreshes an existing instance in place, overwriting every field with the same column
        // mapping as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLatitude(cursor.getDouble(offset + 1));
        entity.setLongitude(cursor.getDouble(offset + 2));
        entity.setAltitude(cursor.getDouble(offset + 3));
        entity.setEast(cursor.getDouble(offset + 4));
        entity.setNorth(cursor.getDouble(offset + 5));
        entity.setHeight(cursor.getDouble(offset + 6));
        entity.setHDop(cursor.getDouble(offset + 7));
        entity.setVDop(cursor.getDouble(offset + 8));
        entity.setHRMS(cursor.getDouble(offset + 9));
        entity.setVRMS(cursor.getDouble(offset + 10));
        entity.setCourse(cursor.getDouble(offset + 11));
        entity.setSpeed(cursor.getDouble(offset + 12));
        entity.setPosType(cursor.getInt(offset + 13));
        entity.setStaUseCount(cursor.getInt(offset + 14));
        entity.setStaCount(cursor.getInt(offset + 15));
        entity.setTime(cursor.getString(offset + 16));
        entity.setLineId(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setPolygonId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setTrackId(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GnssPoint entity, long rowId) {
        // The rowid returned by the insert becomes the entity's id, e.g. a point inserted with a
        // null id that lands in row 42 ends up with id 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GnssPoint entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations for this entity.
        return true;
    }
    
    /** Internal query to resolve the "gnssPointList" to-many relationship of DbLineString. */
    public List<GnssPoint> _queryDbLineString_GnssPointList(Long lineId) {
        // Locking on the DAO keeps two threads from both building the query. eq(null) only
        // reserves parameter slot 0, which is filled on each call.
        synchronized (this) {
            if (dbLineString_GnssPointListQuery == null) {
                QueryBuilder<GnssPoint> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.LineId.eq(null));
                dbLineString_GnssPointListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a copy bound to this thread, so setting the parameter here does
        // not disturb the same query running on another thread.
        Query<GnssPoint> query = dbLineString_GnssPointListQuery.forCurrentThread();
        // Fills slot 0, so the query returns only points whose LINE_ID equals lineId.
        query.setParameter(0, lineId);
        return query.list();
    }

    /** Internal query to resolve the "gnssPointList" to-many relationship of DbPolygon. */
    public List<GnssPoint> _queryDbPolygon_GnssPointList(Long polygonId) {
        // Same lazy build-once pattern as the line-string query, filtering on POLYGON_ID.
        synchronized (this) {
            if (dbPolygon_GnssPointListQuery == null) {
                QueryBuilder<GnssPoint> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PolygonId.eq(null));
                dbPolygon_GnssPointListQuery = queryBuilder.build();
            }
        }
        Query<GnssPoint> query = dbPolygon_GnssPointListQuery.forCurrentThread();
        query.setParameter(0, polygonId);
        return query.list();
    }

    /** Internal query to resolve the "gnssPointList" to-many relationship of DbTrack. */
    public List<GnssPoint> _queryDbTrack_GnssPointList(Long trackId) {
        // Same pattern again, filtering on TRACK_ID.
        synchronized (this) {
            if (dbTrack_GnssPointListQuery == null) {
                QueryBuilder<GnssPoint> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.TrackId.eq(null));
                dbTrack_GnssPointListQuery = queryBuilder.build();
            }
        }
        Query<GnssPoint> query = dbTrack_GnssPointListQuery.forCurrentThread();
        query.setParameter(0, trackId);
        return query.list();
    }

    /**
     * Cached SELECT text for deep loads, built on first call to getSelectDeep.
     */
    private String selectDeep;

    /**
     * Columns are listed as this table under alias T, then line string T0, polygon T1 and track
     * T2. That order fixes the offsets loadCurrentDeep walks. LEFT JOIN keeps points whose parent
     * ids are null or unmatched. The trailing space lets callers append a clause directly.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getDbLineStringDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getDbPolygonDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getDbTrackDao().getAllColumns());
            builder.append(" FROM GNSS_POINT T");
            builder.append(" LEFT JOIN DB_LINE_STRING T0 ON T.\"LINE_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN DB_POLYGON T1 ON T.\"POLYGON_ID\"=T1.\"_id\"");
            builder.append(" LEFT JOIN DB_TRACK T2 ON T.\"TRACK_ID\"=T2.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected GnssPoint loadCurrentDeep(Cursor cursor, boolean lock) {
        // Parent blocks follow this entity's 20 columns, so the line-string columns start at
        // offset 20. The polygon block starts at 20 plus the line-string column count, and so on.
        GnssPoint entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        DbLineString dbLineString = loadCurrentOther(daoSession.getDbLineStringDao(), cursor, offset);
        entity.setDbLineString(dbLineString);
        offset += daoSession.getDbLineStringDao().getAllColumns().length;

        DbPolygon dbPolygon = loadCurrentOther(daoSession.getDbPolygonDao(), cursor, offset);
        entity.setDbPolygon(dbPolygon);
        offset += daoSession.getDbPolygonDao().getAllColumns().length;

        DbTrack dbTrack = loadCurrentOther(daoSession.getDbTrackDao(), cursor, offset);
        entity.setDbTrack(dbTrack);

        return entity;    
    }

    public GnssPoint loadDeep(Long key) {
        // Deep load by key only works for a single-column primary key, which this table has.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds an equality test on T."_id" with a ? placeholder, filled from keyArray as the key's
        // decimal string.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock = true because this is a single-row load. loadAllDeepFromCursor instead
            // locks once for the whole batch and passes false.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Runs on every path, including the null return and the exception above.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new GnssPoint objects. */
    public List<GnssPoint> loadAllDeepFromCursor(Cursor cursor) {
        // The list is presized to the row count; an empty cursor skips the loop and returns an
        // empty list.
        int count = cursor.getCount();
        List<GnssPoint> list = new ArrayList<GnssPoint>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once and sized for all rows, so each row can load with
            // lock = false. The finally block unlocks it even if a row fails.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor after reading, whether loading succeeds or throws.
     */
    protected List<GnssPoint> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<GnssPoint> queryDeep(String where, String... selectionArg) {
        // The where text is appended verbatim after the cached SELECT. It should start with a
        // keyword such as WHERE and name columns by alias, e.g. WHERE T."TRACK_ID"=? with one
        // selection argument.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 

}
