/*
 * Holds one RSS channel's name, URL and enabled state, which is stored as an int; the widget
 * factory rebuilds these from the JSON list saved in preferences.
 */
package com.ralmerel.headlinewidget;

import java.io.Serializable;

public class ChannelModel implements Serializable {

    String channelName, channelUrl;
    int isEnabled;


    public ChannelModel(String channelName, String channelUrl, int isEnabled) {
        this.channelName = channelName;
        this.channelUrl = channelUrl;
        this.isEnabled = isEnabled;

    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public int getIsEnabled() {
        return isEnabled;
    }

    /**
     * Only exactly 1 counts as enabled; a stored 2 reads as disabled.
     */
    public boolean isEnabled() {
        boolean result;
        if (isEnabled == 1) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Writes back only 1 or 0.
     */
    public void setIsEnabled(boolean isEnabled) {
        if (isEnabled) {
            this.isEnabled = 1;
        } else {
            this.isEnabled = 0;
        }
    }
}
