/*
 * Relays a click to the static DevToolsPanelDialog.handleSwitchClick. It passes along the dialog,
 * switch, container and two text views captured at construction. The listener keeps no state
 * beyond these final references.
 */
package com.galnera.devtools.toolspanel;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class DevToolsClickListener implements View.OnClickListener
{
	public final DevToolsPanelDialog dialog;
	public final Switch switchView;
	public final LinearLayoutCompat container;
	public final TextView titleView;
	public final TextView descView;

	public DevToolsClickListener(DevToolsPanelDialog dialog, Switch switchView,
			LinearLayoutCompat container,
			TextView titleView,
			TextView descView)
	{
		this.dialog = dialog;
		this.switchView = switchView;
		this.container = container;
		this.titleView = titleView;
		this.descView = descView;
	}

	@Override
	public final void onClick(View view)
	{
		// The captured objects are passed in constructor order, followed by the clicked view.
		DevToolsPanelDialog.handleSwitchClick(dialog, switchView, container, titleView, descView, view);
	}


}
