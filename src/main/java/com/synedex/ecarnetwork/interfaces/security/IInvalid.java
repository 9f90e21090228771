/*
 * Declares a callback that sends the user back to login, given a status string.
 */
package com.synedex.ecarnetwork.interfaces.security;

import android.content.Context;

public interface IInvalid {
    void reLogin(Context context, String status);
}
