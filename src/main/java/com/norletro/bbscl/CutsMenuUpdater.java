/*
 * Checks the menu's license, then stores and saves the current time as its last check time.
 */
package com.norletro.bbscl;

class CutsMenuUpdater implements Runnable
{
    final BBSCCutsMenu menu;

    CutsMenuUpdater( BBSCCutsMenu menu )
    {
        this.menu = menu;
    }
    
    public void run()
    {
        menu.checkLicense();
        menu.lastCheckTime = System.currentTimeMillis();
        menu.saveLastCheckTime();
    }
}
