/*
 * Counterpart of the bottom-move exception: errorMessage gets its resource text in the
 * constructor, while getMessage() stays null because no message reaches super().
 */
package com.cyroto.mapcloud3.config.exceptions;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.utils.StringConverter;

/**
 * 移动到已是最大错误
 */
public class PropertyDictionaryMoveTopException extends Exception {

    public final String errorMessage;

    public PropertyDictionaryMoveTopException(){
        super();
        errorMessage = StringConverter.getStringById(R.string.dictionary_move_top);
    }
}
