/*
 * Defines a binder interface with one call, readFile, that returns a byte array for an int file
 * id. Stub serves the call in its own process by unpacking a parcel and calling its own readFile.
 * asInterface gives a caller either that local object or a Proxy, which writes the same parcel
 * layout and sends it across the binder.
 */
package com.cyroto.gnssserver.register;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The HCE300 handheld's "NvRAMAgent" system service, reached through ServiceManager: readFile
 * returns the content of one NVRAM file by its id. The binder interface in the form the aidl tool
 * gives it, with the proxy that UtilPda uses.
 */
public interface NvRAMAgent extends IInterface {

    byte[] readFile(int fileLid) throws RemoteException;

    abstract class Stub extends Binder implements NvRAMAgent {
        private static final String DESCRIPTOR = "NvRAMAgent";
        /**
         * The only transaction code; Proxy sends it and onTransact matches it, so both sides must
         * agree on it.
         */
        static final int TRANSACTION_readFile = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when one is registered in this process
         * under DESCRIPTOR, and a Proxy around the binder otherwise.
         */
        public static NvRAMAgent asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof NvRAMAgent) {
                return (NvRAMAgent) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_readFile) {
                // Checks the interface token that Proxy writes first; a parcel carrying another
                // token is rejected before the int is read.
                data.enforceInterface(DESCRIPTOR);
                byte[] result = readFile(data.readInt());
                // The no-exception header must come before the array, because Proxy calls
                // readException before createByteArray.
                reply.writeNoException();
                reply.writeByteArray(result);
                return true;
            }
            // Any other code goes to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements NvRAMAgent {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public byte[] readFile(int fileLid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(fileLid);
                    mRemote.transact(TRANSACTION_readFile, data, reply, 0);
                    // Rethrows an exception that the other side wrote into the reply, before the
                    // array is read.
                    reply.readException();
                    return reply.createByteArray();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
