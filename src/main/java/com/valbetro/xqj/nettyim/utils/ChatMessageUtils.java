/*
 * Turns a chat message into preview text. Chat type 1 returns the message itself. Other chat types
 * map message types 2, 3, 4, 69 and 79 to fixed bracketed labels and return the message for type 1
 * or any other type.
 */
package com.valbetro.xqj.nettyim.utils;

import com.valbetro.xqj.nettyim.handler.MessageData;

public class ChatMessageUtils {
    public static String getContent(MessageData chatMessage) {

        if (chatMessage.getChatType() == 1) {
            // Concatenating with an empty string always yields text, so a null message becomes the
            // word null.
            return "" + chatMessage.getMessage();
        } else {
            if (chatMessage.getMessageType() == 1) {
                return "" + chatMessage.getMessage();
            } else if (chatMessage.getMessageType() == 2) {
                return "[图片]";
            } else if (chatMessage.getMessageType() == 3) {
                return "[语音]";
            } else if (chatMessage.getMessageType() == 4) {
                return "[视频]";
            } else if (chatMessage.getMessageType() == 69) {
                return "[语音通话]";
            } else if (chatMessage.getMessageType() == 79) {
                return "[视频通话]";
            } else {
                return "" + chatMessage.getMessage();
            }
        }

    }
}
