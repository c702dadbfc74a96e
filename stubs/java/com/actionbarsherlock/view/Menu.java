/*
 * Stand-in for ActionBarSherlock 4.4.0's Menu (see SherlockFragmentActivity): the framework's
 * options menu as handed to onCreateOptionsMenu.
 */
package com.actionbarsherlock.view;

public class Menu {

    private final android.view.Menu menu;

    public Menu(android.view.Menu menu) {
        this.menu = menu;
    }
}
