/*
 * Single-method callback that receives an EventMessage when a result is delivered.
 */
package listener;

import app.route.EventMessage;

public interface ResultCallback
{
    void onResult(EventMessage eventMessage);
}
