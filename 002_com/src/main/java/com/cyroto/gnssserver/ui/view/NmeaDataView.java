/*
 * A row that shows one NMEA sentence type and a spinner of output frequencies. setData fills the
 * spinner in the order of the frequency array, so spinner position i stands for freqs[i].
 * getCurentFreq and getViewData map the selection back through that same array.
 */
package com.cyroto.gnssserver.ui.view;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.data.receiver.EmDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaData;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * One NMEA sentence of an output port: its name and the output frequency chosen from those the
 * receiver supports.
 */
@EViewGroup(R.layout.view_nmea_data)
public class NmeaDataView extends LinearLayout {
    @ViewById
    TextView tvNmeaType;
    @ViewById
    Spinner spFrequency;

    /**
     * Held from setData; getViewData writes the chosen frequency into this same object.
     */
    NmeaData mData;
    /**
     * In the same order as the spinner entries; setData must have run before any getter uses it.
     */
    EnumDataFrequency[] mFreqs;

    public NmeaDataView(Context context) {
        super(context);
    }

    public void setData(NmeaData data, EnumDataFrequency[] freqs) {
        mData = data;
        mFreqs = freqs;
        tvNmeaType.setText(data.getChcEmNmeaType().getName());
        String[] names = new String[freqs.length];
        // Stays 0, the first entry, when the sentence's current frequency is not in freqs; if
        // several entries match, the last one wins.
        int selected = 0;
        for (int i = 0; i < freqs.length; i++) {
            names[i] = EmDataFrequency.getEmDataFrequency(freqs[i]).getString();
            if (freqs[i] == data.getEnumDataFrequency()) {
                selected = i;
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spFrequency.setAdapter(adapter);
        spFrequency.setSelection(selected);
    }

    public NmeaData getNmeaData() {
        return mData;
    }

    /**
     * The row's sentence with the frequency chosen on screen.
     */
    public NmeaData getViewData() {
        // Changes mData in place, so the object returned by getNmeaData carries the new frequency
        // too.
        mData.setFrequency(getCurentFreq());
        return mData;
    }

    public EnumDataFrequency getCurentFreq() {
        return mFreqs[spFrequency.getSelectedItemPosition()];
    }
}
