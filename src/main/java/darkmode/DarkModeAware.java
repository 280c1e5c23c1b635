package darkmode;

/**
 * A view, binder or holder that restyles itself when dark mode is switched on or off.
 */
public interface DarkModeAware {

    void darkModeChange(boolean isDarkMode);
}
