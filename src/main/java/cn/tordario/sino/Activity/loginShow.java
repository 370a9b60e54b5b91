/*
 * Login screen that checks a user name and password against the STG_USER table in the STG_DIARYDB
 * database. On a match it stores the trimmed name in GlobalVar.userName, which later screens use
 * to filter their data, then swaps itself for the diary-writing screen. An unknown login shows a
 * toast and opens registration, while this screen stays below it. The exit button finishes the
 * activity, and the register link opens registration directly.
 */
package cn.tordario.sino.Activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.tordario.sino.db.GlobalVar;
import cn.tordario.sino.db.dataBaseHelper;

/**
 * 登录用户类
 */
public class loginShow extends Activity {

	private TextView registerText;

	private Button loginButton;

	private Button outButton;

	private EditText userText;

	private EditText passText;

	/** 覆盖 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		registerText = (TextView) this.findViewById(R.id.registerText);
		userText = (EditText) this.findViewById(R.id.username);
		passText = (EditText) this.findViewById(R.id.password);
		loginButton = (Button) this.findViewById(R.id.loginbutton);
		outButton = (Button) this.findViewById(R.id.outbutton);

		// 登录事件
		loginButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// The raw, untrimmed text is read here; every check and the query below use
				// trimmed copies.
				String userName = userText.getText().toString();
				String passWord = passText.getText().toString();
				// 创建数据库类的对象
				dataBaseHelper dBaseHelper = new dataBaseHelper(loginShow.this,
						"STG_DIARYDB");
				// 获得一个数据库的引用
				SQLiteDatabase db = dBaseHelper.getReadableDatabase();
				// The database is already open at this point, so each early return must close it.
				// Input of only spaces counts as empty.
				if (userName == null || userName.trim().length() == 0) {
					Toast.makeText(loginShow.this, "登录用户不能为空，请输入后登录！",
							Toast.LENGTH_SHORT).show();
					db.close();
					return;
				}
				if (passWord == null || passWord.trim().length() == 0) {
					Toast.makeText(loginShow.this, "登录密码不能为空，请先输入！",
							Toast.LENGTH_SHORT).show();
					db.close();
					return;
				}
				if (db.isOpen()) {
					// Both values are bound as parameters rather than spliced into the SQL, so
					// quotes in the input cannot change the query.
					Cursor cursor = db.rawQuery("SELECT * FROM STG_USER WHERE "
							+ "USERNAME=? and PASSWORD = ?",
							new String[] { userName.trim(), passWord.trim() });
					// 游标不为空
					if (cursor.getCount() != 0) {
						// Must be set before the next screen starts, because showDiary reads
						// GlobalVar.userName in its onCreate.
						GlobalVar.userName = userName.trim();
						Intent intent = new Intent(loginShow.this,
								writeDiary.class);
						// Finishing first means back from the diary screen does not return here.
						loginShow.this.finish();
						startActivity(intent);

					} else {
						Toast.makeText(loginShow.this, "所登录用户不存在，请先注册！",
								Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(loginShow.this,
								registerUser.class);
						startActivity(intent);
					}
					// The cursor and database are closed only inside the isOpen branch, after both
					// outcomes.
					cursor.close();
					db.close();
				}
			}
		});

		// 退出事件
		outButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				loginShow.this.finish();
			}
		});

		// 注册事件
		registerText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(loginShow.this, registerUser.class);
				startActivity(intent);

			}
		});
	}
}
