/*
 * Stand-in for ActionBarSherlock 4.4.0's MenuItem (see SherlockFragmentActivity): the framework's
 * menu item as handed to onOptionsItemSelected.
 */
package com.actionbarsherlock.view;

public class MenuItem {

    private final android.view.MenuItem item;

    public MenuItem(android.view.MenuItem item) {
        this.item = item;
    }

    public int getItemId() {
        return item.getItemId();
    }
}
