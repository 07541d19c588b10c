/*
 * Callbacks a circular progress view reports: progress updates, update completion, animation reset
 * and mode switches.
 */
package com.cyrirex.ruijin.view.progressbar;

public interface CircularProgressViewListener {
  void onProgressUpdate(float currentProgress);

  void onProgressUpdateEnd(float currentProgress);

  void onAnimationReset();

  void onModeChanged(boolean isDeterminate);
}
