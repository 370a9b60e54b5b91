/*
 * Drives each user task through real activity instances under Robolectric. A task registers
 * through Screens.register, fills fields with type, presses buttons or menu items, and then
 * follows the started Intent with Screens.next to reach the next screen. Tests share the static
 * GlobalVar.userName, which registration and login set and the later screens read, so a test that
 * needs a particular current user registers first or clears the field itself. Menu items are
 * picked by id number with clickMenuItem: ids 1 to 5 open writeDiary, writedocument, showDiary,
 * showDocument and aboutSoft, and 6 asks to quit.
 */
package cn.tordario.sino.Activity;

import static cn.tordario.sino.Activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import cn.tordario.sino.db.GlobalVar;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.youmi.android.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** One test for each thing a user does after the start (see StartTest), from screen to screen as a user goes. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	/**
	 * Today's date in the same yyyy-MM-dd form the diary screen fills in. The tests cut it with
	 * substring: (0, 4) gives the year, (5, 7) the month, and 8 onward the day.
	 */
	static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

	@Test
	public void loginOpensWriteDiary() {
		// The name and password are registered with spaces around them, yet the login below uses
		// the bare values and succeeds, so the spaces are dropped somewhere along the way.
		register(" tom ", " pw ");
		// Cleared so that the assertion below can only pass if login, not the registration above,
		// set the current user.
		GlobalVar.userName = null;
		loginShow l = Robolectric.buildActivity(loginShow.class).setup().get();
		click(l, R.id.registerText);
		// next consumes the register link's Intent, so the check after the login button sees only
		// the login's own Intent.
		next(l, registerUser.class);
		type(l, R.id.username, "tom");
		type(l, R.id.password, "pw");
		click(l, R.id.loginbutton);
		assertEquals("tom", GlobalVar.userName);
		next(l, writeDiary.class);
		// Login finishes itself after opening writeDiary, so back does not return to it.
		assertTrue(l.isFinishing());
		// A fresh login screen is used for the out button, which only finishes that screen.
		loginShow out = Robolectric.buildActivity(loginShow.class).setup().get();
		click(out, R.id.outbutton);
		assertTrue(out.isFinishing());
	}

	@Test
	public void registerSavesUserAndOpensWriteDiary() {
		registerUser r = Robolectric.buildActivity(registerUser.class).setup().get();
		type(r, R.id.registerusername, "ann");
		type(r, R.id.registerpassword, "secret");
		type(r, R.id.passwordagain, "secret");
		click(r, R.id.registerbutton);
		assertEquals("恭喜你，注册成功！", ShadowToast.getTextOfLatestToast());
		// A successful registration also logs the new user in.
		assertEquals("ann", GlobalVar.userName);
		next(r, writeDiary.class);
		// The back button on a fresh register screen returns to login.
		registerUser back = Robolectric.buildActivity(registerUser.class).setup().get();
		click(back, R.id.backbutton);
		next(back, loginShow.class);
	}

	@Test
	public void writeDiarySavesAndClears() {
		writeDiary w = register("tom", "pw");
		assertEquals(TODAY, text(w, R.id.diarytime));
		// After a save, the title and content fields are emptied for the next entry.
		saveDiary(w, "晴", "去公园");
		assertEquals("恭喜你，日记保存成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(w, R.id.diarytitle));
		assertEquals("", text(w, R.id.contents));
		// A typed date takes the place of today's, and this older entry must be listed first.
		type(w, R.id.diarytime, "2020-03-04");
		saveDiary(w, "雨", "在家");
		shadowOf(w).clickMenuItem(3);
		// Groups are years and children are month, day and title, with the oldest year first. The
		// 2020 entry sits in its own group ahead of the current year's group, which holds the
		// entry saved with today's date.
		assertEquals("2020年\n  03月04日--雨\n" + TODAY.substring(0, 4) + "年\n  " + TODAY.substring(5, 7) + "月" + TODAY.substring(8) + "日--晴\n",
				rows(next(w, showDiary.class)));
	}

	@Test
	public void quitAsksThenEndsTheProcess() {
		writeDiary w = register("tom", "pw");
		// Back on writeDiary does not finish it; it opens a confirmation dialog instead.
		w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出STG日记吗?", shadowOf(dialog).getMessage().toString());
		assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper lets the dialog's dismissal run before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Cancel leaves both the screen and the process alive.
		assertFalse(w.isFinishing());
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		// Menu item 6 raises the same dialog. Confirming kills the process, which Robolectric
		// records rather than ending the test JVM.
		shadowOf(w).clickMenuItem(6);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void writeDocumentSavesAndClears() {
		writeDiary w = register("tom", "pw");
		shadowOf(w).clickMenuItem(2);
		writedocument d = next(w, writedocument.class);
		Spinner types = (Spinner) d.findViewById(R.id.documenttype);
		// The spinner has five entries: a prompt at position 0 and four types. Position 2 is
		// therefore the second type, which is the group that holds the saved title below.
		assertEquals(5, types.getAdapter().getCount());
		assertEquals("请选择文档类型", types.getSelectedItem());
		saveDocument(d, 2, "旅行", "见到老朋友");
		assertEquals("恭喜你，文档保存成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(d, R.id.documenttitle));
		assertEquals("", text(d, R.id.documentcontents));
		shadowOf(d).clickMenuItem(4);
		// The list always shows all four types as groups, including empty ones, and leaves out the
		// spinner's prompt.
		assertEquals("重要文档\n情感天地\n  旅行\n杂乱琐事\n其他文档\n", rows(next(d, showDocument.class)));
	}

	/** Writes a diary, opens 看日记 from the menu and taps that diary. */
	private static ShowInfor tapNewDiary() {
		writeDiary w = register("tom", "pw");
		saveDiary(w, "晴", "去公园");
		shadowOf(w).clickMenuItem(3);
		// Group 0, child 0 is the only diary, because the list holds one year with one entry.
		return tap(next(w, showDiary.class), 0, 0);
	}

	@Test
	public void showDiaryOpensTheTappedDiary() {
		ShowInfor s = tapNewDiary();
		assertEquals("标题：晴", text(s, R.id.showinfomation));
		// The detail screen writes the date with Chinese year, month and day markers instead of
		// dashes.
		assertEquals("时间：" + TODAY.substring(0, 4) + "年" + TODAY.substring(5, 7) + "月" + TODAY.substring(8) + "日",
				text(s, R.id.showflag));
		assertEquals("去公园", text(s, R.id.showContents));
	}

	@Test
	public void showDocumentOpensTheTappedDocument() {
		writeDiary w = register("tom", "pw");
		shadowOf(w).clickMenuItem(2);
		writedocument d = next(w, writedocument.class);
		saveDocument(d, 4, "清单", "买菜");
		shadowOf(d).clickMenuItem(4);
		// Spinner position 4 is the last type. It is group 3 in the list, because the list has no
		// prompt row.
		ShowInfor s = tap(next(d, showDocument.class), 3, 0);
		assertEquals("标题：清单", text(s, R.id.showinfomation));
		assertEquals("文档类型：其他文档", text(s, R.id.showflag));
		assertEquals("买菜", text(s, R.id.showContents));
	}

	@Test
	public void backClosesShowInfor() {
		ShowInfor s = tapNewDiary();
		s.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back finishes ShowInfor directly, unlike writeDiary, which asks first.
		assertTrue(s.isFinishing());
	}

	@Test
	public void aboutShowsTheAboutText() {
		writeDiary w = register("tom", "pw");
		shadowOf(w).clickMenuItem(5);
		aboutSoft a = next(w, aboutSoft.class);
		ViewGroup page = (ViewGroup) shadowOf(a).getContentView();
		// The about text is the second child of the content view's root.
		assertEquals(a.getString(R.string.aboutsoft), ((TextView) page.getChildAt(1)).getText().toString());
	}

	@Test
	public void menusOpenTheirScreensAndBackCloses() {
		// Order matters: item number n must open targets[n - 1].
		Class<?>[] targets = { writeDiary.class, writedocument.class, showDiary.class, showDocument.class, aboutSoft.class };
		register("tom", "pw");
		for (Class<?> screen : targets) {
			for (int item = 1; item <= 5; item++) {
				// Each click gets a fresh screen, so every check sees only the Intent that this
				// one click started.
				Activity a = (Activity) Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
				assertTrue(shadowOf(a).clickMenuItem(item));
				assertEquals(targets[item - 1].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
			}
			Activity a = (Activity) Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			// Back finishes every screen except writeDiary, which asks before quitting.
			assertEquals(screen != writeDiary.class, a.isFinishing());
		}
	}

	@Test
	public void listScreensHoldTheAdView() {
		writeDiary w = register("tom", "pw");
		shadowOf(w).clickMenuItem(3);
		// Both list screens inflate an AdView from their layouts.
		assertTrue(next(w, showDiary.class).findViewById(R.id.adView) instanceof AdView);
		shadowOf(w).clickMenuItem(4);
		assertTrue(next(w, showDocument.class).findViewById(R.id.adView) instanceof AdView);
	}
}
