/*
 * Stand-in for the licensing library's callback interface (the library is not served by any
 * registry). Only the members the app calls.
 */
package com.android.vending.licensing;

public interface LicenseCheckerCallback {

    enum ApplicationErrorCode {
    }

    void allow();

    void dontAllow();

    void applicationError(ApplicationErrorCode errorCode);
}
