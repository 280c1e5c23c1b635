/*
 * Binds the activity_ultra_camera layout, a LinearLayout root with one JCameraView child, so
 * callers get the camera view without doing their own lookup. inflate builds the view tree and
 * passes its root to bind, which either returns a binding or throws if the camera view is absent.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cjt2325.cameralibrary.JCameraView;
import com.galnera.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityUltraCameraBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final JCameraView cameraView;

    private ActivityUltraCameraBinding(@NonNull LinearLayout rootView,
            @NonNull JCameraView cameraView) {
        this.rootView = rootView;
        this.cameraView = cameraView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUltraCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUltraCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root rather than parent,
        // while still taking layout parameters from parent; attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_ultra_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUltraCameraBinding bind(@NonNull View rootView) {
        int id;
        // With only one required view, a null lookup breaks out of the block with id still equal
        // to R.id.camera_view, and the error path below names it.
        missingId: {
            id = R.id.camera_view;
            JCameraView cameraView = (JCameraView) ViewBindings.findChildViewById(rootView, id);
            if (cameraView == null) {
                break missingId;
            }

            // bind expects a LinearLayout root; a root of any other type fails this cast.
            return new ActivityUltraCameraBinding((LinearLayout) rootView, cameraView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
