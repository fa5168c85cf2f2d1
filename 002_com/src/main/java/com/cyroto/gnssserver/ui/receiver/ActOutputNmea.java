/*
 * Configures NMEA output per receiver port, with one GnssIoView each for Bluetooth and COM 1, plus
 * WiFi when isRcverSmakt() is true. init builds the views, adds them to llIos and registers on
 * App.BUS, which onDestroy undoes. onResume runs only when connected in RTK mode: it drops the
 * WiFi view if it no longer applies, loads supported frequencies and types once, and starts a
 * refresh if the Bluetooth view has no data yet. Refresh sends each port's command in turn on an
 * AsyncTask and waits for replies. Bus events go to every view, and one shared copy/paste object
 * links them.
 */
package com.cyroto.gnssserver.ui.receiver;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Build;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumGnssIoId;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNmeaType;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaData;
import com.cyroto.gnssserver.gnss.event.receiverd.IReceiverDataEventArgs;
import com.cyroto.gnssserver.ui.BaseActivity;
import com.cyroto.gnssserver.ui.controller.ConnectController;
import com.cyroto.gnssserver.ui.controller.OutputNmeaController;
import com.cyroto.gnssserver.ui.view.GnssIoView;
import com.cyroto.gnssserver.ui.view.GnssIoView_;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.gnssserver.utils.UtilUi;
import com.cyroto.log.logger.L;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.OptionsMenuItem;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_receiver_output_nmea)
@OptionsMenu(R.menu.menu_receiver_output_nmea)
public class ActOutputNmea extends BaseActivity {
	@ViewById 
	LinearLayout llIos;
	@OptionsMenuItem 
	MenuItem btnRefresh;
	@Bean 
	OutputNmeaController controller;

	/**
	 * The views that refresh, onResume and event delivery iterate over; it can differ from what
	 * init added, because onResume may drop WiFi.
	 */
	private List<GnssIoView> mIoViewList = new ArrayList<GnssIoView>();
	private List<EnumNmeaType> mTypeSupports;
	private EnumDataFrequency[] mFreqSupports ;
	GnssIoView mIoViewBt;
	GnssIoView mIoViewCom;
	GnssIoView mIoViewWifi;
	private Dialog mRefreshDialg;
	/**
	 * Runs once the layout is bound. The order of mIoViewList sets both the display order and the
	 * order of commands during refresh.
	 */
	@AfterViews
	void init() {
		try {
			App.BUS.register(this);
			
			mIoViewBt = GnssIoView_.build(this);
			mIoViewBt.setEmIoId(EnumGnssIoId.GNSS_IO_ID_BT);
			mIoViewCom = GnssIoView_.build(this);
			mIoViewCom.setEmIoId(EnumGnssIoId.GNSS_IO_ID_COM_1);
			mIoViewWifi = GnssIoView_.build(this);
			mIoViewWifi.setEmIoId(EnumGnssIoId.GNSS_IO_ID_WIFI);
			
			mIoViewList.clear();
			mIoViewList.add(mIoViewBt);
			mIoViewList.add(mIoViewCom);
			
			if(ConnectController.EmUiParaCnn.isRcverSmakt()){
				mIoViewList.add(mIoViewWifi);
			}
			
			for(GnssIoView item: mIoViewList){
				llIos.addView(item);
				item.setImOnCopyPaste(mimclickCopyPaste);
			}

		} catch (Exception e) {
			L.printException(e);
		}
	}

	@OptionsItem
	void btnRefresh(){
		try {
			// 检查连接状态与是否为RTK模式
			if (UtilUi.checkConnStatus(this) && UtilUi.checkIsRtk(this)) {
				// 获取数据
				if (null == mRefreshDialg) {
					// The dialog is created once and reused on later refreshes. It cannot be
					// cancelled, so the user waits until onPostExecute closes it.
					mRefreshDialg = UtilUi.showProgressDialog(this, R.string.msg_geting_info);
					mRefreshDialg.setCancelable(false);
					mRefreshDialg.setCanceledOnTouchOutside(false);
				}
				
				mRefreshDialg.show(); 
				
				AsyncTask<Void, Void, Void> mAsyncTask = new AsyncTask<Void, Void, Void>() {
					// 已获取所有回复的端口数
					int getIoNum = 0;
					protected Void doInBackground(Void... params) {
						// Ports are queried one after another. Each waits up to 6 checks 1 s
						// apart, so three silent ports take about 18 s. Because the loop sleeps
						// before checking, even a quick reply costs at least 1 s.
						for(GnssIoView ioView : mIoViewList){
							ioView.sendCmd();
							// 监听是否有回复
							for (int i = 0; i < 6; i++) {
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
									L.printException(e);
								}
								if(ioView.isGetAllAsw()){
									// 已获取所有回复时，直接结束监听
									break;
								}
							}
							// Rechecked after the loop, so a port counts only if it answered in
							// full within its window.
							if(ioView.isGetAllAsw()){
								getIoNum ++;
							}
						}
						return null;
					}
					
					// 处理获取的设备信息
					@Override
					protected void onPostExecute(Void result) {
						try {
							if (mRefreshDialg != null	&& mRefreshDialg.isShowing()) {
								mRefreshDialg.cancel();
							}
							
							// With 3 ports: if 3 answered, success is shown; if 2 answered, 2 < 3
							// gives the "lack" message; if 0 answered, the failure message is
							// shown.
							int id = R.string.msg_get_info_succed;
							
							// 输出提示
							if (getIoNum >0  && mIoViewList!=null &&   mIoViewList.size()>0)  {
								if(getIoNum < mIoViewList.size()){
									id = R.string.msg_get_info_lack;
								}
								
							}else {
								 id = R.string.msg_get_info_failed; // 获取设备信息失败！
							}
							
							T.showShort(ActOutputNmea.this, id); 
						} catch (Exception e) {
						L.printException(e);
						}
					}
				};
				mAsyncTask.execute();
			}
		} catch (Exception e) {
			L.printException(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// 检测是否Rtk模式
			if (UtilUi.checkConnStatus(this) && UtilUi.checkIsRtk(this)) {
				// The receiver type can change between resumes, so a WiFi view added in init is
				// taken out of both the list and the layout when it no longer applies.
				if(!ConnectController.EmUiParaCnn.isRcverSmakt()){
					mIoViewList.remove(mIoViewWifi);
					llIos.removeView(mIoViewWifi);
				}
				
				// Loaded once per activity instance. If the controller returns null, the query is
				// simply repeated on the next resume.
				if(null == mFreqSupports){
					mFreqSupports = controller.getGnssSupportedFreqs();
					
					for(GnssIoView item: mIoViewList){
						item.setSurpportedFreqs(mFreqSupports);
					}
				}
				
				if(null == mTypeSupports){
					mTypeSupports = controller.getGnssSupportedTypes();
					
					for(GnssIoView item: mIoViewList){
						item.setSurpportedTypes(mTypeSupports);
					}
				}
				
				// Only an empty Bluetooth view triggers the automatic refresh, so returning to the
				// screen with data already shown does not query the receiver again.
				if(mIoViewBt.getNmeaDatasSize() == 0){
					btnRefresh();
				}
			}
		} catch (Exception e) {
			L.printException(e);
		}
	}
	
    @Override
    protected void onDestroy() {
        // Unregistering matches the register in init, so the destroyed activity stops receiving
        // bus events.
        super.onDestroy();
        try {
            App.BUS.unregister(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@OptionsItem(android.R.id.home)
	void home() {
		this.finish();
	}
	
	// 复制输出的nmea数据
	private GnssIoView.ImOnCopyPaste mimclickCopyPaste = new GnssIoView.ImOnCopyPaste(){
		private List<NmeaData> copy;

		@Override
		public void setCopyResult(List<NmeaData> paste) {
			// Stores the list reference itself, so later changes to that list show up in what is
			// pasted.
			copy = paste;
		}

		@Override
		public List<NmeaData> getCopyResult() {
			return copy;
		}

		@Override
		public void notifyHasCopyData(boolean bHas) {
			for(GnssIoView ioView : mIoViewList){
				if(null !=  ioView){
					ioView.getBtnPaste().setEnabled(bHas);
				}
			}
		}
	};
	
	 /**
	  * Called through the App.BUS registration made in init. In RTK mode every incoming receiver
	  * event disables paste on all views before each view handles the event.
	  */
	 public void onEventMainThread(IReceiverDataEventArgs e) {
        try {
        	if(ConnectController.EmUiParaCnn.isRtk()){
        		mimclickCopyPaste.notifyHasCopyData(false);
        	}
        	for(GnssIoView ioView : mIoViewList){
        		ioView.onMsgCallback(e);
        	}
        } catch (Exception ex) {
            L.printException(ex);
        }
    }
}
