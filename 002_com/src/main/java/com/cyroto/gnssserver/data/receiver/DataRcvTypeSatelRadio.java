/*
 * Holds radio link settings that add channel stepping, receive sensitivity, forward error
 * correction and a callsign to the common protocol, power, channel, frequency and baud rate
 * fields, with RADIO_PROTOCOL_CHC as the default protocol. accept converts the frequency text to a
 * number, then posts eight command events to App.BUS. The stepper and power go out as their
 * numeric values, while the sensitivity and callsign objects are passed as held.
 */
package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.gnss.data.receiver.DataRadioCallsign;
import com.cyroto.gnssserver.gnss.data.receiver.EnumRadioProtocol;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSensitivity;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateRadioAirBaudrateEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateRadioCallSignEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateRadioFECEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateRadioFrequencyEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateRadioPowerEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateRadioProtocolEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateRadioSensitivityEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateRadioStepperEventArgs;
import com.cyroto.gnssserver.utils.UtilString;
import com.cyroto.gnssserver.utils.UtilUi;
import com.cyroto.log.logger.L;

public class DataRcvTypeSatelRadio {
	private EnumRadioProtocol radioProtocol = EnumRadioProtocol.RADIO_PROTOCOL_CHC;
	private EmSendPower power = EmSendPower.SP_0_1;
	private int channel = 0;
	/**
	 * Read from a string resource during construction, so UtilUi.r must be set before an instance
	 * is created.
	 */
	private String frequency = UtilUi.r.getText(R.string.default_text_cur_frequency).toString();
	private int baudrate = 9600;
	
	/**
	 * 步进、灵敏度、前向纠错、呼号
	 */
	public EmStepValue stepper = EmStepValue.STEP_12_5;
	public EnumSensitivity sensitivity = EnumSensitivity.RADIO_SENSITIVITY_HIGH;
	public boolean isFec = false;
	/**
	 * Public and also returned by getCallsign as this same object, so edits made through that
	 * reference are what the next accept sends.
	 */
	public DataRadioCallsign callsign = new DataRadioCallsign();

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
	 * 前向纠错
	 */
	public boolean isFec() {
		return isFec;
	}

	public void setIsFec(boolean isFec) {
		this.isFec = isFec;
	}
	
	public EnumSensitivity getEnumSensitivity() {
		return sensitivity;
	}
	
	public void setEnumSensitivity(EnumSensitivity sensitivity) {
		this.sensitivity = sensitivity;
	}
	
	public EmStepValue getEmStepValue() {
		return stepper;
	}
	
	public void setEmStepValue(EmStepValue stepper) {
		this.stepper = stepper;
	}
	
	public DataRadioCallsign getCallsign() {
		return callsign;
	}
	
	/**
	 * Stores the caller's object itself, not a copy.
	 */
	public void setCallsign(DataRadioCallsign callsign) {
		this.callsign = callsign;
	}
	
	/**
	 * Removes a case-insensitive "MHz" suffix only when the text is longer than three characters,
	 * then converts the rest: "433.5mhz" has length 8, so "433.5" gives 433.5. When conversion
	 * throws, the error is logged and 450 is used. frequency must be non-null because length()
	 * runs before the try.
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
	 * Posts protocol, stepper, frequency, air baud rate, power, sensitivity, FEC and callsign in
	 * that order, so the stepper goes out ahead of the frequency. Returns true only when every
	 * post returns; an exception is logged, skips the rest and gives false, with earlier commands
	 * already posted. stepper and power must be non-null because getValue is called on them.
	 */
	public boolean accept() {
		boolean isSuccess = false;
		try {
			App.BUS.post(new CHCGetCmdUpdateRadioProtocolEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_RADIO_PROTOCOL, radioProtocol));
			App.BUS.post(new CHCGetCmdUpdateRadioStepperEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_RADIO_STEPPER, stepper.getValue()));
			App.BUS.post(new CHCGetCmdUpdateRadioFrequencyEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_RADIO_FREQUENCY, getFrequencyValue()));
			App.BUS.post(new CHCGetCmdUpdateRadioAirBaudrateEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_RADIO_AIRBAUDRATE, baudrate));
			App.BUS.post(new CHCGetCmdUpdateRadioPowerEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_RADIO_POWER, power.getValue()));
			App.BUS.post(new CHCGetCmdUpdateRadioSensitivityEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_RADIO_SENSITIVITY, sensitivity));
			App.BUS.post(new CHCGetCmdUpdateRadioFECEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_RADIO_FECON, isFec));
			App.BUS.post(new CHCGetCmdUpdateRadioCallSignEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_RADIO_CALLSIGN, callsign));
			
			isSuccess = true;
		} catch (Exception e) {
			L.printException(e);
		}

		return isSuccess;
	}
}
