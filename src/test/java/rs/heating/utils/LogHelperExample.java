package rs.heating.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

// Calls LogHelper as an app would and prints what it logged; run with mvn -B test -Dtest=LogHelperExample.
@RunWith(RobolectricTestRunner.class)
public class LogHelperExample {
	@Test
	public void run() throws Exception {
		LogHelper.i("Heating started");
		LogHelper.d("Target 21.5 C");
		LogHelper.w("Sensor slow to answer");
		LogHelper.e("Sensor lost", new IllegalStateException("no reply"));
		System.out.println("logcat:");
		for (LogItem item : ShadowLog.getLogsForTag("RSHeatingLog")) {
			System.out.println(item);
		}
		System.out.println("RSHeating.log:");
		for (String line : LogHelperTest.fileLines()) {
			System.out.println(line);
		}
	}
}
