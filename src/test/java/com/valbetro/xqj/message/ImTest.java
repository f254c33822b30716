package com.valbetro.xqj.message;

import com.valbetro.xqj.AppTest;

import org.junit.After;

/** Closes the screens a messaging test opened, so their event observers end with the test. */
public abstract class ImTest extends AppTest {
    @After
    public void closeScreens() {
        Chats.closeAll();
    }
}
