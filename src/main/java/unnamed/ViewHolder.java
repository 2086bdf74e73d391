package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder{
    public TextView titleView;
    public TextView contentView;
    public ImageView iconView;
    public TextView nameView;
    public TextView priceView;
    public Button actionButton;
    public TextView timeView;
    public TextView statusView;
}
