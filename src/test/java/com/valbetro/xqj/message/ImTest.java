package com.valbetro.xqj.message;

import com.valbetro.xqj.AppTest;
import org.junit.*;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Messaging tests: the device's sounds play (AppTest closes the screens a test opened). */
public abstract class ImTest extends AppTest {
    @Before
    public void playableSounds() {
        // the device's ringtones and received voice notes play for a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }
}
