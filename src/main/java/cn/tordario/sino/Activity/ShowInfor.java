/*
 * Shows one diary entry or one document on a single screen, filled entirely from the extras of the
 * Intent that started it. A "showType" extra picks the layout of the second line: "document" shows
 * the document type and "diary" shows the diary time, while the title and contents are shown the
 * same way in both cases. The back and home keys close the screen.
 */
package cn.tordario.sino.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

/**
 * 显示日记和文档详细信息
 */
public class ShowInfor extends Activity {

	private TextView flagTextView;

	private TextView titleTextView;

	private TextView contentTextView;

	/** 覆盖 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.showmain);
		titleTextView = (TextView) this.findViewById(R.id.showinfomation);
		flagTextView = (TextView) this.findViewById(R.id.showflag);
		contentTextView = (TextView) this.findViewById(R.id.showContents);

		// All values come from extras; a missing extra reads as null, and string concatenation
		// then shows the text "null".
		Intent infor = getIntent();
		String showType = infor.getStringExtra("showType");
		String title = infor.getStringExtra("Title");
		String contents = infor.getStringExtra("content");

		// Any other showType, including none at all, sets no text, so the views keep whatever the
		// showmain layout gives them.
		if ("document".equals(showType)) {
			String documentType = infor.getStringExtra("documentType");
			titleTextView.setText("标题：" + title);
			flagTextView.setText("文档类型：" + documentType);
			contentTextView.setText(contents);

		} else if ("diary".equals(showType)) {
			String diaryTime = infor.getStringExtra("diaryTime");
			titleTextView.setText("标题：" + title);
			flagTextView.setText("时间：" + diaryTime);
			contentTextView.setText(contents);
		}
	}

	/** 覆盖返回键事件 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first press finishes the activity, because held-key repeats are ignored. The
		// method always returns false, so the key is never reported as handled.
		if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
				&& event.getRepeatCount() == 0) {

			finish();
		}
		return false;
	}
}
