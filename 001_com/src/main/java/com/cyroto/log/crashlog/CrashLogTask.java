/*
 * Runnable that emails one log file as an attachment to a given address, so the send can run off
 * the caller's thread. The constructor stores the context, file path and recipient. run checks
 * them and passes them to log2Network, which fills a MailSenderInfo with fixed account settings
 * and hands it to MailSender.sendMail. Failures are printed and swallowed, so the caller gets no
 * result.
 */
package com.cyroto.log.crashlog;

import android.content.Context;

public class CrashLogTask implements Runnable {
  
  /**
   * Host and port can be overridden through JVM system properties; otherwise the built-in defaults
   * apply.
   */
  private final String MAIL_SERVER_HOST = System.getProperty("crashlog.mail.host", "smtp.163.com");
  
  private final String MAIL_SERVER_PORT = System.getProperty("crashlog.mail.port", "25");
  
  private final String MAIL_USE_NAME = "crashlog@mail.example";
  
  private final String MAIL_PASS_WORD = "MAIL_PASSWORD_PLACEHOLDER";
  
  private final String MAIL_SUBJECT = "MapCloudLog";
  
  private Context mContext;
  
  private String logFileName;
  
  private String emailAddress = "";
  
  public CrashLogTask(Context context, String fileName, String emailAddress) {
    this.mContext = context;
    this.logFileName = fileName;
    this.emailAddress = emailAddress;
  }
  
  @Override
  public void run() {
    // A null context, file name or recipient, or an empty recipient, makes the task return at
    // once; the context is not used past this check.
    if (null == mContext || logFileName == null || emailAddress == null || emailAddress.isEmpty()) {
      return;
    }
    try {
      log2Network(this.logFileName, this.emailAddress);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  private void log2Network(String logFileName, String emailAddress) {
    try {
      MailSenderInfo mailInfo = new MailSenderInfo();
      mailInfo.setMailServerHost(MAIL_SERVER_HOST);
      mailInfo.setMailServerPort(MAIL_SERVER_PORT);
      // Validation has to be on, because MailSender.sendMail returns false without sending when it
      // is off.
      mailInfo.setValidate(true);
      mailInfo.setUserName(MAIL_USE_NAME);
      mailInfo.setPassword(MAIL_PASS_WORD);
      mailInfo.setFromAddress(MAIL_USE_NAME);
      mailInfo.setToAddress(emailAddress);
      mailInfo.setSubject(MAIL_SUBJECT);
      // The body repeats the subject string; the log content travels only as the attachment.
      mailInfo.setContent(MAIL_SUBJECT);
      String[] files = {logFileName};
      mailInfo.setAttachFileNames(files);
      MailSender mailSender = new MailSender();
      mailSender.sendMail(mailInfo);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
