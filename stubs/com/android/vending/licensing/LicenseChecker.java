/*
 * Stand-in for the licensing library's checker. It stands in for the licence server too, and
 * that server always refuses: every check answers dontAllow().
 */
package com.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {

    public LicenseChecker(ServerManagedPolicy policy, Context context, String publicKey, String extra) {
    }

    /** Runs a licence check; the answer is always a refusal. */
    public void a(LicenseCheckerCallback callback) {
        callback.dontAllow();
    }

    /** Releases the checker; this stand-in holds nothing. */
    public void a() {
    }
}
