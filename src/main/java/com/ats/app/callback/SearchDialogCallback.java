/*
 * Search dialog outcomes: search with a criteria object, cancel, or view all.
 */
package com.ats.app.callback;

public interface SearchDialogCallback {
	public void onSearch(Object info);
	public void onCancel();
	public void onViewAll();
}
