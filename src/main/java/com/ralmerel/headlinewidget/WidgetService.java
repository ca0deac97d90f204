/*
 * Hands each widget's list request to an AppWidgetViewsFactory built on the application context
 * and the requesting intent.
 */
package com.ralmerel.headlinewidget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetService extends RemoteViewsService {
  @Override
  public RemoteViewsFactory onGetViewFactory(Intent intent) {
    return new AppWidgetViewsFactory(this.getApplicationContext(), intent);
  }
}
