/*
 * Serializable record pairing a name with an AddressInfo and a diff source type held as a plain
 * int; the constructor sets non-null defaults and the accessors only read or assign.
 */
package com.cyroto.gnssserver.data;

import java.io.Serializable;

public class AddressInfoEx implements Serializable {
    private String mName;
    /**
     * Holds an EmDiffSourceType.getValue() code, default 1 (APIS);
     * Enums.EmDiffSourceType.valueOf(int) maps it back and turns unknown ints into CORS.
     */
    private int    mDiffSourceType;
    private AddressInfo mAddressInfo;

    public AddressInfoEx(){
        mName = "";
        mDiffSourceType = Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_APIS.getValue();
        mAddressInfo = new AddressInfo();
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getmDiffSourceType() {
        return mDiffSourceType;
    }

    public void setmDiffSourceType(int mDiffSourceType) {
        this.mDiffSourceType = mDiffSourceType;
    }

    public AddressInfo getAddressInfo(){
        return mAddressInfo;
    }

    public void setAddressInfo( AddressInfo addressInfo){
        mAddressInfo = addressInfo;
    }
}
