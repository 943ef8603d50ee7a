package com.mirifen.app.selectcar;

/**
 * EventBus message that a car was picked in the car finder; the brand and series pickers close
 * on it. Carries the code of the screen that posted it.
 */
public class EventCar {

    private final int code;

    public EventCar(int code) {
        this.code = code;
    }
}
