/*
 * Resolves work modes by name from two sources: JSON files in Config/WorkMode/ named after the
 * mode, and default modes from EmDefaulfWorkMode that are built in code rather than stored.
 * getWorkMode checks for a file first, so a saved file is used ahead of a default of the same
 * name. Listing leaves out files whose name matches a default, so a default name never shows
 * twice. A default matches by its localized string or its English string, and deleteWorkMode
 * refuses both kinds of default name.
 */
package com.cyroto.gnssserver.config;

import com.cyroto.gnssserver.contants.ConstPath;
import com.cyroto.gnssserver.data.EmDefaulfWorkMode;
import com.cyroto.gnssserver.data.receiver.DataRcvTypeRadio;
import com.cyroto.gnssserver.data.receiver.DataRtkSet;
import com.cyroto.gnssserver.data.receiver.EmDataChain;
import com.cyroto.gnssserver.data.receiver.EmDataRcvType;
import com.cyroto.gnssserver.data.receiver.EmWorkWay;
import com.cyroto.gnssserver.data.receiver.WorkMode;
import com.cyroto.gnssserver.exception.NoFoundWorkMode;
import com.cyroto.gnssserver.utils.UtilFile;
import com.cyroto.gnssserver.utils.UtilJson;
import com.cyroto.gnssserver.utils.UtilUi;
import com.cyroto.log.logger.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The receiver work modes: the default modes (EmDefaulfWorkMode, named by the default_workmode_*
 * strings) and the user's modes, each saved as JSON in the work mode folder.
 */
public class WorkModeManager {
    /**
     * Added to each mode name to form its file name, and cut off again when listing.
     */
    private static final String SUFFIX = ".json";
    private static WorkModeManager instance;

    public static synchronized WorkModeManager getInstance() {
        if (instance == null) {
            instance = new WorkModeManager();
        }
        return instance;
    }

    /**
     * For example, the name "Rover" maps to Config/WorkMode/Rover.json.
     */
    private File file(String name) {
        return new File(ConstPath.getConfigFolder() + "WorkMode/" + name + SUFFIX);
    }

    /** The default modes first, then the saved ones by name. */
    public String[] getAllWorkModeName() {
        List<String> names = new ArrayList<>();
        for (EmDefaulfWorkMode mode : EmDefaulfWorkMode.values()) {
            // UNKNOWN is the not-found value of the lookups, not a real mode, so it is left out of
            // the list.
            if (mode != EmDefaulfWorkMode.UNKNOWN) {
                names.add(UtilUi.r.getString(mode.getStringId()));
            }
        }
        // listFiles returns null when the folder is missing or unreadable, and then only the
        // defaults are listed.
        File[] files = new File(ConstPath.getConfigFolder() + "WorkMode/").listFiles();
        List<String> saved = new ArrayList<>();
        if (files != null) {
            for (File f : files) {
                String name = f.getName();
                // A file named after a default is not listed again, because that default already
                // heads the list and getWorkMode reads such a file for that name.
                if (name.endsWith(SUFFIX) && !isDefaultWorkMode(name.substring(0, name.length() - SUFFIX.length()))) {
                    saved.add(name.substring(0, name.length() - SUFFIX.length()));
                }
            }
        }
        // Only the saved names are sorted; the defaults stay in enum order ahead of them.
        Collections.sort(saved);
        names.addAll(saved);
        return names.toArray(new String[0]);
    }

    public boolean isDefaultWorkMode(String name) {
        // Both the localized and the English string are checked, so a default named in either
        // language counts.
        return EmDefaulfWorkMode.getEmDefaulfWorkMode(name) != EmDefaulfWorkMode.UNKNOWN
                || EmDefaulfWorkMode.getEmDefaulfWorkModeByEnStr(name) != EmDefaulfWorkMode.UNKNOWN;
    }

    /** True for a default mode's name and for a saved mode's. */
    public boolean isModeNameExist(String name) {
        return isDefaultWorkMode(name) || file(name).exists();
    }

    public WorkMode getWorkMode(String name) throws IOException, NoFoundWorkMode {
        File f = file(name);
        if (f.exists()) {
            InputStream in = new FileInputStream(f);
            try {
                byte[] data = new byte[(int) f.length()];
                int off = 0;
                int n;
                // The loop is needed because one read may return fewer bytes than asked; off ends
                // at the number of bytes actually read.
                while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                    off += n;
                }
                WorkMode mode = UtilJson.fromJson(new String(data, 0, off, "UTF-8"), WorkMode.class);
                // A null parse result becomes an IOException, so callers never receive a null
                // mode.
                if (mode == null) {
                    throw new IOException("empty work mode " + name);
                }
                return mode;
            } finally {
                in.close();
            }
        }
        // Without a file, the name is tried as a default, localized first and then English; any
        // other name gives NoFoundWorkMode.
        EmDefaulfWorkMode def = EmDefaulfWorkMode.getEmDefaulfWorkMode(name);
        if (def == EmDefaulfWorkMode.UNKNOWN) {
            def = EmDefaulfWorkMode.getEmDefaulfWorkModeByEnStr(name);
        }
        if (def == EmDefaulfWorkMode.UNKNOWN) {
            throw new NoFoundWorkMode(name);
        }
        return defaultWorkMode(name, def);
    }

    /** A default mode: a base or a rover with the data link its name gives, its radios on channel 1. */
    private WorkMode defaultWorkMode(String name, EmDefaulfWorkMode def) {
        // The mode keeps the name the caller passed, so a default looked up by its English string
        // carries that name.
        WorkMode mode = new WorkMode(name);
        DataRtkSet rtk = mode.getRtkWorkMode();
        // Channel 1 is the first preset, 463.125 in RadioFrequenceManager, stored here as the text
        // "463.125".
        String frequency = String.valueOf(RadioFrequenceManager.getInstance().getmFreqList().get(1));
        // The base's send radio and the rover's receive radio are both preset, whichever way the
        // switch below chooses.
        for (DataRcvTypeRadio radio : new DataRcvTypeRadio[]{rtk.getAutoBase().getDataSendTypeRadio(), rtk.getAutoRover().getDataRcvTypeRadio()}) {
            radio.setChannel(1);
            radio.setCurFrequency(frequency);
        }
        switch (def) {
            case AUTOBASE_INNER_RADIO:
                rtk.setEmWorkWay(EmWorkWay.AUTO_BASE);
                rtk.getAutoBase().setEnumDataChain(EmDataChain.IN_RADIO);
                break;
            case AUTOBASE_OUT_RADIO:
                rtk.setEmWorkWay(EmWorkWay.AUTO_BASE);
                rtk.getAutoBase().setEnumDataChain(EmDataChain.OUT_RADIO);
                break;
            case AUTOBASE_INNER_NET_OUT_RADIO:
                rtk.setEmWorkWay(EmWorkWay.AUTO_BASE);
                rtk.getAutoBase().setEnumDataChain(EmDataChain.IN_NET_OUT_RADIO);
                break;
            case AUTOROVER_CYROTO_RADIO:
                rtk.setEmWorkWay(EmWorkWay.AUTO_ROVER);
                rtk.getAutoRover().setEmDataRcvType(EmDataRcvType.RADIO_STATION);
                break;
            // Any default not listed above becomes a rover that receives over the network.
            default:
                rtk.setEmWorkWay(EmWorkWay.AUTO_ROVER);
                rtk.getAutoRover().setEmDataRcvType(EmDataRcvType.NET);
                break;
        }
        return mode;
    }

    public boolean saveMode(String name, WorkMode mode) {
        try {
            // Saving under a default's name makes getWorkMode return this file for that name,
            // because files are checked before defaults.
            return UtilFile.writeFile(file(name).getPath(), UtilJson.toJson(mode));
        } catch (IOException e) {
            L.printException(e);
            return false;
        }
    }

    /** Default modes stay. */
    public boolean deleteWorkMode(String name) {
        if (isDefaultWorkMode(name)) {
            return false;
        }
        try {
            return UtilFile.deleteFile(file(name).getPath());
        } catch (IOException e) {
            L.printException(e);
            return false;
        }
    }
}
