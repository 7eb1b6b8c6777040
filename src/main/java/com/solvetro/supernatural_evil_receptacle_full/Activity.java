package com.solvetro.supernatural_evil_receptacle_full;

/** The services of the device the game runs on, handed in by its launcher. */
public interface Activity {
    void placeEvent(String event);

    void rate();

    void share();
}
