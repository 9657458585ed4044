package com.calberex.games.kisstest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    private View view(int id) {
        return activity.findViewById(id);
    }

    private int backgroundId() {
        return shadowOf(view(R.id.mainLayout).getBackground()).getCreatedFromResId();
    }

    @Test
    public void launchesInLandscapeOnTheFemaleBackground() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(R.drawable.female, backgroundId());
        assertEquals(View.VISIBLE, view(R.id.start_button).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.change_button).getVisibility());
        assertEquals(View.GONE, view(R.id.resultLayout).getVisibility());
        assertEquals(View.GONE, view(R.id.addmob).getVisibility());
        assertEquals(AdView.class, ((android.view.ViewGroup) view(R.id.addmob)).getChildAt(0).getClass());
        controller.pause().resume().pause().stop().destroy();
    }

    @Test
    public void changeTogglesBetweenManAndFemale() {
        view(R.id.change_button).performClick();
        assertEquals(R.drawable.man, backgroundId());
        view(R.id.change_button).performClick();
        assertEquals(R.drawable.female, backgroundId());
    }
}
