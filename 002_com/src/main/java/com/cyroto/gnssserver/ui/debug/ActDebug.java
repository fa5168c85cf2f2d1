/*
 * Debug console activity that shows every receiver, differential, NMEA, network, location,
 * provider, satellite and command event arriving on App.BUS, and sends typed text to the device
 * through DebugController. Each event is turned into bytes, decoded as UTF-8 by receiverData, and
 * appended by addStr unless display is paused. The isHex and sendWayIsHex flags are separate: one
 * controls how text is displayed, the other how outgoing text is encoded. Registration happens
 * after the views are bound and is undone in onDestroy, so no events arrive before the console
 * exists.
 */
package com.cyroto.gnssserver.ui.debug;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.gnss.event.CMDDataEventArgs;
import com.cyroto.gnssserver.gnss.event.LocationChangedEventArgs;
import com.cyroto.gnssserver.gnss.event.NetDataEventArgs;
import com.cyroto.gnssserver.gnss.event.ProviderDisabledEventArgs;
import com.cyroto.gnssserver.gnss.event.ReceiverDataEventArgs;
import com.cyroto.gnssserver.gnss.event.SatelliteInfoChangedEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.DiffDataEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.GGADataEventArgs;
import com.cyroto.gnssserver.ui.BaseActivity;
import com.cyroto.gnssserver.ui.controller.DebugController;
import com.cyroto.gnssserver.ui.view.ConsoleView;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.gnssserver.utils.UtilByte;
import com.cyroto.log.logger.L;

import java.io.UnsupportedEncodingException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_debug)
public class ActDebug extends BaseActivity {

    @ViewById
    EditText etMessage;
    @ViewById
    Button btnHexadecimal, btnPause;
    @ViewById
    ConsoleView etMultDebug;


    @Bean
    DebugController debugController;

    /**
     * While true, incoming text is discarded, not buffered.
     */
    boolean isPause = false;
    /**
     * Display mode; when true, both converted old text and new chunks are shown as hex strings.
     */
    boolean isHex = false;
    boolean sendWayIsHex = false;

    @AfterViews
    void init() {
        // Registering only after views are bound keeps the handlers from touching a null console.
        App.BUS.register(this);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.BUS.unregister(this);
    }

    /**
     * Flips the display mode and converts the whole current console text in that direction. The
     * console is then cleared and the converted text appended. The button label names the mode the
     * next press will switch to.
     */
    @Click
    void btnHexadecimal() {
        isHex = !isHex;
        String text = getDebugText().trim();
        final int res;
        if (isHex) {
            res = R.string.btn_text;
            text = debugController.str2HexStr(text);
        } else {
            res = R.string.btn_hexadecimal;
            text = debugController.hexStr2Str(text);
        }
        btnHexadecimal.setText(res);
        btnClear();
        setDebugText(text);
    }

    @Click
    void btnPause() {
        isPause = !isPause;
        int i = isPause ? R.string.btn_start : R.string.btn_pause;
        btnPause.setText(i);
    }

    @Click
    void btnSave() {
        String info = getDebugText();
        if(debugController.Save(info)){
            T.showShort(this,R.string.msg_save_succeed);
        }else{
            T.showShort(this,R.string.msg_save_failed);
        }
    }

    @Click
    void btnClear() {
        etMultDebug.clear();
    }

    @Click(R.id.send)
    void send() {
        // Empty input only shows a prompt. Otherwise CRLF is appended before the optional hex
        // conversion, so the line ending is encoded too.
        String msg = etMessage.getText().toString();
        if (msg.length() == 0) {
            T.showShort(this, R.string.msg_please_input_msg);
        } else {
            msg +="\r\n";
            if(sendWayIsHex){
                msg = UtilByte.str2HexStr(msg);
            }
            debugController.sendMessage(msg.getBytes());
            etMessage.setText("");
        }
    }


    /**
     * Only the send-way checkbox is bound here; it decides whether send() hex-encodes.
     */
    @CheckedChange(R.id.cbSendWay)
    void checkedChangeOnCbSendWay(CompoundButton bnt, boolean isChecked) {
        switch (bnt.getId()) {
            case R.id.cbSendWay:
                sendWayIsHex = isChecked;
                break;
        }
    }

    /**
     * Null chunks are ignored. In hex mode each chunk is converted on its own before it is
     * appended.
     */
    private void addStr(String info) {
        if (!isPause) {
            if (info != null) {
                setDebugText(isHex?UtilByte.str2HexStr(info):info);
            }
        }
    }

    private String getDebugText() {
        return etMultDebug.getText().toString();
    }

    private void setDebugText(CharSequence charSequence) {
        etMultDebug.append(charSequence);
    }

    /**
     * A decoding failure is logged and the chunk is dropped, so the console is left unchanged.
     */
    void  receiverData(byte[] bts){
        String str = null;
        try {
            str = new String(bts,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            L.printException(e);
            return;
        }
        addStr(str);
    }

    /**
     * Handlers named onEventMainThread take events on the UI thread, so they may touch the console
     * directly.
     */
    public void onEventMainThread(ReceiverDataEventArgs args) {
        receiverData(args.getBytes());
    }

    public void onEventMainThread(DiffDataEventArgs args) {
        receiverData(args.getBytes());
    }

    public void onEventMainThread(GGADataEventArgs args) {
        receiverData(args.getBytes());
    }

    /**
     * The location has no raw bytes, so its toString text is shown.
     */
    public void onEventMainThread(LocationChangedEventArgs args) {
        receiverData(args.getLocation().toString().getBytes());
    }

    public void onEventMainThread(NetDataEventArgs args) {
        receiverData(args.getBytes());
    }

    public void onEventMainThread(ProviderDisabledEventArgs args) {
        receiverData(args.getProvide().getBytes());
    }

    /**
     * The satellite info gets its own CRLF so each update starts a new console line.
     */
    public void onEventMainThread(SatelliteInfoChangedEventArgs args) {
        receiverData((args.getInfo() + "\r\n").getBytes());
    }

    public void onEventMainThread(CMDDataEventArgs args) {
        receiverData(args.getBytes());
    }

}
