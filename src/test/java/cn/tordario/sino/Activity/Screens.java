/*
 * Gives the tests a small set of actions for driving screens. type and text write and read fields
 * by view id, click presses a view, and next takes the Intent a screen last started, checks its
 * target class and builds that activity from it. register and the two save helpers chain these
 * into whole form submissions. rows and tap read and click expandable lists through their adapter
 * rather than through drawn views.
 */
package cn.tordario.sino.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ExpandableListActivity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;

/** Test helpers: type, click, and follow the screen that the app opens next. */
final class Screens {
	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** The screen that {@code from} started last, which must be {@code cls}, run to the foreground. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// A wrong target fails this assertion; if nothing was started, the null Intent fails with
		// a NullPointerException instead.
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// The activity is built from the Intent itself, so whatever the Intent carries reaches the
		// new screen.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Registers a new user on the register screen; the app then opens writeDiary. */
	static writeDiary register(String name, String password) {
		registerUser r = Robolectric.buildActivity(registerUser.class).setup().get();
		type(r, R.id.registerusername, name);
		type(r, R.id.registerpassword, password);
		type(r, R.id.passwordagain, password);
		click(r, R.id.registerbutton);
		// Fails if the registration is refused, because no writeDiary is started then.
		return next(r, writeDiary.class);
	}

	static void saveDiary(writeDiary w, String title, String content) {
		type(w, R.id.diarytitle, title);
		type(w, R.id.contents, content);
		click(w, R.id.savediary);
	}

	static void saveDocument(writedocument w, int type, String title, String content) {
		((Spinner) w.findViewById(R.id.documenttype)).setSelection(type);
		type(w, R.id.documenttitle, title);
		type(w, R.id.documentcontents, content);
		click(w, R.id.savedocument);
	}

	/** The group rows as shown, each followed by its child rows indented by two spaces. */
	static String rows(ExpandableListActivity a) {
		ExpandableListView list = a.getExpandableListView();
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		StringBuilder sb = new StringBuilder();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			// Views come straight from the adapter, so every child is read even when its group is
			// collapsed on screen.
			sb.append(((TextView) adapter.getGroupView(g, true, null, list)).getText()).append('\n');
			for (int c = 0; c < adapter.getChildrenCount(g); c++)
				sb.append("  ").append(((TextView) adapter.getChildView(g, c, false, null, list)).getText()).append('\n');
		}
		return sb.toString();
	}

	/** Taps child {@code child} of group {@code group} and returns the ShowInfor screen it opens. */
	static ShowInfor tap(ExpandableListActivity a, int group, int child) {
		ExpandableListView list = a.getExpandableListView();
		// The group is expanded first, because a child of a collapsed group has no flat list
		// position to click.
		list.expandGroup(group);
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
		return next(a, ShowInfor.class);
	}
}
