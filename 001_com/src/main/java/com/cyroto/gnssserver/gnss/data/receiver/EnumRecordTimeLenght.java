/*
 * Lists the timed-recording lengths a receiver can be set to and turns each into a whole number of
 * minutes, used to end a recording automatically.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

// 定时录制时长设置
public enum EnumRecordTimeLenght {
    TIME_MANUAL,		//0非定时录制 即手动录制
    TIME_1H,			//1 录制一小时后自动结束
    TIME_2H,			//2 录制2小时后自动结束
    TIME_3H,			//3 录制3小时后自动结束
    TIME_6H,			//4 录制6小时后自动结束
    TIME_12H,			//5 录制12小时后自动结束
    TIME_1DAY,			//6 录制一天后自动结束
    TIME_2DAY,			//7 录制两天后自动结束
    TIME_1WEEK;			//8 录制一周后自动结束

    /**
     * Returns the recording length in minutes, for example TIME_1DAY gives 1440 and TIME_1WEEK
     * gives 10080; TIME_MANUAL matches no case and keeps the initial 0.
     */
    public int getMinute() {
        int m = 0;
        switch (this) {
            case TIME_1H:
                m = 60;
                break;
            case TIME_2H:
                m = 120;
                break;
            case TIME_3H:
                m = 180;
                break;
            case TIME_6H:
                m = 360;
                break;
            case TIME_12H:
                m = 720;
                break;
            case TIME_1DAY:
                m = 1440;
                break;
            case TIME_2DAY:
                m = 2880;
                break;
            case TIME_1WEEK:
                m = 10080;
                break;
        }
        return m;
    }
}
