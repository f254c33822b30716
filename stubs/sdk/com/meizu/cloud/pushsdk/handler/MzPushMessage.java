// Stand-in for the Meizu (Flyme) push SDK: a notification message (the app reads none of it).
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
}
