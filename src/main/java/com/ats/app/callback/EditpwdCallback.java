/*
 * Receives the old and new passwords once EditPwdDialog's checks pass.
 */
package com.ats.app.callback;

public interface EditpwdCallback {
	public void onEditPwd(String oldPwd,String newPwd);
}
