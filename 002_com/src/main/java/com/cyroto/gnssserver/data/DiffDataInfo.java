/*
 * Mutable holder for the settings of one diff data source: an address, account name and password,
 * source point, diff type text, base id, a source type and a QxDiffInfo. The no-arg constructor
 * gives every field a non-null starting value. The copy constructor starts from those defaults
 * before copying from another instance. The setters assign whatever they are given, null included.
 */
package com.cyroto.gnssserver.data;

import com.cyroto.gnssserver.gnss.data.diff.QxDiffInfo;
import com.cyroto.gnssserver.utils.UtilReflect;

public class DiffDataInfo{
    private AddressInfo addressInfo; //网络差分数据的ip和端口
    private String userName;//差分拨号数据的用户名
    private String passWord;//差分拨号数据的密码
    private String sourcePoint;//差分拨号数据的源名称
    private String diffType;//差分类型，如RTCM32、RTCM30等
    private String baseId;//APIS差分类型对应的基站编号

    //差分账号信息
    private Enums.EmDiffSourceType emDiffSourceType;//差分信息类型
    private QxDiffInfo mQxDiffInfo;//QX差分信息

    public DiffDataInfo(){
        addressInfo = new AddressInfo();
        userName = "";
        passWord = "";
        sourcePoint = "";
        diffType = "";
        baseId = "";
        // The default source type here is CORS, whereas AddressInfoEx starts with APIS.
        emDiffSourceType = Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_CORS;
        mQxDiffInfo = new QxDiffInfo();
    }

    public DiffDataInfo(DiffDataInfo other){
        // Runs the defaults first, so a field that UtilReflect.entryCopy does not assign still
        // holds a non-null initial value rather than null.
        this();
        UtilReflect.entryCopy(other,this,null);
    }
    
    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getSourcePoint() {
        return sourcePoint;
    }

    public void setSourcePoint(String sourcePoint) {
        this.sourcePoint = sourcePoint;
    }

    public String getDiffType() {
        return diffType;
    }

    public void setDiffType(String diffType) {
        this.diffType = diffType;
    }

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public Enums.EmDiffSourceType getEmDiffSourceType() {
        return emDiffSourceType;
    }

    public void setEmDiffSourceType(Enums.EmDiffSourceType emDiffSourceType) {
        this.emDiffSourceType = emDiffSourceType;
    }

    public  QxDiffInfo getQxDiffInfo() {
        return mQxDiffInfo;
    }

    public void setQxDiffInfo(QxDiffInfo qxDiffInfo) {
        this.mQxDiffInfo = qxDiffInfo;
    }
}
