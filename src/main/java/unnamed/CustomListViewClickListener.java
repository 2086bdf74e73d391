/*
 * Click handler for a CustomListView that starts a load-more only when loading more is enabled and
 * no load is already running. When pull-to-refresh is also enabled, a refresh in progress blocks
 * it as well. The list is marked as loading before the load starts, so a second click is ignored.
 */
package unnamed;

import android.view.View;

import com.ats.app.view.CustomListView;

public final class CustomListViewClickListener
implements View.OnClickListener {
    final CustomListView view;

    public CustomListViewClickListener(CustomListView owner) {
        this.view = owner;
    }

    @Override
    public final void onClick(View v) {
        if (CustomListView.peekCanLoadMore(this.view)) {
            if (CustomListView.peekCanRefresh(this.view)) {
                if (CustomListView.getLoadState(this.view) != CustomListView.LOADING && CustomListView.getRefreshState(this.view) != CustomListView.REFRESHING) {
                    CustomListView.markLoading(this.view);
                    CustomListView.startLoadMore(this.view);
                }
            } else if (CustomListView.getLoadState(this.view) != CustomListView.LOADING) {
                CustomListView.markLoading(this.view);
                CustomListView.startLoadMore(this.view);
            }
        }
    }
}
