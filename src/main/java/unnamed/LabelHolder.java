package unnamed;

import android.widget.TextView;

public final class LabelHolder {
	public TextView textView;
}
