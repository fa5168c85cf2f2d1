/*
 * Panel for one receiver output channel (serial COM 1, WiFi or Bluetooth). It shows one
 * NmeaDataView row per NMEA type, each with a selectable frequency. Refresh posts query commands
 * on App.BUS and opens a progress dialog with a 4 s timeout. The owner passes the replies to
 * onMsgCallback, which keeps only types listed in sortdisplay, orders them by that list and
 * rebuilds the rows. Set turns the rows into an NmeaSetParam and posts set commands, and
 * copy/paste moves frequency choices between panels through an ImOnCopyPaste held by the owner.
 * Rows appear only once setSurpportedFreqs has supplied the frequency list.
 */
package com.cyroto.gnssserver.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.gnss.data.receiver.EnumBaudrate;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumGnssIoId;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNmeaType;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaData;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaSetParam;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdOutputNMEAEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdQueryNMEAOutputListEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateComBaudrateEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.ReceiverCmdEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetComBaudrateEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetNMEAOutputListEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.IReceiverDataEventArgs;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.gnssserver.utils.UtilString;
import com.cyroto.gnssserver.utils.UtilUi;
import com.cyroto.log.logger.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 各个输出模式的按钮
 */
@EViewGroup(R.layout.view_gnss_io)
public class GnssIoView extends LinearLayout {
    @ViewById
    TextView tvIoType;
    @ViewById
    Button mBtnSet;

    @ViewById
    TextView mTvExpand;
    @ViewById
    LinearLayout mLlSwContent;

    @ViewById
    LinearLayout llContent;
    @ViewById
    Button btnCopy;
    @ViewById
    Button btnPaste;
    @ViewById
    LinearLayout llBaudrate;
    @ViewById
    Spinner spBaudrate;
    /**
     * Types to show, in display order; it filters and orders received data.
     */
    public List<EnumNmeaType> sortdisplay = new ArrayList<>();

    private EnumGnssIoId mEmIoId = EnumGnssIoId.GNSS_IO_ID_NONE;

    /**
     * 上次获得的数据源
     */
    List<NmeaData> nmeaDatas = new ArrayList<>(sortdisplay.size());
    /**
     * Rows currently shown, kept in the same order as nmeaDatas and rebuilt by freshView.
     */
    List<NmeaDataView> mvTypeViews = new ArrayList<>();
    /**
     * Cleared by sendCmd and set by the first list reply, so any later list replies are ignored
     * until the next refresh.
     */
    boolean mIsGet = false;

    /**
     * Outstanding-answer flags cleared by sendCmd; isGetAllAsw reports true once both are set
     * again. Only the COM 1 channel clears the baudrate flag.
     */
    boolean mbHasAswBaudrate = true;
    boolean mbHasAswList = true;

    int mtoExpand;
    int mtoCollapse;
    boolean isexpand = false;

    /**
     * Owner-held clipboard shared by panels, so data copied in one panel can be pasted into
     * another.
     */
    public interface ImOnCopyPaste {
        void notifyHasCopyData(boolean bCan);

        List<NmeaData> getCopyResult();

        void setCopyResult(List<NmeaData> copyResult);
    }

    ImOnCopyPaste mImOnCopyPaste;
    EnumDataFrequency[] mSurpportedFreqs;

    Dialog dlg;

    /**
     * Number of timeouts scheduled by showDlg that have not run yet.
     */
    private int mPendingCancels = 0;

    private Context context;

    public GnssIoView(Context context) {
        super(context);
        this.context = context;
    }

    public GnssIoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * io输出的id
     *
     * @param emIoId
     */
    public void setEmIoId(EnumGnssIoId emIoId) {
        mEmIoId = emIoId;
        // The baudrate row applies only to the serial channel; GNSS_IO_ID_NONE matches no case and
        // keeps the layout's label.
        llBaudrate.setVisibility(mEmIoId == EnumGnssIoId.GNSS_IO_ID_COM_1 ? VISIBLE : GONE);
        switch (mEmIoId) {
            case GNSS_IO_ID_COM_1:
                tvIoType.setText(R.string.btn_io_out_serial);
                break;
            case GNSS_IO_ID_WIFI:
                tvIoType.setText(R.string.btn_io_out_wifi);
                break;
            case GNSS_IO_ID_BT:
                tvIoType.setText(R.string.btn_io_out_bt);
                break;
        }
    }

    @AfterViews
    void init() {
        try {
            mtoExpand = R.mipmap.to_expand;
            mtoCollapse = R.mipmap.to_collapse;
            isexpand = false;
        } catch (Exception e) {
            L.printException(e);
        }
        return;
    }

    public Button getBtnPaste() {
        return btnPaste;
    }

    @Click
    void mTvRefresh() {
        try {
            // The query is sent only when both UtilUi checks pass; the command goes out before the
            // dialog opens.
            if (!UtilUi.checkConnStatus(context) || !UtilUi.checkIsRtk(context)) {
                return;
            }
            sendCmd();
            showDlg();
        } catch (Exception e) {
            L.printException(e);
        }
        return;
    }

    @Click
    void mBtnSet() {
        try {
            NmeaSetParam para = getNMEASetParam();
            beginThreadSetPara(para);
            // The toast appears as soon as the commands are posted, not on any reply from the
            // receiver.
            T.showShort(context, R.string.msg_setted_nmea_datas);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void btnCopy() {
        try {
            if (mImOnCopyPaste == null) {
                return;
            }
            if (nmeaDatas != null && nmeaDatas.size() > 0) {
                // Saves the rows' current frequencies into nmeaDatas first, then hands that same
                // list to the clipboard.
                freshDataFreqsFromUi();
                mImOnCopyPaste.setCopyResult(nmeaDatas);
                mImOnCopyPaste.notifyHasCopyData(true);
                btnPaste.setEnabled(false);
                T.showShort(context, R.string.msg_copy_nmea_datas);
            } else {
                mImOnCopyPaste.notifyHasCopyData(false);
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void btnPaste() {
        try {
            if (mImOnCopyPaste == null) {
                return;
            }
            List<NmeaData> copied = mImOnCopyPaste.getCopyResult();
            // Skips an empty clipboard and the panel's own list, the one it shared when copying.
            if (copied == null || copied.size() <= 0 || copied == nmeaDatas) {
                return;
            }
            // Matches by NMEA type; copied types this panel lacks are ignored, and unmatched rows
            // keep their frequency.
            for (NmeaData nmeaData : copied) {
                for (NmeaData n : nmeaDatas) {
                    if (nmeaData.getChcEmNmeaType() == n.getChcEmNmeaType()) {
                        n.setFrequency(nmeaData.getEnumDataFrequency());
                        break;
                    }
                }
            }
            freshView();
            T.showShort(context, R.string.msg_paste_nmea_datas);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void mTvExpand() {
        try {
            boolean bCheck = !isexpand ? true : false;

            mLlSwContent.setVisibility(bCheck ? VISIBLE : GONE);
            isexpand = bCheck;
            mTvExpand.setBackgroundResource(bCheck ? mtoCollapse : mtoExpand);
            // Set is enabled only while the rows are expanded.
            mBtnSet.setEnabled(bCheck);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 刷新视图数据到内存
     */
    protected void freshDataFreqsFromUi() {
        for (NmeaData d : nmeaDatas) {
            for (NmeaDataView v : mvTypeViews) {
                if (d.getChcEmNmeaType() == v.getNmeaData().getChcEmNmeaType()) {
                    d.setFrequency(v.getCurentFreq());
                    break;
                }
            }
        }
    }

    /**
     * 设置数据到接收机
     *
     * @param para
     */
    private void beginThreadSetPara(final NmeaSetParam para) {
        if (mEmIoId == EnumGnssIoId.GNSS_IO_ID_COM_1) {
            // The spinner's text is parsed as an int and mapped to EnumBaudrate. The baudrate
            // command is posted before the NMEA command.
            EnumBaudrate bau = EnumBaudrate.valueOf(UtilString.covertToInt(UtilUi.getSpCurentString(spBaudrate)));
            App.BUS.post(new CHCGetCmdUpdateComBaudrateEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_RECEIVER_COM_BAUDRATE, bau));
        }

        App.BUS.post(new CHCGetCmdOutputNMEAEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_GNSS_NMEADATA, para));
    }

    public void setSurpportedFreqs(EnumDataFrequency[] mFreqSupports) {
        if (mFreqSupports == null || mFreqSupports.length == 0) {
            return;
        }
        // Only the same array reference is skipped; a new array with equal contents still rebuilds
        // the rows.
        if (mFreqSupports == mSurpportedFreqs) {
            return;
        }
        mSurpportedFreqs = mFreqSupports;
        freshView();
    }

    public void setSurpportedTypes(List<EnumNmeaType> typeSupports) {
        if (typeSupports == null || typeSupports.size() == 0) {
            return;
        }
        if (typeSupports == sortdisplay) {
            return;
        }
        // Only rebuilds the rows; nmeaDatas is filtered and ordered by the new list only on the
        // next list reply.
        this.sortdisplay = typeSupports;
        freshView();
    }

    /**
     * 将视图数据转化为消息对象
     *
     * @return
     */
    protected NmeaSetParam getNMEASetParam() {
        // Entries follow row order. The output method comes from the channel id, and save is
        // always requested.
        NmeaData[] datas = new NmeaData[mvTypeViews.size()];
        for (int i = 0; i < datas.length; i++) {
            datas[i] = mvTypeViews.get(i).getViewData();
        }
        NmeaSetParam p = new NmeaSetParam();
        p.setMethods(mEmIoId.getValue());
        p.setData(datas);
        p.setSave(true);
        return p;
    }

    /**
     * Each call schedules one run on the UI thread 4 s later. Only the run of the latest call
     * checks the dialog, and a dialog still showing then counts as a failed query.
     */
    @UiThread(delay = 4 * 1000)
    void actionCancel() {
        // Example: two refreshes within 4 s raise the count to 2; the first timeout drops it to 1
        // and returns, and the second reaches 0 and checks the dialog.
        if (--mPendingCancels > 0) {
            return;
        }
        if (dlg != null && dlg.isShowing()) {
            dlg.cancel();
            T.showShort(context, R.string.msg_get_info_failed);
        }
    }

    protected void showDlg() {
        // The dialog is made once and reused; it cannot be dismissed by the user, only by a reply
        // or the timeout.
        if (dlg == null) {
            dlg = UtilUi.showProgressDialog(context, R.string.msg_geting_info);
            dlg.setCancelable(false);
            dlg.setCanceledOnTouchOutside(false);
        }
        dlg.show();
        mPendingCancels++;
        actionCancel();
    }

    /**
     * 获取两个请求
     * 1.get nmea
     * 2.get baudrate
     */
    public void sendCmd() {
        mIsGet = false;
        // The list query carries this panel's channel id, so replies are expected for that
        // channel.
        App.BUS.post(new CHCGetCmdQueryNMEAOutputListEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_GNSS_NMEAOUTPUTLIST
                , mEmIoId));
        mbHasAswList = false;

        if (mEmIoId == EnumGnssIoId.GNSS_IO_ID_COM_1) {
            App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_RECEIVER_COM_BAUDRATE));
            mbHasAswBaudrate = false;
        }
    }

    public boolean isIsGet() {
        return mIsGet;
    }

    public boolean isGetAllAsw() {
        return mbHasAswBaudrate && mbHasAswList;
    }

    public boolean onMsgCallback(IReceiverDataEventArgs args) {
        if (args != null) {
            switch (args.getReceiverCmd()) {
                case RECEIVER_ASW_GET_GNSS_NMEAOUTPUTLIST:
                    if (args instanceof CHCGetNMEAOutputListEventArgs) {
                        if (mIsGet) {
                            break;
                        }
                        mIsGet = true;
                        CHCGetNMEAOutputListEventArgs arg = ((CHCGetNMEAOutputListEventArgs) args);
                        NmeaData[] received = arg.getChcNmeaDataArray();
                        if (nmeaDatas == null) {
                            break;
                        }
                        nmeaDatas.clear();
                        for (NmeaData d : received) {
                            // Drops received types not present in sortdisplay.
                            if (sortdisplay.contains(d.getChcEmNmeaType())) {
                                nmeaDatas.add(d);
                            }
                        }
                        makeSort(nmeaDatas);
                        freshView();
                        // The success toast needs the dialog to be still open, so a reply after
                        // the timeout refreshes the rows without any message.
                        if (dlg != null && dlg.isShowing()) {
                            dlg.cancel();
                            T.showShort(context, R.string.msg_get_info_succed);
                        }
                    }
                    break;
                case RECEIVER_ASW_GET_RECEIVER_COM_BAUDRATE:
                    // Baudrate replies are ignored on non-serial panels.
                    if (mEmIoId != EnumGnssIoId.GNSS_IO_ID_COM_1 || !(args instanceof CHCGetComBaudrateEventArgs)) {
                        break;
                    }
                    CHCGetComBaudrateEventArgs arg = (CHCGetComBaudrateEventArgs) args;
                    mbHasAswBaudrate = true;
                    int baudrate = arg.getEnumBaudrate().getValue();
                    // Selects the spinner entry whose text equals the baud number.
                    UtilUi.setSpIndexByString(spBaudrate, String.valueOf(baudrate));
                    break;
                default:
                    break;
            }
        }
        // Always returns false, whichever case runs.
        return false;
    }

    /**
     * 对数据按sortlist 排序
     *
     * @param nmeaDatas
     */
    protected void makeSort(List<NmeaData> nmeaDatas) {
        if (nmeaDatas == null) {
            return;
        }
        // Keyed by type, so a duplicate type keeps its last entry. Example: sortdisplay [A, B]
        // with data [B, A, C] gives [A, B], and C is dropped.
        Map<EnumNmeaType, NmeaData> types = new HashMap<>(nmeaDatas.size());
        for (NmeaData nmeaData : nmeaDatas) {
            types.put(nmeaData.getChcEmNmeaType(), nmeaData);
        }
        nmeaDatas.clear();
        for (EnumNmeaType t : sortdisplay) {
            if (types.containsKey(t)) {
                nmeaDatas.add(types.get(t));
            }
        }
    }

    /**
     * 更新视图
     */
    private void freshView() {
        // Does nothing until both the data list and the supported frequencies exist.
        if (nmeaDatas == null || mSurpportedFreqs == null) {
            return;
        }
        llContent.removeAllViews();
        mvTypeViews.clear();
        if (nmeaDatas != null && nmeaDatas.size() > 0) {
            for (NmeaData data : nmeaDatas) {
                NmeaDataView dataView = NmeaDataView_.build(context);
                dataView.setData(data, mSurpportedFreqs);
                llContent.addView(dataView);
                mvTypeViews.add(dataView);
            }
            // The list answer counts as received only once at least one row is built; an empty
            // result leaves mbHasAswList false.
            mbHasAswList = true;
            mTvExpand.setVisibility(VISIBLE);
        } else {
            // With no rows the expand toggle is hidden, but the content's current visibility is
            // left as it is.
            mTvExpand.setVisibility(INVISIBLE);
        }
    }

    public int getNmeaDatasSize() {
        return nmeaDatas.size();
    }

    public void setImOnCopyPaste(ImOnCopyPaste im) {
        mImOnCopyPaste = im;
    }
}
