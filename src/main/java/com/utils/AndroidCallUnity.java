/*
 * Passes a string parameter from Android code to a method on a named Unity game object.
 */
package com.utils;

import com.unity3d.player.UnityPlayer;

public class AndroidCallUnity {

    // Android调用Unity静态方法的一般型
    public static void Call(String gameobjName,String methodName,String param) {
        UnityPlayer.UnitySendMessage(gameobjName, methodName, param);
    }


}
