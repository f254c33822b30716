// Stand-in for the Meizu (Flyme) push SDK: a status result the Flyme push service reports
// (the app reads none of it).
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus {
}
