/*
 * Groups dictionary edits: the constructor takes a deep-copy backup of the shared manager's
 * dictionary and then opens its transaction, which suspends disk reloads and writes. commit ends
 * the transaction and writes once, while roback restores the backup in memory.
 */
package com.cyroto.mapcloud3.config;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.app.MapCloudApplication_;

import java.io.Closeable;
import java.io.IOException;

public class PropertyTransaction implements Closeable {

    PropertyDictionaryManager mPropertyDictionaryManager;

    private PropertyDictionary mBackupDictionary;

    public PropertyTransaction() {
        mPropertyDictionaryManager = PropertyDictionaryManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext());

        Object cloneDic = mPropertyDictionaryManager.cloneData();
        if (cloneDic != null && cloneDic instanceof PropertyDictionary) {
            mBackupDictionary = (PropertyDictionary) cloneDic;
        } else {
            L.d("Clone property manager exception");
        }

        start();
    }

    private void start() {
        mPropertyDictionaryManager.openTransaction();
    }

    @Override
    public void close() throws IOException {
        mPropertyDictionaryManager.closeTransaction();
    }

    /**
     * close must run before save, because save writes nothing while the transaction flag is still
     * set.
     */
    public void commit() {
        try {
            this.close();
        } catch (IOException e) {
            L.printException(e);
        }
        mPropertyDictionaryManager.save();
    }

    /**
     * Restores the backup in memory only. The transaction flag stays set until close, and nothing
     * is written.
     */
    public void roback() {
        mPropertyDictionaryManager.robackData(mBackupDictionary);
    }
}
