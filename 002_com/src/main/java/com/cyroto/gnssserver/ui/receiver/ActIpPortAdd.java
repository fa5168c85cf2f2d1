/*
 * Form for entering a named address: the name, a differential-source type chosen from a spinner,
 * an IP and a port. Save checks that the three text fields are non-empty, builds an AddressInfoEx
 * from the views, and persists it through IpPortAddController. On success the controller hands the
 * new entry back to the caller. Save failure and success are both reported by toast, and any
 * exception is only logged.
 */
package com.cyroto.gnssserver.ui.receiver;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.Spinner;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.data.AddressInfo;
import com.cyroto.gnssserver.data.AddressInfoEx;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.ui.BaseActivity;
import com.cyroto.gnssserver.ui.controller.IpPortAddController;
import com.cyroto.gnssserver.ui.view.GnssEditText;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.gnssserver.utils.UtilString;
import com.cyroto.gnssserver.utils.UtilUi;
import com.cyroto.log.logger.L;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_ip_port_add)
@OptionsMenu(R.menu.menu_ip_port_add)
public class ActIpPortAdd extends BaseActivity {
	@ViewById GnssEditText mEtName;
	@ViewById Spinner mSpDiffSourceType;
	@ViewById GnssEditText mEtIP;
	@ViewById GnssEditText mEtPort;
	
	/**
	 * Does the storage and the result return, so this activity never touches persistence itself.
	 */
	@Bean IpPortAddController mController;

	@OptionsItem
	void mBtnSave() {
		// Validation and saving share one try, so an exception anywhere, for example while parsing
		// the port, is logged and nothing is saved.
		try {
			// 确认输入的值有效
			if (isInputValid()) {
				AddressInfoEx addressInfoEx = getDataFromUi();
				// 保存数据
				if (mController.saveAddressInfoEx(addressInfoEx)) {
					T.showShort(this, R.string.msg_save_succeed);
					// Called only after a successful save, so the caller never receives an entry
					// that failed to persist.
					mController.backData(this, addressInfoEx);
				} else {
					T.showShort(this, R.string.msg_save_failed);
				}
			}
		} catch (Exception e) {
			L.printException(e);
		}
	}
	
	// 从界面上获取数据
	private AddressInfoEx getDataFromUi() {
		// A fresh object on each call, so repeated saves never share or mutate an earlier entry.
		AddressInfoEx addressInfoEx = new AddressInfoEx();
		
		// 设置名称
		addressInfoEx.setName(mEtName.getText().toString());
		
		// 设置差分源类型
		addressInfoEx.setmDiffSourceType(Enums.EmDiffSourceType.getDiffSourceType(UtilUi.getSpCurentString(mSpDiffSourceType)).getValue());
		
		// 地址信息
		AddressInfo addressInfo = new AddressInfo();
		addressInfo.setIp(mEtIP.getText().toString());
		// The port is converted by UtilString.covertToInt. isInputValid only checks that the text
		// is non-empty, so numeric format is left to that converter.
		addressInfo.setPort(UtilString.covertToInt(mEtPort.getText().toString()));
		
		// 设置地址信息
		addressInfoEx.setAddressInfo(addressInfo);
		
		return addressInfoEx;
	}

	// 输入检查
	public boolean isInputValid() {
		// The fields are checked in order and only the first empty one is reported. With a name of
		// "A" and an empty IP, only the IP message shows and false is returned. Whitespace-only
		// text has non-zero length and passes.
		boolean returnValue = false;

		if (mEtName.getText().length() == 0) {
			T.showShort(this, R.string.msg_please_input_name);// 请输入名称！
		} else if (mEtIP.getText().length() == 0) {
			T.showShort(this, R.string.msg_please_write_ip); // 请输入IP！
		} else if (mEtPort.getText().length() == 0) {
			T.showShort(this, R.string.msg_please_write_port); // 请输入Port！
		} else {
			returnValue = true;
		}

		return returnValue;
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@OptionsItem(android.R.id.home)
	void home() {
		this.finish();
	}
}
