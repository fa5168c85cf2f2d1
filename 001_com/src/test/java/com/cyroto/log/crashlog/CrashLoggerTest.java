/*
 * Runs an SMTP server on this machine for the whole class and checks two routes to it. In the
 * first, a registered crash handler meets an uncaught exception, writes a log file into the given
 * folder, mails that file as an attachment and passes the exception on to the previous default
 * handler. In the second, MailSender sends a plain message with no attachments. The server's port
 * is picked at start and published in system properties, which are cleared after the class along
 * with the recipient property.
 */
package com.cyroto.log.crashlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Crash reports written to the log folder and mailed to an SMTP server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class CrashLoggerTest {

    /**
     * Shared by both tests; each one purges the mailboxes first so that waitForIncomingEmail
     * counts only its own mail.
     */
    private static GreenMail smtp;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void startSmtp() {
        // dynamicPort picks a free port, so the actual port is read from getSmtp after start.
        smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
        smtp.start();
        smtp.setUser("crashlog@mail.example", "crashlog@mail.example", "MAIL_PASSWORD_PLACEHOLDER");
        System.setProperty("crashlog.mail.host", "127.0.0.1");
        System.setProperty("crashlog.mail.port", String.valueOf(smtp.getSmtp().getPort()));
    }

    @AfterClass
    public static void stopSmtp() {
        smtp.stop();
        System.clearProperty("crashlog.mail.host");
        System.clearProperty("crashlog.mail.port");
        System.clearProperty(CrashLogger.MAIL_TO);
    }

    @Test
    public void writesTheCrashLogMailsItAndHandsTheExceptionOn() throws Exception {
        smtp.purgeEmailFromAllMailboxes();
        System.setProperty(CrashLogger.MAIL_TO, "developer@localhost");
        AtomicReference<Throwable> before = new AtomicReference<>();
        // Saved so the process-wide default handler can be restored at the end and does not leak
        // into other tests.
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        // Records the exception it receives, so the test can see whether the crash handler passed
        // it on.
        Thread.UncaughtExceptionHandler previous = (t, e) -> before.set(e);
        Thread.setDefaultUncaughtExceptionHandler(previous);
        File dir = tmp.newFolder("log");
        // MapCloudApplication.onCreate
        CrashManager.getManager(RuntimeEnvironment.getApplication()).registerCrashHandler(dir.getPath() + "/");

        IllegalStateException crash = new IllegalStateException("survey crashed");
        // The exception escapes the worker, so the default handler runs on that thread, and join
        // returns only after the handler has finished.
        Thread worker = new Thread(() -> {
            throw crash;
        });
        worker.start();
        worker.join();

        File[] logs = dir.listFiles();
        // Exactly one log file is written for the crash.
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("system info"));
        assertTrue(log.contains("survey crashed"));
        // The very same exception reached the earlier handler, so the crash handler chains it
        // instead of swallowing it.
        assertSame(crash, before.get());

        // The mail may arrive after the handler returns, so this waits up to five seconds for one
        // message.
        assertTrue(smtp.waitForIncomingEmail(5000, 1));
        MimeMessage mail = smtp.getReceivedMessages()[0];
        assertEquals("MapCloudLog", mail.getSubject());
        MimeMultipart parts = (MimeMultipart) mail.getContent();
        // A text part and the attached log file.
        assertEquals(2, parts.getCount());
        assertEquals("MapCloudLog", GreenMailUtil.getBody(parts.getBodyPart(0)).trim());
        assertEquals(logs[0].getName(), parts.getBodyPart(1).getFileName());
        assertTrue(GreenMailUtil.getBody(parts.getBodyPart(1)).contains("survey crashed"));

        CrashManager.getManager(RuntimeEnvironment.getApplication()).unregisterCrashHandler();
        // Unregistering restores the handler that was the default when the crash handler was
        // registered.
        assertSame(previous, Thread.getDefaultUncaughtExceptionHandler());
        Thread.setDefaultUncaughtExceptionHandler(original);
    }

    @Test
    public void sendsTheBodyOfAMailWithoutAttachments() throws Exception {
        smtp.purgeEmailFromAllMailboxes();
        MailSenderInfo info = new MailSenderInfo();
        info.setMailServerHost("127.0.0.1");
        info.setMailServerPort(String.valueOf(smtp.getSmtp().getPort()));
        info.setValidate(true);
        info.setUserName("crashlog@mail.example");
        info.setPassword("MAIL_PASSWORD_PLACEHOLDER");
        info.setFromAddress("crashlog@mail.example");
        info.setToAddress("developer@localhost");
        info.setSubject("note");
        info.setContent("no files today");
        assertTrue(new MailSender().sendMail(info));

        assertTrue(smtp.waitForIncomingEmail(5000, 1));
        // The content arrives as the message body.
        assertTrue(GreenMailUtil.getBody(smtp.getReceivedMessages()[0]).contains("no files today"));
    }
}
