/*
 * Checks that the logger L, once set up with a tag, a log file and a minimum level, drops messages
 * below that level and sends the rest to both logcat, as captured by Robolectric's ShadowLog, and
 * the file. After each test L is set up again with its plain tag, so the next test starts from the
 * same state.
 */
package com.cyroto.log.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Logging to logcat and the log file from the set level up. */
@RunWith(RobolectricTestRunner.class)
public class LTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void resetLogger() {
        // Setting L up again with only a tag drops the file and level set in the test, so a later
        // test using L does not write into this test's temporary folder.
        L.init("L");
    }

    @Test
    public void writesToLogcatAndTheLogFileFromTheSetLevelUp() throws Exception {
        File file = new File(tmp.getRoot(), "log/MapCloud3.txt");
        ShadowLog.clear(); // what the app logged while it started
        // MapCloudApplication.onCreate
        L.init("MapCloud").logFile(file.getPath()).logLevel(LogLevel.ERROR);

        // Debug and info are below ERROR, so neither reaches the file or logcat; the file's first
        // line is therefore the e call.
        L.d("layers: %d", 3);
        L.i("opened");
        L.e("cannot open %s", "survey.sxwu");
        // The assertion message below ties the single stack-frame line that follows the exception
        // in the file to this t(1) call.
        L.t(1);
        L.printException(new IllegalStateException("no data source"));

        // The file should hold exactly three lines: the error message, the exception's header and
        // one stack frame from this test class.
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        assertTrue(lines.get(0).endsWith(" E/MapCloud cannot open survey.sxwu"));
        assertTrue(lines.get(1).endsWith(" E/MapCloud java.lang.IllegalStateException: no data source"));
        assertTrue(lines.get(2).contains("at com.cyroto.log.logger.LTest"));
        assertEquals("one frame after t(1)", 3, lines.size());
        List<ShadowLog.LogItem> logcat = ShadowLog.getLogsForTag("MapCloud");
        // Two logcat entries under the tag match the two error-level calls that got through; only
        // the first one's level is checked.
        assertEquals(2, logcat.size());
        assertEquals(Log.ERROR, logcat.get(0).type);
    }
}
