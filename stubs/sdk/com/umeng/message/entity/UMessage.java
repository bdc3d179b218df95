/*
 * Stand-in for the Umeng push SDK: one pushed message. builder_id picks the notification style;
 * custom carries the app's own payload (JSON text).
 */
package com.umeng.message.entity;

public class UMessage {

    public int builder_id;
    public String title;
    public String text;
    public String custom;

    public UMessage(int builderId, String title, String text, String custom) {
        this.builder_id = builderId;
        this.title = title;
        this.text = text;
        this.custom = custom;
    }
}
