package com.velbevel.NetEducation.event;

/**
 * Posted on EventBus when a recorded section is to be played: its kind's name and the url to play.
 * The course-details host plays it.
 */
public class MainSendMoreEvent {
    public final String name;
    public final String url;

    public MainSendMoreEvent(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
