/*
 * Adapts a View click into a callback that carries a position fixed at construction. This lets one
 * OnPositionClick handler serve many views, each reporting its own index along with the clicked
 * view.
 */
package ui.callback;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
  final OnPositionClick listener;

  final int position;

  public PositionClickListener(OnPositionClick listener, int position) {
    this.listener = listener;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    listener.onItemClick(position, view);
  }

  public interface OnPositionClick {
    public void onItemClick(int position, View view);
  }
}
