package com.pelvilia.CharacterClient.comm;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.androidquery.callback.Transformer;
import com.google.gson.Gson;
import com.pelvilia.CharacterClient.base.App;

/**
 * Base of the older clients' screens. Each screen is registered with the App while it lives, so
 * App.exit() and detroyActivity() close it. Subclasses get the App (the session), a Gson and t,
 * the Transformer that parses AQuery answers into the callback's type.
 */
public class BaseFragmentActivity extends SherlockFragmentActivity {

    protected final String TAG = getClass().getSimpleName();
    protected App app = App.getInstance();
    protected Gson gson = new Gson();
    protected Transformer t = new GsonTransformer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        app.removeActivity(this);
    }
}
