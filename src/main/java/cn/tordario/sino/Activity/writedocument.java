/*
 * Lets the user pick one of four document categories, enter a title and content, and save them as
 * a row of STG_DOCUMENT for GlobalVar.userName. The save listener rejects the placeholder choice
 * or blank text with a toast. On success it inserts the row and clears the text fields. The
 * category strings saved here are the labels showDocument compares against to sort documents into
 * its groups. The options menu and key handling work as in showDocument.
 */
package cn.tordario.sino.Activity;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import cn.tordario.sino.db.GlobalVar;
import cn.tordario.sino.db.dataBaseHelper;

import java.util.Date;

public class writedocument extends Activity{
	private Spinner documentTypeSpinner = null;
	private EditText docuTitleEditText = null;
	private EditText docuContentEditText = null;
	private Button saveDocuButton = null;
	/**
	 * Index 0 is a placeholder prompt that the save listener rejects. The other four entries must
	 * stay spelled exactly like showDocument's group labels, or saved documents will not appear in
	 * any group there.
	 */
	private final String[] documentType = {"请选择文档类型","重要文档","情感天地","杂乱琐事","其他文档"};	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.writedocument);
		documentTypeSpinner = (Spinner)findViewById(R.id.documenttype);
		docuTitleEditText = (EditText)findViewById(R.id.documenttitle);
		docuContentEditText = (EditText)findViewById(R.id.documentcontents);
		saveDocuButton = (Button)findViewById(R.id.savedocument);
		ArrayAdapter<String> documentadapter = new ArrayAdapter<String>(writedocument.this,
				android.R.layout.simple_spinner_item,documentType);
		documentadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		documentTypeSpinner.setAdapter(documentadapter);
		saveDocuButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The selected item is the adapter's own string, so the stored type is always one
				// of the entries of documentType.
				String documentTypeText = documentTypeSpinner.getSelectedItem().toString();
				String documentTitleText = docuTitleEditText.getText().toString();
				String documentContentText = docuContentEditText.getText().toString();
				// Checks run in the order type, title, content, and each failure shows one toast
				// and saves nothing. Text counts as blank when it is empty after trim.
				if(documentTypeText==null||"请选择文档类型".equals(documentTypeText)){
					Toast.makeText(writedocument.this, "请选择文档的类型！", Toast.LENGTH_SHORT).show();
				}
				else{
					if(documentTitleText==null||documentTitleText.trim().length()==0){
						Toast.makeText(writedocument.this, "文档的标题不能为空，请重新输入！", Toast.LENGTH_SHORT).show();
					}
					else{
						if(documentContentText==null||documentContentText.trim().length()==0){
							Toast.makeText(writedocument.this, "文档的内容不能为空，请重新输入！", Toast.LENGTH_SHORT).show();
						}
						else{
							dataBaseHelper dBaseHelper = new dataBaseHelper(writedocument.this, "STG_DIARYDB");
							SQLiteDatabase dBase = dBaseHelper.getWritableDatabase();
							if(dBase.isOpen()){
								dBase.execSQL("insert into STG_DOCUMENT(DOCUTYPE,DOCUTITLE,DOCUCONTENT,DOCUDATE,USERNAME) values(?,?,?,?,?)",
					    				new String[]{documentTypeText,documentTitleText,documentContentText,""+new Date(),GlobalVar.userName});
								Toast.makeText(writedocument.this, "恭喜你，文档保存成功！", Toast.LENGTH_SHORT).show();
								// The spinner keeps its category after a save; only the text
								// fields are cleared.
								docuTitleEditText.setText("");
								docuContentEditText.setText("");
								dBase.close();
							}
							else{
								Toast.makeText(writedocument.this, "文档保存异常，请重新保存！", Toast.LENGTH_SHORT).show();
							}
						}
					}
				}
			}
		});
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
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
		// As in showDocument, each target is started with FLAG_ACTIVITY_CLEAR_TOP, which closes
		// any activities above an existing copy of it in the task.
		case Menu.FIRST+0:
			Intent intent0 = new Intent(writedocument.this, writeDiary.class);
			intent0.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent0);
			break;
		case Menu.FIRST+1:
			Intent intent1 = new Intent(writedocument.this, writedocument.class);
			intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent1);
			break;
		case Menu.FIRST+2:
			Intent intent2 = new Intent(writedocument.this, showDiary.class);
			intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent2);
			break;
		case Menu.FIRST+3:
			Intent intent3 = new Intent(writedocument.this, showDocument.class);	
			intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent3);
			break;
		case Menu.FIRST+4:
			Intent intent4 = new Intent(writedocument.this,aboutSoft.class);	
			intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent4);
			break;
		}
		return true;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {   
        // Back or Home finishes this screen directly, without the exit dialog that writeDiary
        // shows.
        if ((keyCode == KeyEvent.KEYCODE_BACK||keyCode == KeyEvent.KEYCODE_HOME) && event.getRepeatCount() == 0) {
        	finish();
        }   
		return false;   
    }
}
