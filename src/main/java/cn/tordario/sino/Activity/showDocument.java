/*
 * Lists the current user's saved documents in an expandable list with four fixed category groups,
 * and opens a document in ShowInfor when its row is tapped. onCreate reads the STG_DOCUMENT rows
 * for GlobalVar.userName and puts each row in the group whose label equals the row's type. It also
 * fills typeAndTitleMap with the text that onChildClick later splits back into type, title and
 * content. The options menu moves between the app's writing, reading and about screens.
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

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.youmi.android.AdManager;

public class showDocument extends ExpandableListActivity{
	// "group-child" position -> "type-title+content"
	Map<String,String> typeAndTitleMap = new HashMap<String,String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdManager.init(this, "YOUR_APP_ID", "YOUR_APP_SECRET", 30, false);
		setContentView(R.layout.documentmain);
		 List<Map<String, String>> groupData;
		 List<List<Map<String, String>>> childData;
		 groupData = new ArrayList<Map<String,String>>();
		 Map<String, String> group1 = new HashMap<String,String>();
		 group1.put("group", "重要文档");
		 Map<String, String> group2 = new HashMap<String,String>();
		 group2.put("group", "情感天地");
		 Map<String, String> group3 = new HashMap<String,String>();
		 group3.put("group", "杂乱琐事");
		 Map<String, String> group4 = new HashMap<String,String>();
		 group4.put("group", "其他文档");
		 // This order fixes group positions 0 to 3, which are the first half of every
		 // typeAndTitleMap key. It must match the order in which the child lists are added to
		 // childData below.
		 groupData.add(group1);
		 groupData.add(group2);
		 groupData.add(group3);
		 groupData.add(group4);
		 dataBaseHelper dBaseHelper = new dataBaseHelper(this, "STG_DIARYDB");
		 SQLiteDatabase dBase = dBaseHelper.getReadableDatabase();
		 // SELECT * is read by index below, so column 0 must hold the type, column 1 the title and
		 // column 2 the content. Rows of other users are not returned.
		 Cursor cursor = dBase.rawQuery("SELECT * FROM STG_DOCUMENT where USERNAME=?", new String[]{String.valueOf(GlobalVar.userName)});
		 cursor.moveToFirst();
		 List<Map<String, String>> child1 = new ArrayList<Map<String,String>>();
		 List<Map<String, String>> child2 = new ArrayList<Map<String,String>>();
		 List<Map<String, String>> child3 = new ArrayList<Map<String,String>>();
		 List<Map<String, String>> child4 = new ArrayList<Map<String,String>>();
		 // With an empty result, all four child lists stay empty, so the four groups still show
		 // but have no children.
		 if(cursor.getCount()>0){
			 // Each counter is the next child position in its group, and the row's child entry is
			 // appended at the same moment. So key k in group g names the k-th row shown in that
			 // group; for example, the third 情感天地 document gets key "1-2".
			 int key1 = 0;
			 int key2 = 0;
			 int key3 = 0;
			 int key4 = 0;
			 while (!cursor.isAfterLast()) {
				 try {
					// The type column is decoded from its bytes and trimmed before the comparison,
					// so spaces around a stored type still match. A row whose type matches none of
					// the four labels gets no entry and is never shown.
					String typeString = new String(cursor.getBlob(0),"UTF-8");
					if("重要文档".equalsIgnoreCase(typeString.trim())){
						String docuType = cursor.getString(0);
						String docuTitle = cursor.getString(1);
						String docuContent = cursor.getString(2);
						// onChildClick splits this value after the type and the row's title, so a
						// '+' in the title or content stays where it is.
						typeAndTitleMap.put("0"+"-"+key1, docuType+"-"+docuTitle+"+"+docuContent);
						Map<String, String> childdata = new HashMap<String, String>();
						childdata.put("child", docuTitle);	
						child1.add(childdata);
						key1++;
					}
					if("情感天地".equalsIgnoreCase(typeString.trim())){
						String docuType = cursor.getString(0);
						String docuTitle = cursor.getString(1);
						String docuContent = cursor.getString(2);
						typeAndTitleMap.put("1"+"-"+key2, docuType+"-"+docuTitle+"+"+docuContent);
						Map<String, String> childdata = new HashMap<String, String>();
						childdata.put("child", docuTitle);	
						child2.add(childdata);
						key2++;
				    }
					if("杂乱琐事".equalsIgnoreCase(typeString.trim())){
						String docuType = cursor.getString(0);
						String docuTitle = cursor.getString(1);
						String docuContent = cursor.getString(2);
						typeAndTitleMap.put("2"+"-"+key3, docuType+"-"+docuTitle+"+"+docuContent);
						Map<String, String> childdata = new HashMap<String, String>();
						childdata.put("child", docuTitle);	
						child3.add(childdata);
						key3++;
				    }
					if("其他文档".equalsIgnoreCase(typeString.trim())){
						String docuType = cursor.getString(0);
						String docuTitle = cursor.getString(1);
						String docuContent = cursor.getString(2);
						typeAndTitleMap.put("3"+"-"+key4, docuType+"-"+docuTitle+"+"+docuContent);
						Map<String, String> childdata = new HashMap<String, String>();
						childdata.put("child", docuTitle);	
						child4.add(childdata);
						key4++;
				    }
					cursor.moveToNext();
				} catch (UnsupportedEncodingException e) {								
					e.printStackTrace();
				}
			 }
		}
		cursor.close();
		dBase.close();
		childData = new ArrayList<List<Map<String,String>>>();
		childData.add(child1);
		childData.add(child2);
		childData.add(child3);
		childData.add(child4);
		// Each child map holds only the title, and onChildClick reads it back from this adapter.
		SimpleExpandableListAdapter adapter = new SimpleExpandableListAdapter(
			this,
			groupData,
			R.layout.documentgroups,
            new String[] { "group" },  
            new int[] { R.id.documentgroup },
            childData,
            R.layout.documentchild,  
            new String[] {"child"},  
            new int[] { R.id.documentchild });  
		setListAdapter(adapter);
		
		
	}
	@Override
	public boolean setSelectedChild(int groupPosition, int childPosition,
			boolean shouldExpandGroup) {
		return super.setSelectedChild(groupPosition, childPosition, shouldExpandGroup);
	}
	@Override
	public void setSelectedGroup(int groupPosition) {
		super.setSelectedGroup(groupPosition);
	}
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Worked example: type 重要文档, title "a+b" and content "x" are stored as "重要文档-a+b+x". The
		// type is cut at the first '-', which works because none of the four labels contains one.
		String documentString = typeAndTitleMap.get(groupPosition+"-"+childPosition);
		String type = documentString.substring(0,documentString.indexOf("-"));
		// The title is the tapped row's own text, so a '+' in it doesn't cut it short.
		String title = (String)((Map<?,?>)getExpandableListAdapter().getChild(groupPosition, childPosition)).get("child");
		// Content starts after the type, '-', the title and '+', which is why 2 is added. In the
		// example above the offset is 4+1+3+1 = 9, which leaves "x".
		String content = documentString.substring(type.length()+title.length()+2, documentString.length());
		Intent intent = new Intent(showDocument.this,ShowInfor.class);
		intent.putExtra("showType", "document");
		intent.putExtra("documentType", type);
		intent.putExtra("Title", title);
		intent.putExtra("content", content);
		startActivity(intent);
		return super.onChildClick(parent, v, groupPosition, childPosition, id);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids run from Menu.FIRST to Menu.FIRST+4 and are matched in onOptionsItemSelected;
		// the order argument sets where each item is displayed.
		menu.add(Menu.NONE,Menu.FIRST+0, 0, "记日记").setIcon(R.drawable.writedary);
		menu.add(Menu.NONE,Menu.FIRST+1 , 1, "写文档").setIcon(R.drawable.writedocument);
		menu.add(Menu.NONE,Menu.FIRST+2, 2, "看日记").setIcon(R.drawable.seediary);
		menu.add(Menu.NONE,Menu.FIRST+3, 3, "看文档").setIcon(R.drawable.readdocument);
		menu.add(Menu.NONE,Menu.FIRST+4, 4, "关于软件").setIcon(R.drawable.aboutsoftmenu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		// Each choice starts its screen with FLAG_ACTIVITY_CLEAR_TOP. If that screen is already in
		// the task, the activities above it are closed instead of a new copy being stacked on top.
		case Menu.FIRST+0:
			Intent intent0 = new Intent(showDocument.this, writeDiary.class);
			intent0.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent0);
			break;
		case Menu.FIRST+1:
			Intent intent1 = new Intent(showDocument.this, writedocument.class);
			intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent1);
			break;
		case Menu.FIRST+2:
			Intent intent2 = new Intent(showDocument.this, showDiary.class);
			intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent2);
			break;
		case Menu.FIRST+3:
			Intent intent3 = new Intent(showDocument.this, showDocument.class);	
			intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent3);
			break;
		case Menu.FIRST+4:
			Intent intent4 = new Intent(showDocument.this,aboutSoft.class);	
			intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent4);
			break;
		}
		// Returns true for any item, including ids the switch does not handle.
		return true;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {   
        // The first Back or Home press closes only this activity, and held-key repeats are
        // ignored. Returning false for every key, without calling super, reports the key as not
        // handled here.
        if ((keyCode == KeyEvent.KEYCODE_BACK||keyCode == KeyEvent.KEYCODE_HOME) && event.getRepeatCount() == 0) {
        	finish();
        }   
		return false;   
    }
}
