/*
 * A ListView with a pull-down refresh header and a load-more footer. Touch events drive the header
 * through refreshState: DONE, PULL_To_REFRESH, RELEASE_To_REFRESH and REFRESHING. Finger travel
 * divided by RATIO becomes the header's top padding, and releasing past the header height calls
 * OnRefreshListener until onRefreshComplete hides the header again. Scroll callbacks track the
 * visible range. When scrolling stops with the last row shown, loadState becomes LOADING and
 * OnLoadMoreListener fires, and onLoadMoreComplete restores the waiting state. The two features
 * block each other: pulling is ignored while the footer is loading, and automatic loading is
 * skipped while refreshing.
 */
package com.ats.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ats.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.CustomListViewClickListener;

/**
 * 自定义的listview,可以实现滚动底部自動加载更多,也可以点击底部按钮加载更多,并支持下拉刷新.
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Values 0 to 4 belong to refreshState. The footer constants below reuse 1 to 3 for loadState,
	 * so a value must only be compared against the field it belongs to.
	 */
	private final static int RELEASE_To_REFRESH = 0;
	private final static int PULL_To_REFRESH = 1;
	public final static int REFRESHING = 2;
	private final static int DONE = 3;
	// 头部加载中状态，此时不响应下拉
	private final static int HEADER_LOADING = 4;
	//底部LOADING
	public final static int LOADING = 1;
	// 底部：非自动加载模式下的等待状态
	private final static int LOAD_MANUAL = 2;
	// 底部：自动加载模式下的等待状态
	private final static int LOAD_AUTO = 3;

	/** 实际的padding的距离与界面上偏移距离的比例 **/
	private final static int RATIO = 3;

	private LayoutInflater inflater;
	private LinearLayout headerView; // 顶部布局文件
	private View footerView; // 底部布局文件

	private TextView footerTextView; // 底部加载内容的TextView
	private ProgressBar footerProgressBar; // 底部加载的进度条
	
	private ProgressBar headerProgressBar; //头部加载的进度条
	private TextView headerTipText; // 顶部正常情况提示语
	private TextView headerTimeText; // 最近更新
	private ImageView headerArrow; // 头部加载状态图片

	/* 头部背景图片动画转向动画 */
	private RotateAnimation rotateUpAnimation;
	private RotateAnimation rotateDownAnimation;

	/**
	 * Measured once in initView. A top padding of minus this height is the fully hidden position
	 * of the header.
	 */
	private int headerHeight; // 头部view的高度
	private int headerWidth; //头部view的宽度
	private int refreshState;// 当前处理什么状态，可见pull down!,do refresh or release your finger!
	/**
	 * Set on entering RELEASE_To_REFRESH, so the next PULL_To_REFRESH plays the rotate-back
	 * animation. It is cleared there and on release.
	 */
	private boolean flipped;// 箭头旋转180度标志位
	private boolean pulling;//正在拖动
	private int firstVisibleItem;// 当前第一个可见的item的位置
	private int lastVisibleItem;// 当前最后一个可见的item的位置
	private int totalItemCount;// 总数
	private int startY; // 按下Y坐标
	private int loadState;
	private boolean atBottom; //列表内容超过一屏
	/**
	 * Stays false until setCanLoadMore(true) is called; setOnLoadListener does not turn it on,
	 * whereas setOnRefreshListener does turn on canRefresh.
	 */
	private boolean canLoadMore = false;// 是否开启加载更多功能
	private boolean canRefresh = false;
	private boolean autoLoadMore = true; //是否自动加载更多
	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;
	private boolean moveToFirstItemAfterRefresh = false;

	/**
	 * 上拉加载更多
	 */
	public interface OnLoadMoreListener {

		void onLoadMore();//加载更多函数

	}

	/**
	 * 下拉刷新
	 */
	public interface OnRefreshListener {

		void onRefresh();//刷新函数

	}

	public static int getRefreshState(CustomListView view) {
		return view.refreshState;
	}

	public static int getLoadState(CustomListView view) {
		return view.loadState;
	}

	/**
	 * Changes only the state: no footer text is updated and no listener is called.
	 */
	public static void markLoading(CustomListView view) {
		view.loadState = LOADING;
	}

	public CustomListView(Context context) {
		super(context);
		initView(context);
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CustomListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public static boolean peekCanLoadMore(CustomListView view) {
		return view.canLoadMore;
	}

	public static boolean peekCanRefresh(CustomListView view) {
		return view.canRefresh;
	}

	public boolean isCanLoadMore() {
		return canLoadMore;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
		// getFooterViewsCount counts every footer, so adding and removing here assume this footer
		// is the only one.
		if (this.canLoadMore && getFooterViewsCount() == 0) {
			addFooter();
		} else if (!this.canLoadMore && getFooterViewsCount() == 1) {
			footerView.setVisibility(View.GONE);
			this.removeFooterView(footerView);
		}
	}

	public boolean isCanRefresh() {
		return canRefresh;
	}

	public void setCanRefresh(boolean canRefresh) {
		this.canRefresh = canRefresh;
	}

	public boolean isAutoLoadMore() {
		return autoLoadMore;
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		this.autoLoadMore = autoLoadMore;
	}

	public boolean isMoveToFirstItemAfterRefresh() {
		return moveToFirstItemAfterRefresh;
	}

	public void setMoveToFirstItemAfterRefresh(
			boolean moveToFirstItemAfterRefresh) {
		this.moveToFirstItemAfterRefresh = moveToFirstItemAfterRefresh;
	}
	
	/**
	 * 初始化视图
	 * @param context
	 */
	private void initView(Context context) {
		setCacheColorHint(context.getResources().getColor(R.color.white));
		inflater = LayoutInflater.from(context);
		
		//init head view 
		headerView = (LinearLayout) inflater.inflate(R.layout.custom_listview_header, null);
		
		headerArrow = (ImageView) headerView.findViewById(R.id.head_arrow);
		headerArrow.setMinimumWidth(70);
		headerArrow.setMinimumHeight(50);
		
		headerProgressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
		headerTipText = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		headerTimeText = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);
		// to calc view's width and height
		measureView(headerView);
		// Read after measureView, because the hidden padding just below depends on this height.
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();
		//set padding(init,top)
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		Log.v("size", "width:" + headerWidth + " height:" + headerHeight);
		// The header is not selectable and sits at position 0, so firstVisibleItem 0 means the
		// list is at its top.
		addHeaderView(headerView, null, false);
		refreshState = DONE;//初始化默认状态
		setOnScrollListener(this);
		
		//Linearinterpolator可以理解为一个恒定速率的动画效果.
		LinearInterpolator li = new LinearInterpolator();
		// Rotates the arrow about its own centre; setFillAfter keeps the final angle, so the arrow
		// stays flipped after the animation.
		rotateUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setInterpolator(li);
		rotateUpAnimation.setDuration(250);
		rotateUpAnimation.setFillAfter(true);
		
		rotateDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setInterpolator(li);
		rotateDownAnimation.setDuration(250);
		rotateDownAnimation.setFillAfter(true);
		
	}

	/**
	 * 测量view
	 * @param view
	 */
	@SuppressWarnings("deprecation")
	private void measureView(View view) {
		ViewGroup.LayoutParams p = view.getLayoutParams();//return view's layout parameters
		// Without layout params, the view is measured as full width and wrap height.
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);//get attribute measuring for child views based on parent view info and padding
		int height = p.height;
		int childHeightSpec;
		// A fixed positive height is measured exactly; anything else is UNSPECIFIED, so a
		// wrap-content header reports its natural height.
		if (height > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		view.measure(width, childHeightSpec);
	}
	
	private void addFooter() {
		// A new footer is inflated on each call, and the footer fields are rebound to it.
		this.footerView = inflater.inflate(R.layout.custom_listview_footer, null);
		this.footerView.setVisibility(View.VISIBLE);
		footerProgressBar = (ProgressBar) this.footerView.findViewById(R.id.pull_to_refresh_progress);
		footerTextView = (TextView) this.footerView.findViewById(R.id.load_more);
		this.footerView.setOnClickListener(new CustomListViewClickListener(this));//监听
		this.addFooterView(this.footerView);
		// 根据是否自动加载更多设置底部等待状态
		if (autoLoadMore) {
			loadState = LOAD_AUTO;
		} else {
			loadState = LOAD_MANUAL;
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		// Subtracting 2 accounts for the header and footer rows. Example: 10 items give 12 rows;
		// first 5 and 7 visible means rows 5 to 11, so lastVisibleItem 10 equals totalItemCount
		// 10, which means the footer row is on screen.
		this.lastVisibleItem = firstVisibleItem + visibleItemCount - 2;
		this.totalItemCount = totalItemCount - 2;

		if (totalItemCount > visibleItemCount) {
			atBottom = true;
		} else {
			atBottom = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (this.canLoadMore) {
			// 当列表滚动距离底部最后一个item的时候，触发onLoadMore方法
			if (lastVisibleItem == totalItemCount && scrollState == OnScrollListener.SCROLL_STATE_IDLE && loadState != LOADING) {
				if (autoLoadMore) {
					// With refresh enabled, an ongoing refresh suppresses the load entirely; the
					// footer keeps its waiting state until a later scroll.
					if (canRefresh) {
						if (refreshState != REFRESHING) {
							// loadState becomes LOADING even when no load listener is set, and it
							// stays that way until onLoadMoreComplete.
							loadState = LOADING;
							triggerLoadMore();
							updateFooterText();
						}
					} else {
						loadState = LOADING;
						triggerLoadMore();
						updateFooterText();
					}
				} else {
					// In manual mode the footer only shows the click prompt; loading then depends
					// on the footer's click listener.
					loadState = LOAD_MANUAL;
					updateFooterText();
				}
			}
		} else {
			// With load-more switched off, a visible footer is removed at the next scroll-state
			// change.
			if (footerView != null && footerView.getVisibility() == View.VISIBLE) {
				System.out.println("this.removeFooterView(endRootView);...");
				footerView.setVisibility(View.GONE);
				this.removeFooterView(footerView);
			}
		}
	}
	
	/**
	 * 底部文字更新
	 */
	private void updateFooterText() {
		if (this.canLoadMore) {
			switch (loadState) {
			case LOADING:
				// The text comparison skips repeated updates. This case never makes footerView
				// itself visible.
				if (!footerTextView.getText().toString().equals(getResources().getString(R.string.load_ing))) {
					footerTextView.setText(R.string.load_ing);
					footerTextView.setVisibility(TextView.VISIBLE);
					footerProgressBar.setVisibility(ProgressBar.VISIBLE);
				}
				break;
			case LOAD_AUTO:
				footerTextView.setText(R.string.pulling_load_more);
				footerTextView.setVisibility(TextView.VISIBLE);
				footerProgressBar.setVisibility(ProgressBar.GONE);
				footerView.setVisibility(TextView.VISIBLE);
				break;
			case LOAD_MANUAL:
				footerTextView.setText(R.string.click_load_more);
				footerTextView.setVisibility(TextView.VISIBLE);
				footerProgressBar.setVisibility(ProgressBar.GONE);
				footerView.setVisibility(TextView.VISIBLE);
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		//这里做了处理当并且LOADING的时候不能下拉
		if(this.canRefresh){
			// With load-more enabled, refresh gestures are ignored entirely while the footer is
			// loading.
			if(!this.canLoadMore || !(loadState == LOADING)){
				int y = (int) event.getY();
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// A pull starts only when the header row is the first visible row; startY is
					// the reference for all later offsets.
					if (firstVisibleItem == 0 && !pulling) {
						pulling = true;
						startY = y;
					}
				break;
				case MotionEvent.ACTION_MOVE:
					// If the list reaches the top during a drag, the pull starts from that point
					// instead of from the original touch.
					if (!pulling && firstVisibleItem == 0) {
						pulling = true;
						startY = y;
					}
					
					if(refreshState != REFRESHING && pulling && refreshState != HEADER_LOADING) {
						if(refreshState == RELEASE_To_REFRESH) {
							// Keeps the list pinned at its top while the header is being
							// stretched.
							setSelection(0);
							// 往上推了推
							if ((y - startY) / RATIO < headerHeight && (y - startY) > 0) {
								refreshState = PULL_To_REFRESH;
								updateHeaderState();
							} else if (y - startY <= 0) { // 一直往上滚
								refreshState = DONE;
								updateHeaderState();
							}
						}
						
						if (refreshState == PULL_To_REFRESH) {
							setSelection(0);
							// 下拉到可以进入RELEASE_TO_REFRESH的状态
							if ((y - startY) / RATIO >= headerHeight) {
								refreshState = RELEASE_To_REFRESH;
								flipped = true;
								updateHeaderState();
							} else if (y - startY <= 0) { // 上推到顶了
								refreshState = DONE;
								updateHeaderState();
							}
						}
						// Also moves a freshly started pull out of DONE on the first downward
						// move.
						if (refreshState == DONE && y - startY > 0) {
							refreshState = PULL_To_REFRESH;
							updateHeaderState();
						}
						// 更新headView的size
						if (refreshState == PULL_To_REFRESH) {
							// Example: headerHeight 60 and a 90 px drag give padding -60 + 30 =
							// -30, so half the header shows.
							headerView.setPadding(0, -1 * headerHeight + (y - startY)/ RATIO, 0, 0);
						}
						// 更新headView的paddingTop
						if (refreshState == RELEASE_To_REFRESH) {
							// Past the threshold, the padding becomes positive. Example: a 240 px
							// drag gives 80 - 60 = 20 px of space above the fully shown header.
							headerView.setPadding(0, (y - startY) / RATIO - headerHeight, 0, 0);
						}
					}
					break;
				// 手势被上层拦截取消时同松手一样收起下拉
				case MotionEvent.ACTION_CANCEL:
				// Releasing a short pull snaps the header back. Releasing past the threshold
				// starts refreshing and calls the listener, and the header stays shown until
				// onRefreshComplete.
				case MotionEvent.ACTION_UP:
					if (refreshState != REFRESHING && refreshState != HEADER_LOADING) {
						if (refreshState == PULL_To_REFRESH) {
							refreshState = DONE;
							updateHeaderState();
						}
						if (refreshState == RELEASE_To_REFRESH) {
							refreshState = REFRESHING;
							updateHeaderState();
							if (refreshListener != null) {
								refreshListener.onRefresh();
							}
						}
					}
					// Reset on every release or cancel, so the next gesture must satisfy the
					// top-of-list checks again.
					pulling = false;
					flipped = false;
					break;
				default:
					break;
				}
			}
		}
		
		// The event always goes on to ListView, so normal scrolling continues during a pull.
		return super.onTouchEvent(event);
	}
	// 当状态改变时候，调用该方法，以更新界面
	private void updateHeaderState() {
		switch (refreshState) {
		case RELEASE_To_REFRESH://RELEASE 向下旋转
			headerArrow.setVisibility(View.VISIBLE);
			headerProgressBar.setVisibility(View.GONE);
			headerTipText.setVisibility(View.VISIBLE);
			headerTimeText.setVisibility(View.VISIBLE);
			
			headerArrow.clearAnimation();//清理里面的动画
			// Flips the arrow from 0 to -180 degrees to signal that releasing will refresh.
			headerArrow.startAnimation(rotateUpAnimation);//執行向上的动画
			headerTipText.setText(R.string.lostv_release_refresh);
			break;
		case PULL_To_REFRESH://PULL 向下旋转
			headerProgressBar.setVisibility(View.GONE);
			headerTipText.setVisibility(View.VISIBLE);
			headerTimeText.setVisibility(View.VISIBLE);
			headerArrow.clearAnimation();
			headerArrow.setVisibility(View.VISIBLE);
			// 是由RELEASE_To_REFRESH状态转变来的
			if (flipped) {
				flipped = false;
				headerArrow.clearAnimation();
				headerArrow.startAnimation(rotateDownAnimation);
				headerTipText.setText(R.string.lostv_pull_to_refresh);
			} else {
				headerTipText.setText(R.string.lostv_pull_to_refresh);
			}
			break;

		case REFRESHING://正在刷新
			// Zero padding shows the whole header at its natural height while the refresh runs.
			headerView.setPadding(0, 0, 0, 0);
			headerProgressBar.setVisibility(View.VISIBLE);
			headerArrow.clearAnimation();
			headerArrow.setVisibility(View.GONE);
			headerTipText.setText(R.string.lostv_refreshing);
			headerTimeText.setVisibility(View.VISIBLE);
			break;
		case DONE://加载完成
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			headerProgressBar.setVisibility(View.GONE);
			headerArrow.clearAnimation();
			// Resets the arrow image after the cleared animation.
			headerArrow.setImageResource(R.drawable.arrow);
			headerTipText.setText(R.string.lostv_pull_to_refresh);
			headerTimeText.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		// A null listener is ignored and leaves canRefresh unchanged; a non-null one also enables
		// refresh.
		if (refreshListener != null) {
			this.refreshListener = refreshListener;
			this.canRefresh = true;
		}
	}
	
	public void setOnLoadListener(OnLoadMoreListener loadMoreListener) {
		if (loadMoreListener != null) {
			this.loadMoreListener = loadMoreListener;
			// A footer is added only if load-more is already enabled.
			if (this.canLoadMore && getFooterViewsCount() == 0) {
				addFooter();
			}
		}
	}

	public void onRefreshComplete() {
		// Optional jump to the top before the header is hidden again through DONE.
		if (moveToFirstItemAfterRefresh) {
			setSelection(0);
		}
		refreshState = DONE;
		headerTimeText.setText(getResources().getString(R.string.lostv_lastUpdate_time) + new SimpleDateFormat("yyyy年MM月dd日 HH:mm",Locale.CHINA).format(new Date()));
		updateHeaderState();
	}
	
	public static void startLoadMore(CustomListView view) {
		// Calls the listener without changing loadState, unlike the scroll-triggered path.
		view.triggerLoadMore();
	}

	private void triggerLoadMore() {
		// With no listener set, nothing changes on screen.
		if (this.loadMoreListener != null) {
			footerTextView.setText(R.string.load_ing);
			footerTextView.setVisibility(TextView.VISIBLE);
			footerProgressBar.setVisibility(ProgressBar.VISIBLE);//加载ing
			this.loadMoreListener.onLoadMore();
		} 
	}

	public void onLoadMoreComplete() {
		// Returns the footer to the waiting state that matches the current autoLoadMore;
		// updateFooterText does nothing while canLoadMore is false.
		if (this.autoLoadMore) {
			this.loadState = LOAD_AUTO;
		} else {
			this.loadState = LOAD_MANUAL;
		}
		updateFooterText();
	}

	/**
	 * 请求没有取到数据（出错或空页，空白层显示着）时结束刷新、加载更多；加载更多时已加载的列表照常显示
	 * @param emptyLayout 没有数据时显示的空白层
	 * @param requestType 请求类型 INIT|REFRESH|MORE
	 */
	public void onRequestEndWithoutData(View emptyLayout, String requestType) {
		// Acts only while the empty layer is visible. INIT and any other request type change
		// nothing, and requestType must not be null.
		if (emptyLayout.getVisibility() != View.VISIBLE) {
			return;
		}
		if (requestType.equals("REFRESH")) {
			onRefreshComplete();
		} else if (requestType.equals("MORE")) {
			// For a failed or empty load-more, the existing list stays visible and the empty layer
			// is hidden again.
			onLoadMoreComplete();
			setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}
	}

	public void setAdapter(BaseAdapter adapter) {
		// Stamps the last-update time whenever an adapter is set. Java picks this overload only
		// for arguments whose static type is BaseAdapter, so other calls go straight to
		// ListView.setAdapter.
		headerTimeText.setText(getResources().getString(R.string.lostv_lastUpdate_time)+ new SimpleDateFormat("yyyy年MM月dd日 HH:mm",Locale.CHINA).format(new Date()));
		super.setAdapter(adapter);
	}
}
