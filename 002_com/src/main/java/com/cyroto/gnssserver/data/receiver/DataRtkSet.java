/*
 * Combines the RTK on/off switch, the selected work mode and one settings object per mode; accept
 * applies only the object matching the current mode.
 */
package com.cyroto.gnssserver.data.receiver;

/**
 * RTK设置综合
 */
public class DataRtkSet {
	private boolean isOpenRtk = true;
	private EmWorkWay receiverWorkType = EmWorkWay.AUTO_ROVER;
	private RtkSetAutoRover autoRover = new RtkSetAutoRover();
	private RtkSetAutoBase autoBase = new RtkSetAutoBase(true);
	/**
	 * Manual and auto-base share the RtkSetAutoBase type and differ only in the flag passed to its
	 * constructor.
	 */
	private RtkSetAutoBase manual = new RtkSetAutoBase(false);

	/*
	 * 打开RTK设置
	 */
	public boolean isOpenRtk() {
		return isOpenRtk;
	}

	public void setIsOpenRtk(boolean isOpenRtk) {
		this.isOpenRtk = isOpenRtk;
	}

	/*
	 * 当前接收机工作模式
	 */
	public EmWorkWay getEmWorkWay() {
		return receiverWorkType;
	}

	public void setEmWorkWay(EmWorkWay receiverWorkType) {
		this.receiverWorkType = receiverWorkType;
	}

	/*
	 * RTK自动移动站设置
	 */
	public RtkSetAutoRover getAutoRover() {
		return autoRover;
	}

	public void setAutoRover(RtkSetAutoRover rtkSetAuto) {
		autoRover = rtkSetAuto;
	}

	/*
	 * RTK自动基站设置
	 */
	public RtkSetAutoBase getAutoBase() {
		return autoBase;
	}

	public void setAutoBase(RtkSetAutoBase rtkSetAutoBase) {
		this.autoBase = rtkSetAutoBase;
	}

	/*
	 * 手动基站设置
	 */
	public RtkSetAutoBase getManual() {
		return manual;
	}

	public void setManual(RtkSetAutoBase manual) {
		this.manual = manual;
	}

	public boolean isManual() {
		return isOpenRtk && EmWorkWay.MANUAL == receiverWorkType;
	}

	/**
	 * With RTK off, nothing is sent here and true is returned. With RTK on, the result is that of
	 * the chosen object's accept, and a work mode outside the three cases returns false.
	 */
	public boolean accept() {
		boolean isSuccess = false;

		if (isOpenRtk) {
			switch (receiverWorkType) {
			case AUTO_ROVER:
				isSuccess = this.autoRover.accept();
				break;
			case AUTO_BASE:
				isSuccess = this.autoBase.accept();
				break;
			case MANUAL:
				isSuccess = this.manual.accept();
				break;
			default:
				break;
			}
		} else {
			isSuccess = true;
		}

		return isSuccess;
	}
}
