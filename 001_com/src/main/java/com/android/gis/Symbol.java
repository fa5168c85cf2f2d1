/*
 * Wraps a native symbol handle and renders it. OnDraw asks native code to fill a caller-supplied
 * byte buffer of four bytes per pixel, using a given Style. GetBitmap allocates that buffer, draws
 * into it and copies the pixels into a new ARGB_8888 Bitmap. A zero handle makes each method
 * return a fixed fallback instead: -1, an empty name, false or null.
 */
package com.android.gis;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * 符号结构
 *
 */
public class Symbol {

	public static final int SYMBOLTYPE_MARKER = 0;
	public static final int SYMBOLTYPE_LINE = 1;
	public static final int SYMBOLTYPE_FILL = 2;

	int hSymbol;

	public Symbol() {
		hSymbol = 0;
	}
	Symbol(int hSymbol) {
		this.hSymbol = hSymbol;
	}
    /**
     * 获取符号的类型信息
     * @return 符号类型。
     */
    public int GetType()
    {
        if(hSymbol == 0)
            return -1;
        return API.EG_S_GetType(hSymbol);
    }
    /**
     * 获取符号的ID信息
     * @return 符号ID。
     */
    public int GetID()
    {
        if(hSymbol == 0)
            return -1;
        return API.EG_S_GetID(hSymbol);
    }
    /**
     * 获取符号的名称信息
     * @return 符号名称。
     */
    public String GetName()
    {
        if(hSymbol == 0)
            return "";
        return API.EG_S_GetName(hSymbol);
    }

    /**
     * 执行符号绘制
     * 风格的具体定义参见Style。
     * @param szImage 图像大小，指定的图像缓冲至少为4*image.width*image.height
     * @param image 图像缓冲区，该缓冲区为绘制缓冲，
     * 绘制结果将会写入到该缓冲里面。可以将其转换为位图进行展示。
     * @param style 风格
     * @return 绘制是否成功。
     */
    public boolean OnDraw(Size szImage, byte[] image, Style style)
    {
        if(hSymbol == 0)
            return false;
        return API.EG_S_OnDraw(hSymbol, szImage, image, style);
    }
    
    /**
     * 获取符号绘制的图像
     * @param szImage 图片大小
     * @param style 符号风格
     * @return 位图,获取失败时为null
     */
    public Bitmap GetBitmap(Size szImage, Style style)
    {
        if(hSymbol == 0)
            return null;
        Bitmap bitmap = Bitmap.createBitmap(szImage.width, szImage.height, Bitmap.Config.ARGB_8888);
        // Four bytes per pixel match ARGB_8888, so a 100 by 50 image needs 20,000 bytes.
        ByteBuffer image = ByteBuffer.allocate(szImage.width*szImage.height*4);
        boolean bRet = OnDraw(szImage, image.array(), style);
        if(!bRet)
        {
        	bitmap = null;
        }else
        {
        	// copyPixelsFromBuffer reads from the buffer's current position. That is still 0
        	// because the array was written directly rather than through put. rewind then resets
        	// the position that the copy advanced.
        	bitmap.copyPixelsFromBuffer(image);
        	image.rewind();
        }
    	return bitmap;
    }
}
