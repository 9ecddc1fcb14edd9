/*
 * Item-selection listener whose two callbacks ignore every argument, for AdapterView callers that
 * must supply a listener.
 */
package com.yahoo.iris.sdk.widget;

import android.view.View;
import android.widget.AdapterView;

public class NoOpItemSelectedListener implements AdapterView.OnItemSelectedListener {
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {}

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
