/*
 * Stand-in for the licensing library's policy. The app only constructs it and hands it to the
 * checker, which refuses every check.
 */
package com.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy {

    public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
    }
}
