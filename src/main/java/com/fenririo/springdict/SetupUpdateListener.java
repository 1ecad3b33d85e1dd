/*
 * Dialog button handler that, like SetupApplyListener, opens the download page for the
 * latestVersion URL, which must be non-null on click.
 */
package com.fenririo.springdict;

import android.content.DialogInterface;

class SetupUpdateListener implements DialogInterface.OnClickListener {
	final SetupActivity activity;
	
	SetupUpdateListener(SetupActivity owner) {
        activity = owner;
     }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.openDownloadPage(activity.latestVersion.getUrl());
	}
}
