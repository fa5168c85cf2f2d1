package com.cyroto.mapcloud3.ui.interfaces;

/**
 * Callbacks a record view uses to clear and save its temporary record and read its status texts.
 */
public interface IRecordViewListener {
    //清空
    void clear();

    //获取等待信息
    String getWaitInfo();

    //获取停止信息
    String getStoppedInfo();

    //保存
    void save();

    //获取记录
    String getTempRecord();
}
