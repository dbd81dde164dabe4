/*
 * Stand-in for OpenInstall's AppData (com.fm.openinstall.model), not served here: the channel
 * code and custom data of an install or wake-up. The stand-in only ever hands out empty ones.
 */
package com.fm.openinstall.model;

public class AppData {

    private final String channel;
    private final String data;

    public AppData(String channel, String data) {
        this.channel = channel;
        this.data = data;
    }

    /** Channel code; "" when there is none. */
    public String getChannel() {
        return channel;
    }

    /** Custom data (normally JSON); "" when there is none. */
    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AppData{channel='" + channel + "', data='" + data + "'}";
    }
}
