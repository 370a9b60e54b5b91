/*
 * Finds the launcher activity through the package manager, as the home screen would, and starts it
 * with that Intent. It then moves the main looper's clock forward to check three things. The
 * welcome image stays for more than 3000 ms and at most 3600 ms before login opens, and the
 * welcome screen then finishes. Pressing back during the wait stops login from opening at all.
 */
package cn.tordario.sino.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts from the manifest's launcher intent and opens the login screen, unless left by back. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherShowsWelcomeThenLogin() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		Activity start = Robolectric.buildActivity(launcher, main.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
		ImageView art = (ImageView) shadowOf(start).getContentView();
		// The welcome screen's whole content is one ImageView made from R.drawable.welcome.
		assertEquals(R.drawable.welcome, shadowOf(art.getDrawable()).getCreatedFromResId());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(null, shadowOf(start).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(loginShow.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		assertTrue(start.isFinishing());
		// main already carries the class name, because setClassName changed that same Intent
		// above.
		Activity left = Robolectric.buildActivity(launcher, main).setup().get();
		left.onBackPressed();
		// The full 3600 ms passes here, so any pending start of login would have run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
		assertEquals(null, shadowOf(left).getNextStartedActivity());
	}
}
