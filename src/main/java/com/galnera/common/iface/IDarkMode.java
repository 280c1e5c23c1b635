package com.galnera.common.iface;

/** A view or holder that redraws itself when the day/dark mode changes. */
public interface IDarkMode {
    void darkModeChange(boolean isDayMode);
}
