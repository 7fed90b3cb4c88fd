package com.solvibex.client.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The socket speaker's instructions reach the callbacks registered for them. */
@RunWith(RobolectricTestRunner.class)
public class InstructionManagerTest {

    private final List<String> received = new ArrayList<>();

    private InstructionManager.InstructionCallback recorder(final String tag, boolean keepAlive) {
        return new InstructionManager.InstructionCallback(keepAlive) {
            @Override
            public void callback(String str) {
                received.add(tag + ":" + str);
            }
        };
    }

    @After
    public void clear() {
        InstructionManager.clearInstruction();
    }

    @Test
    public void dispatchesByPrefixAndDropsOneShotCallbacks() {
        InstructionManager.addCallback(recorder("vol", true), "-setWifiMusicVolume");
        InstructionManager.addCallback(recorder("once", false), InstructionManager.PUSH_PLAYSTATE);

        InstructionManager.Instruction("-setWifiMusicVolume35\r\n");
        InstructionManager.Instruction("-pushPlayState1");
        InstructionManager.Instruction("-pushPlayState0");
        InstructionManager.Instruction("-setWifiMusicVolume40");

        assertEquals("[vol:35, once:1, vol:40]", received.toString());
        assertEquals(1, InstructionManager.getCallbackList().size());
    }

    @Test
    public void filterVetoesAndFinishedActivityUnbinds() {
        InstructionManager.InstructionFilter noPlay = new InstructionManager.InstructionFilter() {
            @Override
            public boolean doFilter(String s) {
                return !s.startsWith(InstructionManager.PLAY);
            }
        };
        InstructionManager.addFilter(noPlay);
        InstructionManager.addCallback(recorder("play", true), InstructionManager.PLAY);
        InstructionManager.Instruction("-PLAY");
        assertTrue(received.isEmpty());
        InstructionManager.removeFilter(noPlay);

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        InstructionManager.InstructionCallback bound = recorder("bound", true);
        bound.bind(controller.get());
        InstructionManager.addCallback(bound, InstructionManager.PAUSE);
        InstructionManager.Instruction("-PAUSE");
        controller.get().finish();
        InstructionManager.Instruction("-PAUSE");

        assertEquals("[bound:]", received.toString());
        assertEquals(1, InstructionManager.getCallbackList().size());
    }
}
