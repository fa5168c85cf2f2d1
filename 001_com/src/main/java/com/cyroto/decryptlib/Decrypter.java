/*
 * Checks a license register code against a request code tied to the device, using native routines
 * from the gmp and DecryptLib libraries. initialize must run first: it stores the context, key
 * path and software code, builds the request code from the device id and loads the saved register
 * code from SharedPreferences. getRegisterStatus decrypts the register code natively and accepts
 * it only if the request code and software code both match, then compares its expiry date with
 * today. setRegisterCode saves a code only when it yields RUN; checkRegisterCode tests a code
 * without saving it; both restore the saved code when the result is not RUN.
 */
package com.cyroto.decryptlib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Decrypter {

	/**
	 * Name of the private SharedPreferences file that holds the accepted register code.
	 */
	public static final String FILE_NAME = "REGISTER_DATA";

	private static final String SP_KEY = "REGISTER_CODE";

	/**
	 * NO means no code or no match, RUN means a matching code within its date, and OUTOFDATE means
	 * a matching code past its date.
	 */
	public enum RegisterStatus {
		NO, RUN, OUTOFDATE
	}

	private Context context;

	private String rsaKeyFilePathString;

	private String localRequestCodeString;

	private String localRegisterCodeString;

	private int softwareCode;

	private String currentDateString;

	private String validDateString;

	/**
	 * Native decryption of a register code; getRegisterStatus expects four parts back, with the
	 * request code at index 0, the two-digit-year date at 1 and the software code at 2.
	 */
	private native String[] decrypte(String rsaKeyFilePathString,
			String registerCodeString);

	public String getValidDate() {
		return validDateString;
	}

	private native String genRequestCode(String rsaKeyFilePathString,
			String deviceId);

	public String getRequestCode() {
		return localRequestCodeString;
	}

	public String getRegisterCode() {
		// Re-reads the saved code, so an unsaved code just tested by checkRegisterCode is replaced
		// by the stored one.
		localRegisterCodeString = (String) spGet(context, SP_KEY, "");
		return localRegisterCodeString;
	}

	/**
	 * Created eagerly, so the native libraries load as soon as the class is first used.
	 */
	private static final Decrypter instance = new Decrypter();

	public static Decrypter getInstance() {
		return instance;
	}

	private Decrypter() {
	}

	static {
		// Loads gmp before DecryptLib; if either library is missing, class initialization fails.
		System.loadLibrary("gmp");
		System.loadLibrary("DecryptLib");
	}

	public synchronized void initialize(Context context,
			String rsaKeyFilePathString, String deviceId, int softwareCode) {
		this.rsaKeyFilePathString = rsaKeyFilePathString;
		this.context = context;
		this.localRequestCodeString = genRequestCode(rsaKeyFilePathString,
				deviceId);
		this.softwareCode = softwareCode;

		// Defaults to an empty string, so after initialize the code is never null even when
		// nothing is saved.
		this.localRegisterCodeString = (String) spGet(this.context, SP_KEY, "");
	}

	public synchronized RegisterStatus getRegisterStatus(String currentDate) {
		RegisterStatus status = RegisterStatus.NO;

		// Both fields are null only before initialize, and then the status stays NO.
		if (localRegisterCodeString != null && localRequestCodeString != null) {
			String[] retStrings = decrypte(rsaKeyFilePathString,
					localRegisterCodeString);
			// The request code is matched ignoring case, and the software code is compared as an
			// integer.
			if (retStrings != null && retStrings.length == 4
					&& retStrings[0].compareToIgnoreCase(localRequestCodeString) == 0
					&& Integer.parseInt(retStrings[2]) == softwareCode) {
				status = RegisterStatus.RUN;
				// Prefixing "20" turns a six-digit YYMMDD date into eight digits, comparable as
				// integers with the yyyyMMdd form of currentDate; it is kept even when the status
				// is OUTOFDATE.
				this.validDateString = "20" + retStrings[1];
				if (Integer.parseInt(currentDate) > Integer.parseInt("20"
						+ retStrings[1]))
					status = RegisterStatus.OUTOFDATE;
			}
			// Clears the date only inside this branch; when the check is skipped, the previous
			// date stays.
			if (status == RegisterStatus.NO)
				this.validDateString = null;
		}

		return status;
	}

	public synchronized RegisterStatus getRegisterStatus() {
		return getRegisterStatus(getCurrentDateString());
	}

	public synchronized RegisterStatus setRegisterCode(String registerCode) {
		return setRegisterCode(registerCode, getCurrentDateString());
	}

	public synchronized RegisterStatus setRegisterCode(String registerCode,
			String currentDate) {
		// Set before the check because getRegisterStatus reads this field rather than a parameter.
		this.localRegisterCodeString = registerCode;
		RegisterStatus status = getRegisterStatus(currentDate);
		// Only a RUN result is persisted; an OUTOFDATE code is not saved, and the stored code is
		// restored instead.
		if (status == RegisterStatus.RUN)
			spPut(this.context, SP_KEY, registerCode);
		else
			this.localRegisterCodeString = (String) spGet(this.context, SP_KEY,
					"");
		return status;
	}

	public synchronized RegisterStatus checkRegisterCode(String registerCode) {
		return checkRegisterCode(registerCode, getCurrentDateString());
	}

	public synchronized RegisterStatus checkRegisterCode(String registerCode,
			String currentDate) {
		this.localRegisterCodeString = registerCode;
		RegisterStatus status = getRegisterStatus(currentDate);
		// Never saves; only a RUN code stays in memory until the next getRegisterCode or
		// initialize.
		if (status != RegisterStatus.RUN)
			this.localRegisterCodeString = (String) spGet(this.context, SP_KEY,
					"");
		return status;
	}

	@SuppressLint("SimpleDateFormat")
	private String getCurrentDateString() {
		// Gives a digit-only yyyyMMdd string, the form getRegisterStatus parses as an integer.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		Date curDate = new Date(System.currentTimeMillis());
		return formatter.format(curDate);
	}

	/**
	 * 
	 * @param context
	 * @param key
	 * @param object
	 *            支持String,Integer,Boolean,Float,Long类型
	 */
	private static void spPut(Context context, String key, Object object) {

		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		if (object instanceof String) {
			editor.putString(key, (String) object);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else {
			// Types that are not listed are stored through toString.
			editor.putString(key, object.toString());
		}

		// Uses the asynchronous apply where it exists and otherwise falls back to commit.
		SharedPreferencesCompat.apply(editor);
	}

	/**
	 * 获得保存在本地的数据
	 * 
	 * @param context
	 * @param key
	 * @param defaultObject
	 *            支持String,Integer,Boolean,Float,Long类型
	 * @return
	 */
	private static Object spGet(Context context, String key,
			Object defaultObject) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);

		if (defaultObject instanceof String) {
			return sp.getString(key, (String) defaultObject);
		} else if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		}

		// Returns null when the default is not one of the listed types, so the key is not read.
		return null;
	}

	private static class SharedPreferencesCompat {
		/**
		 * Looked up once by reflection; it is null if Editor has no apply method.
		 */
		private static final Method sApplyMethod = findApplyMethod();

		private static Method findApplyMethod() {
			try {
				Class<SharedPreferences.Editor> clz = SharedPreferences.Editor.class;
				return clz.getMethod("apply");
			} catch (NoSuchMethodException e) {
			}

			return null;
		}

		public static void apply(SharedPreferences.Editor editor) {
			try {
				if (sApplyMethod != null) {
					sApplyMethod.invoke(editor);
					return;
				}
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
			// Reached when apply is missing or the reflective call fails, and then saves
			// synchronously.
			editor.commit();
		}
	}

}
