/*
 * Turns a finger lift on the search view into a tap record in analytics and a ShowSearchEvent
 * carrying the touched view, posted on the view model's event bus.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.view.MotionEvent;
import android.view.View;

import com.yahoo.iris.sdk.conversation.search.ShowSearchEvent;
import com.yahoo.iris.sdk.home.teamlist.TeamListFragment.TeamListViewModel;

final class ConversationSearchTouchListener implements View.OnTouchListener {

  private final TeamListViewModel viewModel;

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_UP: {
        viewModel.analyticsProvider.get().trackTap("conversation_search", "conversation", null);
        viewModel.eventBusProvider.get().post(new ShowSearchEvent(v));
      }
    }
    // Returns true for every action, down and move included, so this view takes the whole gesture
    // and none of it reaches other touch handling.
    return true;
  }

  ConversationSearchTouchListener(TeamListViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
