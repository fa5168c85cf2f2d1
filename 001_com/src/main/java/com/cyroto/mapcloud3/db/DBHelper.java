/*
 * Stores GNSS fixes for map features in a greenDAO database and reads them back as GnssInfo.
 * Points, line strings and polygons are keyed by a GIS index plus a layer name, and tracks are
 * keyed by name. All their fixes live in one gnssPoint table: a DbPoint refers to its fix by id,
 * while the fixes of lines, polygons and tracks carry a line, polygon or track id. init must run
 * first. Writes that touch existing rows end with daoSession.clear(), so later queries rebuild
 * entities from the database rather than from the session cache.
 */
package com.cyroto.mapcloud3.db;

import android.content.Context;
import android.support.annotation.Nullable;

import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class DBHelper {

    /**
     * Set by init; until then this and the DAO fields below are null, so any other method throws
     * NullPointerException.
     */
    private DaoSession daoSession;
    private DbPointDao pointDao;
    private DbLineStringDao lineStringDao;
    private DbPolygonDao polygonDao;
    private GnssPointDao gnssPointDao;
    private DbTrackDao trackDao;

    /**
     * dbName is passed as the database file name. greenDAO's DevOpenHelper drops and recreates
     * all tables when the schema version rises, so stored data is lost on upgrade. Calling init
     * again replaces the session and every DAO.
     */
    public synchronized void init(Context context, String dbName) {
        DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context, dbName, null);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        daoSession = daoMaster.newSession();
        pointDao = daoSession.getDbPointDao();
        lineStringDao = daoSession.getDbLineStringDao();
        polygonDao = daoSession.getDbPolygonDao();
        gnssPointDao = daoSession.getGnssPointDao();
        trackDao = daoSession.getDbTrackDao();
    }

    public synchronized void clear() {
        // Drops every entity the session has cached so the next query loads fresh objects; stored
        // rows are untouched.
        daoSession.clear();
    }

    public synchronized void setToPointTable(long pointIndex, String layerName, GnssInfo gnssInfo) {
        QueryBuilder<DbPoint> query = pointDao.queryBuilder()
                .where(DbPointDao.Properties.GisIndex.eq(pointIndex))
                .where(DbPointDao.Properties.GisLayer.eq(layerName));
        List<DbPoint> queryRes = query.list();
        // Upsert: with no match, the fix is inserted first so its generated id can be stored in
        // the new DbPoint.
        if (queryRes.size() == 0) { // no point found, just add
            long id = gnssPointDao.insert(convertToDbEntity(gnssInfo));
            DbPoint dbPoint = new DbPoint(null, pointIndex, layerName, id);
            pointDao.insert(dbPoint);
            L.d("Add new Point: Index," + pointIndex + " LayerName," + layerName);
        } else {
            // Every matching row is updated, so duplicates for one index and layer all get the
            // same fix. The fix keeps its row id and is overwritten in place: calling twice with
            // index 5 and layer A leaves one DbPoint and one fix, holding the second call's
            // values.
            for (DbPoint dbPoint : queryRes) {
                // reset gnssPoint
                GnssPoint gnssPoint = convertToDbEntity(gnssInfo);
                gnssPoint.setId(dbPoint.getGnssPoint().getId());
                gnssPointDao.update(gnssPoint); // update gnssPoint
                // reset point
                dbPoint.setGnssPoint(gnssPoint);
                pointDao.update(dbPoint);
                L.d("Reset Point: Index," + pointIndex + " LayerName," + layerName);
            }
            // Clearing the session keeps later queries from returning the cached entities changed
            // above.
            daoSession.clear();
        }
    }

    public synchronized void setToLineStringTable(long lineStringIndex, String layerName, List<GnssInfo> gnssInfoList) {
        QueryBuilder<DbLineString> query = lineStringDao.queryBuilder()
                .where(DbLineStringDao.Properties.GisIndex.eq(lineStringIndex))
                .where(DbLineStringDao.Properties.GisLayer.eq(layerName));
        List<DbLineString> queryRes = query.list();
        // A new line starts with no fixes, and its generated id ties each inserted fix to it.
        // gnssInfoList must be non-null; an empty list yields a line with no points.
        if (queryRes.size() == 0) { // no linestring found, just add
            long id = lineStringDao.insert(new DbLineString(null, lineStringIndex, layerName));
            addToGnssPointTable(gnssInfoList, id, true);
            L.d("Add new Line: Index," + lineStringIndex + " LayerName," + layerName + " PointNum," + gnssInfoList.size());
        } else {
            // Replace, not merge: the old fixes are deleted and the new list is inserted under the
            // same line id, so the line row and its id stay. Every matching row gets the full new
            // list.
            for (DbLineString dbLineString : queryRes) {
                // reset gnssPoint
                gnssPointDao.deleteInTx(dbLineString.getGnssPointList()); // delete old points
                // reset lineString
                addToGnssPointTable(gnssInfoList, dbLineString.getId(), true);
                L.d("Reset Line: Index," + lineStringIndex + " LayerName," + layerName + " PointNum," + gnssInfoList.size());
            }
            daoSession.clear();
        }
    }

    public synchronized void setToPolygonTable(long polygonIndex, String layerName, List<GnssInfo> gnssInfoList) {
        QueryBuilder<DbPolygon> query = polygonDao.queryBuilder()
                .where(DbPolygonDao.Properties.GisIndex.eq(polygonIndex))
                .where(DbPolygonDao.Properties.GisLayer.eq(layerName));
        List<DbPolygon> queryRes = query.list();
        // Same flow as setToLineStringTable, with fixes tied through polygonId because isLine is
        // false.
        if (queryRes.size() == 0) { // no polygon found, just add
            long id = polygonDao.insert(new DbPolygon(null, polygonIndex, layerName));
            addToGnssPointTable(gnssInfoList, id, false);
            L.d("Add new polygon: Index," + polygonIndex + " LayerName," + layerName + " PointNum," + gnssInfoList.size());
        } else {
            for (DbPolygon dbPolygon : queryRes) {
                // reset gnssPoint
                gnssPointDao.deleteInTx(dbPolygon.getGnssPointList()); // delete old points
                // reset polygon
                addToGnssPointTable(gnssInfoList, dbPolygon.getId(), false);
                L.d("Reset polygon: Index," + polygonIndex + " LayerName," + layerName + " PointNum," + gnssInfoList.size());
            }
            daoSession.clear();
        }
    }

    /**
     * Names act as keys: a second addTrack("walk") returns the first track's id, so points added
     * with it join the existing track.
     */
    public synchronized long addTrack(String trackName) {
        QueryBuilder<DbTrack> query = trackDao.queryBuilder()
                .where(DbTrackDao.Properties.Name.eq(trackName));
        List<DbTrack> queryRes = query.list();
        long id;
        if (queryRes.size() == 0) { // new track, add
            id = trackDao.insert(new DbTrack(null, trackName));
        } else { // existing track, reuse its id
            id = queryRes.get(0).getId();
        }
        return id;
    }

    public synchronized void addTrackPoint(long id_track, GnssInfo trackPt) {
        GnssPoint gnssPoint = convertToDbEntity(trackPt);
        // id_track is not checked against the track table; the fix is stored with whatever id is
        // given.
        gnssPoint.setTrackId(id_track);
        gnssPointDao.insert(gnssPoint);
    }

    @Nullable
    public GnssInfo getPointByIndex(long pointIndex, String layerName) {
        QueryBuilder<DbPoint> query = pointDao.queryBuilder()
                .where(DbPointDao.Properties.GisIndex.eq(pointIndex))
                .where(DbPointDao.Properties.GisLayer.eq(layerName));
        List<DbPoint> queryRes = query.list();
        GnssInfo result = null;
        if (queryRes.size() > 0) { // returns the first point found.
            result = convertFromDbEntity(queryRes.get(0).getGnssPoint());
        }
        return result;
    }

    @Nullable
    public List<GnssInfo> getPointListOfLineByIndex(long lineIndex, String layerName) {
        QueryBuilder<DbLineString> query = lineStringDao.queryBuilder()
                .where(DbLineStringDao.Properties.GisIndex.eq(lineIndex))
                .where(DbLineStringDao.Properties.GisLayer.eq(layerName));
        List<DbLineString> queryRes = query.list();
        List<GnssInfo> gnssInfoList = null;
        if (queryRes.size() > 0) { // return the first line found.
            gnssInfoList = new ArrayList<>();
            for (GnssPoint dbGnssPoint : queryRes.get(0).getGnssPointList()) {
                gnssInfoList.add(convertFromDbEntity(dbGnssPoint));
            }
        }
        return gnssInfoList;
    }

    @Nullable
    public List<GnssInfo> getPointListOfPolygonByIndex(long polygonIndex, String layerName) {
        QueryBuilder<DbPolygon> query = polygonDao.queryBuilder()
                .where(DbPolygonDao.Properties.GisIndex.eq(polygonIndex))
                .where(DbPolygonDao.Properties.GisLayer.eq(layerName));
        List<DbPolygon> queryRes = query.list();
        List<GnssInfo> gnssInfoList = null;
        if (queryRes.size() > 0) { // return the first polygon found.
            gnssInfoList = new ArrayList<>();
            for (GnssPoint dbGnssPoint : queryRes.get(0).getGnssPointList()) {
                gnssInfoList.add(convertFromDbEntity(dbGnssPoint));
            }
        }
        return gnssInfoList;
    }

    @Nullable
    public synchronized List<String> getAllTrackNames() {
        QueryBuilder<DbTrack> query = trackDao.queryBuilder();
        List<DbTrack> queryRes = query.list();
        List<String> trackNameList = null;
        if (queryRes.size() > 0) {
            trackNameList = new ArrayList<>();
            for (DbTrack dbTrack : queryRes) {
                trackNameList.add(dbTrack.getName());
            }
        }
        return trackNameList;
    }

    @Nullable
    public List<GnssInfo> getPointListofTrackByIndex(String trackName) {
        QueryBuilder<DbTrack> query = trackDao.queryBuilder()
                .where(DbTrackDao.Properties.Name.eq(trackName));
        List<DbTrack> queryRes = query.list();
        List<GnssInfo> gnssInfoList = null;
        if (queryRes.size() > 0) { // return the first track found.
            gnssInfoList = new ArrayList<>();
            for (GnssPoint dbGnssPoint : queryRes.get(0).getGnssPointList()) {
                gnssInfoList.add(convertFromDbEntity(dbGnssPoint));
            }
        }
        return gnssInfoList;
    }

    public synchronized void deleteTrack(String trackName) {
        QueryBuilder<DbTrack> query = trackDao.queryBuilder()
                .where(DbTrackDao.Properties.Name.eq(trackName));
        List<DbTrack> queryRes = query.list();
        // Fixes are removed only when exactly one track matches. With several matching rows only
        // the track rows are deleted and their fixes stay in the table; with no match nothing is
        // deleted.
        if (queryRes.size() == 1) { // one result found.
            gnssPointDao.deleteInTx(queryRes.get(0).getGnssPointList()); // delete old points;
        }
        trackDao.deleteInTx(queryRes);
        daoSession.clear();
    }

    public synchronized void deletePoint(long pointIndex, String layerName) {
        QueryBuilder<DbPoint> query = pointDao.queryBuilder()
                .where(DbPointDao.Properties.GisIndex.eq(pointIndex))
                .where(DbPointDao.Properties.GisLayer.eq(layerName));
        List<DbPoint> queryRes = query.list();
        for (DbPoint pointQuery : queryRes) {
            // Each point's own fix is deleted one by one before the points themselves; an index
            // and layer with no match leave the database unchanged apart from the cache clear.
            gnssPointDao.delete(pointQuery.getGnssPoint()); // delete relative gnssPoint
        }
        pointDao.deleteInTx(queryRes); // delete point
        daoSession.clear();
        L.d("Delete point: Index," + pointIndex + " LayerName" + layerName);
    }

    public synchronized void deleteLineString(long lineIndex, String layerName) {
        QueryBuilder<DbLineString> query = lineStringDao.queryBuilder()
                .where(DbLineStringDao.Properties.GisIndex.eq(lineIndex))
                .where(DbLineStringDao.Properties.GisLayer.eq(layerName));
        List<DbLineString> queryRes = query.list();
        // Same single-match rule as deleteTrack: the line's fixes are deleted only when exactly
        // one line matches.
        if (queryRes.size() == 1) { // one result found.
            gnssPointDao.deleteInTx(queryRes.get(0).getGnssPointList()); // delete old points;
        }
        lineStringDao.deleteInTx(queryRes);
        daoSession.clear();
        L.d("Delete line: Index," + lineIndex + " LayerName" + layerName);
    }

    public synchronized void deletePolygon(long polygonIndex, String layerName) {
        QueryBuilder<DbPolygon> query = polygonDao.queryBuilder()
                .where(DbPolygonDao.Properties.GisIndex.eq(polygonIndex))
                .where(DbPolygonDao.Properties.GisLayer.eq(layerName));
        List<DbPolygon> queryRes = query.list();
        if (queryRes.size() == 1) { // one result found.
            gnssPointDao.deleteInTx(queryRes.get(0).getGnssPointList()); // delete old points;
        }
        polygonDao.deleteInTx(queryRes);
        daoSession.clear();
        L.d("Delete polygon: Index," + polygonIndex + " LayerName" + layerName);
    }

    /**************************/
    /* PRIVATE                */
    /**************************/
    private void addToGnssPointTable(List<GnssInfo> gnssInfoList, long id, boolean isLine) {
        for (GnssInfo gnssInfo : gnssInfoList) {
            GnssPoint gnssPoint = convertToDbEntity(gnssInfo);
            if (isLine) {
                gnssPoint.setLineId(id);
            } else {
                gnssPoint.setPolygonId(id);
            }
            gnssPointDao.insert(gnssPoint);
        }
    }

    // convert from gnssInfo to database Entity
    private GnssPoint convertToDbEntity(GnssInfo gnssInfo) {
        // A null id lets insert assign a new key; setToPointTable sets the id afterwards so that
        // update overwrites an existing row instead.
        GnssPoint gnssPoint = new GnssPoint(null);
        gnssPoint.setLongitude(gnssInfo.longitude);
        gnssPoint.setLatitude(gnssInfo.latitude);
        gnssPoint.setAltitude(gnssInfo.altitude);
        gnssPoint.setNorth(gnssInfo.north);
        gnssPoint.setEast(gnssInfo.east);
        gnssPoint.setHeight(gnssInfo.height);
        gnssPoint.setHDop(gnssInfo.hDop);
        gnssPoint.setVDop(gnssInfo.vDop);
        gnssPoint.setHRMS(gnssInfo.hRMS);
        gnssPoint.setVRMS(gnssInfo.vRMS);
        gnssPoint.setCourse(gnssInfo.course);
        gnssPoint.setSpeed(gnssInfo.speed);
        gnssPoint.setStaCount(gnssInfo.staCount);
        gnssPoint.setStaUseCount(gnssInfo.staUseCount);
        gnssPoint.setPosType(gnssInfo.posType);
        gnssPoint.setTime(gnssInfo.time);
        return gnssPoint;
    }

    // convert from database entity to GnssInfo
    private GnssInfo convertFromDbEntity(GnssPoint dbGnssPoint) {
        GnssInfo gnssInfo = new GnssInfo();
        gnssInfo.longitude = dbGnssPoint.getLongitude();
        gnssInfo.latitude = dbGnssPoint.getLatitude();
        gnssInfo.altitude = dbGnssPoint.getAltitude();
        gnssInfo.north = dbGnssPoint.getNorth();
        gnssInfo.east = dbGnssPoint.getEast();
        gnssInfo.height = dbGnssPoint.getHeight();
        gnssInfo.hDop = dbGnssPoint.getHDop();
        gnssInfo.vDop = dbGnssPoint.getVDop();
        gnssInfo.hRMS = dbGnssPoint.getHRMS();
        gnssInfo.vRMS = dbGnssPoint.getVRMS();
        gnssInfo.course = dbGnssPoint.getCourse();
        gnssInfo.speed = dbGnssPoint.getSpeed();
        gnssInfo.staCount = dbGnssPoint.getStaCount();
        gnssInfo.staUseCount = dbGnssPoint.getStaUseCount();
        gnssInfo.posType = dbGnssPoint.getPosType();
        // A fix stored without a time reads back as an empty string, so callers never get a null
        // time.
        gnssInfo.time = dbGnssPoint.getTime() == null ? "" : dbGnssPoint.getTime();

        return gnssInfo;
    }
}
