/*
 * Holds the settings for one outgoing mail as plain fields with getters and setters. getProperties
 * turns only the server host, port and authentication flag into SMTP session properties; the other
 * fields are read through their getters.
 */
package com.cyroto.log.crashlog;

import java.util.Properties;

/**
 * 发送邮件需要使用的基本信息：SMTP 服务器、认证、收发地址、主题、正文和附件。
 */
public class MailSenderInfo {
	private String mailServerHost;
	/**
	 * Kept as a string; it stays "25" unless setMailServerPort is called.
	 */
	private String mailServerPort = "25";
	private String fromAddress;
	private String toAddress;
	private String userName;
	private String password;
	/**
	 * Becomes mail.smtp.auth, written as the text "true" or "false".
	 */
	private boolean validate = false;
	private String subject;
	private String content;
	/**
	 * Starts as an empty array, so callers can loop over it without a null check unless null is
	 * set.
	 */
	private String[] attachFileNames = new String[0];

	/**
	 * 获得邮件会话属性
	 */
	public Properties getProperties() {
		Properties p = new Properties();
		// Properties is a Hashtable, which rejects null values, so the host must be set before
		// this call or it throws NullPointerException.
		p.put("mail.smtp.host", this.mailServerHost);
		p.put("mail.smtp.port", this.mailServerPort);
		p.put("mail.smtp.auth", validate ? "true" : "false");
		return p;
	}

	public String getMailServerHost() {
		return mailServerHost;
	}

	public void setMailServerHost(String mailServerHost) {
		this.mailServerHost = mailServerHost;
	}

	public String getMailServerPort() {
		return mailServerPort;
	}

	public void setMailServerPort(String mailServerPort) {
		this.mailServerPort = mailServerPort;
	}

	public boolean isValidate() {
		return validate;
	}

	public void setValidate(boolean validate) {
		this.validate = validate;
	}

	public String[] getAttachFileNames() {
		return attachFileNames;
	}

	/**
	 * The array is stored as given, so later changes to it by the caller show here.
	 */
	public void setAttachFileNames(String[] fileNames) {
		this.attachFileNames = fileNames;
	}

	public String getFromAddress() {
		return fromAddress;
	}

	public void setFromAddress(String fromAddress) {
		this.fromAddress = fromAddress;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getToAddress() {
		return toAddress;
	}

	public void setToAddress(String toAddress) {
		this.toAddress = toAddress;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String textContent) {
		this.content = textContent;
	}
}
