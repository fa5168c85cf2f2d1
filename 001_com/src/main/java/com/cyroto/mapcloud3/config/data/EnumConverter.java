/*
 * Translates between enum values and the integer indexes used by radio buttons, spinners and saved
 * preferences. Each unit type has a pair of methods with matching indexes, so a unit saved with
 * lengthToSP or areaToSP comes back unchanged from lengthFromSP or areaFromSP. An unknown index
 * falls back to a default instead of failing.
 */
package com.cyroto.mapcloud3.config.data;

import com.cyroto.gis.FieldType;
import com.cyroto.mapcloud3.config.data.Enum.AreaUnit;
import com.cyroto.mapcloud3.config.data.Enum.LengthUnit;
import com.cyroto.mapcloud3.contants.Enum.SystemLanguage;

public class EnumConverter {

    /**
     * RadioButton位置与枚举相转换
     */
    public static FieldType RadioButtonPositionToFieldType(int id) {
        // Positions outside 0 to 4 leave this null, so callers must handle a null FieldType.
        FieldType fieldtype = null;
        switch (id) {
            case 0:
                fieldtype = FieldType.INTEGER;
                break;
            case 1:
                fieldtype = FieldType.REAL;
                break;
            case 2:
                fieldtype = FieldType.STRING;
                break;
            case 3:
                fieldtype = FieldType.BOOLEAN;
                break;
            case 4:
                fieldtype = FieldType.DATE_TIME;
                break;
            default:
                break;
        }
        return fieldtype;
    }

    public static int FieldTypeToPosition(FieldType type) {
        // Any FieldType without a case keeps position 0, which is the same index as INTEGER. A
        // null argument throws NullPointerException from the switch.
        int position = 0;
        switch (type) {
            case INTEGER:
                position = 0;
                break;
            case REAL:
                position = 1;
                break;
            case STRING:
                position = 2;
                break;
            case BOOLEAN:
                position = 3;
                break;
            case DATE_TIME:
                position = 4;
                break;
            default:
                break;
        }
        return position;
    }


    /**
     * 从偏好设置中获取长度单位
     *
     * @return LengthUnit
     */
    public static LengthUnit lengthFromSP(int index) {
        // Index 2 means meters both here and in lengthToSP. For example, an unknown saved index
        // such as 9 reads as M and is written back as 2.
        switch (index) {
            case 0:
                return LengthUnit.CM;
            case 1:
                return LengthUnit.DM;
            case 2:
                return LengthUnit.M;
            case 3:
                return LengthUnit.KM;
            case 4:
                return LengthUnit.FEET;
            case 5:
                return LengthUnit.MILE;
            default:
                return LengthUnit.M;
        }
    }

    /*
     * 将长度单位枚举 转换为方便偏好设置中保存的整型
	 */
    public static int lengthToSP(LengthUnit unit) {
        // This order must stay in step with lengthFromSP; changing one without the other makes
        // saved preferences load as a different unit.
        switch (unit) {
            case CM:
                return 0;
            case DM:
                return 1;
            case M:
                return 2;
            case KM:
                return 3;
            case FEET:
                return 4;
            case MILE:
                return 5;
            default:
                return 2;
        }
    }

    /**
     * 从偏好设置中获取面积单位
     *
     * @return AreaUnit
     */
    public static AreaUnit areaFromSP(int index) {
        // Indexes 0 to 7 follow the AreaUnit declaration order. Any other value, including a
        // negative one, gives SM.
        switch (index) {
            case 0:
                return AreaUnit.SCM;
            case 1:
                return AreaUnit.SDM;
            case 2:
                return AreaUnit.SM;
            case 3:
                return AreaUnit.SKM;
            case 4:
                return AreaUnit.SHECTARE;
            case 5:
                return AreaUnit.SQUA;
            case 6:
                return AreaUnit.SFEET;
            case 7:
                return AreaUnit.SMILE;
            default:
                return AreaUnit.SM;
        }
    }

    /*
     * 将面积单位枚举 转换为方便偏好设置中保存的整型
	 */
    public static int areaToSP(AreaUnit unit) {
        // Mirrors areaFromSP. The default 2 is the index of SM, which matches that method's
        // fallback.
        switch (unit) {
            case SCM:
                return 0;
            case SDM:
                return 1;
            case SM:
                return 2;
            case SKM:
                return 3;
            case SHECTARE:
                return 4;
            case SQUA:
                return 5;
            case SFEET:
                return 6;
            case SMILE:
                return 7;
            default:
                return 2;
        }
    }

    /**
     * 将系统语言 spinner 的选中位置转换成语言的枚举类型
     */
    public static SystemLanguage systemLanguageToEnum(int systemLanguage) {
        // Spinner position 0 and any unknown position both give AUTOMATIC.
        switch (systemLanguage) {
            case 0:
                return SystemLanguage.AUTOMATIC;
            case 1:
                return SystemLanguage.CHINESE;
            case 2:
                return SystemLanguage.ENGLISH;
            default:
                return SystemLanguage.AUTOMATIC;
        }
    }

}
