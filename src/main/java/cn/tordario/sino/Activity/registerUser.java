/*
 * Registration screen that validates a new name and a repeated password, then adds a row to
 * STG_USER unless the name is already taken. A successful registration also logs the user in: it
 * sets GlobalVar.userName and replaces this screen with the diary-writing screen. The back button
 * finishes this screen and starts a fresh login screen.
 */
package cn.tordario.sino.Activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.tordario.sino.db.GlobalVar;
import cn.tordario.sino.db.dataBaseHelper;

/**
 * 注册用户类
 */
public class registerUser extends Activity {

	private EditText newUserEditText;
	private EditText newPassEditText;
	private EditText againPassEditText;
	private Button registerButton;
	private Button backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);

		newUserEditText = (EditText) this.findViewById(R.id.registerusername);
		newPassEditText = (EditText) this.findViewById(R.id.registerpassword);
		againPassEditText = (EditText) this.findViewById(R.id.passwordagain);
		registerButton = (Button) this.findViewById(R.id.registerbutton);
		backButton = (Button) this.findViewById(R.id.backbutton);

		// 注册事件
		registerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// All three inputs are trimmed here, so the later emptiness and equality checks
				// all work on trimmed text.
				String newUserName = newUserEditText.getText().toString().trim();
				String newPassword = newPassEditText.getText().toString().trim();
				String againPassWord = againPassEditText.getText().toString().trim();
				if (newUserName == null || "".equals(newUserName.trim())) {
					Toast.makeText(registerUser.this, "注册用户名不能为空!",
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (newPassword == null || "".equals(newPassword.trim())) {
					Toast.makeText(registerUser.this, "注册密码不能为空！",
							Toast.LENGTH_SHORT).show();
					return;
				}
				// The comparison is exact and case-sensitive. For example, "abc" and "abc " match
				// after trimming, but "abc" and "ABC" do not.
				if (!newPassword.equals(againPassWord)) {
					Toast.makeText(registerUser.this, "两次密码输入不一致！",
							Toast.LENGTH_SHORT).show();
					return;
				}
				// 创建数据库类的对象
				dataBaseHelper dbBaseHelper = new dataBaseHelper(
						registerUser.this, "STG_DIARYDB");
				// The checks above return before this line, so no database is opened for input
				// that is rejected.
				SQLiteDatabase db = dbBaseHelper.getWritableDatabase();
				if (db.isOpen()) {
					// Values are prepared before the existence check but are used only in the
					// insert branch.
					ContentValues values = new ContentValues();
					values.put("USERNAME", newUserName);
					values.put("PASSWORD", newPassword);
					// The name lookup decides between rejecting and inserting. The name is bound
					// as a parameter.
					Cursor cursor = db.rawQuery("select * from STG_USER WHERE "
							+ "USERNAME = ?", new String[] { newUserName });
					// 游标不为空
					if (cursor.getCount() != 0) {
						Toast.makeText(registerUser.this,
								newUserName + "已经存在，请重新命名！",
								Toast.LENGTH_SHORT).show();
						// Only the name field is cleared on a duplicate; both password fields keep
						// their text.
						newUserEditText.setText("");

					} else {
						db.insert("STG_USER", null, values);
						// Marks the new user as logged in, the same way a successful login does.
						GlobalVar.userName = newUserName;
						Toast.makeText(registerUser.this, "恭喜你，注册成功！",
								Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(registerUser.this,
								writeDiary.class);
						// Finishes before starting the next screen, so back does not return to
						// registration.
						registerUser.this.finish();
						startActivity(intent);
					}
					cursor.close();
				}
				// Runs after both branches, and also when isOpen was false.
				db.close();
			}
		});

		// 返回事件
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A new login instance is started instead of returning to an existing one, so the
				// user gets fresh, empty fields.
				Intent intent = new Intent(registerUser.this, loginShow.class);
				registerUser.this.finish();
				startActivity(intent);
			}
		});
	}

}
