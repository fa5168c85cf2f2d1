/*
 * Shows a horizontally scrolling status strip for the action bar. Its sections (fix status,
 * precision, geodetic and plane coordinates, elevation, time) are switched on from a stored list
 * of checked item indices. showActionViewItemDialog lets the user pick sections and saves the
 * choice as a space-separated index string. It then calls setShowItem, which hides everything
 * through reSetShowState and shows each chosen section by its tag. While the view is registered on
 * the application bus, GNSS updates fill only the visible sections, provider or service loss puts
 * default texts back, and display-mode changes update the static coordDisplay used for longitude
 * and latitude.
 */
package com.cyroto.mapcloud3.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.config.SystemSettingConfig;
import com.cyroto.mapcloud3.coordinateSystem.Latitude;
import com.cyroto.mapcloud3.coordinateSystem.Longitude;
import com.cyroto.mapcloud3.event.CoordDisplayChangeEvent;
import com.cyroto.mapcloud3.event.GnssInfoChangedEventArgs;
import com.cyroto.mapcloud3.event.GnssProviderDisabledEvent;
import com.cyroto.mapcloud3.event.GnssServiceDisconnectedEventArgs;
import com.cyroto.mapcloud3.ui.MainActivity;
import com.cyroto.mapcloud3.utils.DensityUtils;
import com.cyroto.mapcloud3.utils.SPUtils;
import com.cyroto.mapcloud3.utils.StringConverter;
import com.cyroto.mapcloud3.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * ActionBar custom ActionView
 *
 */

@EViewGroup(R.layout.view_actionbar_actionview)
public class CustomActionView extends HorizontalScrollView implements View.OnClickListener
{
    /**
     * Cast from the constructor argument, so the view can only be built with a MainActivity; it is
     * used for resources, preferences and the action bar height.
     */
    private MainActivity context;
    /**
     * Receives clicks on the status section; it stays null until setOnInfoClickListener is called.
     */
    private OnInfoClickListener listener;

    /**
     * Section containers; reSetShowState hides all of them except linearLayStatusInfo, which is
     * the only one given this view's click listener.
     */
    @ViewById
    LinearLayout linearLayMapCloud, linearLayLocationStatus, linearLayLocationPrecision, linearLayEllipsoidCoord,
            linearLayProjectionCoord, linearLayElevationInfo, linearLayCurrentTime, linearLayStatusInfo;
    /**
     * Value texts written by the bind methods; whether each one is visible decides which values an
     * incoming GNSS update or reset writes.
     */
    @ViewById
    TextView tvSatelliteCount, tvHorizontalPrecision, tvVerticalPrecision, tvLongitudeType, tvActionViewLongitude,
            tvLatitudeType, tvActionViewLatitude, tvActionViewNorthCoord, tvActionViewEastCoord,
            tvActionViewProjectionElevation, tvActionViewEllipsoidElevation, tvActionViewDate, tvActionViewTime,
            tvLocationStatus;
    /**
     * Separators between sections; setShowItem shows the one tagged "1" plus an item index after
     * every chosen item except the last.
     */
    @ViewById
    ImageView imgVSeparatorVertical0, imgVSeparatorVertical1, imgVSeparatorVertical2, imgVSeparatorVertical3,
            imgVSeparatorVertical4;

    @Bean
    SystemSettingConfig config;

    /**
     * Static, so the mode read from config is shared by every instance; Degree gives decimal
     * degrees and Degree_Minutes_Seconds gives degree-minute-second text in setEllipsoidCoord.
     */
    private static com.cyroto.mapcloud3.contants.Enum.CoordDisplay coordDisplay;

    /**
     * True after the view left its window and gave up its bus registration.
     */
    private boolean busUnregistered;

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // init made the first registration, so only a view that was detached earlier registers
        // again here; this keeps one registration per attachment.
        if (busUnregistered)
        {
            MapCloudApplication.BUS.register(this);
            busUnregistered = false;
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // Unregisters before the parent detach, so bus events stop reaching the view once it
        // leaves the window.
        MapCloudApplication.BUS.unregister(this);
        busUnregistered = true;
        super.onDetachedFromWindow();
    }

    @AfterViews
    void init()
    {
        try
        {
            // register event bus
            MapCloudApplication.BUS.register(this);

            // The stored setting is used as a position in the enum's declared constants, e.g. 1
            // picks the second constant; an out-of-range value throws and is logged by the catch.
            coordDisplay = com.cyroto.mapcloud3.contants.Enum.CoordDisplay.class.getEnumConstants()[config.getCoordDisplay()];

            // Only the status section forwards clicks to onClick.
            linearLayStatusInfo.setOnClickListener(this);
            this.setHorizontalScrollBarEnabled(false);
        }
        catch (Exception ex)
        {
            L.printException(ex);
        }
    }

    public CustomActionView(Context context)
    {
        super(context);
        // Throws ClassCastException for any context that is not a MainActivity.
        this.context = (MainActivity)context;
    }

    /**
     * 显示选中的item
     */
    public void setShowItem()
    {
        // Reads the checked indices, clears the strip, then shows each index. Example: stored "0 2
        // " gives ["0","2"], which shows the views tagged "0" and "2" and the separator "10"; "12"
        // stays hidden because item 2 is last.
        List<String> listShowItem = getActionViewItemChecked(context);
        reSetShowState();
        //默认出现
        if (listShowItem.size() == 0)
        {
            // An empty selection, as after unchecking every item in the dialog, falls back to the
            // map cloud section.
            linearLayMapCloud.setVisibility(VISIBLE);
        }
        else
        {
            for (int i = 0; i < listShowItem.size(); i++)
            {
                // The cast requires every tag to belong to a LinearLayout in this strip; a tag
                // with no matching view yields null and throws on the next line.
                LinearLayout linearLayout = (LinearLayout)this.findViewWithTag (listShowItem.get(i));
                linearLayout.setVisibility (VISIBLE);
                if (i != listShowItem.size() - 1)
                {
                    ImageView imageView = (ImageView)this.findViewWithTag ("1" + listShowItem.get(i));
                    imageView.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * 重置显示状态
     */
    private void reSetShowState()
    {
        // Hides every section and separator except linearLayStatusInfo, so setShowItem starts from
        // a blank strip.
        linearLayLocationStatus.setVisibility(GONE);
        linearLayLocationPrecision.setVisibility(GONE);
        linearLayEllipsoidCoord.setVisibility(GONE);
        linearLayProjectionCoord.setVisibility(GONE);
        linearLayElevationInfo.setVisibility(GONE);
        linearLayCurrentTime.setVisibility(GONE);
        linearLayMapCloud.setVisibility(GONE);
        imgVSeparatorVertical0.setVisibility(GONE);
        imgVSeparatorVertical1.setVisibility(GONE);
        imgVSeparatorVertical2.setVisibility(GONE);
        imgVSeparatorVertical3.setVisibility(GONE);
        imgVSeparatorVertical4.setVisibility(GONE);
    }

    /**
     * 副标题item选择Dialog
     */
    @SuppressLint("RtlHardcoded")
    public void showActionViewItemDialog()
    {
        // Dialog rows come from this string array, and a row's position is the index stored in
        // preferences.
        final String item[] = context.getResources().getStringArray(R.array.action_view_item);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final boolean bItem[] = new boolean[item.length];
        // 默认全部不选中
        for (int i = 0; i < bItem.length; i++)
        {
            bItem[i] = false;
        }
        // 默认选中的item
        List<String> listItemChecked = getActionViewItemChecked(context);
        for (int i = 0; i < listItemChecked.size (); i++)
        {
            // Each stored index marks its row as checked; an index beyond the array throws
            // ArrayIndexOutOfBoundsException.
            bItem[Integer.valueOf(listItemChecked.get(i))] = true;
        }
        // No per-click listener is set; the ListView tracks the checks, and the dismiss listener
        // reads them.
        builder.setMultiChoiceItems(item, bItem, null);
        final AlertDialog actionViewItemDialog = builder.create();
        Window dialogWindow = actionViewItemDialog.getWindow();
        // The window is anchored top-left, moved down by the action bar height when there is an
        // action bar, and fixed at 220 dp wide.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if (context.getSupportActionBar() != null)
            lp.y = context.getSupportActionBar().getHeight();
        lp.width = DensityUtils.dp2px(context, 220);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // The dismiss listener runs however the dialog closes, since no buttons are set; it is the
        // only place the choice gets saved.
        actionViewItemDialog.show();
        actionViewItemDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                // Builds the string with a trailing space after each index, e.g. rows 0 and 3
                // checked give "0 3 ", the format getActionViewItemChecked parses.
                String actionViewItemChecked = "";
                ListView listView = actionViewItemDialog.getListView();
                for (int i = 0; i < item.length; i++)
                {
                    if (listView.getCheckedItemPositions().get(i))
                    {
                        actionViewItemChecked = actionViewItemChecked + String.valueOf(i) + " ";
                    }
                }
                // Saving first and then calling setShowItem applies the new choice at once,
                // because setShowItem reads it back from preferences.
                SPUtils.put(context, "ActionViewItemChecked", actionViewItemChecked);
                setShowItem();
            }
        });
    }

    /**
     * 获取选中的item
     * @param context
     * @return
     */
    public List<String> getActionViewItemChecked (Context context)
    {
        List<String> list = new ArrayList<>();
        String strActionViewItemChecked = "";
        // With no stored key, the default "0 1 " selects the first two items; a stored empty
        // string instead yields an empty list.
        if (SPUtils.contains(context, "ActionViewItemChecked"))
        {
            strActionViewItemChecked = (String)SPUtils.get(context, "ActionViewItemChecked", "");
        }
        else
        {
            strActionViewItemChecked = "0 1 ";
        }
        char[] chArray = new char[0];
        if (strActionViewItemChecked != null)
            chArray = strActionViewItemChecked.toCharArray();
        // Each non-space character becomes one index, so the stored format holds single-digit
        // indices.
        for (char aChArray : chArray)
        {
            if (aChArray != ' ')
            {
                list.add(String.valueOf(aChArray));
            }
        }
        return list;
    }

    /**
     * 坐标显示类型变更
     */
    public void onEventMainThread(CoordDisplayChangeEvent args)
    {
        try
        {
            // Only re-reads the mode; the coordinate text changes on the next GNSS update, since
            // nothing is rewritten here.
            coordDisplay = com.cyroto.mapcloud3.contants.Enum.CoordDisplay.class.getEnumConstants()[config.getCoordDisplay()];
        }
        catch (Exception ex)
        {
            L.printException(ex);
        }
    }

    /**
     * GnssInfo更新
     */
    public void onEventMainThread(GnssInfoChangedEventArgs args)
    {
        try
        {
            // Each block runs only when its text view is visible, so hidden sections are neither
            // formatted nor written.
            GnssInfo info = args.getGnssInfo();
            if (tvLocationStatus.getVisibility() == VISIBLE)
            {
                // 定位状态
                bindLocationStatus(com.cyroto.mapcloud3.contants.Enum.SolveStatus.valueOf(info.posType).getString(),
                        String.valueOf(info.staUseCount) + "/" + String.valueOf(info.staCount));
            }
            if (tvHorizontalPrecision.getVisibility() == VISIBLE)
            {
                // 精度
                bindLocationPrecision(String.format("H:%.3f", info.hRMS),
                        String.format("V:%.3f", info.vRMS));
            }
            if (tvActionViewLongitude.getVisibility() == VISIBLE)
            {
                // 经纬度信息
                setEllipsoidCoord(info.longitude, info.latitude);
            }
            if (tvActionViewNorthCoord.getVisibility() == VISIBLE)
            {
                // 平面坐标
                bindProjectionCoord(String.format("%.2f", info.north),
                        String.format("%.2f", info.east));
            }
            if (tvActionViewEllipsoidElevation.getVisibility() == VISIBLE)
            {
                // 高程信息
                bindElevationInfo(String.format("%.2f", info.altitude),
                        String.format("%.2f", info.height));
            }
            if (tvActionViewDate.getVisibility() == VISIBLE)
            {
                // 当前时间
                long time = System.currentTimeMillis();
                // A non-empty receiver time string is converted to a long and shifted by the time
                // zone offset; otherwise the device clock is used.
                if (info.time != null && info.time.length() != 0)
                    time = StringConverter.getLongValue(info.time) + TimeUtils.getTimeZoneOffset();
                Date date = new Date(time);
                bindCurrentTime(TimeUtils.dateToString(date, "yy.MM.dd"),
                        TimeUtils.dateToString(date, "HH:mm:ss"));
            }
        }
        catch (Exception ex)
        {
            L.printException(ex);
        }
    }

    /**
     * GPS Disabled
     * @param event
     */
    public void onEventMainThread(GnssProviderDisabledEvent event)
    {
        try
        {
            // Provider loss and service disconnect share resetView, so both show the same default
            // texts.
            resetView();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * GPS 连接断开
     * @param event
     */
    public void onEventMainThread(GnssServiceDisconnectedEventArgs event)
    {
        try
        {
            resetView();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 重置副标题
     */
    private void resetView()
    {
        try
        {
            // As with updates, only visible fields are reset, each to its default string resource.
            if (tvLocationStatus.getVisibility() == VISIBLE)
            {
                // 定位状态
                bindLocationStatus(getResources().getString(R.string.location_status_default),
                        getResources().getString(R.string.satellite_count_default));
            }
            if (tvHorizontalPrecision.getVisibility() == VISIBLE)
            {
                // 精度
                bindLocationPrecision(getResources().getString(R.string.horizontal_precision_default),
                        getResources().getString(R.string.vertical_precision_default));
            }
            if (tvActionViewLongitude.getVisibility() == VISIBLE)
            {
                // 经纬度信息
                tvLongitudeType.setText("");
                tvLatitudeType.setText("");
                bindEllipsoidCoord(getResources().getString(R.string.longitude_default),
                        getResources().getString(R.string.latitude_default));
            }
            if (tvActionViewNorthCoord.getVisibility() == VISIBLE)
            {
                // 平面坐标
                bindProjectionCoord(getResources().getString(R.string.north_coordinate_default),
                        getResources().getString(R.string.east_coordinate_default));
            }
            if (tvActionViewEllipsoidElevation.getVisibility() == VISIBLE)
            {
                // 高程信息
                bindElevationInfo(getResources().getString(R.string.ellipsoid_elevation_default),
                        getResources().getString(R.string.projection_elevation_default));
            }
            if (tvActionViewDate.getVisibility() == VISIBLE)
            {
                // 当前时间
                Date date = new Date(System.currentTimeMillis());
                bindCurrentTime(getResources().getString(R.string.date_default),
                        getResources().getString(R.string.time_default));
            }
        } catch (Exception e)
        {
            L.printException(e);
        }
    }

    /**
     * 设置椭球坐标
     * @param longitude
     * @param latitude
     */
    private void setEllipsoidCoord(double longitude, double latitude)
    {
        // The labels are rewritten on every update, which restores them after resetView cleared
        // them.
        tvLongitudeType.setText("L:");
        tvLatitudeType.setText("B:");
        String[] longitude_dms;
        String[] latitude_dms;
        // coordDisplay must have been set by init first; a null mode throws in the switch, and the
        // caller's catch logs it.
        switch (coordDisplay)
        {
            case Degree:
                // Six decimals, e.g. 116.5 gives "116.500000".
                bindEllipsoidCoord(String.format("%.6f", longitude),
                        String.format("%.6f", latitude));
                break;
            case Degree_Minutes_Seconds:
                Longitude longitude_temp = new Longitude(longitude);
                // The three DMS parts are joined with degree, minute and second marks, e.g. parts
                // 116, 30 and 0 give 116°30'0".
                longitude_dms = longitude_temp.getLongitudeInDMSFormat();
                Latitude latitude_temp = new Latitude(latitude);
                latitude_dms = latitude_temp.getLatitudeInDMSFormat();
                bindEllipsoidCoord(longitude_dms[0] + "°" + longitude_dms[1] + "'" + longitude_dms[2] + "\"",
                        latitude_dms[0] + "°" + latitude_dms[1] + "'" + latitude_dms[2] + "\"");
                break;
            // Any other mode leaves the previous coordinate text in place.
            default:
                break;
        }
    }

    /**
     * 绑定定位状态和卫星数
     * @param locationStatus
     * @param satelliteCount
     */
    public void bindLocationStatus(String locationStatus, String satelliteCount)
    {
        // Public bind methods write text directly and do not check visibility.
        tvLocationStatus.setText(locationStatus);
        tvSatelliteCount.setText(satelliteCount);
    }

    /**
     * 绑定定位精度
     * @param horizontalPrecision
     * @param verticalPrecision
     */
    public void bindLocationPrecision(String horizontalPrecision, String verticalPrecision)
    {
        tvHorizontalPrecision.setText(horizontalPrecision);
        tvVerticalPrecision.setText(verticalPrecision);
    }

    /**
     * 设置经纬度
     * @param longtitude
     * @param latitude
     */
    public void bindEllipsoidCoord(String longtitude, String latitude)
    {
        tvActionViewLongitude.setText(longtitude);
        tvActionViewLatitude.setText(latitude);
    }

    /**
     * 绑定平面坐标
     * @param northCoord
     * @param eastCoord
     */
    public void bindProjectionCoord(String northCoord, String eastCoord)
    {
        tvActionViewNorthCoord.setText(northCoord);
        tvActionViewEastCoord.setText(eastCoord);
    }

    /**
     * 绑定高程
     * @param ellipsoidElevation
     * @param projectionElevation
     */
    public void bindElevationInfo(String ellipsoidElevation, String projectionElevation)
    {
        tvActionViewEllipsoidElevation.setText(ellipsoidElevation);
        tvActionViewProjectionElevation.setText(projectionElevation);
    }

    /**
     * 绑定当前时间
     * @param date
     * @param time
     */
    public void bindCurrentTime(String date, String time)
    {
        tvActionViewDate.setText(date);
        tvActionViewTime.setText(time);
    }


    /**
     * 设置副标题点击事件监听(仅设置副标题信息点击事件)
     * @param v
     */
    @Override
    public void onClick(View v)
    {
        if (v != null)
        {
            // The second argument is this view's own id, not a row position; a listener must be
            // set before the first click.
            listener.onInfoClick(this, getId());
        }
    }

    /**
     * 副标题信息栏点击事件监听接口
     */
    public interface OnInfoClickListener
    {
        /**
         * 点击事件
         * @param actionView
         * @param position
         */
        void onInfoClick(View actionView, int position);
    }

    /**
     * set副标题信息栏点击事件监听
     * @param listener
     */
    public void setOnInfoClickListener(OnInfoClickListener listener)
    {
        // Only one listener is kept; a later call replaces the earlier one.
        this.listener = listener;
    }
}
