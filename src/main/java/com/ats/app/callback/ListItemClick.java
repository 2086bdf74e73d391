/*
 * Enumerates the actions a list item can trigger; NONE means no action.
 */
package com.ats.app.callback;

public enum ListItemClick {
	TEADE,
	REWORK,
	EDIT,
	DELETE,
	INFO,
	NONE
}
