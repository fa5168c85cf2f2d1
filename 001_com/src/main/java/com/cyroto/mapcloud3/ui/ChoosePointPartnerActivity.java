/*
 * Lets the user build one pair of a local coordinate point and a GNSS point for coordinate
 * conversion, either as a new pair or as a change to an existing one, chosen by the
 * PointPartnerType extra. All eight fields are disabled, so their text comes only from the intent
 * or from results of screens the controller opens. onActivityResult stores each result into
 * mPointInfo (add) or mModifyPointInfo (modify) and mirrors it into the fields. On commit the
 * displayed text is checked, parsed back into the pair for the current mode and handed to the
 * controller, and the screen closes with RESULT_OK. Positions returned by the list screens index
 * into the controller's localPointInfo and gnssPointInfo lists, which this screen shares with it.
 */
package com.cyroto.mapcloud3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.coordinateSystem.impl.PointPartnerType;
import com.cyroto.mapcloud3.location.PointInfo;
import com.cyroto.mapcloud3.ui.controller.ParametersCalculateController;
import com.cyroto.mapcloud3.ui.view.MCEditText;
import com.cyroto.mapcloud3.utils.StringConverter;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

/**
 * 坐标转换的点对录入界面
 */
@EActivity(R.layout.activity_choose_point_partner)
@OptionsMenu(R.menu.menu_feature_geometry_edit)
public class ChoosePointPartnerActivity extends BaseActivity {

    /**
     * Opens the picking screens and owns the localPointInfo and gnssPointInfo lists that returned
     * positions index into; it also receives the finished pair.
     */
    @Bean
    ParametersCalculateController controller;

    @ViewById
    MCEditText edtLocalPointName, edtLocalPointNorth, edtLocalPointEast, edtLocalPointHeight;
    @ViewById
    EditText edtGnssPointName;
    @ViewById
    MCEditText edtGnssPointLongitude, edtGnssPointLatitude, edtGnssPointHeight;

    @ViewById
    TextView txtGnssPoint, txtLocalPoint, txtEditGnssPoint;

    /**
     * Pair being built in add mode; created empty in init and filled piece by piece by results.
     */
    private PointInfo mPointInfo;
    /**
     * Pair being edited in modify mode, rebuilt from intent extras; it stays null in add mode, or
     * when all four pair extras are missing.
     */
    private PointInfo mModifyPointInfo;
    /**
     * Decides which pair clicks, results and commit work on. The code branches only on TYPE_ADD
     * and TYPE_MODIFY, so for any other value commit neither stores nor closes.
     */
    private PointPartnerType mPointPartnerType;
    /**
     * Index in the controller's list that the edited pair belongs to; read from the intent in
     * modify mode only, otherwise it stays 0.
     */
    private int mPointPartnerPosition;

    @AfterViews
    void init() {
        // mPointInfo is created before the intent is read, so add-mode results always have a
        // target. A missing extras bundle makes getModifyPointInfo throw; the exception is logged
        // and the fields stay empty.
        setEditText();
        mPointInfo = new PointInfo();
        try {
            if (getModifyPointInfo()) freshView();
        } catch (Exception exception) {
            L.printException(exception);
        }
    }

    private void setEditText() {
        // With every field disabled the user cannot type, so checkInputValue only ever sees text
        // put there by showLocalPointView and showhGnssPointView.
        edtLocalPointName.setEnabled(false);
        edtLocalPointNorth.setEnabled(false);
        edtLocalPointEast.setEnabled(false);
        edtLocalPointHeight.setEnabled(false);

        edtGnssPointName.setEnabled(false);
        edtGnssPointLongitude.setEnabled(false);
        edtGnssPointLatitude.setEnabled(false);
        edtGnssPointHeight.setEnabled(false);
    }

    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

    @OptionsItem
    void actionCommit() {
        try {
            // Order matters: checkInputValue must pass before freshPointInfo parses the fields,
            // and returnPointInfo then hands the pair over and closes. A failed check leaves the
            // screen open after a toast.
            if (checkInputValue()) {
                freshPointInfo();
                returnPointInfo();
            }
        } catch (Exception exception) {
            L.printException(exception);
        }
    }

    @Click
    void txtGnssPoint() {
        try {
            controller.setGnssPointFromPointPartner(this);//弹出采集界面
        } catch (Exception exception) {
            L.printException(exception);
        }
    }

    @Click
    void txtEditGnssPoint() {
        try {
            controller.setEditGnssPointList(this);//弹出采集点列表界面
        } catch (Exception exception) {
            L.printException(exception);
        }
    }

    @Click
    void txtLocalPoint() {
        try {
            // The local point is picked through a different controller call per mode; nothing
            // opens when the type is neither.
            if (mPointPartnerType == PointPartnerType.TYPE_ADD) controller.setLocalPoint(this);//弹出采集界面
            if (mPointPartnerType == PointPartnerType.TYPE_MODIFY) controller.setLocalPointList(this);//弹出采集点列表界面
        } catch (Exception exception) {
            L.printException(exception);
        }
    }

    private void freshView() {
        if (checkFreshValue()) showData();
    }

    private void showData() {
        showLocalPointView(mModifyPointInfo.localPointName, mModifyPointInfo.localGnssInfo);
        showhGnssPointView(mModifyPointInfo.gpsPointName, mModifyPointInfo.gpsGnssInfo);
    }

    private boolean checkFreshValue() {
        // Checks the edited pair in a fixed order and toasts only the first problem. For example,
        // localPointName "" gives local_point_name_show_failed and returns false, so showData
        // never runs and the fields stay empty even if the GNSS half is complete.
        boolean mRet = false;
        if (mModifyPointInfo.localPointName == null) {
            T.showLong(this, R.string.local_point_name_show_failed);
        } else if (mModifyPointInfo.localPointName.length() == 0) {
            T.showLong(this, R.string.local_point_name_show_failed);
        } else if (mModifyPointInfo.localGnssInfo == null) {
            T.showLong(this, R.string.local_gnssinfo_show_failed);
        } else if (mModifyPointInfo.gpsPointName == null) {
            T.showLong(this, R.string.gps_point_name_show_failed);
        } else if (mModifyPointInfo.gpsPointName.length() == 0) {
            T.showLong(this, R.string.gps_point_name_show_failed);
        } else if (mModifyPointInfo.gpsGnssInfo == null) {
            T.showLong(this, R.string.gps_gnssinfo_show_failed);
        } else {
            mRet = true;
        }
        return mRet;
    }

    private boolean getModifyPointInfo() {
        // The mode is read first, so mPointPartnerType is set even when add mode returns false at
        // once. In modify mode both GnssInfo extras are copied before use. The pair is built if at
        // least one of the four values is present, so some members may be null, which
        // checkFreshValue then reports. getInt yields 0 when the position extra is absent.
        boolean mRet = true;
        Intent myIntent = getIntent();
        Bundle extras = myIntent.getExtras();
        mPointPartnerType = (PointPartnerType) extras.getSerializable("PointPartnerType");
        if (mPointPartnerType == PointPartnerType.TYPE_ADD) return false;
        String pointName = extras.getString("GnssPointName");
        GnssInfo gnss = copyGnssInfo((GnssInfo) extras.getParcelable("GnssGnssInfo"));
        String localPointName = extras.getString("LocalPointName");
        GnssInfo local = copyGnssInfo((GnssInfo) extras.getParcelable("LocalGnssInfo"));
        mPointPartnerPosition = extras.getInt("PointPartnerPosition");
        if (pointName == null && gnss == null && localPointName == null && local == null) {
            mRet = false;
        } else {
            mModifyPointInfo = new PointInfo(pointName, gnss, localPointName, local);
        }
        return mRet;
    }

    /**
     * 监听从相关activity返回的数据
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled screen leaves both pairs and the fields
        // unchanged. The request code picks the target: the two add codes fill mPointInfo, and the
        // two list codes fill mModifyPointInfo.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == ConstRequestCode.REQUEST_ADD_GNSS_POINT) {
                    Bundle extras = data.getExtras();
                    GnssInfo gnssInfo = extras.getParcelable("GnssGnssInfo");//满足条件的实体对象
                    String pointName = extras.getString("GnssPointName");//满足条件的PointName属性值
                    extras.getInt("GnssPosition");
                    // The GNSS point is taken only when both the parcel and its name came back. It
                    // is copied, so addPointInfo later writes into the copy and not into the
                    // returned object.
                    if (gnssInfo != null) {
                        if (pointName != null) {
                            mPointInfo.gpsGnssInfo = copyGnssInfo(gnssInfo);
                            mPointInfo.gpsPointName = pointName;
                            showhGnssPointView(pointName, gnssInfo);
                        }
                    }
                }
                if (requestCode == ConstRequestCode.REQUEST_ADD_lOCAL_POINT) {
                    Bundle extras = data.getExtras();
                    // The result carries only an index; the point itself is read from
                    // controller.localPointInfo. For example, position 2 reads the third entry, so
                    // the list must still hold that index.
                    int position = extras.getInt("LocalPointPosition");//满足条件的LocalPointPosition属性值
                    GnssInfo gnss = controller.localPointInfo.get(position).gnssInfo;
                    String pointName = controller.localPointInfo.get(position).singlePointName;
                    mPointInfo.localPointName = pointName;
                    mPointInfo.setLocalPointInfo(gnss);
                    showLocalPointView(pointName, gnss);
                }
                if (requestCode == ConstRequestCode.REQUEST_lOCAL_POINT_LIST) {
                    Bundle extras = data.getExtras();
                    int position = extras.getInt("LocalPointPosition");//满足条件的LocalPointPosition属性值
                    GnssInfo gnss = controller.localPointInfo.get(position).gnssInfo;
                    String pointName = controller.localPointInfo.get(position).singlePointName;

                    mModifyPointInfo.localPointName = pointName;
                    mModifyPointInfo.setLocalPointInfo(gnss);
                    showLocalPointView(pointName, gnss);
                }
                if (requestCode == ConstRequestCode.REQUEST_GNSS_POINT_LIST) {
                    Bundle extras = data.getExtras();
                    int position = extras.getInt("GnssPosition");//满足条件的GnssPosition属性值
                    GnssInfo gnss = controller.gnssPointInfo.get(position).gnssInfo;
                    String pointName = controller.gnssPointInfo.get(position).singlePointName;
                    // The GNSS list path creates an empty pair when the intent supplied none, so
                    // the choice has somewhere to go.
                    if (mModifyPointInfo == null) mModifyPointInfo = new PointInfo();
                    mModifyPointInfo.gpsPointName = pointName;
                    mModifyPointInfo.setGpsPointInfo(gnss);
                    showhGnssPointView(pointName, gnss);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 点对录入界面本地坐标点赋值
     */
    private void showLocalPointView(String pointName, GnssInfo gnssInfo) {
        // Local points show north, east and height rather than latitude and longitude; gnssInfo
        // must be non-null.
        edtLocalPointName.setText(pointName);
        edtLocalPointNorth.setText(StringConverter.numberToString(gnssInfo.north));
        edtLocalPointEast.setText(StringConverter.numberToString(gnssInfo.east));
        edtLocalPointHeight.setText(StringConverter.numberToString(gnssInfo.height));
    }

    /**
     * 点对录入界面GNSS坐标点赋值
     */
    private void showhGnssPointView(String pointName, GnssInfo gnssInfo) {
        edtGnssPointName.setText(pointName);
        // The text produced by numberToString here is what commit later parses back into the pair.
        edtGnssPointLatitude.setText(StringConverter.numberToString(gnssInfo.latitude));
        edtGnssPointLongitude.setText(StringConverter.numberToString(gnssInfo.longitude));
        edtGnssPointHeight.setText(StringConverter.numberToString(gnssInfo.altitude));
    }

    private void returnPointInfo() {
        // Runs after freshPointInfo has written the fields into the pair for this same mode; both
        // routes report RESULT_OK and close.
        if (mPointPartnerType == PointPartnerType.TYPE_ADD) returnAddPointInfo();
        if (mPointPartnerType == PointPartnerType.TYPE_MODIFY) returnModifyPointInfo();
    }

    private void returnModifyPointInfo() {
        // Hands the edited pair, together with the index it came in with, to the controller.
        controller.setPointInfoByPosition(mModifyPointInfo, mPointPartnerPosition);
        setResult(RESULT_OK);
        finish();
    }

    private void returnAddPointInfo() {
        controller.addPointInfo(mPointInfo);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 检查点对录入数据的正确性
     */
    private boolean checkInputValue() {
        // Checks the local fields, then the GNSS fields, stopping at the first empty one. For
        // example, a pair with every value but GNSS latitude shows gps_gnssinfo_show_failed and
        // returns false. Only emptiness is tested, since the fields are filled solely by the two
        // show methods.
        boolean mRet = false;
        if (edtLocalPointName.getText().toString().length() == 0) {
            T.showLong(this, R.string.local_point_name_show_failed);
        } else if (edtLocalPointNorth.getText().toString().length() == 0) {
            T.showLong(this, R.string.local_gnssinfo_show_failed);
        } else if (edtLocalPointEast.getText().toString().length() == 0) {
            T.showLong(this, R.string.local_gnssinfo_show_failed);
        } else if (edtLocalPointHeight.getText().toString().length() == 0) {
            T.showLong(this, R.string.local_gnssinfo_show_failed);
        } else if (edtGnssPointName.getText().toString().length() == 0) {
            T.showLong(this, R.string.gps_point_name_show_failed);
        } else if (edtGnssPointLongitude.getText().toString().length() == 0) {
            T.showLong(this, R.string.gps_gnssinfo_show_failed);
        } else if (edtGnssPointLatitude.getText().toString().length() == 0) {
            T.showLong(this, R.string.gps_gnssinfo_show_failed);
        } else if (edtGnssPointHeight.getText().toString().length() == 0) {
            T.showLong(this, R.string.gps_gnssinfo_show_failed);
        } else {
            mRet = true;
        }
        return mRet;
    }

    private void freshPointInfo() {
        // Writes the displayed values back into the pair for the current mode. The stored
        // coordinates are therefore those parsed from the field text, not the GnssInfo objects
        // received earlier.
        if (mPointPartnerType == PointPartnerType.TYPE_ADD) addPointInfo();
        if (mPointPartnerType == PointPartnerType.TYPE_MODIFY) modifyPointInfo();
    }

    private void modifyPointInfo() {
        // Either half may still be null, for example in a pair built from the GNSS list alone, so
        // each half gets an empty GnssInfo before its fields are set.
        if (mModifyPointInfo.gpsGnssInfo == null) mModifyPointInfo.gpsGnssInfo = new GnssInfo();
        if (mModifyPointInfo.localGnssInfo == null) mModifyPointInfo.localGnssInfo = new GnssInfo();
        mModifyPointInfo.localPointName = edtLocalPointName.getText().toString();
        mModifyPointInfo.localGnssInfo.north = StringConverter.getDouble(edtLocalPointNorth);
        mModifyPointInfo.localGnssInfo.east = StringConverter.getDouble(edtLocalPointEast);
        mModifyPointInfo.localGnssInfo.height = StringConverter.getDouble(edtLocalPointHeight);
        mModifyPointInfo.gpsPointName = edtGnssPointName.getText().toString();
        mModifyPointInfo.gpsGnssInfo.latitude = StringConverter.getDouble(edtGnssPointLatitude);
        mModifyPointInfo.gpsGnssInfo.longitude = StringConverter.getDouble(edtGnssPointLongitude);
        mModifyPointInfo.gpsGnssInfo.altitude = StringConverter.getDouble(edtGnssPointHeight);
    }

    private void addPointInfo() {
        // mPointInfo gets a GnssInfo for whichever half no result has filled yet; only the six
        // displayed coordinates are then set.
        if (mPointInfo.gpsGnssInfo == null) mPointInfo.gpsGnssInfo = new GnssInfo();
        if (mPointInfo.localGnssInfo == null) mPointInfo.localGnssInfo = new GnssInfo();
        mPointInfo.localPointName = edtLocalPointName.getText().toString();
        mPointInfo.localGnssInfo.north = StringConverter.getDouble(edtLocalPointNorth);
        mPointInfo.localGnssInfo.east = StringConverter.getDouble(edtLocalPointEast);
        mPointInfo.localGnssInfo.height = StringConverter.getDouble(edtLocalPointHeight);
        mPointInfo.gpsPointName = edtGnssPointName.getText().toString();
        mPointInfo.gpsGnssInfo.latitude = StringConverter.getDouble(edtGnssPointLatitude);
        mPointInfo.gpsGnssInfo.longitude = StringConverter.getDouble(edtGnssPointLongitude);
        mPointInfo.gpsGnssInfo.altitude = StringConverter.getDouble(edtGnssPointHeight);
    }


    /**
     * 将传递过来的gnssInfo 复制到当前，防止数据在界面上乱掉了
     *
     * @param gnssInfo 传递到本界面的 GnssInfo
     * @return 复制的GnssInfo
     */
    private GnssInfo copyGnssInfo(GnssInfo gnssInfo) {
        // Null stays null, so getModifyPointInfo can tell which extras were missing. Only the six
        // coordinate fields are copied; any other GnssInfo state keeps the defaults of a new
        // instance.
        if (gnssInfo == null) return null;
        GnssInfo copy = new GnssInfo();
        copy.north = gnssInfo.north;
        copy.east = gnssInfo.east;
        copy.height = gnssInfo.height;
        copy.longitude = gnssInfo.longitude;
        copy.latitude = gnssInfo.latitude;
        copy.altitude = gnssInfo.altitude;
        return copy;
    }
}
