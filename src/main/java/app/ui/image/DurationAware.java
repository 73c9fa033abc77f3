/*
 * Declares a single setter for an int duration, with no unit stated.
 */
package app.ui.image;

public interface DurationAware {
    void setDuration(int duration);
}
