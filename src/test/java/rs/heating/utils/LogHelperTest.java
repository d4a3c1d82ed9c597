/*
 * Checks that LogHelper sends each message both to logcat, under the tag RSHeatingLog as captured
 * by Robolectric's ShadowLog, and to a log file. fileLines reads that file, and each test compares
 * its newest lines against what it just logged. Each file line is a time, a tab, a level letter, a
 * tab and the message. A throwable's stack frames follow on their own lines.
 */
package rs.heating.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class LogHelperTest {
	// LogHelper picks its file once, in the first test's external storage, so ask it which one.
	static List<String> fileLines() throws Exception {
		// The field is static, so get(null) reads it without an instance.
		Field field = LogHelper.class.getDeclaredField("logFile");
		field.setAccessible(true);
		return Files.readAllLines(((File) field.get(null)).toPath());
	}

	private static String last(List<String> lines, int fromEnd) {
		// fromEnd counts back from the end; with 10 lines, fromEnd 4 gives index 6.
		return lines.get(lines.size() - fromEnd);
	}

	@Test
	public void logsEachLevelToLogcatAndFile() throws Exception {
		LogHelper.i("info");
		LogHelper.d("debug");
		LogHelper.w("warn");
		LogHelper.e("error");
		// Indexing from 0 assumes the capture holds only this test's entries.
		List<LogItem> logs = ShadowLog.getLogsForTag("RSHeatingLog");
		int[] types = {Log.INFO, Log.DEBUG, Log.WARN, Log.ERROR};
		String[] messages = {"info", "debug", "warn", "error"};
		List<String> lines = fileLines();
		for (int i = 0; i < 4; i++) {
			assertEquals(types[i], logs.get(i).type);
			assertEquals(messages[i], logs.get(i).msg);
			// Offset 4 - i maps the four newest file lines to the calls in order, ignoring lines
			// earlier tests appended.
			String line = last(lines, 4 - i);
			assertTrue(line, line.matches("\\d\\d:\\d\\d:\\d\\d\t" + "IDWE".charAt(i) + "\t" + messages[i]));
		}
	}

	@Test
	public void logsThrowableWithItsStackFrames() throws Exception {
		Exception ex = new Exception("boom");
		ex.setStackTrace(new StackTraceElement[] {
			new StackTraceElement("a.B", "run", "B.java", 7),
			new StackTraceElement("a.C", "call", "C.java", 12)});
		LogHelper.w("failed", ex);
		LogHelper.e("plain", null);
		List<LogItem> logs = ShadowLog.getLogsForTag("RSHeatingLog");
		assertSame(ex, logs.get(0).throwable);
		assertNull(logs.get(1).throwable);
		List<String> lines = fileLines();
		assertTrue(last(lines, 4).endsWith("\tW\tfailed"));
		// Each frame is written as a tab, class.method, " at " and the line number.
		assertEquals("\ta.B.run at 7", last(lines, 3));
		assertEquals("\ta.C.call at 12", last(lines, 2));
		assertTrue(last(lines, 1).endsWith("\tE\tplain"));
	}
}
