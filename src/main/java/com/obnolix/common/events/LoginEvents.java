/*
 * Wraps one integer event type; SubscriberCallBack posts EVENT_TYPE_LOGIN on the default EventBus
 * for server code 9999.
 */
package com.obnolix.common.events;

public class LoginEvents {

    public static int EVENT_TYPE_LOGIN = 1;
    public static int EVENT_TYPE_LOGIN_SUCCESS = 2;
    public static int EVENT_TYPE_LOGIN_WX = 3;

    public int evenType;

    public LoginEvents(int evenType) {
        this.evenType = evenType;
    }
}
