/*
 * Holds one mutable text-overlap flag, set either at construction or later through its setter.
 */
package com.cyroto.mapcloud3.event;

public class ModifyTextOverlapEvent {
    /**
     * Defaults to false, so the no-argument constructor yields a disabled flag until
     * setTextOverlapEnabled is called.
     */
    private boolean mTextOverlapEnabled = false;

    /**
     * Construtor
     */
    public ModifyTextOverlapEvent() {
    }

    /**
     * Construtor
     *
     * @param enabled
     */
    public ModifyTextOverlapEvent(boolean enabled) {
        setTextOverlapEnabled(enabled);
    }

    /**
     * 设置文本叠压
     *
     * @param enabled
     */
    public void setTextOverlapEnabled(boolean enabled) {
        mTextOverlapEnabled = enabled;
    }

    /**
     * 文本叠压是否打开
     *
     * @return
     */
    public boolean isTextOverlapEnabled() {
        return mTextOverlapEnabled;
    }
}
