/*
 * Pairs a nullable route target string with a Bundle of arguments for that route. Both can be
 * replaced through setters after construction.
 */
package app.route;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RouteParams {
    /**
     * The field starts as an empty Bundle, so a RouteParams made with only a target still returns
     * a non-null Bundle.
     */
    private Bundle arguments = new Bundle();
    private String target;

    public RouteParams(@Nullable String target) {
        this.target = target;
    }

    public RouteParams(@Nullable String target, @NonNull Bundle arguments) {
        this.target = target;
        // The caller's Bundle is stored by reference, so later changes the caller makes to it are
        // seen here.
        this.arguments = arguments;
    }

    @Nullable
    public String getTarget() {
        return target;
    }

    @NonNull
    public Bundle getArguments() {
        return arguments;
    }

    public void setTarget(@Nullable String target) {
        this.target = target;
    }

    public void setArguments(@NonNull Bundle arguments) {
        this.arguments = arguments;
    }
}
