package com.cyroto.gnssserver.config;

import android.util.SparseArray;

/**
 * The radio's preset channels: channel number (from 1) to frequency in MHz. Channel 0 is none: its
 * frequency is typed in.
 */
public class RadioFrequenceManager {
    private static RadioFrequenceManager instance;
    private final SparseArray<Double> mFreqList = new SparseArray<>();

    private RadioFrequenceManager() {
        double[] freqs = {463.125, 464.125, 465.125, 466.125, 463.625, 464.625, 465.625, 466.625};
        for (int i = 0; i < freqs.length; i++) {
            mFreqList.put(i + 1, freqs[i]);
        }
    }

    public static synchronized RadioFrequenceManager getInstance() {
        if (instance == null) {
            instance = new RadioFrequenceManager();
        }
        return instance;
    }

    public SparseArray<Double> getmFreqList() {
        return mFreqList;
    }
}
