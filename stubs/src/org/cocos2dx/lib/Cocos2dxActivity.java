/*
 * Stand-in for the cocos2d-x engine's activity (the engine and its renderer are not rebuilt): a
 * plain Activity whose content is the game's frame layout, with no GL surface in it. Work for the
 * GL thread runs at once on the calling thread, as there is no GL thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    protected FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }

    /** The engine hides the navigation bar unless this is set; the stand-in has nothing to hide. */
    public void setEnableVirtualButton(boolean value) {
    }

    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
