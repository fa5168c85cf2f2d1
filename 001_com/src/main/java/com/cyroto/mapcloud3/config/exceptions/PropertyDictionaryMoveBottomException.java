/*
 * Checked exception whose text lives in errorMessage, resolved from a string resource at
 * construction; super() gets no message, so getMessage() returns null.
 */
package com.cyroto.mapcloud3.config.exceptions;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.utils.StringConverter;

/**
 * 移动到已是最小错误
 */
public class PropertyDictionaryMoveBottomException extends Exception {

    public final String errorMessage;

    public PropertyDictionaryMoveBottomException(){
        super();
        errorMessage = StringConverter.getStringById(R.string.dictionary_move_bottom);
    }
}
