/*
 * Process-wide instance that tracks two sets of integer positions, one for playing and one for
 * continuing, each backed by a CopyOnWriteArraySet so that adds, removes and iteration can happen
 * on several threads without locking. The getters hand out the live sets, so callers see later
 * changes. Duplicate adds and removes of absent positions have no effect.
 */
package com.galnera.module.moment.controller;

import com.galnera.component.net.model.BaseModel;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class VideoControllerRepo extends BaseModel {

    private Set<Integer> mPlayingPosition;
    private Set<Integer> mContinuePosition;

    /**
     * Double-checked locking on the volatile mInstance: the first caller creates the instance
     * inside the lock, and later calls return it without locking.
     */
    public static VideoControllerRepo getInstance() {
        if (mInstance == null) {
            synchronized (VideoControllerRepo.class) {
                if (mInstance == null) {
                    mInstance = new VideoControllerRepo();
                }
            }
        }
        return mInstance;
    }

    private static volatile VideoControllerRepo mInstance = null;

    private VideoControllerRepo() {
        mPlayingPosition = new CopyOnWriteArraySet<>();
        mContinuePosition = new CopyOnWriteArraySet<>();
    }

    public void addPlayingPosition(int position) {
        mPlayingPosition.add(position);
    }

    public Set<Integer> getPlayingPositionArray() {
        return mPlayingPosition;
    }

    /**
     * The int is boxed, so this removes the value itself from the set, not an element at an index.
     */
    public void removePlayingPosition(int position) {
        mPlayingPosition.remove(position);
    }

    public void addContinuePosition(int position) {
        mContinuePosition.add(position);
    }

    public Set<Integer> getContinuePositionArray() {
        return mContinuePosition;
    }

    public void removeContinuePosition(int position) {
        mContinuePosition.remove(position);
    }
}
