package com.galnera.component;

/**
 * A detail page opened with a shared-element transition: its activity calls
 * {@link #onCustomBackPressed()} on back so the page can play the return transition.
 */
public interface ISceneTransition {

    void onCustomBackPressed();
}
