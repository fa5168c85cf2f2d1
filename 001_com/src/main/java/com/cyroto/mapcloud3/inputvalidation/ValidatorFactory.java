/*
 * Sets up an MCEditText's input filters and validators for one Enum.InputType. makeValidator
 * dispatches to one private setter per type. Each setter first calls reset, which installs a fresh
 * DefaultEditTextValidator that allows empty input. The setter may then replace the field's
 * InputFilters, and it adds one validator, usually an AndValidator that chains emptiness,
 * format-regex and range checks. Bounds come from the caller's params array or from ConstFile and
 * are passed as strings; if a setter throws, the field is reset and given a NoneValidator instead.
 */
package com.cyroto.mapcloud3.inputvalidation;

import android.content.Context;
import android.text.InputFilter;

import com.andreabaccega.formedittextvalidator.AndValidator;
import com.andreabaccega.widget.DefaultEditTextValidator;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.SystemSettingConfig_;
import com.cyroto.mapcloud3.contants.ConstFile;
import com.cyroto.mapcloud3.coordinateSystem.impl.EnumConverter;
import com.cyroto.mapcloud3.inputvalidation.validators.BLHUnsignedValidator;
import com.cyroto.mapcloud3.inputvalidation.validators.BLHValidator;
import com.cyroto.mapcloud3.inputvalidation.validators.DegreeOnlyUnsignedValidator;
import com.cyroto.mapcloud3.inputvalidation.validators.DegreeOnlyValidator;
import com.cyroto.mapcloud3.inputvalidation.validators.DegreeValidator;
import com.cyroto.mapcloud3.inputvalidation.validators.DoubleOverRangeLeftValidator;
import com.cyroto.mapcloud3.inputvalidation.validators.DoubleOverRangeRightValidator;
import com.cyroto.mapcloud3.inputvalidation.validators.DoublePrecisionValidator;
import com.cyroto.mapcloud3.inputvalidation.validators.IntegerOverRangeLeftValidator;
import com.cyroto.mapcloud3.inputvalidation.validators.IntegerOverRangeRightValidator;
import com.cyroto.mapcloud3.inputvalidation.validators.MinuteValidator;
import com.cyroto.mapcloud3.inputvalidation.validators.NoneValidator;
import com.cyroto.mapcloud3.inputvalidation.validators.NumberMaximumValidator;
import com.cyroto.mapcloud3.inputvalidation.validators.NumberMinimumValidator;
import com.cyroto.mapcloud3.inputvalidation.validators.SecondValidator;
import com.cyroto.mapcloud3.inputvalidation.validators.StringEmptyValidator;
import com.cyroto.mapcloud3.inputvalidation.validators.StringOverLengthValidator;
import com.cyroto.mapcloud3.inputvalidation.validators.StringRegexValidator;
import com.cyroto.mapcloud3.ui.view.MCEditText;
import com.cyroto.mapcloud3.utils.InputFilterUtils;
import com.cyroto.mapcloud3.utils.StringConverter;

/**
 * Holds no state; every method is static and acts only on the field passed in.
 */
public class ValidatorFactory {

    /**
     * Main entry point. Only the setters that take params read it; the others ignore it. An
     * exception from any setter, such as a null or too-short params array indexed by setNumber, is
     * caught below instead of reaching the caller.
     */
    public static void makeValidator(Context context, MCEditText editText, Enum.InputType type, String[] params) {
        try {
            // Types without a case here, such as PROJECTDETAILS, reach default without calling
            // reset, so the field keeps its current filters and validators.
            switch (type) {
                case NOTEMPTY:
                    setNotEmptyValidator(context, editText);
                    break;
                case PROJECTNAME:
                    setProjectNameValidator(context, editText);
                    break;
                case LAYERNAME:
                    setLayerNameValidator(context, editText);
                    break;
                case STRINGLENGTH:
                    setStringLengthValidator(context, editText, params);
                    break;
                case POSITIVEINTEGER:
                    setPositiveIntegerValidator(context, editText);
                    break;
                case DOUBLE:
                    setDoubleValidator(context, editText);
                    break;
                case INTEGER:
                    setIntegerValidator(context, editText);
                    break;
                case FIELDNAME:
                    setFieldNameValidator(context, editText);
                    break;
                case FIELDFOREIGNNAME:
                    setFiledForeignNameValidator(context, editText);
                    break;
                case FIELDLENGTH:
                    setFiledLengthValidator(context, editText, params);
                    break;
                case FIELDDEFAULTREAL:
                    setFiledDefaultReal(context, editText, params);
                    break;
                case FIELDMINREAL:
                    setFiledMinReal(context, editText, params);
                    break;
                case FIELDMAXREAL:
                    setFiledMaxReal(context, editText, params);
                    break;
                case FIELDDEFAULTINTEGER:
                    setFiledDefaultInteger(context, editText, params);
                    break;
                case FIELDMININTEGER:
                    setFiledMinInteger(context, editText, params);
                    break;
                case FIELDMAXINTEGER:
                    setFiledMaxInteger(context, editText, params);
                    break;
                case NUMBER:
                    setNumber(context, editText, params);
                    break;
                case ELLIPSOIDNAME:
                    setEllipsoidNameValidator(context, editText);
                    break;
                case DOUBLENOTEMPTY:
                    setDoubleNotEmptyValidator(context, editText);
                    break;
                case NUMBERNOTEMPTY:
                    setNumberNotEmptyValidator(context, editText, params);
                    break;
                case DEGREE:
                    setDegreeValidator(context, editText, params);
                    break;
                case DEGREEONLY:
                    setDegreeOnlyValidator(context, editText, params);
                    break;
                case MINUTE:
                    setMinuteValidator(context, editText);
                    break;
                case SECOND:
                    setSecondValidator(context, editText);
                    break;
                case FIELDPREFIX:
                    setFieldPrefix(context, editText, params);
                    break;
                case POINTNAME:
                    setPointNameValidator(context, editText);
                    break;
                case ELLIPSOIDHEIGHT:
                    setEllipsoidHeightValidator(context, editText);
                    break;
                case BLH:
                    setBLHValidator(context, editText, params);
                    break;
                case UNSIGNEDBLH:
                    setUnsignedBLHValidator(context, editText, params);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Logs the stack trace before falling back. removeValidator resets the validator
            // again, but any filters the failing setter had already set stay on the field.
            L.printException(e);
            removeValidator(context, editText);
        }
    }

    /**
     * 大地坐标输入框全正数输入框
     *
     * @param context
     * @param editText
     * @param params
     */
    private static void setUnsignedBLHValidator(Context context, MCEditText editText, String[] params) {
        reset(context, editText);
        // The mode comes from the app-wide coordinate display setting, read through the
        // application context rather than the context argument. In both branches the checks run in
        // the same order: required text, then the mode's format regex and message, then the
        // params-based validator. AndValidator passes only when all three pass.
        switch (EnumConverter.fromSharePerformance(SystemSettingConfig_.getInstance_(MapCloudApplication_.getInstance()
                .getApplicationContext()).getCoordDisplay())) {
            case Degree:
                // setFilters swaps the whole filter array, so filters from an earlier
                // configuration are dropped. BLHFilter gets true only in the degree-minute-second
                // branch.
                editText.setFilters(new InputFilter[]{InputFilterUtils.BLHFilter(false)});
                editText.addValidator(new AndValidator(new StringEmptyValidator(), new StringRegexValidator(StringConverter.getStringById(R.string.validation_blh_degree_format_wrong),
                        InputFilterUtils.getDegreeRegex()), new DegreeOnlyUnsignedValidator(params)));
                break;
            case Degree_Minutes_Seconds:
                editText.setFilters(new InputFilter[]{InputFilterUtils.BLHFilter(true)});
                editText.addValidator(new AndValidator(new StringEmptyValidator(), new StringRegexValidator(StringConverter.getStringById(R.string.validation_blh_dms_format_wrong),
                        InputFilterUtils.getDMSRegex()), new BLHUnsignedValidator(params)));
                break;
            // Any other display mode adds nothing, so the field keeps only the empty-allowed
            // validator from reset.
            default:
        }

    }

    /**
     * 字段长度验证
     *
     * @param context
     * @param editText
     * @param params
     */
    private static void setFiledLengthValidator(Context context, MCEditText editText, String[] params) {
        reset(context, editText);
        // With null or empty params, the maximum validator is built with null instead of the code
        // throwing. Otherwise params[0] is its bound. Either way the text must also match the
        // positive-integer regex.
        if (params == null || params.length < 1) {
            editText.addValidator(new AndValidator(new StringRegexValidator(StringConverter.getStringById(R.string.validation_positive_integer),
                    InputFilterUtils.getPositiveIntegerRegex()), new NumberMaximumValidator(null)));
        } else {
            editText.addValidator(new AndValidator(new AndValidator(new StringRegexValidator(StringConverter.getStringById(R.string.validation_positive_integer),
                    InputFilterUtils.getPositiveIntegerRegex()), new NumberMaximumValidator(params[0]))));
        }
    }

    /**
     * 椭球高
     *
     * @param context
     * @param editText
     */
    private static void setEllipsoidHeightValidator(Context context, MCEditText editText) {
        reset(context, editText);
        // PlusFilter is the only filter left on the field, since setFilters replaces the previous
        // array.
        editText.setFilters(new InputFilter[]{InputFilterUtils.PlusFilter()});
        // The two fixed limits are passed as strings, the same form the params-based setters use.
        // The value must also be present and pass both DoubleOverRange checks.
        editText.addValidator(new AndValidator(new StringEmptyValidator(), new DoubleOverRangeLeftValidator(),
                new DoubleOverRangeRightValidator(), new NumberMaximumValidator("30000000"), new NumberMinimumValidator("-6371000")));
    }

    /**
     * 十进制度
     *
     * @param context
     * @param editText
     * @param params
     */
    private static void setDegreeOnlyValidator(Context context, MCEditText editText, String[] params) {
        reset(context, editText);
        editText.setFilters(new InputFilter[]{InputFilterUtils.PlusFilter()});
        // Unlike setBLHValidator, this ignores the coordinate display setting and hands the
        // caller's params straight to DegreeOnlyValidator.
        editText.addValidator(new AndValidator(new StringEmptyValidator(), new DegreeOnlyValidator(params)));
    }

    /**
     * 大地坐标输入框
     *
     * @param context
     * @param editText
     * @param params
     */
    private static void setBLHValidator(Context context, MCEditText editText, String[] params) {
        reset(context, editText);
        // Same dispatch as setUnsignedBLHValidator, with DegreeOnlyValidator and BLHValidator in
        // place of the Unsigned validators; the filters, regexes and messages match.
        switch (EnumConverter.fromSharePerformance(SystemSettingConfig_.getInstance_(MapCloudApplication_.getInstance()
                .getApplicationContext()).getCoordDisplay())) {
            case Degree:
                editText.setFilters(new InputFilter[]{InputFilterUtils.BLHFilter(false)});
                editText.addValidator(new AndValidator(new StringEmptyValidator(), new StringRegexValidator(StringConverter.getStringById(R.string.validation_blh_degree_format_wrong),
                        InputFilterUtils.getDegreeRegex()), new DegreeOnlyValidator(params)));
                break;
            case Degree_Minutes_Seconds:
                editText.setFilters(new InputFilter[]{InputFilterUtils.BLHFilter(true)});
                editText.addValidator(new AndValidator(new StringEmptyValidator(), new StringRegexValidator(StringConverter.getStringById(R.string.validation_blh_dms_format_wrong),
                        InputFilterUtils.getDMSRegex()), new BLHValidator(params)));
                break;
            // Other display modes leave only reset's empty-allowed validator, as in
            // setUnsignedBLHValidator.
            default:
        }
    }


    /**
     * 点点名
     *
     * @param context
     * @param editText
     */
    private static void setPointNameValidator(Context context, MCEditText editText) {
        reset(context, editText);
        // Unlike the project, layer and field name setters, no StringEmptyValidator is added here;
        // only the no-symbol regex check is attached.
        editText.addValidator(new StringRegexValidator(StringConverter.getStringById(R.string.validation_calibration_pointpair_wrong_format),
                InputFilterUtils.getNoSymbolRegex()));
    }

    /**
     * 字段前缀
     *
     * @param context
     * @param editText
     * @param params
     */
    private static void setFieldPrefix(Context context, MCEditText editText, String[] params) {
        reset(context, editText);
        // This local catch means a null or empty params fails only here. The error is logged and,
        // since reset already ran, the field keeps just reset's validator, not the NoneValidator
        // that makeValidator's catch would add.
        try {
            // params[0] goes to StringOverLengthValidator, and the text must also match the
            // field-prefix regex.
            editText.addValidator(new AndValidator(new StringOverLengthValidator(params[0]), new StringRegexValidator(StringConverter.getStringById(R.string.validation_field_prefix_wrong_format),
                    InputFilterUtils.getFieldPrefixRegex())));
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * Same shape as setMinuteValidator and setDegreeValidator: PlusFilter, a required value, then
     * a part-specific validator. Of the three, only DEGREE uses params.
     */
    private static void setSecondValidator(Context context, MCEditText editText) {
        reset(context, editText);
        editText.setFilters(new InputFilter[]{InputFilterUtils.PlusFilter()});
        editText.addValidator(new AndValidator(new StringEmptyValidator(), new SecondValidator()));
    }

    private static void setMinuteValidator(Context context, MCEditText editText) {
        reset(context, editText);
        editText.setFilters(new InputFilter[]{InputFilterUtils.PlusFilter()});
        editText.addValidator(new AndValidator(new StringEmptyValidator(), new MinuteValidator()));
    }

    private static void setDegreeValidator(Context context, MCEditText editText, String[] params) {
        reset(context, editText);
        editText.setFilters(new InputFilter[]{InputFilterUtils.PlusFilter()});
        editText.addValidator(new AndValidator(new StringEmptyValidator(), new DegreeValidator(params)));
    }

    /**
     * The length cap is the same ConstFile maximum used for field names. String.valueOf converts
     * it because StringOverLengthValidator takes its limit as a String.
     */
    private static void setEllipsoidNameValidator(Context context, MCEditText editText) {
        reset(context, editText);
        editText.addValidator(new AndValidator(new StringEmptyValidator(), new StringRegexValidator(StringConverter.getStringById(R.string.validation_ellipsoid_name_wrong_format),
                InputFilterUtils.getEllipsoidNameRegex()), new StringOverLengthValidator(String.valueOf(ConstFile.getMaxFieldInputLength()))));
    }

    /**
     * Reads params[0] and params[1] without checks, so params needs two entries; for the enum's
     * example {"-180","180"} the minimum validator gets "-180" and the maximum "180". Leaving out
     * StringEmptyValidator is the only difference from setNumberNotEmptyValidator.
     */
    private static void setNumber(Context context, MCEditText editText, String[] params) {
        reset(context, editText);
        editText.setFilters(new InputFilter[]{InputFilterUtils.PlusFilter()});
        editText.addValidator(new AndValidator(new NumberMinimumValidator(params[0]), new NumberMaximumValidator(params[1])));
    }

    private static void setNumberNotEmptyValidator(Context context, MCEditText editText, String[] params) {
        reset(context, editText);
        editText.setFilters(new InputFilter[]{InputFilterUtils.PlusFilter()});
        editText.addValidator(new AndValidator(new StringEmptyValidator(), new NumberMinimumValidator(params[0]), new NumberMaximumValidator(params[1])));
    }

    /**
     * Reads params[0] and params[2], both as NumberMinimumValidator bounds, so params needs at
     * least three entries even though params[1] is unused. A shorter array throws
     * ArrayIndexOutOfBoundsException and ends in removeValidator.
     */
    private static void setFiledMaxInteger(Context context, MCEditText editText, String[] params) {
        reset(context, editText);
        editText.addValidator(new AndValidator(new IntegerOverRangeLeftValidator(), new IntegerOverRangeRightValidator(), new NumberMinimumValidator(params[0]), new NumberMinimumValidator(params[2])));
    }

    /**
     * Reads params[0] and params[1], both as NumberMaximumValidator bounds, so a two-entry array
     * is enough here.
     */
    private static void setFiledMinInteger(Context context, MCEditText editText, String[] params) {
        reset(context, editText);
        editText.addValidator(new AndValidator(new IntegerOverRangeLeftValidator(), new IntegerOverRangeRightValidator(), new NumberMaximumValidator(params[0]), new NumberMaximumValidator(params[1])));
    }

    /**
     * params[1] feeds the maximum validator and params[2] the minimum, so three entries are needed
     * while params[0] goes unused.
     */
    private static void setFiledDefaultInteger(Context context, MCEditText editText, String[] params) {
        reset(context, editText);
        editText.addValidator(new AndValidator(new IntegerOverRangeLeftValidator(), new IntegerOverRangeRightValidator(), new NumberMaximumValidator(params[1]),
                new NumberMinimumValidator(params[2])));
    }

    /**
     * Same index use as setFiledMaxInteger (params[0] and params[2], both minimum bounds), with
     * the Double range checks in place of the Integer ones.
     */
    private static void setFiledMaxReal(Context context, MCEditText editText, String[] params) {
        reset(context, editText);
        editText.addValidator(new AndValidator(new DoubleOverRangeLeftValidator(), new DoubleOverRangeRightValidator(), new NumberMinimumValidator(params[0]),
                new NumberMinimumValidator(params[2])));
    }

    /**
     * Same index use as setFiledMinInteger (params[0] and params[1], both maximum bounds), with
     * the Double range checks.
     */
    private static void setFiledMinReal(Context context, MCEditText editText, String[] params) {
        reset(context, editText);
        editText.addValidator(new AndValidator(new DoubleOverRangeLeftValidator(), new DoubleOverRangeRightValidator(), new NumberMaximumValidator(params[0]),
                new NumberMaximumValidator(params[1])));
    }

    /**
     * Same index use as setFiledDefaultInteger: params[1] as maximum, params[2] as minimum, with
     * the Double range checks.
     */
    private static void setFiledDefaultReal(Context context, MCEditText editText, String[] params) {
        reset(context, editText);
        editText.addValidator(new AndValidator(new DoubleOverRangeLeftValidator(), new DoubleOverRangeRightValidator(), new NumberMaximumValidator(params[1]),
                new NumberMinimumValidator(params[2])));
    }

    /**
     * Differs from setFieldNameValidator only in the regex and message. Both require text and cap
     * its length at ConstFile.getMaxFieldInputLength().
     */
    private static void setFiledForeignNameValidator(Context context, MCEditText editText) {
        reset(context, editText);
        editText.addValidator(new AndValidator(new StringEmptyValidator(), new StringRegexValidator(StringConverter.getStringById(R.string.validation_field_foreign_name_wrong_format),
                InputFilterUtils.getFieldForeignNameRegex()), new StringOverLengthValidator(String.valueOf(ConstFile.getMaxFieldInputLength()))));
    }

    private static void setFieldNameValidator(Context context, MCEditText editText) {
        reset(context, editText);
        editText.addValidator(new AndValidator(new StringEmptyValidator(), new StringRegexValidator(StringConverter.getStringById(R.string.validation_field_name_wrong_format),
                InputFilterUtils.getFieldNameRegex()), new StringOverLengthValidator(String.valueOf(ConstFile.getMaxFieldInputLength()))));
    }

    /**
     * Adds only the two Integer range checks and no emptiness check, so whether an empty value
     * passes depends on reset's empty-allowed setting.
     */
    private static void setIntegerValidator(Context context, MCEditText editText) {
        reset(context, editText);
        editText.setFilters(new InputFilter[]{InputFilterUtils.PlusFilter()});
        editText.addValidator(new AndValidator(new IntegerOverRangeLeftValidator(), new IntegerOverRangeRightValidator()));
    }

    /**
     * Adds DoublePrecisionValidator after the range checks. DOUBLENOTEMPTY below is the same setup
     * plus StringEmptyValidator in front.
     */
    private static void setDoubleValidator(Context context, MCEditText editText) {
        reset(context, editText);
        editText.setFilters(new InputFilter[]{InputFilterUtils.PlusFilter()});
        editText.addValidator(new AndValidator(new DoubleOverRangeLeftValidator(), new DoubleOverRangeRightValidator(), new DoublePrecisionValidator()));
    }

    private static void setDoubleNotEmptyValidator(Context context, MCEditText editText) {
        reset(context, editText);
        editText.setFilters(new InputFilter[]{InputFilterUtils.PlusFilter()});
        editText.addValidator(new AndValidator(new StringEmptyValidator(), new DoubleOverRangeLeftValidator(), new DoubleOverRangeRightValidator(), new DoublePrecisionValidator()));
    }

    /**
     * No setFilters call here, so any filters already on the field from an earlier configuration
     * remain.
     */
    private static void setPositiveIntegerValidator(Context context, MCEditText editText) {
        reset(context, editText);
        editText.addValidator(new StringRegexValidator(StringConverter.getStringById(R.string.validation_positive_integer),
                InputFilterUtils.getPositiveIntegerRegex()));
    }

    /**
     * A null or empty params builds StringOverLengthValidator with null instead of throwing, so
     * STRINGLENGTH also works through the three-argument makeValidator.
     */
    private static void setStringLengthValidator(Context context, MCEditText editText, String[] params) {
        reset(context, editText);
        if (params == null || params.length < 1) {
            editText.addValidator(new StringOverLengthValidator(null));
        } else {
            editText.addValidator(new StringOverLengthValidator(params[0]));
        }
    }

    private static void setNotEmptyValidator(Context context, MCEditText editText) {
        reset(context, editText);
        editText.addValidator(new StringEmptyValidator());
    }

    /**
     * Passes null params. Setters that index params directly then throw: NUMBER, NUMBERNOTEMPTY
     * and the six FIELD REAL/INTEGER kinds. For example, makeValidator(ctx, et, NUMBER) reaches
     * setNumber, params[0] throws NullPointerException, and the field ends with NoneValidator.
     * FIELDPREFIX instead logs inside its own catch.
     */
    public static void makeValidator(Context context, MCEditText editText, Enum.InputType type) {
        makeValidator(context, editText, type, null);
    }

    private static void setProjectNameValidator(Context context, MCEditText editText) {
        reset(context, editText);
        // Required text, the project-name regex and the ConstFile.getMaxProjectNameLength() cap
        // must all pass.
        editText.addValidator(new AndValidator(new StringEmptyValidator(), new StringRegexValidator(StringConverter.getStringById(R.string.activity_new_project_name_format_wrong),
                InputFilterUtils.getProjectNameRegex()), new StringOverLengthValidator(String.valueOf(ConstFile.getMaxProjectNameLength()))));
    }

    private static void setLayerNameValidator(Context context, MCEditText editText) {
        reset(context, editText);
        // Like setProjectNameValidator, but with the layer-name regex, message and
        // ConstFile.getMaxLayerNameLength().
        editText.addValidator(new AndValidator(new StringEmptyValidator(), new StringRegexValidator(StringConverter.getStringById(R.string.new_layer_name_format_wrong),
                InputFilterUtils.getLayerNameRegex()), new StringOverLengthValidator(String.valueOf(ConstFile.getMaxLayerNameLength()))));
    }

    /**
     * Public, and also the fallback in makeValidator's catch. The NoneValidator is added after
     * reset, so the field holds an explicit validator on top of the empty-allowed default.
     */
    public static void removeValidator(Context context, MCEditText editText) {
        reset(context, editText);
        editText.addValidator(new NoneValidator());
    }

    /**
     * Every setter calls this first, so each configuration starts from a new validator object
     * instead of the one an earlier call built. Filters are not touched here, so a setter that
     * never calls setFilters keeps the field's existing filters.
     */
    private static void reset(Context context, MCEditText editText) {
        DefaultEditTextValidator mEtv = new DefaultEditTextValidator(editText, context);
        // With empty input allowed, any setter whose value must not be blank has to add
        // StringEmptyValidator itself, as the name and NOTEMPTY setters do.
        mEtv.setEmptyAllowed(true, context);
        editText.setEditTextValidator(mEtv);
    }
}
