/*
 * Adds hooks to the re-login callback to show and hide a loading state and to show short or long
 * messages.
 */
package com.synedex.ecarnetwork.interfaces.view;

import com.synedex.ecarnetwork.interfaces.security.IInvalid;

public interface ILoading extends IInvalid {
    void showLoading();

    void dismissLoading();

    void showMsg(String msg);
    void showMsgLong(String msg);
}
