/*
 * Lets the user write a dated diary entry and save it as a row of STG_DIARY for
 * GlobalVar.userName. onCreate wires the views and fills the date field with today. The save
 * button's listener checks the date, title and content in that order before inserting, and splits
 * the date into year, month and day columns. Back, Home and one menu item all lead to dialog_Exit,
 * which asks before ending the whole process; the other menu items open the app's other screens.
 */
package cn.tordario.sino.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.tordario.sino.db.GlobalVar;
import cn.tordario.sino.db.dataBaseHelper;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class writeDiary extends Activity{
	private EditText diaryTimeEditText  = null;
	private EditText diaryTitleEditText = null;
	private EditText diaryContentEditText = null;
	private Button okButton = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.writediary);
		diaryTimeEditText = (EditText)findViewById(R.id.diarytime);
		diaryTitleEditText = (EditText)findViewById(R.id.diarytitle);
		diaryContentEditText = (EditText)findViewById(R.id.contents);
		okButton = (Button)findViewById(R.id.savediary);		
		// One yyyy-MM-dd format writes today's date into the field and, inside the listener, also
		// parses and re-formats what the user typed.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		diaryTimeEditText.setText(sDateFormat.format(new Date()));
		okButton.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				String diaryTime = diaryTimeEditText.getText().toString();
				String diaryTitle = diaryTitleEditText.getText().toString();
				String diaryContent = diaryContentEditText.getText().toString();
				// Parsing with a ParsePosition returns null instead of throwing when the text does
				// not match. Because SimpleDateFormat is lenient by default, out-of-range parts
				// roll over, so "2023-13-01" becomes 2024-01-01. Any text after a complete date is
				// ignored.
				Date shownDate = sDateFormat.parse(diaryTime.trim(), new ParsePosition(0));
				// An empty or unreadable date field is refilled with today instead of saving, so the
				// user has to press save again.
				if(diaryTime==null||diaryTime.trim().length()==0||shownDate==null){
			        diaryTimeEditText.setText(sDateFormat.format(new Date()));
				}
				else{
					// The title is checked before the content, so at most one toast appears per
					// press, and nothing is saved until all three fields pass.
					if(diaryTitle==null||diaryTitle.trim().length()==0 ){
						Toast.makeText(writeDiary.this, "日记标题不能为空，请输入日记的标题", Toast.LENGTH_SHORT).show();
					}					
				    else{
				    	if(diaryContent==null||diaryContent.trim().length()==0){
				    		Toast.makeText(writeDiary.this, "日记n内容不能为空，请输入日记的内容", Toast.LENGTH_SHORT).show();
				    	}
				    	else{
				    		dataBaseHelper dBaseHelper = new dataBaseHelper(writeDiary.this, "STG_DIARYDB");
				    		SQLiteDatabase dBase = dBaseHelper.getWritableDatabase();
				    		if(dBase.isOpen()){
				    			// YEAR, MOUTH and DAY come from the date field, written again as
				    			// yyyy-MM-dd. There, substrings 0–4, 5–7 and 8–10 give the
				    			// four-digit year and the two-digit month and day.
				    			String day = sDateFormat.format(shownDate);
				    			// For example, "2023-3-5" parses and re-formats to "2023-03-05",
				    			// which gives "2023", "03" and "05".
				    			dBase.execSQL("insert into STG_DIARY(YEAR,MOUTH,DAY,TITLE,DIARYCONTENT,USERNAME) values(?,?,?,?,?,?)",
				    				new String[]{day.substring(0, 4),day.substring(5, 7),day.substring(8, 10),diaryTitle,diaryContent,GlobalVar.userName});
				    			Toast.makeText(writeDiary.this, "恭喜你，日记保存成功！", Toast.LENGTH_SHORT).show();
				    			// Only the title and content are cleared after a save; the date
				    			// stays for the next entry.
				    			diaryTitleEditText.setText("");
				    			diaryContentEditText.setText("");
				    			dBase.close();
				    		}
				    		else
				    			Toast.makeText(writeDiary.this, "日记保存异常，请重新保存！", Toast.LENGTH_SHORT).show();
				    	}
				    }
				}
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {   
        // The first Back or Home press opens the exit dialog instead of closing this screen.
        // Returning false reports every key as not handled here.
        if ((keyCode == KeyEvent.KEYCODE_BACK||keyCode == KeyEvent.KEYCODE_HOME) && event.getRepeatCount() == 0) {
        	dialog_Exit( this);
        }   
		return false;   
	}   
	/**
	 * The method is static so any screen can pass its own Context. It shows the dialog and returns
	 * at once. Confirming kills the app's own process, which ends all its activities together;
	 * cancelling only closes the dialog.
	 */
	public static void dialog_Exit(Context context) {
	        AlertDialog.Builder builder = new AlertDialog.Builder(context);
	        builder.setMessage("确定要退出STG日记吗?");
	        builder.setTitle("提示");
	        builder.setIcon(android.R.drawable.ic_dialog_alert);
	        builder.setPositiveButton("确认",
	                new android.content.DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int which) {
	                        dialog.dismiss();
	                        android.os.Process.killProcess(android.os.Process.myPid());
	                    }
	                });
	        builder.setNegativeButton("取消",
	                new android.content.DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int which) {
	                        dialog.dismiss();
	                    }
	                });
	        builder.create().show();
   }	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// This menu has a sixth item for exiting, which the menus of showDocument and
		// writedocument lack.
		menu.add(Menu.NONE,Menu.FIRST+0, 0, "记日记").setIcon(R.drawable.writedary);
		menu.add(Menu.NONE,Menu.FIRST+1 , 1, "写文档").setIcon(R.drawable.writedocument);
		menu.add(Menu.NONE,Menu.FIRST+2, 2, "看日记").setIcon(R.drawable.seediary);
		menu.add(Menu.NONE,Menu.FIRST+3, 3, "看文档").setIcon(R.drawable.readdocument);
		menu.add(Menu.NONE,Menu.FIRST+4, 4, "关于软件").setIcon(R.drawable.aboutsoftmenu);
		menu.add(Menu.NONE,Menu.FIRST+5, 5, "退出软件").setIcon(R.drawable.outsoft);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		// Unlike the other two screens, these intents set no flags. So every choice stacks a new
		// activity, even a fresh writeDiary on top of this one.
		case Menu.FIRST+0:
			Intent intent0 = new Intent(writeDiary.this, writeDiary.class);
			startActivity(intent0);
			break;
		case Menu.FIRST+1:
			Intent intent1 = new Intent(writeDiary.this, writedocument.class);
			startActivity(intent1);
			break;
		case Menu.FIRST+2:
			Intent intent2 = new Intent(writeDiary.this, showDiary.class);
			startActivity(intent2);
			break;
		case Menu.FIRST+3:
			Intent intent3 = new Intent(writeDiary.this, showDocument.class);	
			startActivity(intent3);
			break;
		case Menu.FIRST+4:
			Intent intent4 = new Intent(writeDiary.this,aboutSoft.class);	
			startActivity(intent4);
			break;
		case Menu.FIRST+5:
			writeDiary.dialog_Exit( this);
			break;
		}
		return true;
	}
}
