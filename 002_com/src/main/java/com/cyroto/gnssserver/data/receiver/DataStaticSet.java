/*
 * Holds static-survey recording settings and turns them into file-recording commands for the
 * receiver. When recording is off, accept only posts the start and auto-start commands. When on,
 * it first builds a FileRecordInfo from the stored times, interval, sample rate and elevation mask
 * plus fixed defaults, then posts parameters, start and auto-start in that order. Start and end
 * times are kept as text and parsed only inside accept.
 */
package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFileRecordMethod;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFileRecordSurveyMethod;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFileRecordTotalMemory;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFtpServer;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.EnumRecordTimeLenght;
import com.cyroto.gnssserver.gnss.data.receiver.FileRecordInfo;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdStartFileRecordEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateFileRecordAutoStartEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateFileRecordParamsEventArgs;
import com.cyroto.gnssserver.utils.UtilTime;
import com.cyroto.log.logger.L;

import java.util.Calendar;
import java.util.Date;

/**
 * 静态配置设置综合
 */
public class DataStaticSet {
	private boolean isOpenStaticSet = false;//打开静态测量，默认关闭
	private boolean isAutoStart = false;//自动开始记录
	private EmStaticMode staticMode = EmStaticMode.STATIC;//默认静态模式
	private boolean isEnableStartTime = false;//定时开始记录
	private EnumRecordTimeLenght recordTimeInterval = EnumRecordTimeLenght.TIME_1DAY;//记录时间间隔
	private EnumDataFrequency sampleInterval = EnumDataFrequency.DATA_FREQUENCY_1HZ;//采样间隔
	/**
	 * Both times start as the current time formatted with UtilTime.simpleDateFormat. Because
	 * endTime copies startTime, a TIME_MANUAL length with unchanged times gives a duration of 0
	 * minutes.
	 */
	private String startTime = UtilTime.simpleDateFormat.format(new Date());//开始时间
	private String endTime = startTime;//结束时间
	/**
	 * Left at Java's default of 0 until set.
	 */
	private int elevateAngle;//截止高度角
	
	public boolean isOpenStaticSet() {
		return isOpenStaticSet;
	}
	
	public void setIsOpenStaticSet(boolean isOpenRtk) {
		this.isOpenStaticSet = isOpenRtk;
	}
	
	/**
	 * 开机自动开始记录
	 */
	public boolean isBootAutoStart() {
		return isAutoStart;
	}

	public void setIsBootAutoStart(boolean isBootAutoStart) {
		this.isAutoStart = isBootAutoStart;
	}
	
	/**
	 * 静态模式
	 */
	public EmStaticMode getEmStaticMode() {
		return staticMode;
	}

	public void setEmStaticMode(EmStaticMode emStaticMode) {
		this.staticMode = emStaticMode;
	}


	/**
	 * 使用开始时间
	 */
	public boolean isUseStartTime() {
		return isEnableStartTime;
	}

	public void setIsUseStartTime(boolean isUseStartTime) {
		this.isEnableStartTime = isUseStartTime;
	}
	
	/**
	 * 记录时间间隔
	 */
	public EnumRecordTimeLenght getEnumRecordTimeLenght() {
		return recordTimeInterval;
	}

	public void setEnumRecordTimeLenght(EnumRecordTimeLenght emRecordTimeLenght) {
		this.recordTimeInterval = emRecordTimeLenght;
	}
	
	/**
	 * 采样间隔
	 */
	public EnumDataFrequency getSampleFreq() {
		return sampleInterval;
	}

	public void setSampleFreq(EnumDataFrequency sampleFreq) {
		this.sampleInterval = sampleFreq;
	}
	
	/**
	 * 开始时间
	 */
	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/**
	 * 截止高度角
	 */
	public int getElevateAngle() {
		return elevateAngle;
	}

	public void setElevateAngle(int elevateAngle) {
		this.elevateAngle = elevateAngle;
	}
	
	/**
	 * 结束时间
	 */
	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
	/**
	 * 执行命令
	 */
	public boolean accept() {
		// Recording off: the start command carries false and no parameters are built, but the
		// auto-start flag is still sent.
		if (!isOpenStaticSet){
			App.BUS.post(new CHCGetCmdStartFileRecordEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_FILERECORD_START,isOpenStaticSet));
			App.BUS.post(new CHCGetCmdUpdateFileRecordAutoStartEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_FILERECORD_AUTO_START,isAutoStart));
			return true;
		}
		
		FileRecordInfo info = new FileRecordInfo();
		try {
			// The record name comes from the current clock, not from startTime.
			info.name = UtilTime.format(System.currentTimeMillis());
			
			// 开始时间
			info.startTimeEnable = this.isEnableStartTime;
			// Only the hour and minute of startTime are sent; its date part is dropped.
			if (info.startTimeEnable){
				Calendar calendar = UtilTime.getCalendar(this.startTime);
				info.startHour = calendar.get(Calendar.HOUR_OF_DAY);
				info.startMinute = calendar.get(Calendar.MINUTE);
			}
			
			if (this.recordTimeInterval == EnumRecordTimeLenght.TIME_MANUAL) {
				Date startDate = UtilTime.getDate(this.startTime);
				Date endDate = UtilTime.getDate(this.endTime);
				// Milliseconds between the two times, divided down to whole minutes with
				// truncation. An end 90 minutes and 30 seconds after the start gives 5,430,000 ms,
				// then 5430 s, then 90.
				info.duration = (int) ((endDate.getTime() - startDate.getTime())/1000/60);
			}
			else {
				// Any other interval uses the minute count held by the enum constant.
				info.duration = this.recordTimeInterval.getMinute();
			}
			
			//循环保存
			info.cycleStorage = true;
			//生成hcn格式文件
			info.hcnFmt = true;
			info.rinexFmt = 1;
			info.internalMemory = true;
			info.ftpPushChannel = EnumFtpServer.FTP_SERVER_1;
			//采样间隔
			info.sampleFreq = this.sampleInterval;
			//保存周期
			info.timePeriod = this.recordTimeInterval;
			//总内存 32G
			info.totalMemory = EnumFileRecordTotalMemory.FILE_RECORD_TOTAL_MEMORY_32G;
			//截止高度角
			info.elevMask = this.elevateAngle;
			//点名称
			info.pointName = "StartPoint1";
			// Length fields are kept equal to the string they describe, here 11 for the point
			// name.
			info.pointNameLength = info.pointName.length();
			//天线高
			info.antHeight = 0.0d;
			//天线类型
			info.anteType = "null";
			//测量方式
			info.surveyMethod = EnumFileRecordSurveyMethod.FILE_RECORD_SURVEY_METHOD_BOTTOM;
			
			//记录方式（自动/手动）
			if (this.isAutoStart){
				info.method = EnumFileRecordMethod.FILE_RECORD_METHOD_AUTO;
			}
			else {
				info.method = EnumFileRecordMethod.FILE_RECORD_METHOD_MANUAL;
			}
			//单位
			info.agency.data = "GNSSTool";
			// Same rule for agency and observer: 8 characters each.
			info.agency.length = info.agency.data.length();
			//操作者
			info.observer.data = "GNSSTool";
			info.observer.length = info.observer.data.length();

			info.memeryStorage = 10000;
		} catch (Exception e) {
			L.printException(e);
			// Any exception raised while building the parameters is logged and returns false
			// before any command is posted.
			return false;
		}

		// Parameters are posted first, then start with true, then the auto-start flag.
		App.BUS.post(new CHCGetCmdUpdateFileRecordParamsEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_FILERECORD_PARAM,info));
		App.BUS.post(new CHCGetCmdStartFileRecordEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_FILERECORD_START,isOpenStaticSet));
		App.BUS.post(new CHCGetCmdUpdateFileRecordAutoStartEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_FILERECORD_AUTO_START,isAutoStart));

		return true;
	}
}
