// Stand-in for the ad SDK's AdView: a plain, empty View that layouts can inflate. It shows no ad.
package net.youmi.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
