/*
 * Connectivity checker whose check returns true on every call without reading any network state.
 */
package app.network.connectivity;

import coil3.network.ConnectivityChecker;

public final class AlwaysConnectedChecker implements ConnectivityChecker
{
	@Override
	public boolean a()
	{
		return true;
	}
}
