package com.mirifen.app.selectcar;

/**
 * EventBus message of the car finder's pickers: the chosen filter value and its display name.
 */
public class EventSearchCar {

    private final String value;
    private final String name;

    public EventSearchCar(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
