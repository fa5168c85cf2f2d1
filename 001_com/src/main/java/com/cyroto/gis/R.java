package com.cyroto.gis;

/**
 * 资源文件
 * 
 */
public final class R {
    public static final class string {
        public final static int app_name = 0x7f0700cb;
    }
}
