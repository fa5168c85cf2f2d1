/*
 * Keeps the last licence parameters, the register code and the check result, and forwards
 * initialization and checks to RegisterManager. A caller can therefore repeat either step later
 * without passing the values again.
 */
package com.cyroto.gnssserver.register;

import android.content.Context;

import com.cyroto.gnssserver.app.App;
import com.cyroto.log.logger.L;

public class OutAppRegister {

    private static OutAppRegister instance = null;

    private boolean mIsRegiter = false;
    private int mSoftwareCode = 6;
    private String mDiviceId = "";
    private String mRsapath = "";

    String mRegisterCode = "";

    private OutAppRegister() {
        super();
    }

    public static OutAppRegister getInstance() {
        if (instance == null) {
            synchronized (OutAppRegister.class) {
                if (instance == null) {
                    instance = new OutAppRegister();
                }
            }
        }
        return instance;
    }

    public boolean isRegiter(){
        return  mIsRegiter;
    }

    public boolean initialize(Context context){
        // Reuses the cached values, which start as software code 6 and empty strings. It returns
        // false only when the cached id or path is null.
        if(mDiviceId == null || mRsapath == null) return false;
        return initialize(context,mSoftwareCode,mDiviceId,mRsapath);
    }

    /**
     * Stores the values before delegating, and returns true even when RegisterManager throws. The
     * delegate receives App.getInstance(), not the context argument.
     */
    public boolean initialize(Context context,int softwareCode,String diviceId,String rsapath) {
        try {
            mSoftwareCode = softwareCode;
            mDiviceId = diviceId;
            mRsapath = rsapath;

            RegisterManager.getInstance().initialize(App.getInstance(),softwareCode,diviceId,rsapath);
        } catch (Exception e) {
            L.printException(e);
        }
        return true;
    }

    public boolean checkRegister() {
        return checkRegister(mRegisterCode);
    }

    /**
     * Remembers the code even when the check fails, so the no-argument overload repeats the same
     * code.
     */
    public boolean checkRegister(String registerCode) {
        mRegisterCode = registerCode;
        mIsRegiter = RegisterManager.getInstance().checkRegister(registerCode);
        return mIsRegiter;
    }

}
