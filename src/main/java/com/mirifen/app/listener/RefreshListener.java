/*
 * Callback interface whose notifyActivity method receives one tag string from the caller.
 */
package com.mirifen.app.listener;

public interface RefreshListener {
	public void notifyActivity(String tag);
}
