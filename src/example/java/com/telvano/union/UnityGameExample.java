package com.telvano.union;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/**
 * The start (README): Android launches EVDEVANUnityActivity as its launcher activity, and this
 * plays Unity's part, calling a few public methods as a game script would and printing each
 * message the game receives (the field separator, char 1, printed as \u0001).
 */
@RunWith(UnityTestRunner.class)
public class UnityGameExample {

    private int printed = 0;

    private void printReceived() {
        List<String> received = UnityTestRunner.unity();
        for (; printed < received.size(); printed++) {
            System.out.println("Unity received " + received.get(printed).replace("\u0001", "\\u0001"));
        }
    }

    @Test
    public void play() throws Exception {
        EVDEVANUnityActivity activity = UnityTestRunner.startLauncher();
        printReceived();

        activity.setGameObjectName("GameSDK");
        activity.setDebug("false");
        activity.login();
        printReceived();

        activity.checkSupportFunc();
        printReceived();
    }
}
