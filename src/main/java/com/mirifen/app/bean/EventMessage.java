package com.mirifen.app.bean;

/**
 * The app-wide EventBus message: a numeric code naming what happened, a flag ("mes_success" when
 * it reports a success) and an optional payload. Built with {@link Builder}.
 */
public class EventMessage<T> {

    /**
     * The fields are final and set only from a Builder, so a message cannot change after it is
     * posted.
     */
    private final int code;
    private final String flag;
    private final T event;

    /**
     * The constructor is private, so Builder.create() is the only way to make a message.
     */
    private EventMessage(Builder<T> builder) {
        this.code = builder.code;
        this.flag = builder.flag;
        this.event = builder.event;
    }

    public int getCode() {
        return code;
    }

    public String getFlag() {
        return flag;
    }

    public T getEvent() {
        return event;
    }

    public static class Builder<T> {

        /**
         * Builder fields left unset give a code of 0 and a null flag and event.
         */
        private int code;
        private String flag;
        private T event;

        public Builder() {
        }

        public Builder<T> setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder<T> setFlag(String flag) {
            this.flag = flag;
            return this;
        }

        public Builder<T> setEvent(T event) {
            this.event = event;
            return this;
        }

        /**
         * Each call makes a new message from the Builder's current values, so one Builder can
         * produce several messages.
         */
        public EventMessage<T> create() {
            return new EventMessage<>(this);
        }
    }
}
