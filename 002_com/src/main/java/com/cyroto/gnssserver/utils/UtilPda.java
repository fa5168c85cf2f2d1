package com.cyroto.gnssserver.utils;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.contants.ConstPath;
import com.cyroto.gnssserver.register.NvRAMAgent;
import com.cyroto.log.logger.L;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UtilPda
{
    public static final String CYROTO = "CYROTO";
    public static final String HCE300 = "HCE300";

    /**
     * 是否指定厂商PDA
     */
    public static boolean isCyrotoPda()
    {
        Context context = App.getInstance();
        TelephonyManager systemService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String mtyb = Build.BRAND;//手机品牌
        String mtype = Build.MODEL; // 手机型号
        if (mtyb.equals(HCE300) || mtype.equals(HCE300))
        {

            // NvRAMAgent.Stub.asInterface
            String hwVerStr = "";
            Object object = new Object();
            Method getService = null;
            try
            {
                getService = Class.forName("android.os.ServiceManager")
                        .getMethod("getService", String.class);
            }
            catch (NoSuchMethodException e)
            {
                L.printException(e);
            }
            catch (ClassNotFoundException e)
            {
                L.printException(e);
            }
            Object service = null;
            if (getService != null)
            {
                // getService.invoke通过反射调用getService的静态方法，
                // 因为该方法为静态方法，所以不需要参数，这里的参数是提供给非静态方法的
                //此处使用参数("NvRAMAgent")向ServiceManager传入一个"NvRAMAgent"字符串,
                //在PDA系统中已经配置好了，这就是指定了要访问的系统服务进程，这里传入的不可以随意更改
                try
                {
                    service = getService.invoke(object, new String("NvRAMAgent"));
                }
                catch (IllegalArgumentException e)
                {
                    e.printStackTrace();
                }
                catch (IllegalAccessException e)
                {
                    e.printStackTrace();
                }
                catch (InvocationTargetException e)
                {
                    e.printStackTrace();
                }

                // 调用NvRAMAgent.Stub的asInterface方法将bp/NvRAMAgent返回的BinderProxy进行转换，
                // 有了该NvRAMAgent对象，就能像执行自己的成员方法一样，调用远程服务进程的方法
                IBinder binder = (IBinder) service;
                if (binder != null)
                {
                    NvRAMAgent agent = NvRAMAgent.Stub
                            .asInterface(binder);

                    // 往NvRAMAgent中传入要操作的文件id，其中
                    // 45为register文件id，可以用来操作register文件

                    int file_lid = 45;

                    try
                    {
                        hwVerStr = UtilByte.getString_UTF8(agent.readFile(file_lid));
                    }
                    catch (RemoteException e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    hwVerStr = "NULL";
                    L.e("NvRAMAgent service = null ");
                }
                hwVerStr = hwVerStr.replace("\u0000", "");
                if (hwVerStr.isEmpty())
                    hwVerStr = "NULL";
                /**判断PDA型号*/
                switch (hwVerStr)
                {
                    case CYROTO:
                        return true;
                }
                // 其它硬件版本同样返回true
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * 获取DeviceId(IMEI)
     */
    public static String getDeviceId(Context context)
    {
        String imei = UtilApp.getDeviceId(context);
        L.d("UtilPda, getImei:" + imei);
        if (imei == null || imei.isEmpty())
            // 重新读取mac地址
            try
            {
                imei = UtilApp.getMacId(context);
            }
            catch (Exception e)
            {
                L.printException(e);
            }

        L.d("UtilPda getmacId:" + imei);
        if (imei == null || imei.isEmpty())
            imei = "1234567890ABCDEF";

        return imei;
    }

    /**
     * 无授权 文件是否存在
     *
     * @return true: 存在、 false: 不存在
     */
    public static boolean isWithoutRegister()
    {
        return UtilFile.existFile(ConstPath.getSystemReg());
    }

}
