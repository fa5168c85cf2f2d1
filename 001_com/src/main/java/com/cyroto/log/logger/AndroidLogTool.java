/*
 * LogTool implementation that sends each message to Logcat and also appends it as a timestamped
 * line to one log file. Every level method calls android.util.Log and then writeLog with a
 * one-letter level code. writeLog creates the file and its parent directories on first use. Before
 * each append, checkFileSize moves the current file aside under a timestamped name once it passes
 * the size limit, so the next append starts a new file.
 */
package com.cyroto.log.logger;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AndroidLogTool implements LogTool {

	public static final String SUFF_NAME="log.txt";

	/**
	 * Null when the constructor gets a null path, which makes every file write a no-op while
	 * Logcat output continues.
	 */
	private final File logFile;

	/**
	 * Line stamps are month-day then hour:minute:second.millis; the file-name stamp runs from year
	 * down to milliseconds.
	 */
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault());

	private static final SimpleDateFormat fileFormat = new SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.getDefault());

	/**
	 * 30 * 1024 * 1024 = 31,457,280 bytes.
	 */
	public static final int MAX_LOG_FILE_SIZE = 1024 * 1024 * 30;


	public AndroidLogTool(String filePath) {
		if(filePath!=null){
			logFile = new File(filePath);
		}else{
			logFile=null;
		}
	}
	
	@Override
	public void d(String tag, String msg) {
		//将日志输出到控制台；
		Log.d(tag, msg);
		//将日志保存到文件；
		writeLog(tag, msg, "D");
	}

	@Override
	public void e(String tag, String msg) {
		Log.e(tag, msg);
		writeLog(tag, msg, "E");
	}

	@Override
	public void w(String tag, String msg) {
		Log.w(tag, msg);
		writeLog(tag, msg, "W");
	}

	@Override
	public void i(String tag, String msg) {
		Log.i(tag, msg);
		writeLog(tag, msg, "I");
	}

	@Override
	public void v(String tag, String msg) {
		Log.v(tag, msg);
		writeLog(tag, msg, "V");
		
	}

	@Override
	public void wtf(String tag, String msg) {
		Log.wtf(tag, msg);
		// The wtf level is written to the file with the letter A.
		writeLog(tag, msg, "A");
	}
  
  private synchronized void writeLog(String tag, String msg, String lvl) {
    if(logFile==null){
      return;
    }
    // A line is written only when the file is missing or checkFileSize returns true; a size check
    // that throws drops this message.
    if(!logFile.exists() || checkFileSize(logFile.getPath())) {
      if(!logFile.exists()){
        try {
          File parentDir = logFile.getParentFile();
          if (parentDir != null) {
            parentDir.mkdirs();
          }
          // The message is dropped if createNewFile returns false; if it throws, the exception is
          // printed and the append is still tried.
          if(!logFile.createNewFile()){
            return;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      String time = timeFormat.format(Calendar.getInstance().getTime());
      synchronized (logFile) {
        FileWriter output = null;
        BufferedWriter out = null;
        try {
          output = new FileWriter(logFile, true);
          out = new BufferedWriter(output);
          // With level D, tag Net and message up, the line reads "<time> D/Net up".
          out.append(time).append(" ").append(lvl).append('/').append(tag).append(" ").append(msg).append('\n');
          out.flush();
          output.flush();
        } catch (Exception e) {
          // 写文件失败时忽略
        } finally {
          // The BufferedWriter is closed first, then the FileWriter under it.
          closeQuietly(out);
          closeQuietly(output);
        }
      }
    }
  }
	
	//检查文件大小，超过上限时重命名旧文件；出错时返回false
	private   boolean  checkFileSize(String filePath){
		if(logFile.exists()){
			try {
				// The check uses >, so a file of exactly 31,457,280 bytes is kept until a later
				// write pushes it past the limit.
				if(getFileLength(filePath)>MAX_LOG_FILE_SIZE){
					renameFile(filePath);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("haha", "errorq:"+e.toString());
				return false;
			}
		}
		return true;
	}

	//假如filpPath文件存在，则返回当前文件的大小，否则返回-1；
	public long getFileLength(String filpPath) throws IOException {
		File file=new File(filpPath);
	     if(!file.exists())
	     {
	    	 // -1 is below any limit, so a missing file never causes a rename.
	    	 return -1;
	     }
	    FileInputStream fis = new FileInputStream(file);
	    try {
	    	return fis.available();
	    } finally {
	    	closeQuietly(fis);
	    }
	}
	//文件重命名；
   public   boolean   renameFile(String filpPath){
	   File file=new File(filpPath);
       if(!file.exists())
       {
    	   return   false;
		}  
	   //获取当前时间标记；
	   String time=fileFormat.format(Calendar.getInstance().getTime());
	   //创建一个新的文件名称；
	   String newPath=file.getParent()+"/"+time+SUFF_NAME;
	   // The result of renameTo is not checked; the method returns true whenever the file existed.
	   file.renameTo(new File(newPath));
	   return true;
   }

	private void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// 关闭失败时忽略
			}
		}
	}

}
