/*
 * Checks the refusals and list rules behind the user tasks. Each refusing helper fills a form with
 * bad input, presses its button, and asserts the toast shown and that no screen was started. Rows
 * are written straight into the STG_DIARYDB tables through dataBaseHelper to build lists the forms
 * cannot make, such as another user's rows or a type the spinner lacks. count reads table sizes to
 * prove a refused form stored nothing, and the current user is whoever the latest Screens.register
 * logged in.
 */
package cn.tordario.sino.Activity;

import static cn.tordario.sino.Activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;

import cn.tordario.sino.db.GlobalVar;
import cn.tordario.sino.db.dataBaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The checks and list rules that the jobs rest on: what a user sees when input is refused. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private static int count(String table) {
		// Opens its own connection each time and closes it in finally, so no connection stays open
		// while the app reads.
		SQLiteDatabase db = new dataBaseHelper(RuntimeEnvironment.getApplication(), "STG_DIARYDB").getReadableDatabase();
		try {
			return (int) android.database.DatabaseUtils.queryNumEntries(db, table);
		} finally {
			db.close();
		}
	}

	private static void insert(String sql, String... values) {
		SQLiteDatabase db = new dataBaseHelper(RuntimeEnvironment.getApplication(), "STG_DIARYDB").getWritableDatabase();
		// Values are bound in table column order. STG_DIARY takes year, month, day, title, content
		// and user; STG_DOCUMENT takes type, title, content, a column left empty here, and user.
		db.execSQL(sql, values);
		db.close();
	}

	private static void login(String user, String password, String toast) {
		loginShow l = Robolectric.buildActivity(loginShow.class).setup().get();
		type(l, R.id.username, user);
		type(l, R.id.password, password);
		click(l, R.id.loginbutton);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		// Only the unknown-user toast, which begins with 所登录, also sends the user to registration;
		// every other refusal stays on the login screen.
		if (toast.startsWith("所登录"))
			next(l, registerUser.class);
		else
			assertNull(shadowOf(l).getNextStartedActivity());
	}

	@Test
	public void loginRefusesEmptyFieldsUnknownUsersAndWrongPasswords() {
		register("tom", "pw");
		GlobalVar.userName = null;
		// A name made only of a space counts as empty, so the input is trimmed before the check.
		login(" ", "pw", "登录用户不能为空，请输入后登录！");
		login("tom", "", "登录密码不能为空，请先输入！");
		login("bob", "pw", "所登录用户不存在，请先注册！");
		// A wrong password gets the same toast as an unknown user, so it too opens registration.
		login("tom", "wrong", "所登录用户不存在，请先注册！");
		assertNull(GlobalVar.userName);
	}

	private static void refuseRegistration(String name, String password, String again, String toast) {
		registerUser r = Robolectric.buildActivity(registerUser.class).setup().get();
		type(r, R.id.registerusername, name);
		type(r, R.id.registerpassword, password);
		type(r, R.id.passwordagain, again);
		click(r, R.id.registerbutton);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(r).getNextStartedActivity());
		// For a taken name the name field is cleared; for the other refusals it keeps what was
		// typed.
		assertEquals(name.equals("tom") ? "" : name, text(r, R.id.registerusername));
	}

	@Test
	public void registrationRefusesEmptyFieldsDifferentPasswordsAndTakenNames() {
		refuseRegistration("", "pw", "pw", "注册用户名不能为空!");
		// A password made only of spaces counts as empty.
		refuseRegistration("ann", " ", " ", "注册密码不能为空！");
		refuseRegistration("ann", "pw", "pw2", "两次密码输入不一致！");
		assertEquals(0, count("STG_USER"));
		register("tom", "pw");
		refuseRegistration("tom", "x", "x", "tom已经存在，请重新命名！");
		assertEquals(1, count("STG_USER"));
	}

	@Test
	public void diaryNeedsDateTitleAndContent() {
		writeDiary w = register("tom", "pw");
		// The toast count is saved so the empty-date save can be shown to raise no toast.
		int toasts = ShadowToast.shownToastCount();
		type(w, R.id.diarytime, "");
		saveDiary(w, "晴", "去公园");
		// An empty date is not refused with a message. The save only refills today's date, and the
		// final count shows no row was stored.
		assertEquals(JobsTest.TODAY, text(w, R.id.diarytime));
		assertEquals(toasts, ShadowToast.shownToastCount());
		saveDiary(w, " ", "去公园");
		assertEquals("日记标题不能为空，请输入日记的标题", ShadowToast.getTextOfLatestToast());
		saveDiary(w, "晴", "");
		assertEquals("日记n内容不能为空，请输入日记的内容", ShadowToast.getTextOfLatestToast());
		assertEquals(0, count("STG_DIARY"));
	}

	@Test
	public void documentNeedsTypeTitleAndContent() {
		register("tom", "pw");
		writedocument d = Robolectric.buildActivity(writedocument.class).setup().get();
		// Position 0 is the prompt, which counts as no type chosen.
		saveDocument(d, 0, "清单", "买菜");
		assertEquals("请选择文档的类型！", ShadowToast.getTextOfLatestToast());
		saveDocument(d, 1, "", "买菜");
		assertEquals("文档的标题不能为空，请重新输入！", ShadowToast.getTextOfLatestToast());
		saveDocument(d, 1, "清单", " ");
		assertEquals("文档的内容不能为空，请重新输入！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, count("STG_DOCUMENT"));
	}

	@Test
	public void diaryListShowsOnlyTheUsersDiariesByYear() {
		// Another user's diary is saved first and must vanish from the list once a new user
		// becomes current.
		saveDiary(register("bob", "pw"), "别人的", "不显示");
		register("tom", "pw");
		// Rows are inserted out of date order. The list sorts by month and day within a year, so
		// 01-20 comes before 03-09.
		insert("insert into STG_DIARY values(?,?,?,?,?,?)", "2025", "03", "09", "旧", "去年", "tom");
		insert("insert into STG_DIARY values(?,?,?,?,?,?)", "2025", "01", "20", "更旧", "去年初", "tom");
		showDiary s = Robolectric.buildActivity(showDiary.class).setup().get();
		assertEquals("2025年\n  01月20日--更旧\n  03月09日--旧\n", rows(s));
	}

	@Test
	public void documentListShowsOnlyTheUsersDocumentsUnderTheirOwnType() {
		register("bob", "pw");
		insert("insert into STG_DOCUMENT values(?,?,?,?,?)", "重要文档", "别人的", "不显示", "", "bob");
		register("tom", "pw");
		insert("insert into STG_DOCUMENT values(?,?,?,?,?)", "杂乱琐事", "琐事", "多", "", "tom");
		// A type that is not one of the four groups is left out of the list.
		insert("insert into STG_DOCUMENT values(?,?,?,?,?)", "工作", "无类", "不显示", "", "tom");
		insert("insert into STG_DOCUMENT values(?,?,?,?,?)", "重要文档", "要事", "一", "", "tom");
		showDocument s = Robolectric.buildActivity(showDocument.class).setup().get();
		// Groups keep their fixed order whatever order the rows were inserted in, and empty groups
		// still show.
		assertEquals("重要文档\n  要事\n情感天地\n杂乱琐事\n  琐事\n其他文档\n", rows(s));
		assertEquals("标题：琐事", text(tap(s, 2, 0), R.id.showinfomation));
	}

	@Test
	public void detailSplitsTitleFromContentThatHoldsDashesAndPluses() {
		writeDiary w = register("tom", "pw");
		// The content holds - and +, so the detail screen has to split the title from the content
		// without cutting at those characters.
		saveDiary(w, "晴", "1-2+3");
		ShowInfor diary = tap(Robolectric.buildActivity(showDiary.class).setup().get(), 0, 0);
		assertEquals("标题：晴", text(diary, R.id.showinfomation));
		assertEquals("1-2+3", text(diary, R.id.showContents));
		insert("insert into STG_DOCUMENT values(?,?,?,?,?)", "情感天地", "旅行", "a-b+c", "", "tom");
		// Group 1 is the type given in the insert above, and its only child is that row.
		ShowInfor document = tap(Robolectric.buildActivity(showDocument.class).setup().get(), 1, 0);
		assertEquals("文档类型：情感天地", text(document, R.id.showflag));
		assertEquals("标题：旅行", text(document, R.id.showinfomation));
		assertEquals("a-b+c", text(document, R.id.showContents));
	}
}
