/*
 * Holds one radio link's settings (protocol, transmit power, channel, frequency text, air baud
 * rate) and sends them to the receiver. accept converts the frequency text with getFrequencyValue
 * and posts one command event per setting to App.BUS.
 */
package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.gnss.data.receiver.EnumRadioProtocol;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateRadioAirBaudrateEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateRadioFrequencyEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateRadioPowerEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateRadioProtocolEventArgs;
import com.cyroto.gnssserver.utils.UtilString;
import com.cyroto.gnssserver.utils.UtilUi;
import com.cyroto.log.logger.L;

public class DataRcvTypeRadio {
	public EnumRadioProtocol radioProtocol = EnumRadioProtocol.RADIO_PROTOCOL_SATEL_3AS;
	public EmSendPower power = EmSendPower.SP_0_1;
	public int channel = 0;
	/**
	 * Read from an Android string resource while the object is built, so UtilUi.r must already be
	 * set.
	 */
	public String frequency = UtilUi.r.getText(R.string.default_text_cur_frequency).toString();
	public int baudrate = 9600;

	public EnumRadioProtocol getEnumRadioProtocol() {
		return radioProtocol;
	}

	public void setEnumRadioProtocol(EnumRadioProtocol radioProtocol) {
		this.radioProtocol = radioProtocol;
	}
	
	public EmSendPower getEmSendPower() {
		return power;
	}

	public void setEmSendPower(EmSendPower sendPower)
	{
		power = sendPower;
	}
	
	public int getChannel() {
		return channel;
	}
	
	public void setChannel(int channel) {
		this.channel = channel;
	}
	
	public String getCurFrequency() {
		return frequency;
	}
	
	public void setCurFrequency(String frequency) {
		this.frequency = frequency;
	}
	
	public int getBaudrate() {
		return baudrate;
	}
	
	public void setBaudrate(int baudrate) {
		this.baudrate = baudrate;
	}
	
	/**
	 * Drops a trailing "MHz" in any letter case and converts the rest, so "450.125MHz" (length 10)
	 * gives 450.125. Text of three characters or fewer is converted whole, and a conversion that
	 * throws is logged and yields 450.
	 */
	public double getFrequencyValue() {
		boolean hasMHZ = false;
		int len = frequency.length();
		if (len > 3) {
			if (frequency.substring(len - 3, len).equalsIgnoreCase("MHz")) {
				hasMHZ = true;
			}
		}
		
		
		double frequencyValue = 0;
		try {
			frequencyValue = UtilString.covertToDouble(frequency.substring(0, hasMHZ ? len-3 : len));
		} catch (Exception e) {
			L.printException(e);
			//默认值450
			frequencyValue = 450;
		}
		
		return frequencyValue;
	}

	/**
	 * Posts protocol, frequency, air baud rate, then power, and returns true only if no step
	 * throws; channel is not among the posted commands. An exception skips the remaining posts but
	 * leaves earlier ones posted.
	 */
	public boolean accept() {
		boolean isSuccess = false;
		try {
			App.BUS.post(new CHCGetCmdUpdateRadioProtocolEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_RADIO_PROTOCOL, radioProtocol));
			App.BUS.post(new CHCGetCmdUpdateRadioFrequencyEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_RADIO_FREQUENCY, getFrequencyValue()));
			App.BUS.post(new CHCGetCmdUpdateRadioAirBaudrateEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_RADIO_AIRBAUDRATE, baudrate));
			App.BUS.post(new CHCGetCmdUpdateRadioPowerEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_RADIO_POWER, power.getValue()));
			
			isSuccess = true;
		} catch (Exception e) {
			L.printException(e);
		}

		return isSuccess;
	}
}
