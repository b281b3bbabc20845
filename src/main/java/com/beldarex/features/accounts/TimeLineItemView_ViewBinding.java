/*
 * Assigns the seven view fields of a timeline item from its inflated view: the root container, the
 * timeline marker, four text views (level, status, daily title and subtitle) and a button. unbind
 * nulls each of them. The item may use these fields only between binding and unbind, and unbind
 * may run only once.
 */
package com.beldarex.features.accounts;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarex.exchange.R;
import com.beldarex.widget.CustomTimelineView;

import mehdi.sakout.fancybuttons.FancyButton;

public final class TimeLineItemView_ViewBinding implements Unbinder {
  private TimeLineItemView target;

  public TimeLineItemView_ViewBinding(TimeLineItemView target, View source) {
    this.target = target;

    target.rootView = Utils.a(source, R.id.timeline_view, "field 'rootView'", ConstraintLayout.class);
    target.timelineView = Utils.a(source, R.id.identity_time_marker, "field 'timelineView'", CustomTimelineView.class);
    target.level = Utils.a(source, R.id.identity_level, "field 'level'", TextView.class);
    target.status = Utils.a(source, R.id.identity_level_status, "field 'status'", TextView.class);
    target.dailyTitle = Utils.a(source, R.id.identity_level_daily_title, "field 'dailyTitle'", TextView.class);
    target.dailySubtitle = Utils.a(source, R.id.identity_level_daily_subtitle, "field 'dailySubtitle'", TextView.class);
    target.button = Utils.a(source, R.id.identity_button, "field 'button'", FancyButton.class);
  }

  @Override
  public void unbind() {
    TimeLineItemView target = this.target;
    // The stored target is the only record of which item was bound. Once it is nulled, any later
    // unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added to one side needs the
    // matching line on the other or the item keeps a view reference after unbind.
    target.rootView = null;
    target.timelineView = null;
    target.level = null;
    target.status = null;
    target.dailyTitle = null;
    target.dailySubtitle = null;
    target.button = null;
  }
}
