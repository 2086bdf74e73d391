/*
 * A single completion hook that receives an untyped result object.
 */
package com.ats.app.callback;

public interface QuoteCallback {
	public void onDone(Object info);
}
