/*
 * Lists the logged-in user's diaries as an expandable list: one group per distinct year and one
 * child per entry, sorted by month and day. While building the list, it records each entry's date,
 * title and content in dateAndTitleMap under a "group-child" key. A tap on a child uses that key
 * to rebuild the entry and open it in ShowInfor. It also initialises the ad manager and provides
 * the same menu and key handling as the other screens.
 */
package cn.tordario.sino.Activity;

import android.app.ExpandableListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import cn.tordario.sino.db.GlobalVar;
import cn.tordario.sino.db.dataBaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.youmi.android.AdManager;

/**
 * 显示日记List
 */
public class showDiary extends ExpandableListActivity {
	/**
	 * A scratch holder that is replaced for each year row and then added to groups.
	 */
	Map<String, String> group = null;
	/**
	 * Group data for the adapter. Each map holds only the key "group", with the year followed by
	 * "年".
	 */
	List<Map<String, String>> groups = new ArrayList<Map<String, String>>();
	/**
	 * Maps a key like "0-2" (group 0, child 2) to the text datestr + "-" + title + "+" + content,
	 * which onChildClick takes apart again.
	 */
	Map<String, String> dateAndTitleMap = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 显示广告
		AdManager.init(this, "YOUMI_APP_ID", "YOUMI_APP_SECRET", 30, false);
		setContentView(R.layout.diarymain);
		dataBaseHelper dBaseHelper = new dataBaseHelper(this, "STG_DIARYDB");
		// 获得一个数据库的引用
		SQLiteDatabase db = dBaseHelper.getReadableDatabase();
		List<List<Map<String, String>>> childs = new ArrayList<List<Map<String, String>>>();
		// Runs once in onCreate for the current GlobalVar.userName. String.valueOf turns a null
		// name into the text "null".
		Cursor result = db
				.rawQuery("SELECT distinct(YEAR) FROM STG_DIARY where USERNAME=? ORDER BY YEAR",
						new String[] { String.valueOf(GlobalVar.userName) });
		result.moveToFirst();
		int groupId = 0;
		// With no rows, both lists stay empty and the adapter shows an empty list.
		if (result.getCount() > 0) {
			while (!result.isAfterLast()) {
				group = new HashMap<String, String>();
				group.put("group", result.getString(0) + "年");
				groups.add(group);
				// 游标
				Cursor dateCursor = db.rawQuery("select * from STG_DIARY where "
						+ "year=? and USERNAME=? order by mouth,day",
						new String[] { String.valueOf(result.getString(0)),
								String.valueOf(GlobalVar.userName) });
				// 此方法是将日期游标移到第一行
				dateCursor.moveToFirst();
				// 内层list
				List<Map<String, String>> child = new ArrayList<Map<String, String>>();
				// key and groupId grow in the same order that rows are added to child and groups,
				// so the map keys match the adapter's positions.
				int key = 0;
				Map<String, String> childdata = null;
				while (!dateCursor.isAfterLast()) {
					childdata = new HashMap<String, String>();
					// 记录日期
					String dateStr = dateCursor.getString(0) + "年"
							+ dateCursor.getString(1) + "月"
							+ dateCursor.getString(2) + "日";
					// The visible row reads as month 月 day 日--title. onChildClick later takes the
					// title from after the first "--".
					childdata.put("child",
							dateCursor.getString(1) + "月"
									+ dateCursor.getString(2) + "日--"
									+ dateCursor.getString(3));
					// 键为"组号-子项号"，值为"日期-标题+内容"
					dateAndTitleMap.put(groupId + "-" + key, dateStr + "-"
							+ dateCursor.getString(3) + "+"
							+ dateCursor.getString(4));
					child.add(childdata);
					dateCursor.moveToNext();
					key++;
				}
				// Each year's child list is added at the same index as its group, which the
				// adapter requires.
				childs.add(child);
				dateCursor.close();
				result.moveToNext();
				groupId++;
			}
		}
		result.close();
		db.close();
		// 矩阵适配器
		SimpleExpandableListAdapter adapter = new SimpleExpandableListAdapter(
				this, groups, R.layout.diarygroups, new String[] { "group" },// group:箭头的说明文字
				new int[] { R.id.diarygroup }, childs, R.layout.diarychild,
				new String[] { "child" }, // child:弹出列表的说明文字
				new int[] { R.id.diarychild });
		// The adapter maps each "group" value to R.id.diarygroup and each "child" value to
		// R.id.diarychild.
		setListAdapter(adapter);
	}

	/** 覆盖 */
	@Override
	public boolean setSelectedChild(int groupPosition, int childPosition,
			boolean shouldExpandGroup) {
		return super.setSelectedChild(groupPosition, childPosition,
				shouldExpandGroup);
	}

	/** 覆盖 */
	@Override
	public void setSelectedGroup(int groupPosition) {
		super.setSelectedGroup(groupPosition);
	}

	/** 弹出列表点击事件 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// The key is rebuilt from the tapped positions; it is present for every child that
		// onCreate added.
		String diary = dateAndTitleMap.get(groupPosition + "-"
				+ childPosition);
		// The date part ends at the first "-". This works because the 年/月/日 date text contains no
		// hyphen.
		String datestr = diary.substring(0, diary.indexOf("-"));
		// 标题取自所点的行（"月日--标题"），标题中的"+"不会把它截断
		String child = (String) ((Map<?, ?>) getExpandableListAdapter().getChild(
				groupPosition, childPosition)).get("child");
		// Taking the title from the row text means that "+" or "-" inside the title does not cut
		// it short.
		String title = child.substring(child.indexOf("--") + 2);
		// Content starts after the date, the "-", the title and the "+". For example, a
		// 9-character date and the title "Trip" put the content start at index 9 + 4 + 2 = 15.
		String content = diary.substring(datestr.length() + title.length() + 2,
				diary.length());
		Intent intent = new Intent(this, ShowInfor.class);
		intent.putExtra("showType", "diary");
		intent.putExtra("diaryTime", datestr);
		intent.putExtra("Title", title);
		intent.putExtra("content", content);
		startActivity(intent);
		// The detail screen is started first; the return value is then left to the superclass.
		return super.onChildClick(parent, v, groupPosition, childPosition, id);
	}

	/** 生成菜单 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// These five ids must stay in step with the switch in onOptionsItemSelected below.
		menu.add(Menu.NONE, Menu.FIRST + 0, 0, "记日记").setIcon(R.drawable.writedary);
		menu.add(Menu.NONE, Menu.FIRST + 1, 1, "写文档").setIcon(R.drawable.writedocument);
		menu.add(Menu.NONE, Menu.FIRST + 2, 2, "看日记").setIcon(R.drawable.seediary);
		menu.add(Menu.NONE, Menu.FIRST + 3, 3, "看文档").setIcon(R.drawable.readdocument);
		menu.add(Menu.NONE, Menu.FIRST + 4, 4, "关于软件").setIcon(R.drawable.aboutsoftmenu);
		return true;
	}

	/** 菜单选择事件 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = null;
		// Each case starts one screen with CLEAR_TOP, so an existing instance is reused. "看日记"
		// restarts this list, which reloads it from the database.
		switch (item.getItemId()) {
		case Menu.FIRST + 0:
			intent = new Intent(this, writeDiary.class);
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
		case Menu.FIRST + 4:
			intent = new Intent(this, aboutSoft.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		}
		// Returns true for every id, whether or not it matched a case.
		return true;
	}

	/** 覆盖按键Home、Back事件 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first press finishes the activity. Returning false means the key is never
		// reported as consumed.
		if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
				&& event.getRepeatCount() == 0) {

			finish();
		}
		return false;
	}
}
