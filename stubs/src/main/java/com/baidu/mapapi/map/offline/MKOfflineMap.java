// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: a plain map view that keeps its
// overlays and draws them flat in Web Mercator, with no tiles, network or map service behind it.
package com.baidu.mapapi.map.offline;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Offline city maps. The cities offered are a small built-in list; with no map server, a started
 * download advances by ten percent a second until done, telling the listener each step. A
 * finished city leaves its package file (cityID.dat_svc) under BaiduMapSDKNew/vmp/l/ of the
 * shared storage, and importOfflineData counts the packages found there.
 */
public class MKOfflineMap {
    public static final int TYPE_DOWNLOAD_UPDATE = 0;
    public static final int TYPE_NEW_OFFLINE = 6;

    private static final Object[][] CITIES = {
            {131, "北京市", 39.915, 116.404, 95_000_000},
            {289, "上海市", 31.231, 121.473, 102_000_000},
            {257, "广州市", 23.129, 113.264, 88_000_000},
            {340, "深圳市", 22.543, 114.058, 76_000_000},
            {218, "武汉市", 30.593, 114.305, 64_000_000},
    };

    private final Map<Integer, MKOLUpdateElement> local = new LinkedHashMap<Integer, MKOLUpdateElement>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MKOfflineMapListener listener;

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        return true;
    }

    private static MKOLSearchRecord record(Object[] city) {
        MKOLSearchRecord r = new MKOLSearchRecord();
        r.cityID = (Integer) city[0];
        r.cityName = (String) city[1];
        r.size = (Integer) city[4];
        return r;
    }

    private static Object[] city(int cityID) {
        for (Object[] city : CITIES) {
            if ((Integer) city[0] == cityID) {
                return city;
            }
        }
        return null;
    }

    public ArrayList<MKOLSearchRecord> getOfflineCityList() {
        ArrayList<MKOLSearchRecord> list = new ArrayList<MKOLSearchRecord>();
        for (Object[] city : CITIES) {
            list.add(record(city));
        }
        return list;
    }

    public ArrayList<MKOLSearchRecord> searchCity(String name) {
        ArrayList<MKOLSearchRecord> list = new ArrayList<MKOLSearchRecord>();
        for (Object[] city : CITIES) {
            if (name != null && !name.isEmpty() && ((String) city[1]).contains(name)) {
                list.add(record(city));
            }
        }
        return list.isEmpty() ? null : list;
    }

    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        return local.isEmpty() ? null : new ArrayList<MKOLUpdateElement>(local.values());
    }

    public MKOLUpdateElement getUpdateInfo(int cityID) {
        return local.get(cityID);
    }

    public boolean start(int cityID) {
        Object[] city = city(cityID);
        if (city == null) {
            return false;
        }
        MKOLUpdateElement e = local.get(cityID);
        if (e == null) {
            e = new MKOLUpdateElement();
            e.cityID = cityID;
            e.cityName = (String) city[1];
            e.size = (Integer) city[4];
            e.geoPt = new LatLng((Double) city[2], (Double) city[3]);
            local.put(cityID, e);
            notifyListener(TYPE_NEW_OFFLINE, 1);
        }
        if (e.ratio < 100) {
            e.status = MKOLUpdateElement.DOWNLOADING;
            step(e);
        }
        return true;
    }

    private void step(final MKOLUpdateElement e) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (e.status != MKOLUpdateElement.DOWNLOADING || !local.containsKey(e.cityID)) {
                    return;
                }
                e.ratio = Math.min(100, e.ratio + 10);
                if (e.ratio == 100) {
                    e.status = MKOLUpdateElement.FINISHED;
                    writePackage(e.cityID);
                } else {
                    step(e);
                }
                notifyListener(TYPE_DOWNLOAD_UPDATE, e.cityID);
            }
        }, 1000);
    }

    public boolean pause(int cityID) {
        MKOLUpdateElement e = local.get(cityID);
        if (e == null || e.status != MKOLUpdateElement.DOWNLOADING) {
            return false;
        }
        e.status = MKOLUpdateElement.SUSPENDED;
        return true;
    }

    public boolean remove(int cityID) {
        if (local.remove(cityID) == null) {
            return false;
        }
        new File(packageFolder(), cityID + ".dat_svc").delete();
        return true;
    }

    /**
     * Takes the city packages found in the storage's package folder into the local list; returns
     * how many were new.
     */
    public int importOfflineData() {
        File[] files = packageFolder().listFiles();
        int count = 0;
        if (files != null) {
            for (File f : files) {
                String name = f.getName();
                if (!name.endsWith(".dat_svc")) {
                    continue;
                }
                try {
                    // Only the file name is read here. Any file named after a listed city ID
                    // counts as that city's finished package, whatever it holds, whereas the SDK
                    // imports the map data inside the package.
                    int cityID = Integer.parseInt(name.substring(0, name.length() - ".dat_svc".length()));
                    Object[] city = city(cityID);
                    if (city != null && !local.containsKey(cityID)) {
                        MKOLUpdateElement e = new MKOLUpdateElement();
                        e.cityID = cityID;
                        e.cityName = (String) city[1];
                        e.size = (Integer) city[4];
                        e.geoPt = new LatLng((Double) city[2], (Double) city[3]);
                        e.ratio = 100;
                        e.status = MKOLUpdateElement.FINISHED;
                        local.put(cityID, e);
                        count++;
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }
        if (count > 0) {
            notifyListener(TYPE_NEW_OFFLINE, count);
        }
        return count;
    }

    private static File packageFolder() {
        return new File(Environment.getExternalStorageDirectory(), "BaiduMapSDKNew/vmp/l");
    }

    private static void writePackage(int cityID) {
        File folder = packageFolder();
        folder.mkdirs();
        try {
            // The package written here is an empty file, unlike the SDK, where a finished download
            // holds the city's map data. Only its name matters to importOfflineData.
            new File(folder, cityID + ".dat_svc").createNewFile();
        } catch (java.io.IOException ignored) {
        }
    }

    private void notifyListener(int type, int state) {
        if (listener != null) {
            listener.onGetOfflineMapState(type, state);
        }
    }
}
