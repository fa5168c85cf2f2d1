/*
 * Sends one authenticated SMTP message built from a MailSenderInfo: a text body part followed by
 * one attachment part per file name. sendMail takes the session properties and credentials from
 * the info object and gives them to a javax.mail Session through the inner MyAuthenticator. It
 * then builds a MimeMultipart and hands the message to Transport.send. It returns true only after
 * Transport.send returns normally; a false validation flag or any MessagingException gives false.
 */
package com.cyroto.log.crashlog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Address;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

public class MailSender {
	/**
	 * 以文本格式发送邮件
	 * 
	 * @param mailInfo
	 *            待发送的邮件的信息
	 */
	public boolean sendMail(MailSenderInfo mailInfo) {
		Properties pro = mailInfo.getProperties();
		// 不需要身份认证时不发送
		if (!mailInfo.isValidate()) {
			return false;
		}
		// 创建一个密码验证器
		MyAuthenticator authenticator = new MyAuthenticator(mailInfo.getUserName(),
				mailInfo.getPassword());
		// 根据邮件会话属性和密码验证器构造一个发送邮件的session
		Session sendMailSession = Session.getInstance(pro, authenticator);
		try {
			// 根据session创建一个邮件消息
			Message mailMessage = new MimeMessage(sendMailSession);
			// 创建邮件发送者地址
			Address from = new InternetAddress(mailInfo.getFromAddress());
			// 设置邮件消息的发送者
			mailMessage.setFrom(from);
			// 创建邮件的接收者地址，并设置到邮件消息中
			Address to = new InternetAddress(mailInfo.getToAddress());
			mailMessage.setRecipient(Message.RecipientType.TO, to);
			// 设置邮件消息的主题
			mailMessage.setSubject(mailInfo.getSubject());
			// 设置邮件消息发送的时间
			mailMessage.setSentDate(new Date());
			// 设置邮件消息的主要内容
			String mailContent =mailInfo.getContent();
			// The multipart holds the plain-text body first, then the attachments in the order
			// given by getAttachFileNames.
			Multipart mainPart = new MimeMultipart();
			
			MimeBodyPart bodyPart = new MimeBodyPart();
			bodyPart.setText(mailContent);
			mainPart.addBodyPart(bodyPart);

			//添加附件
			for (String attachFileName : mailInfo.getAttachFileNames()) {
				// 将多个信息加入到mainPart中

				FileDataSource fds = new FileDataSource(new File(attachFileName)); // 得到数据源
				// 得到附件本身并至入BodyPart
				DataHandler dataHandler = new DataHandler(fds);
				MimeBodyPart mimeBodyPart = new MimeBodyPart();
				mimeBodyPart.setDataHandler(dataHandler);

				// 得到文件名同样至入BodyPart
				try {
					// encodeText returns a pure-ASCII name such as log.txt unchanged and turns
					// other names into an RFC 2047 encoded word.
					String fileNameNew = MimeUtility.encodeText(
							fds.getName(), "utf-8", null);// 防止乱码

					mimeBodyPart.setFileName(fileNameNew);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					// If the UTF-8 encoding is unavailable, the raw name is used so the attachment
					// still gets a file name.
					mimeBodyPart.setFileName(fds.getName());
				}

				mainPart.addBodyPart(mimeBodyPart);
			}
			//保存上面对邮件的更改
			mailMessage.setContent(mainPart);

			// 发送邮件
			mailMessage.saveChanges();
			// Transport.send opens its own connection from the session properties, sends the
			// message and closes the connection, blocking until it finishes.
			Transport.send(mailMessage);
			return true;
		} catch (MessagingException ex) {
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * Supplies the stored user name and password whenever the session asks for credentials during
	 * the SMTP login.
	 */
	class MyAuthenticator extends Authenticator {
		String userName = null;
		String password = null;

		public MyAuthenticator(String username, String password) {
			this.userName = username;
			this.password = password;
		}

		protected PasswordAuthentication getPasswordAuthentication() {
			return new PasswordAuthentication(userName, password);
		}
	}
}
