/*
 * Singleton holding a registration flag in memory only; it is false after injection and is not
 * persisted.
 */
package com.cyroto.mapcloud3.config;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class RegisterSetteingConfig {
    boolean RegisterState;
    @AfterInject
    void init()
    {
        RegisterState=false;
    }

    public boolean getRegisterState() {
        return RegisterState;
    }
    public void setRegisterState(boolean state){
        RegisterState = state;
    }
}
