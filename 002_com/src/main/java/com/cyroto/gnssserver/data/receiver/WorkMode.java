/*
 * A named receiver work mode pairing static-recording settings with RTK settings, plus a version
 * number. `accept()` applies both parts. A set of predicates classifies the RTK setup as manual
 * base, auto base or auto rover. For an auto rover they further split on receive type `NET` or
 * `PDA_NET` and on differential source CORS or APIS. These predicates decide which of the rover's
 * two net settings objects the password and base-id methods read and write. `setCorsPswd` merges
 * earlier login details into the active net settings and can persist the mode through
 * `WorkModeManager`.
 */
package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.config.WorkModeManager;
import com.cyroto.gnssserver.data.Enums;

public class WorkMode {
    private String modeName = "";
    private DataStaticSet dataStatic = new DataStaticSet();
    private DataRtkSet dataRtk = new DataRtkSet();
    /**
     * Starts at 1 for new modes.
     */
    private int mVersion = 1;//工作模式版本号

    public WorkMode() {
    }

    public WorkMode(String modeName) {
        this.modeName = modeName;
    }

    public WorkMode(String modeName, DataStaticSet dataStatic, DataRtkSet dataRtk) {
        this.modeName = modeName;
        this.dataStatic = dataStatic;
        this.dataRtk = dataRtk;
    }


    /**
     * Both parts are always applied, static first, so the RTK settings are still applied when the
     * static ones fail; the result is true only if both succeed.
     */
    public boolean accept() {
        boolean rtkAccepted;
        boolean staticAccepted;

        staticAccepted = dataStatic.accept();
        rtkAccepted = dataRtk.accept();

        return rtkAccepted && staticAccepted;
    }

    public int getVersion() {
        return mVersion;
    }

    public void setVersion(int version) {
        this.mVersion = version;
    }

    public String getModeName() {
        return modeName;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public DataStaticSet getStaticWorkMode() {
        return dataStatic;
    }

    public void setStaticWorkMode(DataStaticSet dataStatic) {
        this.dataStatic = dataStatic;
    }

    public DataRtkSet getRtkWorkMode() {
        return dataRtk;
    }

    public void setRtkWorkMode(DataRtkSet dataRtk) {
        this.dataRtk = dataRtk;
    }

    /**
     * Manual counts only when RTK is switched on, so a mode with RTK off is neither manual, auto
     * base nor auto rover.
     */
    public boolean isManual() {
        if (dataRtk.isOpenRtk() && dataRtk.getEmWorkWay() == EmWorkWay.MANUAL) {
            return true;
        }
        return false;
    }

    /**
     * True if any one holds: a CORS rover missing user name or password, a CORS rover flagged to
     * check next time, or a CORS rover in a software default mode.
     */
    public boolean isShouldCheckPswd() {
        return isCorsModeWithEmptyNameOrPswd() || isCorsModeWithCheckNotice() || isCorsModeSoftDefault();
    }


    public boolean isCorsModeSoftDefault() {
        return isCorsMode() && isSoftWareDefault();
    }

    /**
     * Same condition as `isCorsModeCheckPswd`: the flag is read from whichever net settings object
     * the active CORS case uses.
     */
    public boolean isCorsModeWithCheckNotice() {
        return (isAutoRoverInnerNetCors() && dataRtk.getAutoRover().getDataRcvTypeNet().isCheckPswdNextTime())
                || (isAutoRoverRangerNetCors() && dataRtk.getAutoRover().getDataRcvTypePdaNet().isCheckPswdNextTime());
    }

    public boolean isCorsModeWithEmptyNameOrPswd() {
        return (isAutoRoverInnerNetCors() && (dataRtk.getAutoRover().getDataRcvTypeNet().getUserName().isEmpty()
                || dataRtk.getAutoRover().getDataRcvTypeNet().getPassWord().isEmpty()))
                || (isAutoRoverRangerNetCors() && (dataRtk.getAutoRover().getDataRcvTypePdaNet().getUserName().isEmpty()
                || dataRtk.getAutoRover().getDataRcvTypePdaNet().getPassWord().isEmpty()));
    }

    public boolean isCorsMode() {
        return isAutoRoverInnerNetCors() || isAutoRoverRangerNetCors();
    }

    /**
     * Decided by mode name alone, through `WorkModeManager`.
     */
    public boolean isSoftWareDefault() {
        return WorkModeManager.getInstance().isDefaultWorkMode(this.modeName);
    }

    /**
     * CORS over `PDA_NET`, reading the second net settings object; the inner variant below reads
     * the first under `NET`.
     */
    public boolean isAutoRoverRangerNetCors() {
        return (isAutoRover() && dataRtk.getAutoRover().getEmDataRcvType() == EmDataRcvType.PDA_NET
                && dataRtk.getAutoRover().getDataRcvTypePdaNet().getEmDiffSourceType() == Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_CORS);
    }

    public boolean isAutoRoverInnerNetCors() {
        return (isAutoRover() && dataRtk.getAutoRover().getEmDataRcvType() == EmDataRcvType.NET
                && dataRtk.getAutoRover().getDataRcvTypeNet().getEmDiffSourceType() == Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_CORS);
    }

    public boolean isAutoRover() {
        if (dataRtk.isOpenRtk() && dataRtk.getEmWorkWay() == EmWorkWay.AUTO_ROVER) {
            return true;
        }
        return false;
    }

    /**
     * A base id is needed when an APIS rover's active net settings hold a null or empty id.
     */
    public boolean isNeedSetBaseId() {
        return (isAutoRoverInnerNetApis() && !isBaseIdValid(dataRtk.getAutoRover().getDataRcvTypeNet().getBaseId()))
                || (isAutoRoverRangerNetApis() && !isBaseIdValid(dataRtk.getAutoRover().getDataRcvTypePdaNet().getBaseId()));
    }

    public boolean isAutoRoverInnerNetApis() {
        return (isAutoRover() && dataRtk.getAutoRover().getEmDataRcvType() == EmDataRcvType.NET
                && dataRtk.getAutoRover().getDataRcvTypeNet().getEmDiffSourceType() == Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_APIS);
    }

    public boolean isBaseIdValid(String strId) {
        return (strId != null && !strId.isEmpty());
    }

    public boolean isAutoRoverRangerNetApis() {
        return (isAutoRover() && dataRtk.getAutoRover().getEmDataRcvType() == EmDataRcvType.PDA_NET
                && dataRtk.getAutoRover().getDataRcvTypePdaNet().getEmDiffSourceType() == Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_APIS);
    }

    /**
     * Writes to the net settings of whichever APIS case is active, and does nothing when the mode
     * is not an APIS rover.
     */
    public void setBaseId(String baseid) {
        if (isAutoRoverInnerNetApis()) {
            dataRtk.getAutoRover().getDataRcvTypeNet().setBaseId(baseid);
        } else if (isAutoRoverRangerNetApis()) {
            dataRtk.getAutoRover().getDataRcvTypePdaNet().setBaseId(baseid);
        }
    }

    public boolean isCorsModeSavePswd() {
        return (isAutoRoverInnerNetCors() && dataRtk.getAutoRover().getDataRcvTypeNet().isAppSavePswd())
                || (isAutoRoverRangerNetCors() && dataRtk.getAutoRover().getDataRcvTypePdaNet().isAppSavePswd());
    }

    public boolean isCorsModeCheckPswd() {
        return (isAutoRoverInnerNetCors() && dataRtk.getAutoRover().getDataRcvTypeNet().isCheckPswdNextTime())
                || (isAutoRoverRangerNetCors() && dataRtk.getAutoRover().getDataRcvTypePdaNet().isCheckPswdNextTime());
    }

    /**
     * Returns false for null login info or a non-CORS mode, and true with nothing changed for a
     * software default mode. Otherwise, when the app is not saving the password, the old user name
     * and password are copied back in. A save is considered when the app saves the password or the
     * check flag changed. For example, with save off and the check flag going from true to false,
     * the credentials are restored, the flag differs, and the mode is saved.
     */
    public boolean setCorsPswd(DataCorsLoginInfo oldLoginInfo) {
        DataRcvTypeNet dataRcvTypeNet = null;
        boolean bret = true;
        if (oldLoginInfo == null) {
            return false;
        }

        if (this.isAutoRoverInnerNetCors()) {
            dataRcvTypeNet = dataRtk.getAutoRover().getDataRcvTypeNet();
        } else if (this.isAutoRoverRangerNetCors()) {
            dataRcvTypeNet = dataRtk.getAutoRover().getDataRcvTypePdaNet();
        }

        if (dataRcvTypeNet == null) {
            return false;
        }
        String userNameOld = oldLoginInfo.userName;
        String passwordOld = oldLoginInfo.password;
        boolean isLsSavePswdOld = oldLoginInfo.isLsSavePswd;
        boolean isCheckPswdNextTimeOld = oldLoginInfo.isCheckPswdNextTime;

        if (!this.isSoftWareDefault()) {// 默认配置不保存用户名密码
            boolean bSave = false;
            if (dataRcvTypeNet.isAppSavePswd()) {
                bSave = true;
            } else {
                dataRcvTypeNet.setUserName(userNameOld);
                dataRcvTypeNet.setPassWord(passwordOld);
            }

            if (isCheckPswdNextTimeOld != dataRcvTypeNet.isCheckPswdNextTime()) {
                bSave = true;
            }

            if (bSave) {
                // Names and passwords are compared ignoring case, so a change only in letter case
                // does not count as a difference.
                if ((dataRcvTypeNet.isAppSavePswd() != isLsSavePswdOld)
                        || (dataRcvTypeNet.isCheckPswdNextTime() != isCheckPswdNextTimeOld)
                        || (!dataRcvTypeNet.getUserName().equalsIgnoreCase(userNameOld))
                        || (!dataRcvTypeNet.getPassWord().equalsIgnoreCase(passwordOld))
                ) {
                    // With an empty or null mode name nothing is written and true is returned;
                    // otherwise the save result is returned.
                    if (modeName != null && !modeName.isEmpty()) {
                        return WorkModeManager.getInstance().saveMode(modeName, this);
                    }
                }
            }
        }
        return bret;
    }

    /**
     * Matches an auto rover on `RADIO_STATION` whose radio settings use the given channel.
     */
    public boolean isRoverInnerRadioChannel(int channel) {
        return (isAutoRover() && dataRtk.getAutoRover().getEmDataRcvType() == EmDataRcvType.RADIO_STATION
                && dataRtk.getAutoRover().getDataRcvTypeRadio().channel == channel);
    }

    /**
     * Matches an auto base on the `IN_RADIO` chain whose radio settings use the given channel.
     */
    public boolean isAutoBaseInnerRadioChannel(int channel) {
        return (isAutoBase() && dataRtk.getAutoBase().getChcEmDataChain() == EmDataChain.IN_RADIO
                && (dataRtk.getAutoBase().getDataSendTypeRadio().getChannel() == channel));
    }

    public boolean isAutoBase() {
        if (dataRtk.isOpenRtk() && dataRtk.getEmWorkWay() == EmWorkWay.AUTO_BASE) {
            return true;
        }
        return false;
    }

    /**
     * Counts both a manual base and an auto base.
     */
    public boolean isBase() {
        // 手动或自动基站
        return isManual() || isAutoBase();
    }
}
