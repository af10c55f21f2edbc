/*
 * Passes lifecycle, menu, state and loader calls straight to the FragmentManager that its
 * FragmentHost exposes. Each method reads host.manager on every call and returns the manager's
 * result unchanged, so the controller keeps no state beyond the host. The controller does not
 * check the order of dispatch calls; that order is left to the caller and the manager.
 */
package net.valmedex;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public class FragmentController {
	/**
	 * All methods forward to host.manager, except getSupportFragmentManager, which goes through
	 * host.getManager().
	 */
	private final FragmentHost<?> host;

	private FragmentController(FragmentHost<?> host) {
		this.host = host;
	}

	/**
	 * The private constructor makes this factory the only way to get a controller; the host is
	 * stored without a null check, so a null host fails with a NullPointerException on the first
	 * forwarded call.
	 */
	public static FragmentController create(FragmentHost<?> callbacks) {
		return new FragmentController(callbacks);
	}

	public FragmentManagerState retainState() {
		return host.manager.retainState();
	}

	public void dispatchCreate() {
		host.manager.dispatchCreate();
	}

	/**
	 * Returns the manager's boolean unchanged, as the menu and context-item methods do.
	 */
	public boolean execPendingActions() {
		return host.manager.execPendingActions();
	}

	public void dispatchStart() {
		host.manager.dispatchStart();
	}

	public void dispatchResume() {
		host.manager.dispatchResume();
	}

	public void dispatchPause() {
		host.manager.dispatchPause();
	}

	public Fragment findFragmentByWho(String who) {
		return host.manager.findFragmentByWho(who);
	}

	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		return host.manager.onCreateView(parent, name, context, attrs);
	}

	/**
	 * Unlike the other methods, this one goes through host.getManager() and does not read the
	 * host.manager field.
	 */
	public FragmentManager getSupportFragmentManager() {
		return host.getManager();
	}

	public void dispatchConfigurationChanged(Configuration configuration) {
		host.manager.dispatchConfigurationChanged(configuration);
	}

	/**
	 * The second argument is the retained state from retainState, restored together
	 * with the saved Parcelable.
	 */
	public void restoreAllState(Parcelable parcelable, FragmentManagerState state) {
		host.manager.restoreAllState(parcelable, state);
	}

	public void attachFragment(Fragment fragment) {
		// The same host object fills both of attachHost's first two parameters, followed by the
		// fragment.
		host.manager.attachHost(host, host, fragment);
	}

	public void dispatchMultiWindowModeChanged(boolean isInMultiWindowMode) {
		host.manager.dispatchMultiWindowModeChanged(isInMultiWindowMode);
	}

	public boolean dispatchPrepareOptionsMenu(Menu menu) {
		return host.manager.dispatchPrepareOptionsMenu(menu);
	}

	public boolean dispatchCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		return host.manager.dispatchCreateOptionsMenu(menu, menuInflater);
	}

	public boolean dispatchOptionsItemSelected(MenuItem item) {
		return host.manager.dispatchOptionsItemSelected(item);
	}

	public void dispatchLowMemory() {
		host.manager.dispatchLowMemory();
	}

	/**
	 * The Parcelable returned here is the first argument restoreAllState expects.
	 */
	public Parcelable saveAllState() {
		return host.manager.saveAllState();
	}

	public void dispatchStop() {
		host.manager.dispatchStop();
	}

	public void dispatchDestroy() {
		host.manager.dispatchDestroy();
	}

	public void dispatchReallyStopped() {
		host.manager.dispatchReallyStopped();
	}

	public void dispatchOptionsMenuClosed(Menu menu) {
		host.manager.dispatchOptionsMenuClosed(menu);
	}

	public void dispatchPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
		host.manager.dispatchPictureInPictureModeChanged(isInPictureInPictureMode);
	}

	public boolean dispatchContextItemSelected(MenuItem item) {
		return host.manager.dispatchContextItemSelected(item);
	}

	public void doLoaderStart() {
		host.manager.doLoaderStart();
	}

	public void doLoaderStop() {
		host.manager.doLoaderStop();
	}
}
