package com.cyroto.mapcloud3.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 简化使用系统 {@link Toast},防止多个 {@link Toast}导致的覆盖显示不及时
 * <p>此类禁止实例化</p>
 * <p>支持两种显示模式</p>
 * ------1. 短暂显示--------
 * showShort(context, "")
 * showShort(context, R.string.app_name)
 * ------2. 长时间显示-----
 * showLong(context, "")
 * showLong(context, R.string.app_name)
 * ------3. 指定Toast显示时间-----
 * show(context, "", int)
 * show(context, R.string.app_name, int)
 * 或者使用Toast的值,如:Toast.LENGTH_SHORT
 * <p>默认使用一个 {@link Toast}(若使用方法的参数里指定使用新生成对象的方式,则可能多个Toast同时显示)</p>
 */
public class T {
	/**
	 * 禁止实例化
	 */
	private T(){
		// Throws even when called through reflection, so the class is only ever used through its
		// static methods.
		throw new UnsupportedOperationException("cannot be instantiated");  
	}
	
	/** Toast instance **/
	private static Toast mToast;
	
	/**
	 * Global switch read before every display; close() and open() flip it, and while it is false
	 * every show call returns without a Toast.
	 */
	public static boolean isShow = true;
	
	/**
	 * 短时间显示Toast
	 * @param context 应用上下文
	 * @param text 消息内容
	 */
	public static void showShort(Context context, CharSequence text){
        showShort(context, text, false);
	}
	
	/**
	 * 短时间显示Toast
	 * @param context 应用上下文
	 * @param resId 消息内容 string 资源id 例如：R.string.hello_world
	 */
	public static void showShort(Context context, int resId){
		showShort(context, resId, false);
	}
	
	/**
	 * 短时间显示Toast
	 * @param context 应用上下文
	 * @param resId 消息内容 string 资源id 例如：R.string.hello_world
	 * @param isNewInstance 使用创建新对象的方式显示Toast,true:多个Toast不会互相覆盖
	 */
	public static void showShort(Context context, int resId, Boolean isNewInstance){
		show(context, resId, Toast.LENGTH_SHORT, isNewInstance);
	}
	
	/**
	 * 短时间显示Toast
	 * @param context 应用上下文
	 * @param text 消息内容
	 * @param isNewInstance 使用创建新对象的方式显示Toast,true:多个Toast不会互相覆盖
	 */
	public static void showShort(Context context, CharSequence text, Boolean isNewInstance){
		show(context, text, Toast.LENGTH_SHORT, isNewInstance);
	}
	
	/**
	 * 长时间显示Toast
	 * @param context 应用上下文
	 * @param text 消息内容
	 */
	public static void showLong(Context context, CharSequence text){
        showLong(context, text, false);
	}
	
	/**
	 * 长时间显示Toast
	 * @param context 应用上下文
	 * @param resId 消息内容 string 资源id 例如：R.string.hello_world
	 */
	public static void showLong(Context context, int resId){
		showLong(context, resId, false);
	}
	
	/**
	 * 长时间显示Toast
	 * @param context 应用上下文
	 * @param resId 消息内容 string 资源id 例如：R.string.hello_world
	 * @param isNewInstance 使用创建新对象的方式显示Toast,true:多个Toast不会互相覆盖
	 */
	public static void showLong(Context context, int resId, Boolean isNewInstance){
		show(context, resId, Toast.LENGTH_LONG, isNewInstance);
	}
	
	/**
	 * 长时间显示Toast
	 * @param context 应用上下文
	 * @param text 消息内容
	 * @param isNewInstance 使用创建新对象的方式显示Toast,true:多个Toast不会互相覆盖
	 */
	public static void showLong(Context context, CharSequence text, Boolean isNewInstance){
		show(context, text, Toast.LENGTH_LONG, isNewInstance);
	}
	
	/**
	 * 显示Toast
	 * @param context 应用上下文
	 * @param text 消息内容
	 * @param duration Toast显示的时长 ,{@link Toast#LENGTH_LONG} or {@link Toast#LENGTH_SHORT}
	 */
	public static void show(Context context, CharSequence text, int duration){
        show(context, text, duration, false);
	}
	
	/**
	 * 显示Toast
	 * @param context 应用上下文
	 * @param resId 消息内容 string 资源id 例如：R.string.hello_world
	 * @param duration Toast显示的时长 ,{@link Toast#LENGTH_LONG} or {@link Toast#LENGTH_SHORT}
	 */
	public static void show(Context context, int resId, int duration){
		show(context, resId, duration, false);
	}
	
	/**
	 * 显示Toast
	 * @param context 应用上下文
	 * @param resId 消息内容 string 资源id 例如：R.string.hello_world
	 * @param duration Toast显示的时长 ,{@link Toast#LENGTH_LONG} or {@link Toast#LENGTH_SHORT}
	 * @param isNewInstance 使用创建新对象的方式显示Toast,true:多个Toast不会互相覆盖
	 */
	public static void show(Context context, int resId, int duration, Boolean isNewInstance){
		if(isShow){
			// isNewInstance is a boxed Boolean and is unboxed here, so callers must not pass null.
			if(isNewInstance){
				showNewInstance(context, resId, duration);
			}else{
				// The default path reuses one Toast, so a new message takes the place of the
				// current one instead of queueing behind it.
				showStatic(context, resId, duration);
			}
		}
	}
	
	/**
	 * 显示Toast
	 * @param context 应用上下文
	 * @param text 消息内容
	 * @param duration Toast显示的时长 ,{@link Toast#LENGTH_LONG} or {@link Toast#LENGTH_SHORT}
	 * @param isNewInstance 使用创建新对象的方式显示Toast,true:多个Toast不会互相覆盖
	 */
	public static void show(Context context, CharSequence text, int duration, Boolean isNewInstance){
		if(isShow){
			if(isNewInstance){
				showNewInstance(context, text, duration);
			}else{
				showStatic(context, text, duration);
			}
		}
	}
	
	/**
	 * 新实例方式显示Toast
	 * @param context 应用上下文
	 * @param resId 消息内容 string 资源id 例如：R.string.hello_world
	 * @param duration Toast显示的时长 ,{@link Toast#LENGTH_LONG} or {@link Toast#LENGTH_SHORT}
	 */
	private static void showNewInstance(Context context, int resId, int duration){
        // A fresh Toast on every call, so several messages can be queued and shown one after
        // another.
        Toast.makeText(context, resId, duration).show();
	}
	
	/**
	 * 单例模式显示Toast
	 * @param context 应用上下文
	 * @param resId 消息内容 string 资源id 例如：R.string.hello_world
	 * @param duration Toast显示的时长 ,{@link Toast#LENGTH_LONG} or {@link Toast#LENGTH_SHORT}
	 */
	private static void showStatic(Context context, int resId, int duration){
		// Checked again because these private methods can also be reached while display is
		// switched off.
		if(isShow){
            // The first call creates the shared Toast with the application context of that caller.
            // Later calls keep that Toast and change only its text and duration.
            if (mToast == null) {
                mToast = Toast.makeText(context.getApplicationContext(), resId, duration);
            }else{
            	mToast.setText(resId);
            	mToast.setDuration(duration);
            }
	        mToast.show();
		}
	}
	
	/**
	 * 新实例方式显示Toast
	 * @param context 应用上下文
	 * @param text 消息内容
	 * @param duration Toast显示的时长 ,{@link Toast#LENGTH_LONG} or {@link Toast#LENGTH_SHORT}
	 */
	private static void showNewInstance(Context context, CharSequence text, int duration){
        // A fresh Toast on every call, so several messages can be queued and shown one after
        // another.
        Toast.makeText(context, text, duration).show();
	}
	
	/**
	 * 单例模式显示Toast
	 * @param context 应用上下文
	 * @param text 消息内容
	 * @param duration Toast显示的时长 ,{@link Toast#LENGTH_LONG} or {@link Toast#LENGTH_SHORT}
	 */
	private static void showStatic(Context context, CharSequence text, int duration){
		if(isShow){
            // Same reuse rule as the resource-id version: create once, then only change the text
            // and duration.
            if (mToast == null) {
                mToast = Toast.makeText(context.getApplicationContext(), text, duration);
            }else{
            	mToast.setText(text);
            	mToast.setDuration(duration);
            }
            mToast.show();
		}
	}

	/**
	 * 关闭Toast显示
	 */
	public static void close(){
		// Only stops future messages; a Toast already on screen is not cancelled.
		isShow = false;
	}

	/**
	 * 打开Toast显示
	 */
	public static void open(){
		isShow = true;
	}
}
