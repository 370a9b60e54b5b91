/*
 * Shows a static about screen from the aboutstg layout and offers the app's shared five-entry
 * options menu. The menu jumps to writing a diary, writing a document, the diary list, the
 * document list, or back to this screen. The back and home keys finish the activity.
 */
package cn.tordario.sino.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

/**
 * 关于软件信息
 */
public class aboutSoft extends Activity {
	/** 覆盖 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutstg);
	}

	/** 生成菜单 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids run from Menu.FIRST + 0 to Menu.FIRST + 4, and onOptionsItemSelected matches
		// exactly these ids, so both methods must change together.
		menu.add(Menu.NONE, Menu.FIRST + 0, 0, "记日记").setIcon(R.drawable.writedary);
		menu.add(Menu.NONE, Menu.FIRST + 1, 1, "写文档").setIcon(R.drawable.writedocument);
		menu.add(Menu.NONE, Menu.FIRST + 2, 2, "看日记").setIcon(R.drawable.seediary);
		menu.add(Menu.NONE, Menu.FIRST + 3, 3, "看文档").setIcon(R.drawable.readdocument);
		menu.add(Menu.NONE, Menu.FIRST + 4, 4, "关于软件").setIcon(R.drawable.aboutsoftmenu);
		return true;
	}

	/** 覆盖按键Home、Back事件 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first press finishes, because repeats are ignored. The method always returns
		// false, so the key is never reported as consumed.
		if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
				&& event.getRepeatCount() == 0) {

			finish();
		}
		return false;
	}

	/** 菜单选择事件 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = null;
		// Each case builds an explicit intent for one screen. An id outside the five cases starts
		// nothing.
		switch (item.getItemId()) {
		case Menu.FIRST + 0:
			intent = new Intent(this, writeDiary.class);
			// FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the task and removes the
			// activities above it, instead of stacking a new copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case Menu.FIRST + 1:
			intent = new Intent(this, writedocument.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case Menu.FIRST + 2:
			intent = new Intent(this, showDiary.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case Menu.FIRST + 3:
			intent = new Intent(this, showDocument.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		// Selecting "关于软件" from this screen restarts this same activity class.
		case Menu.FIRST + 4:
			intent = new Intent(this, aboutSoft.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		}
		// Returns true for every item, including unmatched ids, so the selection always counts as
		// handled.
		return true;
	}
}
