/*
 * Carries one of the three int codes below as its id; EventBus subscribers branch on getId() to
 * tell splash shown, splash gone and ad timeout apart.
 */
package com.mob.bean;

/**
 * Boot splash notification posted on EventBus between BootActivity and BootAdController.
 */
public class MobBootEvent {

    public static final int NOTF_BOOT_ACTIVITY_VISIABLE = 1;
    public static final int NOTF_BOOT_ACTIVITY_GONE = 2;
    public static final int NOTF_REQUEST_AD_TIMEOUT = 3;

    private int id;

    public MobBootEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
