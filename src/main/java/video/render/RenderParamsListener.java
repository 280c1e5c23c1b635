/*
 * Callback for a render setting change, passing the a_2 effect with the setting's key, index and
 * checked state.
 */
package video.render;

public interface RenderParamsListener {
  void onRenderParamsChanged(com.shuyu.gsyvideoplayer.render.glrender.a_2 effect, String key, int index, boolean isChecked);
}
