/*
 * Singleton that owns one serial port and its output stream, used only to write command bytes.
 * Callers may set the path and baud rate first; the defaults are /dev/ttyS1 at 9600. connect then
 * opens the port and keeps its output stream, writeToSerialPort writes to that stream, and
 * disConnect closes the port and clears the connected flag.
 */
package com.cyroto.gnssserver.device.iomng.port;

import android.serialport.SerialPort;

import com.cyroto.gnssserver.data.CMD;
import com.cyroto.log.logger.L;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidParameterException;

/**
 * Port串口管理类
 */
public class MyPortManager {
    private static volatile MyPortManager instance = null;
    private OutputStream mOutputStream;
    private boolean isConnected = false;
    private SerialPort mSerialPort;
    int baudrate = 9600;
    String path = "/dev/ttyS1";

    public static MyPortManager getInstance() {
        if (instance == null) {
            synchronized (MyPortManager.class) {
                if (instance == null) {
                    instance = new MyPortManager();
                }
            }
        }
        return instance;
    }

    private MyPortManager() {


    }

    public void setBaudrate(int baudrate) {
        this.baudrate = baudrate;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 获取Port连接状态
     *
     * @return boolean
     */
    public boolean isConnected() {
        return isConnected;
    }

    /**
     * 连接Port
     *
     * @return boolean
     */
    public boolean connect() {
        try {
            mSerialPort = getSerialPort();
            mOutputStream = mSerialPort.getOutputStream();
            isConnected = true;
        } catch (Exception e) {
            // On any failure, including the port throwing while opening, the half-open port is
            // closed so that the next connect starts from scratch.
            isConnected = false;
            closeSerialPort();
            e.printStackTrace();
            L.printException(e);
            L.d("Port connect Exception！" + e.toString());
        }
        return isConnected;
    }

    private SerialPort getSerialPort() throws SecurityException, IOException, InvalidParameterException {
        // An already open port is reused, so setPath and setBaudrate only take effect after
        // disConnect has cleared it.
        if (mSerialPort == null) {
            // An empty path or a baud rate of -1 is rejected before the port is opened; connect
            // catches the exception and reports false.
            if (path.length() == 0 || baudrate == -1) {
                throw new InvalidParameterException();
            }
            mSerialPort = new SerialPort(new File(path), baudrate);
        }
        return mSerialPort;
    }

    /**
     * 断开Port连接
     */
    public void disConnect() {
        closeSerialPort();
        mSerialPort = null;
        isConnected = false;
    }

    private void closeSerialPort() {
        if (mSerialPort != null) {
            mSerialPort.close();
            mSerialPort = null;
        }
    }


    /**
     * 写入Port控制码
     *
     * @param cmd 控制码
     * @return boolean
     */
    public boolean writeToSerialPort(CMD cmd) {
        // Writes the whole command buffer and flushes it. Returns false when no stream has ever
        // been obtained or when the write throws.
        boolean bOK = false;
        try {
            if (mOutputStream != null) {
                mOutputStream.write(cmd.cmd);
                mOutputStream.flush();
                bOK = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            L.printException(e);
        }
        return bOK;
    }
}
