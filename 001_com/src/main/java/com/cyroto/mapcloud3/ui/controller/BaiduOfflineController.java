/*
 * Wraps one Baidu MKOfflineMap instance for an offline-map screen: it imports packages from
 * storage, starts, pauses and removes city downloads, and feeds two list views. localMapList
 * caches the SDK's downloaded or in-progress cities and is refreshed by initData and updateView.
 * allCities holds display strings built in initData and parsed back by the GetCity* helpers. Call
 * initData before the list getters or IsExisted, since they read only these caches.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.BaiduOfflineActivity;
import com.cyroto.mapcloud3.ui.BaiduOfflineActivity_;
import com.cyroto.mapcloud3.ui.BaiduOfflineMapDisplayActivity_;
import com.cyroto.mapcloud3.utils.T;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;

@EBean
public class BaiduOfflineController extends BaseController {

	private MKOfflineMap mOffline = new MKOfflineMap();
	private ArrayList<MKOLUpdateElement> localMapList = new ArrayList<>();
	/**
	 * Entries look like "Foo(12)   --2.5M", and the parsers below depend on this exact shape.
	 */
	private ArrayList<String> allCities = new ArrayList<>();

	public void startOfflineActivity(Context context){
		Intent intent = new Intent(context, BaiduOfflineActivity_.class);
		context.startActivity(intent);
	}

	public void importFromSdCard(Context context){
		// num is the count of imported packages. Zero selects the no-map message; otherwise num is
		// formatted into the import string.
		int num = mOffline.importOfflineData();
		String msg;
		if (num == 0) {
			msg = context.getResources().getString(R.string.no_map_tip);
		} else {
			String temp = context.getResources().getString(R.string.import_offline);
			msg = String.format(temp, num);
		}
		T.showShort(context,msg);
	}

	public void updateView(Context context){
		// The SDK may return null, which is replaced by an empty list so size() and indexing stay
		// valid. The context must be a BaiduOfflineActivity, whose adapter is then told to redraw.
		localMapList = mOffline.getAllUpdateInfo();
		if (localMapList == null) {
			localMapList = new ArrayList<MKOLUpdateElement>();
		}
		((BaiduOfflineActivity)context).localMapAdapter.notifyDataSetChanged();
	}

	public void initData(){
		localMapList = mOffline.getAllUpdateInfo();
		if (localMapList == null) {
			localMapList = new ArrayList<MKOLUpdateElement>();
		}
		ArrayList<MKOLSearchRecord> records = mOffline.getOfflineCityList();
		if (records != null) {
			// allCities is appended to, not cleared, so a second initData call duplicates every
			// city. A record named Foo with cityID 12 and size 2621440 gives "Foo(12)   --2.5M".
			for (MKOLSearchRecord r : records) {
				allCities.add(r.cityName + "(" + r.cityID + ")"+"   --"+formatDataSize(r.size));
			}
		}
	}

	public void StartMapDisplayActivity(MKOLUpdateElement e,Context context){
		Intent intent = new Intent();
		intent.putExtra("x",e.geoPt.longitude);
		intent.putExtra("y",e.geoPt.latitude);
		intent.setClass(context, BaiduOfflineMapDisplayActivity_.class);
		context.startActivity(intent);
	}

	public void search(EditText view,TextView ID,TextView Name,Context context){
		ArrayList<MKOLSearchRecord> records = mOffline.searchCity(view.getText().toString());
		// Only a single match fills the two views. Null, zero or several results all show the
		// no-result toast.
		if(records!=null && records.size() == 1){
			ID.setText(String.valueOf(records.get(0).cityID));
			Name.setText(records.get(0).cityName);
		}else{
			T.showShort(context,context.getString(R.string.no_result_found));
		}
	}

	public void startDownloadNotFinished(){
		for (int i = 0; i < localMapList.size(); i++) {
			// Resumes every cached entry whose ratio is not 100, paused ones included.
			if (localMapList.get(i).ratio != 100) {
				mOffline.start(localMapList.get(i).cityID);
			}
		}
	}

	public void start(TextView ID,Context context){
		// Non-numeric text throws NumberFormatException. The duplicate check reads the cached
		// localMapList, so a city added since the last refresh is not seen.
		int cityId = Integer.parseInt(ID.getText().toString());
		if(IsExisted(cityId)){
			T.showShort(context,R.string.existed_mapdata);
		}else{
			mOffline.start(cityId);
			String cityName = mOffline.getUpdateInfo(cityId).cityName;
			String temp = context.getResources().getString(R.string.start_download_map);
			T.showShort(context,String.format(temp, cityName));
			updateView(context);
		}
	}

	/**
	 * Follows the same flow as the TextView overload, but uses the caller's city name instead of
	 * asking the SDK. A failed start is logged and returns with no toast or refresh.
	 */
	public void start(String ID,Context context,String City){
		int cityId = Integer.parseInt(ID);
		if(IsExisted(cityId)){
			T.showShort(context,R.string.existed_mapdata);
		}else{
			try{
				mOffline.start(cityId);
			}catch(Exception e){ L.printException(e); return;}
			String temp = context.getResources().getString(R.string.start_download_map);
			T.showShort(context,String.format(temp, City));
			updateView(context);
		}
	}

	public void stop(TextView ID,Context context){
		int cityId = Integer.parseInt(ID.getText().toString());
		// Pauses first, then looks up the name. When the SDK has no entry for the id, the method
		// returns silently without refreshing.
		mOffline.pause(cityId);
		MKOLUpdateElement info = mOffline.getUpdateInfo(cityId);
		if (info == null) {
			return;
		}
		String cityName = info.cityName;
		String temp = context.getResources().getString(R.string.pause_download_map);
		T.showShort(context,String.format(temp, cityName));
		updateView(context);
	}

	public void showDownloadConfirmDialog(final Context context, final String ID, final String City, String size){

		String msg = context.getString(R.string.confirm_download);
		String temp = String.format(msg, City, size);
		new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.offline_alertdialog_title))
				.setMessage(temp)
				.setPositiveButton(R.string.dlg_yes,new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// A parse or start failure is logged here, and the dismiss call is
						// skipped.
						try{
							start(ID,context,City);
							dialog.dismiss();
						}catch(Exception e){ L.printException(e);}
					}
				})
				.setNegativeButton(R.string.dlg_no, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.show();
	}

	public void showDeleteConfirmDialog(final Context context, final int ID, final String City){
		String msg = context.getString(R.string.confirm_delete);
		String temp = String.format(msg, City);
		new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.offline_alertdialog_delete))
				.setMessage(temp)
				.setPositiveButton(R.string.dlg_yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try{
							mOffline.remove(ID);
							updateView(context);
						}catch(Exception e){ L.printException(e);}finally {
							dialog.dismiss();
						}
					}
				})
				.setNegativeButton(R.string.dlg_no, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.show();
	}

	/**
	 * The indices come from the untrimmed string but are applied to the trimmed one; for items
	 * built in initData the two match. "Foo(12)   --2.5M" gives "Foo".
	 */
	public String GetCityNameFromItemOfAllCityList(Object obj){
		String item = obj.toString();
		return item.trim().substring(0,item.indexOf("("));
	}

	public String GetCityIDFromItemOfAllCityList(Object obj){
		String item = obj.toString();
		// Takes the text between the first "(" and the first ")", so the sample gives "12".
		return item.trim().substring(item.indexOf("(")+1,item.indexOf(")"));
	}

	public String GetCityDataSizeFromItemOfAllCityList(Object obj){
		String item = obj.toString();
		// Keeps everything after the last hyphen, giving "2.5M".
		return item.trim().substring(item.lastIndexOf("-")+1);
	}


	/**
	 * Returns true when any cached local entry has this cityID; an empty cache yields false.
	 */
	public boolean IsExisted(int CID) {
		boolean ret = false;
		if(localMapList.size()!=0 && localMapList != null){
			for (int i = 0; i < localMapList.size(); i++) {
				if (CID == localMapList.get(i).cityID) {
					ret = true;
				}
			}
		}else{ ret = false; }
		return ret;
	}

	/**
	 * Sizes below 1 MiB show whole kilobytes, truncated: 1536 gives "1K". Larger sizes show
	 * megabytes to one decimal: 2621440 gives "2.5M".
	 */
	public String formatDataSize(int size){
		String ret;
		if (size < (1024*1024)) {
			ret = String.format("%dK", size / 1024);
		} else {
			ret = String.format("%.1fM", size / (1024 * 1024.0));
		}
		return ret;
	}

	public MKOfflineMap getMOffline(){
		return mOffline;
	}

	public int getLocalMapCount(){
		return localMapList.size();
	}

	public Object getLocalMapItem(int position){
		return localMapList.get(position);
	}

	public int getLocalMapId(int position){
		return localMapList.get(position).cityID;
	}

	public int getAllCityListCount(){
		return allCities.size();
	}

	public Object getAllCityListItem(int position) {
		return allCities.get(position);
	}

	/**
	 * Recovers the id by parsing it back out of the display string, for example 12 from "Foo(12)
	 * --2.5M".
	 */
	public int getAllCityListItemId(int position){
		return Integer.valueOf(GetCityIDFromItemOfAllCityList(allCities.get(position)));
	}
}
