/*
 * Stand-in for ActionBarSherlock 4.4.0's SherlockFragmentActivity (the served AAR's resources clash
 * with appcompat 28, and its android.support.v4.app.Watson needs an older support library): a
 * support FragmentActivity that hands the framework's options-menu callbacks on as
 * ActionBarSherlock's Menu and MenuItem.
 */
package com.actionbarsherlock.app;

import android.support.v4.app.FragmentActivity;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public class SherlockFragmentActivity extends FragmentActivity {

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        return onCreateOptionsMenu(new Menu(menu));
    }

    /** Return true for the menu to be shown. */
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        return onOptionsItemSelected(new MenuItem(item));
    }

    /** Return true when the item was handled; by default it is not. */
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }
}
