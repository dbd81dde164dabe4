/*
 * Starts MusicPlayService under Robolectric and inspects the floating view it adds through the
 * WindowManager. The test taps the disc image to fold and unfold the operation row, taps pause to
 * switch the disc's animation, and destroys the service to check the view is removed.
 * ShadowWindowManagerImpl.getViews lists the views currently added, which is how the window count
 * is read before and after destroy.
 */
package com.zennolio.usee.module_work.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.zennolio.usee.module_work.R;
import com.zennolio.usee.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/**
 * Job 96: the floating music control shows over other apps; tapping the disc folds its row, and
 * every second tap of pause spins the disc; the window goes when the service stops.
 */
public class MusicPlayServiceTest extends AppTestCase {

    @Test
    public void floatingControlTogglesItsRowAndSpinsOnPause() {
        Context app = RuntimeEnvironment.getApplication();
        // The service is started with a null second argument to getThisIntent, then created and
        // given one start command with flags 0 and start id 1.
        ServiceController<MusicPlayService> service = Robolectric.buildService(MusicPlayService.class,
                MusicPlayService.getThisIntent(app, null)).create().startCommand(0, 1);

        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
        // Exactly one floating view exists after start, so windows.get(0) is the control.
        assertEquals(1, windows.size());
        View window = windows.get(0);
        View image = window.findViewById(R.id.img_music);
        View row = window.findViewById(R.id.ll_operation);

        // The row starts visible. The first tap hides it and the second shows it again.
        image.performClick();
        assertEquals(View.GONE, row.getVisibility());
        image.performClick();
        assertEquals(View.VISIBLE, row.getVisibility());

        View pause = window.findViewById(R.id.btn_pause);
        // Starting from a still disc, the first pause tap leaves no animation and the second
        // attaches one.
        pause.performClick();
        assertNull(image.getAnimation());
        pause.performClick();
        assertNotNull(image.getAnimation());

        // Stopping the service takes its window away.
        service.destroy();
        assertEquals(0, ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews().size());
    }
}
