// Stand-in for the vivo push SDK: a notification message (the app only logs it).
package com.vivo.push.model;

public class UPSNotificationMessage {
}
