/*
 * Adapts an engine DatasetVector to the app's ILayerVector interface. Sequential reading shares
 * one Recordset field. setSqlFilter opens it, and getNextFeature walks it, using firstRead to
 * choose MoveFirst over MoveNext. getFeatureListBySQL scans it and restores the cursor, while
 * resetReading or finalize releases it back to the dataset. createFeature and deleteFeature query
 * a temporary Recordset and release it, whereas getFeature hands its Recordset to the returned
 * feature. All public methods except ResizeDataSet are synchronized on the layer, so two threads
 * cannot move the shared cursor at once.
 */
package com.cyroto.mapcloud3.androidgis;

import com.android.gis.DatasetVector;
import com.android.gis.FieldInfo;
import com.android.gis.Geometry;
import com.android.gis.Recordset;
import com.android.gis.Rect2D;
import com.cyroto.gis.GeometryType;
import com.cyroto.gis.HError;
import com.cyroto.gis.IFeature;
import com.cyroto.gis.IFeatureDefn;
import com.cyroto.gis.IFeatureFieldsMap;
import com.cyroto.gis.IFieldDefn;
import com.cyroto.gis.IGeometry;
import com.cyroto.gis.ILayerVector;
import com.cyroto.gis.ISpatialReference;
import com.cyroto.gis.IStyleTable;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication_;

import java.util.ArrayList;

public class AndroidGisLayerVector implements ILayerVector {

    /**
     * The engine dataset this layer wraps; every query and field change goes through it.
     */
    private DatasetVector androidGisDataSet;
    //关联的recordset
    private Recordset recordset;
    //标志第一次读取要判定索引为0
    private boolean firstRead = true;
    //最新添加的要素的id
    long lastestFeatureID = -1;

    public AndroidGisLayerVector(DatasetVector dataset) {
        androidGisDataSet = dataset;
    }

    /**
     * The garbage collector decides when this runs, so callers that want the shared cursor freed
     * promptly should call resetReading.
     */
    @Override
    public synchronized void finalize() {
        if (recordset != null) {
            //AndroidGis必须释放recordset
            androidGisDataSet.ReleaseRecordset(recordset);
            recordset = null;
        }
        try {
            super.finalize();
        } catch (Throwable e) {
            // Exceptions from the superclass finalizer are logged, not rethrown.
            L.printException(new Exception(e));
        }
    }

    public synchronized DatasetVector getAndroidGisObj() {
        return androidGisDataSet;
    }

    @Override public synchronized String getName() {
        return androidGisDataSet.GetName();
    }

    @Override public synchronized Boolean isVector() {
        return true;
    }

    @Override
    public synchronized ISpatialReference getSpatialRef() {
        //FIXME:to be complete 返回SpatialRef
        return null;
    }

    @Override public synchronized IStyleTable getStyleTable() {
        //FIXME:to be complete 返回样式
        return null;
    }

    @Override public synchronized double[] getExtent() {
        Rect2D rect2D = androidGisDataSet.GetBounds();
        // The order is left, bottom, right, top, taken straight from the dataset bounds.
        double[] extent = {rect2D.left, rect2D.bottom, rect2D.right, rect2D.top};

        return extent;
    }

    @Override
    public synchronized HError setStyleTable(IStyleTable styleTable) {
        //FIXME:to be complete 设置样式
        return HError.FAILURE;
    }

    @Override
    public synchronized IFieldDefn getField(String fieldName) {
        FieldInfo fieldDefn = null;
        // Matching is case-insensitive and the loop does not stop early, so if two field names
        // differ only in case, the later one wins; no match returns null.
        for (int nIdx = 0; nIdx < androidGisDataSet.GetFieldCount(); ++nIdx) {
            FieldInfo fieldInfo = androidGisDataSet.GetFieldInfoAt(nIdx);
            if (fieldInfo.fieldName.compareToIgnoreCase(fieldName) == 0) {
                fieldDefn = fieldInfo;
            }
        }

        return fieldDefn != null ? new AndroidGisFieldDefn(fieldDefn) : null;
    }

    @Override
    public synchronized long getLastFeatureID() {
        return lastestFeatureID;
    }

    /***
     * 设置新建要素的各属性值
     */
    @Override
    public synchronized long createFeature(IGeometry geometry, IFeatureFieldsMap propMaps) {
        //图形
        Geometry geo = AndroidGisGeometryFactory.makeGeometry(geometry);

        // Querying ID -1 only obtains a Recordset from this dataset for AddNew to append to.
        int[] ids = {-1};
        long lFeatureId = -1;
        Recordset recordset = androidGisDataSet.QueryByID(ids);
        if (recordset != null) {
            // A null engine geometry (an unsupported type) or a non-positive AddNew result makes
            // the method release the recordset and return -1.
            if (geo == null || recordset.AddNew(geo) <= 0) {
                androidGisDataSet.ReleaseRecordset(recordset);
                return lFeatureId;
            }
            //recordset 已经设置geo
            AndroidGisFeature feature = new AndroidGisFeature(recordset);
            // Attributes are written through AndroidGisFeature on the same recordset; if that
            // fails, update is not called and -1 is returned.
            if (feature.setFeature(propMaps) != HError.FAILURE) {

                // The value returned by update becomes the method's result.
                lFeatureId = recordset.update();
            }
            //回收recordset
            androidGisDataSet.ReleaseRecordset(recordset);
        }
        return lFeatureId;
    }

    @Override
    public synchronized HError createFeature(IFeature feature) {
        return null;
    }

    @Override
    public synchronized HError cloneFeature(IFeature feature) {
        return HError.NONE;
    }

    @Override
    public synchronized HError deleteFeature(long id) {
        // The query string is empty, and the loop below compares IDs record by record, so the cost
        // grows with the size of the result.
        String strSQL = "";

        Recordset recordset = androidGisDataSet.QueryByGeneral(strSQL);

        if (recordset != null) {

            recordset.edit();

            HError herror = HError.FAILURE;

            for (int i = 0; i < recordset.GetRecordCount(); i++) {

                recordset.MoveTo(i);

                // The loop stops at the first record with a matching ID; if none matches, or
                // delete fails, FAILURE is returned.
                if (recordset.GetID() == id) {

                    boolean success = recordset.delete();

                    if (success) {
                        herror = HError.NONE;
                    }

                    break;

                }
            }
            androidGisDataSet.ReleaseRecordset(recordset);

            return herror;

        }

        return HError.FAILURE;

    }

    @Override
    public synchronized IFeature getFeature(long nFID) {

        IFeature feature = null;

        // The feature ID is narrowed to int for QueryByID, so IDs must fit in the int range.
        int[] ids = {(int) nFID};
        Recordset recordset = androidGisDataSet.QueryByID(ids);

        if (recordset != null) {
            // An empty result releases the recordset and returns null; otherwise ownership of the
            // recordset passes to the returned feature, which is also given the dataset.
            recordset.MoveFirst();
            if (recordset.IsEOF()) {
                androidGisDataSet.ReleaseRecordset(recordset);
            } else {
                //此处的recordset不用回收，IFeature持有recordset供用户操作
                feature = new AndroidGisFeature(recordset, androidGisDataSet);
            }
        }

        return feature;
    }

    @Override
    public synchronized void resetReading() {
        // Does nothing when no cursor is open; after a release, the next getNextFeature opens a
        // new cursor with an empty filter.
        if (recordset != null) {
            androidGisDataSet.ReleaseRecordset(recordset);
            recordset = null;
            firstRead = true;
        }

    }

    @Override public synchronized HError setSqlFilter(String strFilter) {
        //重置
        resetReading();
        recordset = androidGisDataSet.QueryByGeneral(strFilter);
        // Set even when the query fails, so a later successful open starts from the first record.
        firstRead = true;
        return recordset != null ? HError.NONE : HError.FAILURE;
    }

    @Override public synchronized IFeature getNextFeature() {
        IFeature feature = null;

        AndroidGisFeature afeature;
        // With no cursor open, one is created with an empty filter; a failed open, or a cursor
        // already at EOF, ends the iteration with null.
        if (recordset == null && setSqlFilter("") == HError.FAILURE || recordset
            .IsEOF()) {
            return feature;
        }
        // The first call after opening moves to the first record and later calls step forward; the
        // returned feature is built on the shared recordset at its new position.
        if (firstRead) {
            recordset.MoveFirst();
            firstRead = false;
        } else {
            recordset.MoveNext();
        }
        if (!recordset.IsEOF()) {
            afeature = new AndroidGisFeature(recordset);
            feature = afeature;
        }
        return feature;
    }

    @Override
    public synchronized ArrayList<Long> getFeatureListBySQL(String sType) {
        ArrayList<Long> featureList = new ArrayList<>();
        if (recordset == null && setSqlFilter(sType) == HError.FAILURE) {
            featureList = null;
        } else if (recordset != null && recordset.GetRecordCount() > 0) {
            boolean atEnd = recordset.IsEOF();
            // Example: if the cursor sits on ID 42 at index 3, the scan ends with MoveTo(3), which
            // puts it back on that record. A cursor at EOF stays at EOF if reading has started; if
            // reading has not started, it goes to index 0.
            long currentId = atEnd ? -1 : recordset.GetID();
            int currentIdx = 0;
            int i = 0;
            recordset.MoveFirst();
            while (!recordset.IsEOF()) {
                if (!atEnd && recordset.GetID() == currentId) {
                    currentIdx = i;
                }
                featureList.add(Long.valueOf(recordset.GetID()));
                //没有做重置，应该不用关闭
                recordset.MoveNext();
                i++;
            }
            if (firstRead || !atEnd) {
                recordset.MoveTo(currentIdx);
            }
        }

        return featureList;
    }

    /**
     * Recomputes the dataset bounds that getExtent reports; unlike the other public methods, it is
     * not synchronized.
     */
    @Override public void ResizeDataSet() {
        androidGisDataSet.computeBounds();
    }

    /**
     * Same as getNextFeature() except that strFilter is used only when no cursor is open yet; an
     * open cursor keeps its earlier filter.
     */
    @Override public synchronized IFeature getNextFeature(String strFilter) {
        IFeature feature = null;
        AndroidGisFeature afeature;

        if (recordset == null && setSqlFilter(strFilter) == HError.FAILURE || recordset
            .IsEOF()) {
            return feature;
        }

        if (firstRead) {
            recordset.MoveFirst();
            firstRead = false;
        } else {
            recordset.MoveNext();
        }

        if (!recordset.IsEOF()) {
            afeature = new AndroidGisFeature(recordset);
            feature = afeature;
        }
        return feature;
    }

    @Override
    public synchronized HError setFeature(IFeature feature) {

        return null;
    }

    @Override public synchronized long getFeatureCount() {
        // With a cursor open, the count is its record count and so reflects the current filter;
        // otherwise it is the dataset's total object count.
        return recordset == null ? androidGisDataSet.GetObjectCount()
            : recordset.GetRecordCount();
    }

    @Override
    public synchronized HError createField(IFieldDefn oField) {

        FieldInfo fieldInfo = new FieldInfo();

        fieldInfo.fieldName = oField.getName();
        fieldInfo.foreignName = oField.getForeignName();
        // Example: a field of type 1 and width 10 is created with size 100 and type 10. Its
        // default becomes "1" if the default string equals the localized true word.
        fieldInfo.size = makeSize(EnumConverter.fromFieldType(oField.getFieldType()),
            oField.getWidth());
        fieldInfo.type = ConvertBoolAndDate(
            EnumConverter.fromFieldType(oField.getFieldType()));
        fieldInfo.fieldDefaultValue = makeDefault(
            EnumConverter.fromFieldType(oField.getFieldType()), oField);
        // Ignored fields become system fields, and non-nullable fields become required.
        fieldInfo.bSystem = oField.isIgnored();
        fieldInfo.bRequired = !oField.isNullable();
        //createField需要增加fieldInfo

        if (androidGisDataSet.CreateField(fieldInfo)) {
            return HError.NONE;
        }
        return HError.FAILURE;
    }

    // 类型 1 和 8 按文本存储，长度固定为 100
    private int makeSize(int fieldType, int oriSize) {
        return fieldType == 1 || fieldType == 8 ? 100 : oriSize;
    }

    // 类型 1 和 8 转为文本类型 10
    private int ConvertBoolAndDate(int enmType) {
        return enmType == 1 || enmType == 8 ? 10 : enmType;
    }

    /**
     * Receives the type before ConvertBoolAndDate runs, so it can still see codes 1 and 8.
     */
    private String makeDefault(int fieldType, IFieldDefn oField) {
        String yesStr = MapCloudApplication_.getInstance().getString(R.string.field_true);
        String noStr = MapCloudApplication_.getInstance().getString(R.string.field_false);

        // A missing or empty default is stored as "0" for every field type.
        if (oField.getDefault() == null || oField.getDefault().equalsIgnoreCase("")) {
            return "0";
        } else {
            //判断是否为yes 、no
            //数据  0代表no 1代表yes
            if ((fieldType == 1 || fieldType == 8)
                && oField.getDefault().equalsIgnoreCase(yesStr)) {
                return "1";
            } else if ((fieldType == 1
                || fieldType == 8) && oField.getDefault()
                .equalsIgnoreCase(noStr)) {
                return "0";
            } else {
                // Any other default, including non-yes/no text for types 1 and 8, is passed
                // through unchanged.
                return oField.getDefault();
            }
        }

    }

    @Override
    public synchronized HError deleteField(int iField) {
        // Looks up the name at this index and deletes by name; the index must be in range for
        // GetFieldInfoAt.
        FieldInfo fieldInfo = androidGisDataSet.GetFieldInfoAt(iField);
        return deleteField(fieldInfo.fieldName);
    }

    @Override
    public synchronized HError deleteField(String strField) {
        if (androidGisDataSet.DeleteField(strField)) {
            return HError.NONE;
        }
        return HError.FAILURE;
    }

    @Override
    public synchronized GeometryType getGeoType() {
        // The dataset's own type code is translated; individual feature geometries are not
        // inspected.
        int dataSetType = androidGisDataSet.GetType();
        return EnumConverter.fromWbkType(dataSetType);
    }

    @Override
    public synchronized IFeatureDefn getLayerDefn() {

        // A new definition is built on each call from the dataset's current fields, in dataset
        // order.
        AndroidGisFeatureDefn ofeature = new AndroidGisFeatureDefn();

        for (int nIdx = 0; nIdx < androidGisDataSet.GetFieldCount(); ++nIdx) {

            IFieldDefn fieldDefn = AndroidGisFieldsFactory
              .makeNewField(androidGisDataSet.GetFieldInfoAt(nIdx));
            ofeature.addFieldDefn(fieldDefn);

        }
        return ofeature;
    }
}
