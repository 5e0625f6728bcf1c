/*
 * Hosts the maps screen: it inflates a layout with a toolbar, makes that toolbar the action bar,
 * then adds a new MapsFragment to the content container.
 */
package io.ixvovel.mycrafty.ui.project.maps.activity;

import android.os.Bundle;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.ui.base.InjectableActivity;

import ui.maps.MapsFragment;

public class MapsActivity extends InjectableActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar);
        setSupportActionBar(findViewById(R.id.toolbar));
        addFragment(R.id.content_main, MapsFragment.newInstance());
    }
}
