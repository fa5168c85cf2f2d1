/*
 * Asks the receiver obtained from GnssLocation for the NMEA output frequencies and sentence types
 * it supports. Both getters return null when there is no receiver, when the receiver returns null,
 * or when the call throws. Exceptions are passed to L.printException and not rethrown.
 */
package com.cyroto.gnssserver.ui.controller;

import android.os.RemoteException;

import com.cyroto.gnssserver.IReceiver;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNmeaType;
import com.cyroto.gnssserver.location.GnssLocation;
import com.cyroto.log.logger.L;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;

@EBean
public class OutputNmeaController {
	public EnumDataFrequency[] getGnssSupportedFreqs() {
        IReceiver iReceiver = GnssLocation.getInstance().getReceiver();
        if (iReceiver != null) {
            try {
                // The receiver is asked twice, once to test for null and once for the result, so
                // each call reaches it two times.
                if (iReceiver.getGnssSupportedFreqs() != null) {
                    return iReceiver.getGnssSupportedFreqs().getEnumDataFrequencies();
                }
            } catch (RemoteException e) {
                L.printException(e);
            } catch (Exception e){
                L.printException(e);
            }
        }
        return null;
    }

	public ArrayList<EnumNmeaType> getGnssSupportedTypes() {
        IReceiver iReceiver = GnssLocation.getInstance().getReceiver();
        if (iReceiver != null) {
            try {
                // The same double query and the same null returns apply as in the frequency
                // getter.
                if (iReceiver.getGnssSupportedTypes() != null) {
                    return iReceiver.getGnssSupportedTypes().getEnumNmeaTypeList();
                }
            } catch (RemoteException e) {
                L.printException(e);
            } catch (Exception e){
                L.printException(e);
            }
        }
        return null;
    }
}
