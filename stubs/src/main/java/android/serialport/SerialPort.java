/*
 * Stand-in for android.serialport.SerialPort (a serial-port library with a native part, which no
 * registry serves): a serial port is a device. The stand-in opens the device file for reading and
 * writing, as the library does after setting the line; the baud rate cannot be set on a plain file.
 * A missing or unwritable device gives an IOException, like the real open.
 */
package android.serialport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPort {
    private final FileInputStream in;
    private final FileOutputStream out;
    private final int baudrate;

    public SerialPort(File device, int baudrate) throws SecurityException, IOException {
        if (!device.exists() || !device.canWrite()) {
            throw new IOException("cannot open " + device);
        }
        this.baudrate = baudrate;
        this.out = new FileOutputStream(device, true);
        this.in = new FileInputStream(device);
    }

    public InputStream getInputStream() {
        return in;
    }

    public OutputStream getOutputStream() {
        return out;
    }

    public int getBaudrate() {
        return baudrate;
    }

    public void close() {
        try {
            in.close();
            out.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
