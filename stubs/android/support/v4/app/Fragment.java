// Stand-in for the support library's Fragment (android.support.v4.app.Fragment). The project only
// names the type; the fragment manager stand-in (net.valmedex.FragmentManagerImpl) gives each
// fragment its who and tag, moves it through the lifecycle states and hands it the host's events.
package android.support.v4.app;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public class Fragment {

    /**
     * Public here; the support library keeps these package-private as mWho, mTag and mState.
     */
    public String who;
    public String tag;
    /** The manager's lifecycle state this fragment has reached. */
    public int state;
    public boolean hasMenu;
    public boolean retainInstance;

    public View onCreateView(Context context, AttributeSet attrs) {
        return null;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onLowMemory() {
    }

    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
    }

    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public void onPrepareOptionsMenu(Menu menu) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    public boolean onContextItemSelected(MenuItem item) {
        return false;
    }

    public void onOptionsMenuClosed(Menu menu) {
    }
}
