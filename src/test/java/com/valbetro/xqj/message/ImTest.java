package com.valbetro.xqj.message;

import com.valbetro.xqj.AppTest;
import org.junit.*;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Closes the screens a messaging test opened, so their event observers end with the test. */
public abstract class ImTest extends AppTest {
    @Before
    public void playableSounds() {
        // the device's ringtones and received voice notes play for a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void closeScreens() {
        Chats.closeAll();
    }
}
