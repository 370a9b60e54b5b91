/*
 * Shows the main layout as a launch screen, then after a fixed delay finishes itself and opens the
 * login screen.
 */
package cn.tordario.sino.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 应用启动Welcome 类。
 */
public class Welcome extends Activity {

	/**
	 * Delay in milliseconds before the login screen opens.
	 */
	private static final long LOGO_DUR = 3500;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// The handler is bound to the main thread, so handleMessage runs on the UI thread once the
		// empty message (what = -1) comes due.
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 启动画面已被返回键关闭时不再打开登录界面
				if (Welcome.this.isFinishing()) return;
				Intent intent = new Intent(Welcome.this, loginShow.class);
				Welcome.this.finish();
				startActivity(intent);
			}
		}.sendEmptyMessageDelayed(-1, LOGO_DUR);
	}
}
