/*
 * Loads and saves the server list as one JSON array file in the config folder. Each read builds a
 * fresh list, so callers edit their copy and pass the whole list back to saveAddressInfoExList,
 * which rewrites the file.
 */
package com.cyroto.gnssserver.config;

import com.cyroto.gnssserver.contants.ConstPath;
import com.cyroto.gnssserver.data.AddressInfoEx;
import com.cyroto.gnssserver.utils.UtilFile;
import com.cyroto.gnssserver.utils.UtilJson;
import com.cyroto.log.logger.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user's saved differential servers (name, IP, port, protocol), kept as JSON in the config
 * folder.
 */
public class IpPortManager {
    private static IpPortManager instance;

    public static synchronized IpPortManager getInstance() {
        if (instance == null) {
            instance = new IpPortManager();
        }
        return instance;
    }

    private String path() {
        return ConstPath.getConfigFolder() + "IpPort.json";
    }

    public List<AddressInfoEx> getAddressInfoExList() {
        List<AddressInfoEx> list = new ArrayList<>();
        File f = new File(path());
        // No file yet means nothing has been saved, which gives an empty list rather than an
        // error.
        if (!f.exists()) {
            return list;
        }
        try {
            FileInputStream in = new FileInputStream(f);
            byte[] data = new byte[(int) f.length()];
            try {
                int off = 0;
                int n;
                // One read may return fewer bytes than asked, so this loops until the buffer is
                // full or the stream ends.
                while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                    off += n;
                }
            } finally {
                in.close();
            }
            AddressInfoEx[] saved = UtilJson.fromJson(new String(data, "UTF-8"), AddressInfoEx[].class);
            if (saved != null) {
                list.addAll(Arrays.asList(saved));
            }
        } catch (Exception e) {
            L.printException(e);
        }
        return list;
    }

    public boolean saveAddressInfoExList(List<AddressInfoEx> list) {
        try {
            // Written as an array so the JSON has the same shape getAddressInfoExList parses back
            // with AddressInfoEx[].class.
            return UtilFile.writeFile(path(), UtilJson.toJson(list.toArray(new AddressInfoEx[0])));
        } catch (IOException e) {
            L.printException(e);
            return false;
        }
    }
}
