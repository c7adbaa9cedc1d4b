/*
 * Screen with two buttons that both check VERSION_PATH for updates. The first shows a dialog when
 * an update is found; the second posts a notification.
 */
package cn.obterel.scard.update;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;

import com.fenlatix.Scard.R;

public class UpdateActivity extends FragmentActivity {
	/**
	 * A relative path that is handed to ApiClient for resolution.
	 */
	protected static final String VERSION_PATH = "api/version";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update);

		Button button1 = (Button) findViewById(R.id.button1);
		Button button2 = (Button) findViewById(R.id.button2);
		button1.setOnClickListener(new UpdateCheckClickListener(this));
		button2.setOnClickListener(new ManualUpdateClickListener(this));
	}
}
