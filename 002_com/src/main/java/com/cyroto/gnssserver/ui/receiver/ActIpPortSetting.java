/*
 * Lists the saved addresses and lets the user pick, add or delete one. init builds an
 * IpPortAdapter over the controller's list, and a tap marks that row as the adapter's selection.
 * OK and Delete both require a selection: OK hands the selected entry back through the controller,
 * and Delete removes it from the adapter and then saves the remaining list. Add opens the add
 * screen with request code 7, and a returned AddressInfoEx is appended to the adapter in
 * onActivityResult.
 */
package com.cyroto.gnssserver.ui.receiver;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.widget.ListView;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.data.AddressInfoEx;
import com.cyroto.gnssserver.ui.BaseActivity;
import com.cyroto.gnssserver.ui.adapter.IpPortAdapter;
import com.cyroto.gnssserver.ui.controller.IpPortController;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.log.logger.L;

import java.io.Serializable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_ip_port_setting)
@OptionsMenu(R.menu.menu_ip_port_setting)
public class ActIpPortSetting extends BaseActivity {
	@ViewById(R.id.mLvIpPort) ListView mLvIpPort;
	
	@Bean IpPortController mController;
	
	// 用作List的适配器
	IpPortAdapter mAdapter;
	
	@AfterViews
	void init() {
		try {
			// 获取数据源
			mAdapter = new IpPortAdapter(this, mController, mController.getIpPortList());

			// If building the adapter throws, the catch only logs and the list stays without an
			// adapter.
			mLvIpPort.setAdapter(mAdapter);
		} catch (Exception e) {
			L.printException(e);
		}
	}
	
	@ItemClick
	void mLvIpPortItemClicked(int position) {
		try {
			// Selection lives in the adapter, not in the ListView, so getLastSelectItem reflects
			// the last row tapped here.
			mAdapter.setSelection(position);
		} catch (Exception e) {
			L.printException(e);
		}
	}

	@OptionsItem
	void mBtnOk() {
		try {
			if (checkSelectedTtem()) {
				// 获取当前的item
				AddressInfoEx addressInfoEx = mAdapter.getLastSelectItem();
				
				// The controller returns the chosen entry to whoever opened this screen.
				mController.backIpPort(this, addressInfoEx);
			}
		} catch (Exception e) {
			L.printException(e);
		}
	}
	
	@OptionsItem
	void mBtnAdd() {
		try {
			// 打开添加ip port界面
			mController.openIpPortAddActivity(this, 7);
		} catch (Exception e) {
			L.printException(e);
		}
	}
	
	@OptionsItem
	void mBtnDelete() {
		try {
			if (checkSelectedTtem()) {
				// 获取当前的item
				AddressInfoEx addressInfoEx = mAdapter.getLastSelectItem();
				// 移除数据
				mAdapter.remove(addressInfoEx);
				// 保存数据
				mController.delectAddressInfoEx(mAdapter.getDatas());
			}
		} catch (Exception e) {
			L.printException(e);
		}
	}
	
	// 检查选择项
	boolean checkSelectedTtem() {
		// Shows a toast and returns false when no row is selected, so callers can simply skip
		// their action.
		boolean retValue = true;

		if (!isHasSelectedItem()) {
			T.showShort(this, R.string.msg_work_mode_please_select);
			retValue = false;
		}
		
		return retValue;
	}

	// 是否有选择项
	private boolean isHasSelectedItem() {
		return (mAdapter.getLastSelectItem() != null);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@OptionsItem(android.R.id.home)
	void home() {
		this.finish();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Cancelled or failed results are ignored entirely, including the super call.
			if (resultCode == RESULT_OK) {
				switch (requestCode) {
				case 7:
					Serializable srl = data.getSerializableExtra("ADDRESSINFOEX");
					if (srl instanceof AddressInfoEx) {
						AddressInfoEx addressInfoEx = (AddressInfoEx) srl;
						// 添加到列表
						mAdapter.add(addressInfoEx);
					} else {
						// An extra that is missing or of another type returns early, skipping
						// super.onActivityResult.
						return;
					}
					break;

				default:
					break;
				}
				
				// Reached for every OK result except the early return above, including request
				// codes other than 7.
				super.onActivityResult(requestCode, resultCode, data);
			}
		} catch (Exception e) {
			L.printException(e);
		}
	}
}
